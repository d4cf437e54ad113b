/*
 * Lazily created singleton that owns one started HandlerThread. Every Runnable posted through
 * getHandler runs in order on that single thread. getInstance is synchronized, so concurrent first
 * calls still create only one thread.
 */
package com.netease.nrtc.core;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * SDK业务线程
 */
public class Controller {
    private static Controller instance;

    private final Handler handler;

    private Controller() {
        HandlerThread thread = new HandlerThread("nrtc_controller");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized Controller getInstance() {
        if (instance == null) {
            instance = new Controller();
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }
}
