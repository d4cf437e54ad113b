/*
 * Describes one patient row in a list: record and customer ids; customer name, sex, age, phone and
 * URL; amount, dates and doctor; plus int state and type codes.
 */
package com.dalretia.hospital.doctor.bean;

public class PatientListBean {
    private int payRecordId;
    private int customerId;
    private String customerName;
    private String customerSex;
    private String customerAge;
    private String customerPhone;
    private String customerUrl;
    /**
     * amount, createTime, subscribeDate and time are Strings, so sums and date ordering need
     * parsing first.
     */
    private String amount;
    private String createTime;
    private String subscribeDate;
    private String time;
    private String doctor;
    /**
     * state and type are ints whose values this class does not interpret, and a fresh instance
     * reads 0 for both.
     */
    private int state;
    private int type;

    public int getPayRecordId() {
        return payRecordId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerSex() {
        return customerSex;
    }

    public String getCustomerAge() {
        return customerAge;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSubscribeDate() {
        return subscribeDate;
    }

    public String getTime() {
        return time;
    }

    public String getDoctor() {
        return doctor;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }
}
