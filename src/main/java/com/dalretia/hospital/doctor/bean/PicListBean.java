/*
 * Holds one url string, read through a getter; nothing in the class assigns it.
 */
package com.dalretia.hospital.doctor.bean;

public class PicListBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
