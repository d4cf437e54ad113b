/*
 * Wraps an errcode around a single PatientBean result.
 */
package com.dalretia.hospital.doctor.bean;

public class PatientRootBean {
    private int errcode;
    private PatientBean result;

    public int getErrcode() {
        return errcode;
    }

    public PatientBean getResult() {
        return result;
    }
}
