/*
 * Holds a single title string exposed through a read-only getter.
 */
package com.dalretia.hospital.doctor.bean;

public class ReformActicleListBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
