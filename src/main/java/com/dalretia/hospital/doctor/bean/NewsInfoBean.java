/*
 * Holds one page of HosNewsBean rows and an int hasNext; HosNewsBaseBean extends this class.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class NewsInfoBean {
    private int hasNext;
    private List<HosNewsBean> list;

    public int getHasNext() {
        return hasNext;
    }

    public List<HosNewsBean> getList() {
        return list;
    }
}
