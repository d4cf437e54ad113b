/*
 * Response wrapper with errcode and errmsg whose result is a list of DiseaseBean entries, all
 * read-only.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class SelectDiagnoseRootBean {
    private int errcode;
    private String errmsg;
    private List<DiseaseBean> result;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<DiseaseBean> getResult() {
        return result;
    }
}
