/*
 * Static wrappers over android.util.Log, one per log level. The overloads that take an id put it
 * in brackets before the message, so info(tag, 42, "joined") logs "[42] joined".
 */
package com.netease.nrtc.base;

import android.util.Log;

/**
 * SDK日志，按级别输出，id为会话或频道号
 */
public final class Trace {

    private Trace() {
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, long id, String msg) {
        Log.i(tag, "[" + id + "] " + msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, long id, String msg) {
        Log.e(tag, "[" + id + "] " + msg);
    }
}
