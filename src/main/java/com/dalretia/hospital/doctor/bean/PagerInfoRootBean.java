/*
 * Wraps an errcode around a single PagerInfoBean result.
 */
package com.dalretia.hospital.doctor.bean;

public class PagerInfoRootBean {
    private int errcode;
    private PagerInfoBean result;

    public int getErrcode() {
        return errcode;
    }

    public PagerInfoBean getResult() {
        return result;
    }
}
