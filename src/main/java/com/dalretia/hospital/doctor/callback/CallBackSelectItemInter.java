/*
 * Single-method listener that passes the clicked item's int position to implementers.
 */
package com.dalretia.hospital.doctor.callback;

/**
 * 列表项的点击
 */
public interface CallBackSelectItemInter {
    void onClickItem(int position);
}
