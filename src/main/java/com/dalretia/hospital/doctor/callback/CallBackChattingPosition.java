/*
 * Single-method listener; implementers receive the int position chosen for chat.
 */
package com.dalretia.hospital.doctor.callback;

/**
 * 列表中点击聊天
 */
public interface CallBackChattingPosition {
    void setChatTo(int position);
}
