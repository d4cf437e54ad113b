/*
 * Passes debug and error messages straight to android.util.Log, with no filtering of its own.
 */
package com.dalretia.hospital.doctor.utils;

import android.util.Log;

/**
 * 功能  日志
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
