/*
 * Response wrapper whose result is a PrescriptionManagerBean rather than a bare list, alongside an
 * errcode.
 */
package com.dalretia.hospital.doctor.bean;

public class PrescriptionManagerRootBean {
    private int errcode;
    private PrescriptionManagerBean result;

    public int getErrcode() {
        return errcode;
    }

    public PrescriptionManagerBean getResult() {
        return result;
    }
}
