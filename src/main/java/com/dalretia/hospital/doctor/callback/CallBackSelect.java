/*
 * Single-method listener reporting the int position of the selected doctor entry.
 */
package com.dalretia.hospital.doctor.callback;

/**
 * 选择医生
 */
public interface CallBackSelect {
    void onClickSelectDoctor(int position);
}
