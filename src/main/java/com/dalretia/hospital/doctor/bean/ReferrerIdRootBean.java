/*
 * Response wrapper with errcode, errmsg and one DoctorInfoBean; it has the same result type as
 * QrInfoRootBean, plus the message field.
 */
package com.dalretia.hospital.doctor.bean;

public class ReferrerIdRootBean {
    private int errcode;
    private String errmsg;
    private DoctorInfoBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DoctorInfoBean getResult() {
        return result;
    }
}
