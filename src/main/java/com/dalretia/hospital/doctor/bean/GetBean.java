/*
 * Holds a reply whose result arrives as a raw String beside errcode and errmsg, readable only
 * through getters.
 */
package com.dalretia.hospital.doctor.bean;

public class GetBean {
    private int errcode;
    private String errmsg;
    private String result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getResult() {
        return result;
    }
}
