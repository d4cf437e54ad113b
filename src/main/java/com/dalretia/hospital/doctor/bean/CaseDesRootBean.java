/*
 * Response wrapper pairing an int error code with one CaseDesBean; result is null if absent.
 */
package com.dalretia.hospital.doctor.bean;

public class CaseDesRootBean {
    private int errcode;
    private CaseDesBean result;

    public int getErrcode() {
        return errcode;
    }

    public CaseDesBean getResult() {
        return result;
    }
}
