/*
 * Holds the state of one upload as plain mutable fields. Setters record the session, tag, start
 * time, file name and size, chunk size and read timeout. Only state and errorCode can be read
 * back. platform and version are fixed at "android" and "1.0". connectTimeout and retryCount have
 * no setter here, so they keep their initial 200 and 0.
 */
package com.netease.nrtc.upload.model;

/**
 * 上传参数
 */
public class UploadParams {

    /**
     * 客户端类型
     */
    private final String platform = "android";
    /**
     * 版本号
     */
    private final String version = "1.0";
    /**
     * 标识
     */
    private String tag;
    /**
     * 会话ID
     */
    private String sessionId;
    /**
     * 上传起始时间
     */
    private long startTime;
    /**
     * 重试次数
     */
    private int retryCount = 0;
    /**
     * 文件名
     */
    private String fileName;
    /**
     * 文件大小
     */
    private long fileSize;
    /**
     * 文件块大小
     */
    private int chunkSize = 0;
    /**
     * 连接超时时间
     */
    private int connectTimeout = 200;
    /**
     * 读取超时时间
     */
    private int readTimeout = 200;
    /**
     * 上传状态
     */
    private int state = 0;
    /**
     * 错误码
     */
    private int errorCode = 0;
    /**
     * 错误码的扩展
     */
    private int flags = 0;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTag(String tag) { this.tag = tag; }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getState() {
        return state;
    }

    /**
     * state, errorCode and flags all start at 0 and are set separately; nothing here keeps them
     * consistent with each other.
     */
    public void setState(int state) {
        this.state = state;
    }

    public int getErrorCode() { return errorCode; }

    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

    public void setFlags(int flags) { this.flags = flags; }
}
