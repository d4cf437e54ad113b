/*
 * Describes one article row and is reused as the element of NewsInfoBean's list, so every page
 * wrapper built on that class shares it. Each field is reachable only through a getter, with no
 * setter or constructor. Values therefore come from whatever fills private fields directly, and a
 * new instance holds 0, 0.0 or null.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class HosNewsBean {
    private int articleId;
    private int categoryId;
    private int tagId;
    private int type;
    private String title;
    private String content;
    private String createTime;
    private String imgUrl;
    private String cusUrl;
    private String publishUser;
    private String publisherName;
    private String publisherPhoto;
    private String doctorTitle;
    private String doctorHospital;
    private String doctorSecondDepartment;
    private String reason;
    /**
     * price is a double, while other price fields in the package are Strings, so code moving
     * between them must convert and accept binary rounding.
     */
    private double price;
    /**
     * The is* fields are ints, not booleans, and this class gives them no meaning beyond the
     * numbers callers compare against.
     */
    private int isEssence;
    private int isLiked;
    private int isPass;
    private int isPay;
    private int isShow;
    private int isZan;
    private int comCount;
    private int zanCount;
    private int tc;
    private int zc;
    /**
     * urlList holds PicListBean items and imgList holds VideoUrl items, so choose the getter by
     * element type rather than by name.
     */
    private List<PicListBean> urlList;
    private List<VideoUrl> imgList;

    public int getArticleId() {
        return articleId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getTagId() {
        return tagId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCusUrl() {
        return cusUrl;
    }

    public String getPublishUser() {
        return publishUser;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getPublisherPhoto() {
        return publisherPhoto;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public String getDoctorHospital() {
        return doctorHospital;
    }

    public String getDoctorSecondDepartment() {
        return doctorSecondDepartment;
    }

    public String getReason() {
        return reason;
    }

    public double getPrice() {
        return price;
    }

    public int getIsEssence() {
        return isEssence;
    }

    public int getIsLiked() {
        return isLiked;
    }

    public int getIsPass() {
        return isPass;
    }

    public int getIsPay() {
        return isPay;
    }

    public int getIsShow() {
        return isShow;
    }

    public int getIsZan() {
        return isZan;
    }

    public int getComCount() {
        return comCount;
    }

    public int getZanCount() {
        return zanCount;
    }

    public int getTc() {
        return tc;
    }

    public int getZc() {
        return zc;
    }

    public List<PicListBean> getUrlList() {
        return urlList;
    }

    public List<VideoUrl> getImgList() {
        return imgList;
    }
}
