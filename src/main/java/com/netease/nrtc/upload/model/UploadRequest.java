/*
 * Bundles what an object-storage upload needs: a bucket, objectKey, token, content type and extra
 * headers, plus a local filePath that is set separately. The five-argument constructor fills
 * everything except filePath. The no-argument constructor leaves every field null, and afterwards
 * only filePath and contentType can be set.
 */
package com.netease.nrtc.upload.model;

import java.util.Map;

/**
 * 上传请求
 */
public class UploadRequest {
    /**
     * 文件路径
     */
    private String filePath;
    /**
     * Bucket
     */
    private String bucket;
    /**
     * 存储地址
     */
    private String objectKey;
    /**
     * 上传凭证
     */
    private String token;
    /**
     * ContentType
     */
    private String contentType;

    /**
     * 请求Header
     */
    private Map<String, String> headers;

    public UploadRequest() {
    }

    public UploadRequest(String bucket, String objectKey, String token, String contentType, Map<String, String> headers) {
        this.bucket = bucket;
        this.objectKey = objectKey;
        this.token = token;
        this.contentType = contentType;
        this.headers = headers;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Returns the map object given to the constructor, or null after the no-argument constructor.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBucket() {
        return bucket;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getToken() {
        return token;
    }
}
