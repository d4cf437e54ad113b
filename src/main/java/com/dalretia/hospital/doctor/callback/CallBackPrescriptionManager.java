/*
 * Same shape as CallBackCaseManager: one onItemClick method taking an int position.
 */
package com.dalretia.hospital.doctor.callback;

/**
 * 处方列表的点击
 */
public interface CallBackPrescriptionManager {
    void onItemClick(int position);
}
