/*
 * Holds one doctor's profile as private fields that only have getters. There is no setter or
 * constructor, so values can only be written by reflection, for example by a JSON parser that
 * fills fields directly. Fields missing from the source stay null for strings and 0 for ints.
 */
package com.dalretia.hospital.doctor.bean;

public class DoctorBean {
    /**
     * doctorName and name are separate fields, and nothing in this class links them.
     */
    private String doctorName;
    private String name;
    private String sex;
    private String birthDay;
    private String phoneNumber;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String county;
    /**
     * hospital and hospitalName are also independent, so a reader must pick the one the source
     * fills.
     */
    private String hospital;
    private String hospitalName;
    /**
     * An int, so an absent level reads as 0 and can't be told apart from a real 0.
     */
    private int hospitalLevel;
    private String department;
    private String secondDepartment;
    private String title;
    private int practiceYear;
    private String paperUrl;
    private String photoUrl;
    /**
     * qrCode and detailQRCode are two separate strings, and nothing here ties one to the other.
     */
    private String qrCode;
    private String detailQRCode;
    /**
     * This is 0 when the source omits it. MyReQrActivity builds a share link from the same-named
     * value of another bean, so a 0 there would still yield a link.
     */
    private int doctorInfoId;
    private int payRecordId;
    /**
     * Kept as text, with no date parsing in this class.
     */
    private String confirmDate;
    private String beGood;
    private String brief;

    public String getDoctorName() {
        return doctorName;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getCounty() {
        return county;
    }

    public String getHospital() {
        return hospital;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public int getHospitalLevel() {
        return hospitalLevel;
    }

    public String getDepartment() {
        return department;
    }

    public String getSecondDepartment() {
        return secondDepartment;
    }

    public String getTitle() {
        return title;
    }

    public int getPracticeYear() {
        return practiceYear;
    }

    public String getPaperUrl() {
        return paperUrl;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getDetailQRCode() {
        return detailQRCode;
    }

    public int getDoctorInfoId() {
        return doctorInfoId;
    }

    public int getPayRecordId() {
        return payRecordId;
    }

    public String getConfirmDate() {
        return confirmDate;
    }

    public String getBeGood() {
        return beGood;
    }

    public String getBrief() {
        return brief;
    }
}
