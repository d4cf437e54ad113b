/*
 * Single-method listener; setOnItemClick receives the clicked item's int position.
 */
package com.dalretia.hospital.doctor.callback;

/**
 * 列表项的点击
 */
public interface CallBackSendRelease {
    void setOnItemClick(int position);
}
