/*
 * Single bill row with subject, creation date and value, all kept as strings, so no number or date
 * parsing happens here.
 */
package com.dalretia.hospital.doctor.bean;

public class BillAllBean {
    private String subject;
    private String createDate;
    private String value;

    public String getSubject() {
        return subject;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getValue() {
        return value;
    }
}
