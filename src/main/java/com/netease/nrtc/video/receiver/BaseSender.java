/*
 * Abstract contract for the local video path: capture, encoding, sending or publishing, local
 * recording and preview rendering. It holds no state, so all ordering and threading rules come
 * from subclasses.
 */
package com.netease.nrtc.video.receiver;

import com.netease.nrtc.sdk.video.IVideoCapturer;
import com.netease.nrtc.video.common.VideoFormat;
import com.netease.nrtc.video.gl.EglBase;
import com.netease.nrtc.video.render.IVideoRender;

/**
 * 本地视频的采集、编码、发送和预览
 */
public abstract class BaseSender {

    public abstract boolean setRemoteChannel(long remoteChannelId);

    public abstract void checkCodecReset();

    public abstract boolean requestRender();

    public abstract void refresh();

    public abstract void setProtocolVersion(int version);

    /**
     * format, profile and frame skipping are set together in one call.
     */
    public abstract void setCodec(int format, boolean highProfile, boolean skipFrame);

    public abstract void enableRendering(boolean enable);

    /**
     * Sending and publishing are separate switches. Only publishing has a query, isPublishing().
     */
    public abstract void enableSending(boolean enable);

    public abstract void enablePublish(boolean enable);

    public abstract void enableLocalRecord(boolean enable);

    public abstract boolean isPublishing();

    public abstract void setFixedCropRatio(int ratio);

    /**
     * The allowed and forced switches each have a matching getter below.
     */
    public abstract void setEncodeAllowed(boolean allow);

    public abstract void setEncodeForced(boolean force);

    public abstract boolean isEncodeAllowed();

    public abstract boolean isEncodeForced();

    public abstract boolean isHardwareCodec();

    public abstract void release();

    public abstract void setDeviceOrientation(int deviceOrientation);

    public abstract void setCaptureOrientation(int captureOrientation);

    public abstract void setChannelId(long channelId);

    /**
     * Three separate formats: what is captured, what was requested, and what is sent. They may
     * differ.
     */
    public abstract VideoFormat getCaptureFormat();

    public abstract VideoFormat getRequestFormat();

    public abstract VideoFormat getSendFormat();

    /**
     * Returns an int status rather than a boolean.
     */
    public abstract int setCapturer(IVideoCapturer capturer);

    public abstract boolean isExternalCapturer();

    /**
     * Takes the same width, height and frame rate arguments as IVideoCapturer.startCapture.
     */
    public abstract void startCapture(int width, int height, int fps);

    public abstract void stopCapture();

    public abstract boolean setupRenderer(IVideoRender render, boolean mirror, int fitType);

    public abstract void setVideoProfile(int width, int height, int videoFps);

    public abstract void setKeyFrameFlag(int keyFrameFlag, int ptsFlag);

    /**
     * Takes a bitrate kept per second, a frame rate to keep, and a float scale for the video size.
     */
    public abstract void updateVideoEncoderProfile(int bitrateKeepPerSecond, int keepFps, float newVideoScale);

    public abstract boolean isCapturing();

    /**
     * The frame filter has an on/off switch, queried by isFrameFilterEnabled(), and a format that
     * is set and read back as an int code.
     */
    public abstract void setFrameFilter(boolean enabled);

    public abstract int setFrameFilterFormat(int format);

    public abstract int getFrameFilterFormat();

    /**
     * Supplies the EGL context. The boolean reports whether it was accepted.
     */
    public abstract boolean setEglContext(EglBase.Context eglContext);

    public abstract boolean isFrameFilterEnabled();
}
