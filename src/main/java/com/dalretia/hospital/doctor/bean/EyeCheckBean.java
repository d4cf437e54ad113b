/*
 * Holds the list of EyeCheckListBean report entries carried by EyeCheckRootBean.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class EyeCheckBean {
    private List<EyeCheckListBean> list;

    public List<EyeCheckListBean> getList() {
        return list;
    }
}
