/*
 * Wraps an errcode around the top-level list of OfficeBean entries.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class OfficeRootBean {
    private int errcode;
    private List<OfficeBean> result;

    public int getErrcode() {
        return errcode;
    }

    public List<OfficeBean> getResult() {
        return result;
    }
}
