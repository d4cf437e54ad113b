/*
 * Response wrapper pairing an int error code with one CaseManagerBean result, null when absent.
 */
package com.dalretia.hospital.doctor.bean;

public class CaseManagerRootBean {
    private int errcode;
    private CaseManagerBean result;

    public int getErrcode() {
        return errcode;
    }

    public CaseManagerBean getResult() {
        return result;
    }
}
