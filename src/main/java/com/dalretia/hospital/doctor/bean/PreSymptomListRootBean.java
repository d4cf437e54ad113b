/*
 * Serializable response wrapper with errcode, errmsg and a list of PreSymptomListBean entries.
 */
package com.dalretia.hospital.doctor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also needs the list and its elements to be serializable, which
 * PreSymptomListBean is.
 */
public class PreSymptomListRootBean implements Serializable {
    private int errcode;
    private String errmsg;
    private List<PreSymptomListBean> result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<PreSymptomListBean> getResult() {
        return result;
    }
}
