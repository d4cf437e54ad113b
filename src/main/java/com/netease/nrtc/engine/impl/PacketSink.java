package com.netease.nrtc.engine.impl;

/**
 * 视频包发送出口
 */
public interface PacketSink {
    /**
     * @param flag 关键帧为2，否则为0
     */
    void sendVideoPacket(byte[] buffer, int size, int flag);
}
