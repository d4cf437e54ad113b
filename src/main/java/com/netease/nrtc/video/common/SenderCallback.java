/*
 * Single listener for both sides of video. Receive-side events are keyed by sessionId, and
 * send-side events by channelId or by nothing at all. Implementations must handle both groups.
 */
package com.netease.nrtc.video.common;

import com.netease.nrtc.sdk.common.VideoFrame;

/**
 * 视频收发端事件
 */
public interface SenderCallback {

    /* 接收端 */

    void onFirstFrameReadyForDecoder(long sessionId);

    /**
     * Receive side. Keyed by the session, like every method in this group.
     */
    void onFrameBufferFlushed(long sessionId);

    void onFrameRejected(long sessionId);

    void onNativeEvent(long sessionId, boolean createReq, String reqInfo);

    void onDelay(long sessionId, int delay);

    void onStalled(long sessionId);

    void onSizeChanged(long sessionId, int width, int height, int rotation);

    /* 发送端 */

    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    /**
     * @param code 1打开中，2错误，3卡住，4关闭，5已打开，10切换完成，11切换失败
     */
    void onCameraEvent(long channelId, int code, String info);

    void onFirstFrameAvailable(long channelId);

    /**
     * 帧过滤，返回true时使用frame中处理后的数据
     */
    boolean onVideoFrameFilter(VideoFrame frame, boolean maybeDualInput);

    /**
     * Send side, with no channel id, like the capturer start and stop callbacks.
     */
    void onCodecRegistered(int codecType);

    void onFrameRate(long channelId, int fps);

    void onVideoStarted(long channelId);

    void onVideoSize(long channelId, int width, int height, int rotation);

    void onStatus(long channelId, boolean ok, String result);
}
