/*
 * Abstract contract for one remote video stream, covering receive and render toggles, orientation,
 * codec settings, renderer and native handle attachment, and stats. It holds no state, and all
 * behaviour lives in subclasses.
 */
package com.netease.nrtc.video.receiver;

import com.netease.nrtc.video.common.ReceiverStats;
import com.netease.nrtc.video.render.IVideoRender;

/**
 * 一路远端视频的接收、解码和渲染
 */
public abstract class BaseReceiver {

    public abstract void enableReceiving(boolean enable);

    public abstract void enableRendering(boolean enable);

    public abstract boolean isReceiving();

    public abstract void setDeviceOrientation(int deviceOrientation);

    public abstract void setAutoRotate(boolean autoRotate);

    /**
     * The boolean result lets callers tell whether a key-frame request was issued.
     */
    public abstract boolean tryRequestKeyFrame();

    public abstract void setProtocolVersion(int protocolVersion);

    public abstract void setCodecType(int codecType);

    public abstract void refreshCodec();

    public abstract void dispose();

    public abstract boolean isHardwareDecoder();

    /**
     * The mirror flag and an int scaling code are passed along with the renderer. The boolean
     * reports whether it was attached.
     */
    public abstract boolean setRenderer(IVideoRender renderer, boolean mirror, int scalingType);

    public abstract boolean setNativeHandle(long handle);

    /**
     * Returns a ReceiverStats record, whose fields include delay, size, freeze time and frame
     * counts.
     */
    public abstract ReceiverStats getStats();
}
