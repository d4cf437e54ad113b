/*
 * Holds one managed record row: a payRecordId, a creation date, patient and doctor names, and
 * contact details, with sex and age kept as Strings.
 */
package com.dalretia.hospital.doctor.bean;

public class ManagerBean {
    private int payRecordId;
    private String createDate;
    private String customerName;
    private String sex;
    /**
     * age is a String, so sorting or range checks need parsing first.
     */
    private String age;
    private String doctorName;
    private String relationship;
    private String address;
    private String phoneNumber;
    //复诊病历的 id，非复诊为 0
    private int remedicalId;

    /**
     * payRecordId is an int here but a String in OrderListDesBean, so matching the two needs a
     * conversion.
     */
    public int getPayRecordId() {
        return payRecordId;
    }

    public int getRemedicalId() {
        return remedicalId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
