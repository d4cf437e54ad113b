/*
 * Immutable holder of the channel id, user id, storage object key and device id for one log
 * upload. There is no validation, so null strings pass through.
 */
package com.netease.nrtc.engine.impl;

/**
 * 日志上传请求
 */
public class LogUploadRequest {
    private final long channelId;
    private final long userId;
    private final String objectKey;
    private final String deviceId;

    public LogUploadRequest(long channelId, long userId, String objectKey, String deviceId) {
        this.channelId = channelId;
        this.userId = userId;
        this.objectKey = objectKey;
        this.deviceId = deviceId;
    }

    public long getChannelId() {
        return channelId;
    }

    public long getUserId() {
        return userId;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
