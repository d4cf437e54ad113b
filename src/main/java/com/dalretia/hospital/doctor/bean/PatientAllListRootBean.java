/*
 * Wraps an errcode around a WorkOfficeAllPatientBean result, with no errmsg.
 */
package com.dalretia.hospital.doctor.bean;

public class PatientAllListRootBean {
    private int errcode;
    private WorkOfficeAllPatientBean result;

    public int getErrcode() {
        return errcode;
    }

    public WorkOfficeAllPatientBean getResult() {
        return result;
    }
}
