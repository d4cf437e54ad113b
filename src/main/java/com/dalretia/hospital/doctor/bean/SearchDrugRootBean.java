/*
 * Response wrapper with an int errcode and a list of SearchDrugBean hits.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class SearchDrugRootBean {
    private int errcode;
    private List<SearchDrugBean> result;

    public int getErrcode() {
        return errcode;
    }

    public List<SearchDrugBean> getResult() {
        return result;
    }
}
