/*
 * Response wrapper pairing an int errcode with a list of PreResultBean entries, both read-only.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class PreResultRootBean {
    private int errcode;
    private List<PreResultBean> result;

    public int getErrcode() {
        return errcode;
    }

    public List<PreResultBean> getResult() {
        return result;
    }
}
