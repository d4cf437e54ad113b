/*
 * Wraps an errcode around a NewsRootBean, which is where reading of the news list reply starts.
 */
package com.dalretia.hospital.doctor.bean;

public class NewsListRootBean {
    private int errcode;
    private NewsRootBean result;

    public int getErrcode() {
        return errcode;
    }

    public NewsRootBean getResult() {
        return result;
    }
}
