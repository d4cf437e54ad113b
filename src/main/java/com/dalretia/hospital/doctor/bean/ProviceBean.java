/*
 * A labelled node whose children are CityBean entries, read through getLabel and getChildren.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class ProviceBean {
    private String label;
    private List<CityBean> children;

    public String getLabel() {
        return label;
    }

    public List<CityBean> getChildren() {
        return children;
    }
}
