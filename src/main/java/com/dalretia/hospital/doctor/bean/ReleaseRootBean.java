/*
 * Response wrapper with errcode and errmsg whose result is a single HosNewsBean rather than a
 * list.
 */
package com.dalretia.hospital.doctor.bean;

/**
 * 自己发布的一篇文章
 */
public class ReleaseRootBean {
    private int errcode;
    private String errmsg;
    private HosNewsBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public HosNewsBean getResult() {
        return result;
    }
}
