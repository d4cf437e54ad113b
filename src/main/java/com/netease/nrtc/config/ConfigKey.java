/*
 * String constants naming two video settings. ConfigStore's getters take such names and look them
 * up as system properties.
 */
package com.netease.nrtc.config;

/**
 * 配置项名称，值由同名的系统属性给出
 */
public final class ConfigKey {
    /**
     * 两帧解码间隔超过该值(毫秒)计为卡顿
     */
    public static final String VIDEO_FREEZE_THRESHOLD = "nrtc.video.freeze_threshold";
    /**
     * 硬件解码使用EGL共享上下文
     */
    public static final String HW_DECODE_USE_EGL = "nrtc.video.hw_decode_use_egl";

    private ConfigKey() {
    }
}
