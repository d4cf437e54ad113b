/*
 * Holds only a list of PatientListBean rows, with no paging field.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class PatientAllListBean {
    private List<PatientListBean> list;

    public List<PatientListBean> getList() {
        return list;
    }
}
