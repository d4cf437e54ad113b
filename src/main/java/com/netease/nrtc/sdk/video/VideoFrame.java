/*
 * Pairs an image buffer with a rotation and a nanosecond timestamp. Only the buffer has a getter,
 * and releasing the frame releases the buffer.
 */
package com.netease.nrtc.sdk.video;

/**
 * 一帧图像及其旋转角度和时间戳
 */
public class VideoFrame {

    /**
     * 图像数据
     */
    public interface Buffer {
        int getWidth();

        int getHeight();

        void release();
    }

    private final Buffer buffer;
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(Buffer buffer, int rotation, long timestampNs) {
        this.buffer = buffer;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public Buffer getBuffer() {
        return buffer;
    }

    /**
     * Forwards to the buffer's release() on every call. What repeat calls do depends on the
     * buffer.
     */
    public void release() {
        buffer.release();
    }
}
