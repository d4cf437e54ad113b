/*
 * Describes one order row whose payRecordId, price and time are Strings, while customerId is an
 * int.
 */
package com.dalretia.hospital.doctor.bean;

public class OrderListDesBean {
    /**
     * payRecordId is a String here, unlike the int payRecordId in the other row beans, so lookups
     * across them must convert.
     */
    private String payRecordId;
    private int customerId;
    private String customerName;
    private String customerPhoto;
    private String price;
    private String time;

    public String getPayRecordId() {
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

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }
}
