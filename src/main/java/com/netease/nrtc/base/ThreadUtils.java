/*
 * Stops a Handler's Looper for good; a null handler is ignored.
 */
package com.netease.nrtc.base;

import android.os.Handler;

public final class ThreadUtils {

    private ThreadUtils() {
    }

    /**
     * 处理完已到期的消息后退出handler所在的Looper
     */
    public static void quitLooper(Handler handler) {
        if (handler != null) {
            // quitSafely runs messages already due, drops delayed ones, and makes later posts to
            // this looper fail.
            handler.getLooper().quitSafely();
        }
    }
}
