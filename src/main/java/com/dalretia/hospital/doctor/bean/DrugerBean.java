/*
 * Read-only profile with name, title, company, area and photo fields plus an int isPass flag;
 * birthDay and years are strings, so no date or number checks happen here.
 */
package com.dalretia.hospital.doctor.bean;

public class DrugerBean {
    private String name;
    private String title;
    private String birthDay;
    private String companyName;
    /**
     * isPass is an int rather than a boolean and reads 0 when absent.
     */
    private int isPass;
    private String photoUrl;
    private String practising;
    private String sex;
    private String years;
    private String areaName;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getIsPass() {
        return isPass;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPractising() {
        return practising;
    }

    public String getSex() {
        return sex;
    }

    public String getYears() {
        return years;
    }

    public String getAreaName() {
        return areaName;
    }
}
