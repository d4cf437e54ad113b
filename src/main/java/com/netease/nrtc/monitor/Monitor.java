/*
 * Counts uses of each feature id in a static sparse array and logs the running total.
 * SparseIntArray.get returns 0 for a missing key, so the first record logs count 1.
 */
package com.netease.nrtc.monitor;

import android.util.SparseIntArray;

import com.netease.nrtc.base.Trace;

/**
 * 功能使用计数
 */
public class Monitor {
    public static final int EXTERNAL_CAPTURER = 1;

    private static final SparseIntArray counts = new SparseIntArray();

    public static void record(int feature) {
        int count;
        synchronized (counts) {
            count = counts.get(feature) + 1;
            counts.put(feature, count);
        }
        Trace.info("Monitor", "feature " + feature + " used, count:" + count);
    }
}
