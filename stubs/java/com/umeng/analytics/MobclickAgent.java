// Stand-in for Umeng analytics (com.umeng.analytics): an analytics service, so events and page visits only go to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    /**
     * Events reach only logcat, and only after UMConfigure.setLogEnabled(true); the Umeng SDK
     * would upload them.
     */
    private static void log(String message) {
        if (UMConfigure.isDebugLog()) {
            Log.d(TAG, message);
        }
    }

    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    public static void onPageStart(String pageName) {
        log("page start " + pageName);
    }

    public static void onPageEnd(String pageName) {
        log("page end " + pageName);
    }

    public static void onResume(Context context) {
        log("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("pause " + context.getClass().getSimpleName());
    }
}
