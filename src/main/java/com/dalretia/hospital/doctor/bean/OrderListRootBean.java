/*
 * Wraps an errcode around one OrderListBean page, without an errmsg.
 */
package com.dalretia.hospital.doctor.bean;

public class OrderListRootBean {
    private int errcode;
    private OrderListBean result;

    public int getErrcode() {
        return errcode;
    }

    public OrderListBean getResult() {
        return result;
    }
}
