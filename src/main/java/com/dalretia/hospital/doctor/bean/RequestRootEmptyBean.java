/*
 * Carries only errcode and errmsg, with no result field at all.
 */
package com.dalretia.hospital.doctor.bean;

public class RequestRootEmptyBean {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
