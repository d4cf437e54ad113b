/*
 * Synchronized pool that keeps at most 16 StatsRecord objects. acquire reuses one or creates a new
 * one. release resets a record before storing it and ignores null records, duplicates and records
 * beyond the limit.
 */
package com.netease.nrtc.monitor.statistics.report;

import java.util.ArrayDeque;

/**
 * 统计记录复用池
 */
public class StatsPool {
    private static final int MAX_SIZE = 16;

    private final ArrayDeque<StatsRecord> free = new ArrayDeque<>();

    public synchronized StatsRecord acquire() {
        StatsRecord record = free.poll();
        return record != null ? record : new StatsRecord();
    }

    public synchronized void release(StatsRecord record) {
        if (record != null && free.size() < MAX_SIZE && !free.contains(record)) {
            record.reset();
            free.push(record);
        }
    }
}
