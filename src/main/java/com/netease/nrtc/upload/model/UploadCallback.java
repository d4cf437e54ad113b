package com.netease.nrtc.upload.model;

/**
 * 上传结果回调
 */
public interface UploadCallback {

    /**
     * 开始上传
     * @param result 上传结果
     */
    void onStart(UploadResult result);

    /**
     * 上传进度更新
     * @param data  用户自定义数据
     * @param current 当前进度
     * @param total 总进度
     */
    void onProgress(Object data, long current, long total);

    /**
     * 上传成功回调
     * @param data 用户自定义数据
     * @param url  下载地址
     */
    void onComplete(Object data, String token, String url);

    /**
     * 上传失败回调
     * @param result 上传结果
     */
    void onError(UploadResult result);

    /**
     * 上传取消
     * @param result 上传结果
     */
    void onCancel(UploadResult result);

}
