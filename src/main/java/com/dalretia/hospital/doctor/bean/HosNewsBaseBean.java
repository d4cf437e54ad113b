/*
 * Adds an adList of AdverListBean items to the paged hasNext and list fields inherited from
 * NewsInfoBean.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class HosNewsBaseBean extends NewsInfoBean {
    private List<AdverListBean> adList;

    public List<AdverListBean> getAdList() {
        return adList;
    }
}
