/*
 * Response wrapper pairing an int error code with one CaseSecondBean result, null when absent.
 */
package com.dalretia.hospital.doctor.bean;

public class CaseSecondRootBean {
    private int errcode;
    private CaseSecondBean result;

    public int getErrcode() {
        return errcode;
    }

    public CaseSecondBean getResult() {
        return result;
    }
}
