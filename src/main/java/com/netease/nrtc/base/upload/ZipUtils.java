/*
 * Immutable pair of a result code and message, nested in an otherwise empty class.
 */
package com.netease.nrtc.base.upload;

public class ZipUtils {

    /**
     * 上报请求的结果
     */
    public static class Result {
        public final int code;
        public final String message;

        public Result(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
