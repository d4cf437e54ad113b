/*
 * Holds a list of PresciptionBean rows together with an int hasNext value, both read-only.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class PrescriptionManagerBean {
    private int hasNext;
    private List<PresciptionBean> list;

    public int getHasNext() {
        return hasNext;
    }

    public List<PresciptionBean> getList() {
        return list;
    }
}
