/*
 * Plain mutable counters for receiver statistics, with no logic.
 */
package com.netease.nrtc.video.common;

/**
 * 接收端统计
 */
public class ReceiverStats {
    public int delay;
    public int width;
    public int height;
    /**
     * 上次统计以来的卡顿时长，毫秒
     */
    public int freezeTime;
    public long decodedFrames;
    public long receivedFrames;
}
