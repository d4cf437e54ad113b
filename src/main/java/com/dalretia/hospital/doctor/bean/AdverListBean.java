/*
 * Holds an ad's image URL and an outUrl, each exposed only through a getter.
 */
package com.dalretia.hospital.doctor.bean;

public class AdverListBean {
    private String imageUrl;
    private String outUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOutUrl() {
        return outUrl;
    }
}
