/*
 * Callback delivering a chosen area or department name together with its code.
 */
package com.dalretia.hospital.doctor.callback;

/**
 * 选择地区（科室）的结果
 */
public interface CallSelectAreaInter {
    void setAreaCode(String area, String areaCode);
}
