/*
 * Keeps up to capacity spare frames on a stack so that their data buffers can be reused. obtain
 * pops a spare frame or asks the factory for a new one. recycle pushes frames back and drops any
 * beyond capacity.
 */
package com.netease.nrtc.base.pool;

import com.netease.nrtc.video.EncodedFrame;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.function.Supplier;

/**
 * 帧复用池
 */
public class FramePool<T extends EncodedFrame> {
    private final int capacity;
    private final Supplier<T> factory;
    private final ArrayDeque<T> free = new ArrayDeque<>();

    /**
     * @param capacity 最多保留的空闲帧数
     * @param factory  池中没有空闲帧时创建新帧
     */
    public FramePool(int capacity, Supplier<T> factory) {
        this.capacity = capacity;
        this.factory = factory;
    }

    /**
     * 取一帧，其data至少能容纳size字节
     */
    public T obtain(int size) {
        T frame;
        synchronized (free) {
            frame = free.poll();
        }
        if (frame == null) {
            frame = factory.get();
        }
        // Buffers only grow: a spare frame with 4096 bytes that is asked for 1000 keeps its array,
        // and only dataLen is cleared.
        if (frame.data == null || frame.data.length < size) {
            frame.data = new byte[size];
        }
        frame.dataLen = 0;
        return frame;
    }

    public void recycle(T frame) {
        if (frame == null) {
            return;
        }
        synchronized (free) {
            // The contains check stops a frame that is recycled twice from being handed out to two
            // callers.
            if (free.size() < capacity && !free.contains(frame)) {
                free.push(frame);
            }
        }
    }

    public void recycleAll(Collection<T> frames) {
        if (frames == null) {
            return;
        }
        for (T frame : frames) {
            recycle(frame);
        }
    }
}
