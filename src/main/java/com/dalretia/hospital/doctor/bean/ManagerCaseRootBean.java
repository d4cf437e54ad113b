/*
 * Wraps an errcode around a single PrescriptionBean result, which stays null until it is filled.
 */
package com.dalretia.hospital.doctor.bean;

public class ManagerCaseRootBean {
    private int errcode;
    private PrescriptionBean result;

    public int getErrcode() {
        return errcode;
    }

    public PrescriptionBean getResult() {
        return result;
    }
}
