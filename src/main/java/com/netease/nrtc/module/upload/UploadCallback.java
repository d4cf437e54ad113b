package com.netease.nrtc.module.upload;

/**
 * 文件上传回调
 */
public interface UploadCallback {

    void onCanceled(Object tag);

    /**
     * @param sent  已上传的字节数
     * @param total 文件总字节数
     */
    void onProgress(Object tag, long sent, long total);

    /**
     * @param url 文件下载地址
     */
    void onSuccess(Object tag, String url);

    void onFailure(Object tag, int code, String msg);
}
