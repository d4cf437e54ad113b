package com.netease.nrtc.video.render;

/**
 * 渲染器事件的接收方
 */
public interface RendererEvents {
}
