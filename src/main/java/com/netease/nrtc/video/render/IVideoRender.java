/*
 * Renderer contract keyed by a long session id: attach, query the binding, tell external rendering
 * apart, initialize and release.
 */
package com.netease.nrtc.video.render;

/**
 * 视频渲染器，同一时间绑定一个会话
 */
public interface IVideoRender {

    boolean isAttachedToSession();

    long getAttachedSession();

    boolean attachToSession(long sessionId);

    /**
     * 外部渲染器，否则为GlVideoRenderer
     */
    boolean isExternalRender();

    boolean initialize();

    void release();
}
