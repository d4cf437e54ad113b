/*
 * Read-only set of five strings: background url, doctor url, studio name, sign and address. They
 * match, in order, the five string parameters of CallBackWorkDataInter.onCallBack.
 */
package com.dalretia.hospital.doctor.bean;

public class WorkOfficeInfo {
    private String backGroundUrl;
    private String doctorUrl;
    private String studioName;
    private String sign;
    private String address;

    public String getBackGroundUrl() {
        return backGroundUrl;
    }

    public String getDoctorUrl() {
        return doctorUrl;
    }

    public String getStudioName() {
        return studioName;
    }

    public String getSign() {
        return sign;
    }

    public String getAddress() {
        return address;
    }
}
