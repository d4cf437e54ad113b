/*
 * Supplies fixed upload settings: a download URL template built on the engine server address, and
 * a constant bucket name.
 */
package com.netease.nrtc.upload.util;

import com.netease.nrtc.engine.impl.Engine;

/**
 * 上传配置
 */
public class UploadConfig {

    /**
     * 文件下载地址模板
     */
    public static String getDownloadUrlFormat() {
        // The {bucket} and {object} placeholders are left literal, for callers to substitute.
        return Engine.serverAddress() + "/{bucket}/{object}";
    }

    /**
     * SDK文件上传所用的Bucket
     */
    public static String getBucket() {
        return "nrtc-log";
    }
}
