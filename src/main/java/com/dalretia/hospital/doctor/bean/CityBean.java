/*
 * Labelled node with a list of CountyBean children, forming a two-level city to county tree.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class CityBean {
    private String label;
    private List<CountyBean> children;

    public String getLabel() {
        return label;
    }

    public List<CountyBean> getChildren() {
        return children;
    }
}
