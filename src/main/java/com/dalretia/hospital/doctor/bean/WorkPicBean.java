/*
 * Holds an int state and a list of WorkPicListBean entries, both read-only.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class WorkPicBean {
    private int state;
    private List<WorkPicListBean> list;

    public int getState() {
        return state;
    }

    public List<WorkPicListBean> getList() {
        return list;
    }
}
