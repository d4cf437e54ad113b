/*
 * Response wrapper pairing an int error code with a list of BillAllBean rows; the list is null if
 * never filled.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class BillAllRootBean {
    private int errcode;
    private List<BillAllBean> result;

    public int getErrcode() {
        return errcode;
    }

    public List<BillAllBean> getResult() {
        return result;
    }
}
