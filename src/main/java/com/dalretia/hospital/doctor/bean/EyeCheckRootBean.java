/*
 * Response wrapper with an int error code, an errmsg string and an EyeCheckBean holding the report
 * list.
 */
package com.dalretia.hospital.doctor.bean;

public class EyeCheckRootBean {
    private int errcode;
    private String errmsg;
    private EyeCheckBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public EyeCheckBean getResult() {
        return result;
    }
}
