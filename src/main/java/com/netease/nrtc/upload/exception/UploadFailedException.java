package com.netease.nrtc.upload.exception;

/**
 * 上传失败异常
 */
public class UploadFailedException extends Exception {

    private static final long serialVersionUID = 5066837976183983722L;

    /**
     * 构造函数
     *
     * @param detailMessage 详细信息
     * @param throwable     异常堆栈信息
     */
    public UploadFailedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * 构造函数
     *
     * @param detailMessage 详细信息
     */
    public UploadFailedException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 构造函数
     *
     * @param throwable 异常堆栈信息
     */
    public UploadFailedException(Throwable throwable) {
        super(throwable);
    }

    public UploadFailedException() {
        super();
    }

}
