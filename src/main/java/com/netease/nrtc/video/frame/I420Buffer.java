/*
 * Wraps one byte array holding an I420 image, plus an optional callback that runs on release. For
 * 640x480, the Y plane is bytes 0 to 307199, followed by U and V of 76800 bytes each. getData()
 * returns the array itself, so writes to it change the buffer.
 */
package com.netease.nrtc.video.frame;

import com.netease.nrtc.sdk.video.VideoFrame;

/**
 * 连续存放Y、U、V三个平面的I420图像
 */
public class I420Buffer implements VideoFrame.Buffer {
    private final byte[] data;
    private final int width;
    private final int height;
    private final Runnable releaseCallback;

    public I420Buffer(byte[] data, int width, int height, Runnable releaseCallback) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.releaseCallback = releaseCallback;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void release() {
        // A null callback makes release a no-op. Otherwise the callback runs on every call.
        if (releaseCallback != null) {
            releaseCallback.run();
        }
    }
}
