/*
 * Pairs the server's status code with its JSON body and any exception the request raised; all
 * three are fixed at construction, and only code and json can be read.
 */
package com.netease.nrtc.upload.model;

import org.json.JSONObject;

/**
 * 用户封装请求服务端后的结果
 */
public class UploadResponse {

    /**
     * 状态码
     */
    private int code;
    /**
     * 请求完成返回的Json结果
     */
    private JSONObject json;
    /**
     * 请求异常
     */
    private Exception error;

    public UploadResponse(int code, JSONObject json, Exception error) {
        this.code = code;
        this.json = json;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public JSONObject getJson() {
        return json;
    }
}
