/*
 * Records a finished upload; the caller's data, code, download url and error can be read, while
 * key, token and the decoded name are only kept.
 */
package com.netease.nrtc.upload.model;

import android.util.Base64;

/**
 * 上传结果
 */
public class UploadResult {
    /**
     * 用户自定义参数
     */
    private Object data;
    private String key;
    /**
     * 状态码
     */
    private int code;
    private String token;
    /**
     * 经Base64解码后的值
     */
    private String name;
    /**
     * 文件下载地址
     */
    private String url;
    /**
     * 上传异常
     */
    private Exception error;

    public UploadResult(Object data, String key, int code, String token, String name, String url, Exception error) {
        this.data = data;
        this.key = key;
        this.code = code;
        this.token = token;
        // name must be non-null, valid Base64, or Base64.decode throws; the decoded bytes become
        // text in the platform default charset, which is UTF-8 on Android.
        this.name = new String(Base64.decode(name, Base64.DEFAULT));
        this.url = url;
        this.error = error;
    }

    public Object getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public Exception getError() {
        return error;
    }
}
