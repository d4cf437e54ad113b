/*
 * Response wrapper pairing an int error code with one DrugerBean result.
 */
package com.dalretia.hospital.doctor.bean;

public class DrugerInfoRootBean {
    private int errcode;
    private DrugerBean result;

    public int getErrcode() {
        return errcode;
    }

    public DrugerBean getResult() {
        return result;
    }
}
