/*
 * Response wrapper carrying an errcode and one DoctorInfoBean as its result.
 */
package com.dalretia.hospital.doctor.bean;

public class QrInfoRootBean {
    private int errcode;
    private DoctorInfoBean result;

    public int getErrcode() {
        return errcode;
    }

    public DoctorInfoBean getResult() {
        return result;
    }
}
