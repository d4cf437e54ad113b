/*
 * Response wrapper with an int error code, an errmsg string and a list of DrugChineseBean entries
 * that is null when absent.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class DrugChineseRootBean {
    private int errcode;
    private String errmsg;
    private List<DrugChineseBean> result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DrugChineseBean> getResult() {
        return result;
    }
}
