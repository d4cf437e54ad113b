/*
 * Routes native video callbacks to Java listeners. The constructor chooses the role: a receiver
 * Listener or a sender FrameListener, with the other left null. Only onSizeChanged and
 * notifyVideoStarted are forwarded by this class. Each checks for null, so a call meant for the
 * other role is silently dropped.
 */
package com.netease.nrtc.video;

import android.content.Context;

/**
 * 视频引擎回调到Java层的出口，转给接收端或发送端
 */
public class VideoNativeSink {
    /**
     * 接收端
     */
    public interface Listener {
        void onFrame(int ssrc, byte[] frame, int size, boolean remb);

        void onNativeEvent(long sessionId, boolean createReq, String reqInfo);

        void onDelay(int delay);

        void onStalled();

        void onSizeChanged(int width, int height, int rotation);
    }

    /**
     * 发送端
     */
    public interface FrameListener {
        void notifyFrameRate(int fps);

        void notifyVideoStarted();

        void notifyVideoSize(int width, int height, int rotation);

        void notifyStatus(long channelId, boolean ok, String result);
    }

    private final Listener listener;
    private final FrameListener frameListener;

    /**
     * Receiver role. context and id are not kept.
     */
    public VideoNativeSink(Context context, long id, Listener listener) {
        this.listener = listener;
        this.frameListener = null;
    }

    /**
     * Sender role. context and id are not kept.
     */
    public VideoNativeSink(Context context, long id, FrameListener frameListener) {
        this.listener = null;
        this.frameListener = frameListener;
    }

    /**
     * Does nothing on a sink built for the sender role.
     */
    public void onSizeChanged(int width, int height, int rotation) {
        if (listener != null) {
            listener.onSizeChanged(width, height, rotation);
        }
    }

    /**
     * Does nothing on a sink built for the receiver role.
     */
    public void notifyVideoStarted() {
        if (frameListener != null) {
            frameListener.notifyVideoStarted();
        }
    }
}
