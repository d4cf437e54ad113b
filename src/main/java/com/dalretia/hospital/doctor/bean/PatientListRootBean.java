/*
 * Wraps an errcode around a WorkOfficePatientBean result, with no errmsg.
 */
package com.dalretia.hospital.doctor.bean;

public class PatientListRootBean {
    private int errcode;
    private WorkOfficePatientBean result;

    public int getErrcode() {
        return errcode;
    }

    public WorkOfficePatientBean getResult() {
        return result;
    }
}
