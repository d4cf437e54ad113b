/*
 * Response wrapper with errcode and errmsg whose result is a single WorkSelfBean, read through
 * getResult.
 */
package com.dalretia.hospital.doctor.bean;

/**
 * 工作台
 */
public class WorkSelfRootBean {
    private int errcode;
    private String errmsg;
    private WorkSelfBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public WorkSelfBean getResult() {
        return result;
    }
}
