/*
 * Holds one page of inquiry rows, an int hasNext marker, and a separate week list of WeekBean
 * entries.
 */
package com.dalretia.hospital.doctor.bean;

import java.util.List;

public class NetInquiryBean {
    private int hasNext;
    private List<NetInquiryDesBean> list;
    private List<WeekBean> week;

    public int getHasNext() {
        return hasNext;
    }

    public List<NetInquiryDesBean> getList() {
        return list;
    }

    public List<WeekBean> getWeek() {
        return week;
    }
}
