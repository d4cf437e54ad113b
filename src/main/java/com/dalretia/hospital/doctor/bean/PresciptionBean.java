/*
 * Read-only record for one prescription list row: payRecordId as an int, and time, createTime,
 * patient details, reasons and state as strings. It is the element type of both
 * PrescriptionListRootBean.result and PrescriptionManagerBean.list.
 */
package com.dalretia.hospital.doctor.bean;

public class PresciptionBean {
    private int payRecordId;
    private String time;
    private String createTime;
    private String patientName;
    private String sex;
    private String age;
    private String relationship;
    private String area;
    private String phoneNumber;
    private String reasons;
    /**
     * state is a String here, while several other beans hold state as an int, so comparisons must
     * use string equality.
     */
    private String state;

    public int getPayRecordId() {
        return payRecordId;
    }

    public String getTime() {
        return time;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getArea() {
        return area;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReasons() {
        return reasons;
    }

    public String getState() {
        return state;
    }
}
