/*
 * Carries one ad photo path, readable only through its getter.
 */
package com.dalretia.hospital.doctor.bean;

public class AdverBean {
    private String adPhoto;

    public String getAdPhoto() {
        return adPhoto;
    }
}
