/*
 * Response wrapper with an int error code, an errmsg string and a DoctorWalletBean result, each
 * null or 0 when absent.
 */
package com.dalretia.hospital.doctor.bean;

public class DoctorWalletRootBean {
    private int errcode;
    private String errmsg;
    private DoctorWalletBean result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public DoctorWalletBean getResult() {
        return result;
    }
}
