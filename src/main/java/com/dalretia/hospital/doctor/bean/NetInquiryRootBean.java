/*
 * Wraps an errcode around one NetInquiryBean page and has no errmsg field.
 */
package com.dalretia.hospital.doctor.bean;

public class NetInquiryRootBean {
    private int errcode;
    private NetInquiryBean result;

    public int getErrcode() {
        return errcode;
    }

    public NetInquiryBean getResult() {
        return result;
    }
}
