/*
 * Bounded queue of encoded frames waiting for the decoder, thread-safe through synchronized
 * methods. drain() empties the queue and puts it back into the key-frame-wait state. poll() only
 * removes the head.
 */
package com.netease.nrtc.video;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * 待解码帧队列。开始时和每次清空后只接受关键帧，其后的帧才能跟着入队。
 */
public class FrameQueue {
    /**
     * Once 30 frames are queued, push() returns -1 without adding the frame or clearing the queue.
     */
    private static final int CAPACITY = 30;

    private final ArrayDeque<EncodedFrame> frames = new ArrayDeque<>();
    private boolean waitKeyFrame = true;

    /**
     * @return 0 入队；-1 队列已满，需清空；-2 等待关键帧，拒绝该帧
     */
    public synchronized int push(EncodedFrame frame) {
        // The key-frame check comes before the capacity check, so while waiting, a non-key frame
        // is rejected with -2 even if the queue is full.
        if (waitKeyFrame && !frame.keyFrame) {
            return -2;
        }
        if (frames.size() >= CAPACITY) {
            return -1;
        }
        // The first accepted key frame ends the wait. Later frames of any type are then accepted
        // until drain().
        waitKeyFrame = false;
        frames.add(frame);
        return 0;
    }

    public synchronized EncodedFrame poll() {
        return frames.poll();
    }

    public synchronized List<EncodedFrame> drain() {
        List<EncodedFrame> drained = new ArrayList<>(frames);
        frames.clear();
        // Any frame pushed after a drain must again be a key frame.
        waitKeyFrame = true;
        return drained;
    }
}
