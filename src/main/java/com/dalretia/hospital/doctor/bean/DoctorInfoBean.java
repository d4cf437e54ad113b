/*
 * Mutable doctor record with ids, profile, location, hospital, codes and prices. Unlike most beans
 * in this package most fields have setters, so instances can be filled or changed in code;
 * doctorId, referralId, brief, detailQRCode and qrCodeByDoctorInfold have only getters, so code
 * can read but never change them through this class. Ints default to 0 and doubles to 0.0 when
 * unset.
 */
package com.dalretia.hospital.doctor.bean;

public class DoctorInfoBean {
    /**
     * Three separate int ids; customerId and doctorInfoId can be set, but doctorId has no setter,
     * so it keeps whatever value the instance was filled with, or 0.
     */
    private int customerId;
    private int doctorId;
    private int doctorInfoId;
    /**
     * referralId is read-only here and reads 0 when it was never filled.
     */
    private int referralId;
    private String doctorName;
    private String sex;
    private String title;
    private String photoUrl;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String hospital;
    private String department;
    private String secondDepartment;
    private String beGood;
    private String brief;
    private String detailQRCode;
    private String qrCodeByDoctorInfold;
    /**
     * setDistance takes an int, so a fractional distance has to be converted before the call;
     * score, by contrast, is a double.
     */
    private int distance;
    private double score;
    /**
     * specialist is an int, not a boolean, and the class places no limit on its values.
     */
    private int specialist;
    /**
     * huiZhenPrice and onLinePrice are ints while unLinePrice is a double, so combining them
     * widens to double; for example adding onLinePrice 50 to unLinePrice 12.5 yields 62.5.
     */
    private int huiZhenPrice;
    private int onLinePrice;
    private double unLinePrice;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getDoctorId() {
        return doctorId;
    }

    public int getDoctorInfoId() {
        return doctorInfoId;
    }

    public void setDoctorInfoId(int doctorInfoId) {
        this.doctorInfoId = doctorInfoId;
    }

    public int getReferralId() {
        return referralId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getSecondDepartment() {
        return secondDepartment;
    }

    public void setSecondDepartment(String secondDepartment) {
        this.secondDepartment = secondDepartment;
    }

    public String getBeGood() {
        return beGood;
    }

    public void setBeGood(String beGood) {
        this.beGood = beGood;
    }

    public String getBrief() {
        return brief;
    }

    public String getDetailQRCode() {
        return detailQRCode;
    }

    public String getQrCodeByDoctorInfold() {
        return qrCodeByDoctorInfold;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getSpecialist() {
        return specialist;
    }

    public void setSpecialist(int specialist) {
        this.specialist = specialist;
    }

    public int getHuiZhenPrice() {
        return huiZhenPrice;
    }

    public void setHuiZhenPrice(int huiZhenPrice) {
        this.huiZhenPrice = huiZhenPrice;
    }

    public int getOnLinePrice() {
        return onLinePrice;
    }

    public void setOnLinePrice(int onLinePrice) {
        this.onLinePrice = onLinePrice;
    }

    public double getUnLinePrice() {
        return unLinePrice;
    }

    /**
     * Accepts any double, including negatives; no range check is done here.
     */
    public void setUnLinePrice(double unLinePrice) {
        this.unLinePrice = unLinePrice;
    }
}
