/*
 * Holds one page of OrderListDesBean rows with an int hasNext, and the getter returns the list
 * without copying it.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class OrderListBean {
    private int hasNext;
    private List<OrderListDesBean> list;

    public int getHasNext() {
        return hasNext;
    }

    public List<OrderListDesBean> getList() {
        return list;
    }
}
