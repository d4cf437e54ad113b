/*
 * Response wrapper carrying an errcode and one ReceiptBean result, with read-only getters.
 */
package com.dalretia.hospital.doctor.bean;

public class ReceiptRootBean {
    private int errcode;
    private ReceiptBean result;

    public int getErrcode() {
        return errcode;
    }

    public ReceiptBean getResult() {
        return result;
    }
}
