/*
 * Holds one url string, readable only through getUrl.
 */
package com.dalretia.hospital.doctor.bean;

public class VideoUrl {
    private String url;

    public String getUrl() {
        return url;
    }
}
