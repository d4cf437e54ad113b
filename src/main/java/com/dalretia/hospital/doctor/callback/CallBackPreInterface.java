/*
 * Single-method listener that passes one boolean, isBody, to its implementer.
 */
package com.dalretia.hospital.doctor.callback;

/**
 * 智能自诊：当前是否是人体部位页面
 */
public interface CallBackPreInterface {
    void backButton(boolean isBody);
}
