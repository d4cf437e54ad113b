/*
 * One page of BillDesBean rows with a hasNext flag held as an int rather than a boolean.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class BillBean {
    private int hasNext;
    private List<BillDesBean> list;

    public int getHasNext() {
        return hasNext;
    }

    public List<BillDesBean> getList() {
        return list;
    }
}
