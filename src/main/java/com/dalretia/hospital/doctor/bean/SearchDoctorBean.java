/*
 * Holds a list of DoctorInfoBean together with int pageNum and hasNext values; all three are
 * read-only here.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class SearchDoctorBean {
    private int pageNum;
    private int hasNext;
    private List<DoctorInfoBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getHasNext() {
        return hasNext;
    }

    public List<DoctorInfoBean> getList() {
        return list;
    }
}
