/*
 * Holds one picture entry: an image URL, a path URL and a title, all as Strings.
 */
package com.dalretia.hospital.doctor.bean;

public class NewsPicBean {
    private String imgUrl;
    private String pathUrl;
    private String title;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public String getTitle() {
        return title;
    }
}
