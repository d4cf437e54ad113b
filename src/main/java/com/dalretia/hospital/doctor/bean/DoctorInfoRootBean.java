/*
 * Response wrapper pairing an int error code with a DoctorPersonalBean result, which is null when
 * absent.
 */
package com.dalretia.hospital.doctor.bean;

public class DoctorInfoRootBean {
    private int errcode;
    private DoctorPersonalBean result;

    public int getErrcode() {
        return errcode;
    }

    public DoctorPersonalBean getResult() {
        return result;
    }
}
