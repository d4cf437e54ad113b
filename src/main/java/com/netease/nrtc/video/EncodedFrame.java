/*
 * Mutable record of one encoded frame and its metadata, filled in and read by other code.
 * FrameQueue reads only keyFrame when it decides whether to accept a frame.
 */
package com.netease.nrtc.video;

/**
 * 编码后的一帧
 */
public class EncodedFrame {
    public byte[] data;
    public int dataLen;
    public int width;
    public int height;
    public int rotation;
    public int fragmentIndex;
    public long timestamp;
    public long renderTimeMs;
    public long receiveTime;
    public boolean keyFrame;
    public boolean isKeyFrame;
    public boolean remb;
    /**
     * 1为关键帧
     */
    public byte frameType;
    public byte frameFlag;
    public byte sequence;
}
