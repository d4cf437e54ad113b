/*
 * Response wrapper carrying an errcode and one PriceBean result, both read-only.
 */
package com.dalretia.hospital.doctor.bean;

public class PriceRootBean {
    private int errcode;
    private PriceBean result;

    public int getErrcode() {
        return errcode;
    }

    public PriceBean getResult() {
        return result;
    }
}
