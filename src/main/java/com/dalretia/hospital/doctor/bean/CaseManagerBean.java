/*
 * Result holding a comment string and a list of ManagerBean entries, wrapped by
 * CaseManagerRootBean.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class CaseManagerBean {
    private String comment;
    private List<ManagerBean> list;

    public String getComment() {
        return comment;
    }

    public List<ManagerBean> getList() {
        return list;
    }
}
