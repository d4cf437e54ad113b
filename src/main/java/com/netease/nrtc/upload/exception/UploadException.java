package com.netease.nrtc.upload.exception;

/**
 * 上传异常
 */
public class UploadException extends Exception {

    private static final long serialVersionUID = -2354050554608013051L;


    /**
     * 构造函数
     *
     * @param detailMessage 详细信息
     * @param throwable     异常堆栈信息
     */
    public UploadException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * 构造函数
     *
     * @param detailMessage 详细信息
     */
    public UploadException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 构造函数
     *
     * @param throwable 异常堆栈信息
     */
    public UploadException(Throwable throwable) {
        super(throwable);
    }

    public UploadException() {
        super();
    }
}
