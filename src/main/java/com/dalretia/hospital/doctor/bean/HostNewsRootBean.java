/*
 * Wraps an errcode around a HosNewsBaseBean, which gives one page of articles plus its ad list.
 */
package com.dalretia.hospital.doctor.bean;

public class HostNewsRootBean {
    private int errcode;
    private HosNewsBaseBean result;

    public int getErrcode() {
        return errcode;
    }

    public HosNewsBaseBean getResult() {
        return result;
    }
}
