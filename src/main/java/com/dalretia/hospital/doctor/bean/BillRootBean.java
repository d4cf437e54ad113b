/*
 * Response wrapper pairing an int error code with one BillBean page, null when absent.
 */
package com.dalretia.hospital.doctor.bean;

public class BillRootBean {
    private int errcode;
    private BillBean result;

    public int getErrcode() {
        return errcode;
    }

    public BillBean getResult() {
        return result;
    }
}
