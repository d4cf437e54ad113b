/*
 * Static fields hold engine-wide settings that any class can read without an instance.
 * serverAddress reads the property again on each call, so later changes affect later requests. It
 * falls back to a built-in address.
 */
package com.netease.nrtc.engine.impl;

import android.content.Context;

/**
 * 引擎全局状态
 */
public class Engine {
    public static Context appContext;
    public static Context context;
    public static String appKey;
    public static long uid;
    public static boolean deleteDumpOnFinish;
    public static boolean dumpCaptureYuv;
    /**
     * 采集时间戳减去该值得到pts
     */
    public static long timeBase;
    public static boolean useAlternativeCodec;

    /**
     * 服务器地址，由系统属性nrtc.server给出
     */
    public static String serverAddress() {
        return System.getProperty("nrtc.server", "https://sdklog.example");
    }
}
