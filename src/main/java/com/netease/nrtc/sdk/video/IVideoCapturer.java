/*
 * Defines how a capture source and the engine interact. The capturer is initialized with a
 * context, a SurfaceTextureHelper and an observer, and is then started, reformatted, stopped and
 * disposed. It delivers frames to the observer as byte arrays, ByteBuffers or GL textures, and
 * reports start and stop through the same observer.
 */
package com.netease.nrtc.sdk.video;

import android.content.Context;

import com.netease.nrtc.video.gl.SurfaceTextureHelper;

import java.nio.ByteBuffer;

/**
 * 视频采集器
 */
public interface IVideoCapturer {

    /**
     * 采集输出
     */
    interface VideoCapturerObserver {
        void onCapturerStarted(boolean success);

        void onCapturerStopped();

        /**
         * @param format 13为I420，1为NV21
         * @return 0为接受，负数为错误
         */
        int onByteBufferFrameCaptured(byte[] data, int length, int width, int height, int rotation,
                                      int frameRate, int format, long timestamp, boolean frontMirror);

        /**
         * Same contract as the byte-array variant, but the pixels come in a ByteBuffer.
         */
        int onByteBufferFrameCaptured(ByteBuffer data, int length, int width, int height, int rotation,
                                      int frameRate, int format, long timestamp, boolean frontMirror);

        /**
         * Texture frames carry no pixel format. A texture id and its transform matrix stand in for
         * the pixels.
         */
        int onTextureFrameCaptured(int width, int height, int textureId, float[] transformMatrix, int rotation,
                                   int frameRate, long timestamp, boolean frontMirror);
    }

    void initialize(Context context, SurfaceTextureHelper surfaceTextureHelper, VideoCapturerObserver observer);

    void startCapture(int width, int height, int frameRate);

    /**
     * Declared to throw InterruptedException, so an implementation may block while waiting for
     * capture to end.
     */
    void stopCapture() throws InterruptedException;

    void changeCaptureFormat(int width, int height, int frameRate);

    void dispose();
}
