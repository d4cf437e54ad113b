/*
 * Response wrapper carrying an errcode and a single PrescriptionAgeBean as its result.
 */
package com.dalretia.hospital.doctor.bean;

public class PrescriptionRootBean {
    private int errcode;
    private PrescriptionAgeBean result;

    public int getErrcode() {
        return errcode;
    }

    public PrescriptionAgeBean getResult() {
        return result;
    }
}
