/*
 * Wraps an errcode around a list of OrderBean entries.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class OrderRootBean {
    private int errcode;
    private List<OrderBean> result;

    public int getErrcode() {
        return errcode;
    }

    public List<OrderBean> getResult() {
        return result;
    }
}
