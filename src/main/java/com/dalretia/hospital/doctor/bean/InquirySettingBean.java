/*
 * Carries one inquiry setting in which price, price range, begin time and end time are all
 * Strings, so callers must parse them before any arithmetic or comparison.
 */
package com.dalretia.hospital.doctor.bean;

public class InquirySettingBean {
    private String price;
    private String priceRange;
    private int state;
    private int duration;
    private String beginTime;
    private String endTime;

    public String getPrice() {
        return price;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public int getState() {
        return state;
    }

    public int getDuration() {
        return duration;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
