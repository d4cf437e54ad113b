/*
 * Single-method listener that reports the clicked item's int position to its implementer.
 */
package com.dalretia.hospital.doctor.callback;

/**
 * 病例管理列表的点击
 */
public interface CallBackCaseManager {
    void onItemClick(int position);
}
