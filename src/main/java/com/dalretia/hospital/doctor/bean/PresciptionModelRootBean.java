/*
 * Response wrapper for a list of PresciptionModelBean templates, with errcode and errmsg. The
 * wrapper itself is not Parcelable; only its elements are.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

/**
 * 中药处方模板列表
 */
public class PresciptionModelRootBean {
    private int errcode;
    private String errmsg;
    private List<PresciptionModelBean> result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<PresciptionModelBean> getResult() {
        return result;
    }
}
