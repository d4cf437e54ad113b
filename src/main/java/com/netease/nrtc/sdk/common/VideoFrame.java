/*
 * Mutable holder for one raw frame that is handed to an external frame filter. Its public fields
 * are not validated.
 */
package com.netease.nrtc.sdk.common;

/**
 * 交给外部处理的一帧(帧过滤)
 */
public class VideoFrame {
    public byte[] data;
    /**
     * 镜像数据，dualInput时有效
     */
    public byte[] dataMirror;
    public boolean dualInput;
    public int width;
    public int height;
    public int dataLen;
    public int rotation;
    public int format;
}
