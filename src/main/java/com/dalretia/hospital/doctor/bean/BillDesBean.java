/*
 * Bill detail row holding description, date and amount as strings; ComeOrderBean extends it
 * without adding fields.
 */
package com.dalretia.hospital.doctor.bean;

public class BillDesBean {
    private String desc;
    private String date;
    private String amount;

    public String getDesc() {
        return desc;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }
}
