/*
 * Describes one inquiry row: the record and customer ids are ints, while price, countDown,
 * faceTime, time and state all arrive as Strings.
 */
package com.dalretia.hospital.doctor.bean;

public class NetInquiryDesBean {
    private int payRecordId;
    private int customerId;
    private String customerName;
    private String customerPhoto;
    private String patientName;
    private String doctorName;
    private String relationShip;
    /**
     * price and the time fields are Strings, so callers must parse them before any arithmetic or
     * ordering, and a failed parse is theirs to handle.
     */
    private String price;
    private String countDown;
    private String faceTime;
    private String time;
    /**
     * state is a String here but an int in PatientListBean, so the two cannot be compared
     * directly.
     */
    private String state;

    public int getPayRecordId() {
        return payRecordId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhoto() {
        return customerPhoto;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getRelationShip() {
        return relationShip;
    }

    public String getPrice() {
        return price;
    }

    public String getCountDown() {
        return countDown;
    }

    public String getFaceTime() {
        return faceTime;
    }

    public String getTime() {
        return time;
    }

    public String getState() {
        return state;
    }
}
