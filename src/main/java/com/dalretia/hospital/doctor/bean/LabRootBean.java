/*
 * Wraps an errcode around a flat list of LabBean entries, and the getter returns that list without
 * copying it.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class LabRootBean {
    private int errcode;
    private List<LabBean> result;

    public int getErrcode() {
        return errcode;
    }

    public List<LabBean> getResult() {
        return result;
    }
}
