/*
 * One page of DiseaseBean entries with an int hasNext flag rather than a boolean.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class DiseaseAllBean {
    private int hasNext;
    private List<DiseaseBean> list;

    public int getHasNext() {
        return hasNext;
    }

    public List<DiseaseBean> getList() {
        return list;
    }
}
