/*
 * Static accessors that read Engine.context and Engine.appKey on each call, so they return
 * whatever the engine holds at that moment.
 */
package com.netease.nrtc.upload.util;

import android.content.Context;

import com.netease.nrtc.engine.impl.Engine;

/**
 * 获取上下文和AppKey
 */
public class EngineInfo {

    /**
     * 获取上下文
     */
    public static Context getContext() {
        return Engine.context;
    }

    public static String getAppKey() {
        return Engine.appKey;
    }

}
