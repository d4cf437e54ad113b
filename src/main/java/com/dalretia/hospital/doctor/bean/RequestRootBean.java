/*
 * Response wrapper whose result is a plain int, alongside errcode and errmsg; result stays 0 if
 * never assigned.
 */
package com.dalretia.hospital.doctor.bean;

public class RequestRootBean {
    private int errcode;
    private String errmsg;
    private int result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getResult() {
        return result;
    }
}
