/*
 * Single-method listener that passes the chosen sex as a plain string.
 */
package com.dalretia.hospital.doctor.callback;

/**
 * 智能自诊：选择的性别
 */
public interface CallBackSymptom {
    void sendMessageValue(String sex);
}
