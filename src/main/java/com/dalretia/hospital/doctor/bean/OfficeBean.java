/*
 * Forms a two-level tree: each entry has a value and a list of children, and each child holds only
 * a value, so nesting stops there.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class OfficeBean {
    private String value;
    private List<OfficeChilderOfficeBean> children;

    public String getValue() {
        return value;
    }

    public List<OfficeChilderOfficeBean> getChildren() {
        return children;
    }
}
