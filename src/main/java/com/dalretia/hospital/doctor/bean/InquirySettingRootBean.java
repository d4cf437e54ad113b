/*
 * Wraps an errcode around a single InquirySettingBean; result stays null unless it is filled.
 */
package com.dalretia.hospital.doctor.bean;

public class InquirySettingRootBean {
    private int errcode;
    private InquirySettingBean result;

    public int getErrcode() {
        return errcode;
    }

    public InquirySettingBean getResult() {
        return result;
    }
}
