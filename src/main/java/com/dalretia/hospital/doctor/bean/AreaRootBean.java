/*
 * Response wrapper pairing an error code with the list of ProviceBean entries returned by
 * getResult.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class AreaRootBean {
    private int errcode;
    private List<ProviceBean> result;

    public int getErrcode() {
        return errcode;
    }

    public List<ProviceBean> getResult() {
        return result;
    }
}
