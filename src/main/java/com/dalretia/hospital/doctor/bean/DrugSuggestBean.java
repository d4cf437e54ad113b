/*
 * Read-only record pairing patient details (name, sex, age as a string, department) with order
 * data such as orderNo, sign, doctorName and payRecordId; fields have only getters, so unset
 * strings read as null and ints as 0.
 */
package com.dalretia.hospital.doctor.bean;

public class DrugSuggestBean {
    private int customerId;
    private String patientName;
    private String sex;
    private String age;
    private String department;
    private String createDate;
    private String orderNo;
    /**
     * sign is kept as a plain string; nothing here checks or derives it.
     */
    private String sign;
    private String doctorName;
    private int payRecordId;

    public int getCustomerId() {
        return customerId;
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

    public String getDepartment() {
        return department;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSign() {
        return sign;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public int getPayRecordId() {
        return payRecordId;
    }
}
