/*
 * Limits output frame rate by dropping input frames, and also measures input and output rates. All
 * methods share one lock. Input stats advance only when countInput() is called, and output counts
 * advance only inside shouldDropFrame(), so both must be called per frame for the rates to be
 * meaningful.
 */
package com.netease.nrtc.video;

import android.os.SystemClock;

/**
 * 帧率控制：丢弃多余的输入帧，使输出帧率不超过目标帧率。
 * 从第一帧起，到某时刻为止输出的帧数不超过 经过时间×目标帧率 的整数部分+1。
 */
public class FrameRateController {
    private static final int DEFAULT_FPS = 30;
    private static final long STATS_INTERVAL_MS = 1000;

    private int targetFps = DEFAULT_FPS;
    /**
     * -1 means the pacing window starts at the next shouldDropFrame() call.
     */
    private long startTime = -1;
    private long outputFrames;

    private long statsStart = -1;
    private int inputCount;
    private int outputCount;
    private int inputFps;
    private int outputFps;

    public synchronized void setTargetFps(int fps) {
        if (fps > 0 && fps != targetFps) {
            targetFps = fps;
            // Changing the target restarts the pacing window. A value of zero or less, or the same
            // value, is ignored.
            startTime = -1;
        }
    }

    public synchronized int getTargetFps() {
        return targetFps;
    }

    /**
     * The stats window is rolled before the count, so a frame arriving just past the interval is
     * counted in the new window.
     */
    public synchronized void countInput() {
        updateStats(SystemClock.elapsedRealtime());
        inputCount++;
    }

    public synchronized boolean shouldDropFrame() {
        long now = SystemClock.elapsedRealtime();
        if (startTime < 0) {
            startTime = now;
            outputFrames = 0;
        }
        // Frames allowed so far are the elapsed time times fps, plus one. For example, at 15 fps,
        // 1000 ms after the first frame the limit is 1000*15/1000+1 = 16.
        long allowed = (now - startTime) * targetFps / 1000 + 1;
        if (outputFrames >= allowed) {
            return true;
        }
        // after a pause in the input, do not let the missed frames through at once
        outputFrames = Math.max(outputFrames, allowed - 1) + 1;
        outputCount++;
        return false;
    }

    /**
     * Returns 0 until a first full interval has elapsed. After that it keeps the last computed
     * value until the next roll.
     */
    public synchronized int getInputFps() {
        return inputFps;
    }

    public synchronized int getOutputFps() {
        return outputFps;
    }

    private void updateStats(long now) {
        if (statsStart < 0) {
            statsStart = now;
            // The first call only opens the window and computes nothing.
            return;
        }
        long elapsed = now - statsStart;
        if (elapsed >= STATS_INTERVAL_MS) {
            // Rounds to the nearest frame. For example, 29 frames in 1010 ms gives
            // (29000+505)/1010 = 29.
            inputFps = (int) ((inputCount * 1000L + elapsed / 2) / elapsed);
            outputFps = (int) ((outputCount * 1000L + elapsed / 2) / elapsed);
            inputCount = 0;
            outputCount = 0;
            statsStart = now;
        }
    }
}
