/*
 * Holds video width, height, frame rate and a default bitrate in volatile fields, so a write on
 * one thread is seen by later reads on others. Resolution stays 0×0 until setResolution is called.
 */
package com.netease.nrtc.bitrate;

import com.netease.nrtc.base.Checks;
import com.netease.nrtc.base.Size;

/**
 * @hide
 */
class VideoConfig {
    private volatile int width = 0;
    private volatile int height = 0;
    private volatile int frameRate = 15;
    /**
     * 819200 bps is 800 × 1024.
     */
    private volatile int defaultBitrate = 819200;

    void setResolution(int width, int height) {
        Checks.check(width * height > 0);
        this.width = width;
        this.height = height;
    }

    void setFrameRate(int fps) {
        Checks.check(fps > 0);
        this.frameRate = fps;
    }

    /**
     * Returns a new Size built from the current width and height on each call.
     */
    Size getResolution() {
        return new Size(width, height);
    }

    int getFrameRate() {
        return frameRate;
    }

    /**
     * Set default bitrate
     *
     * @param bitrate in unit of bps
     */
    void setDefaultBitrate(int bitrate) {
        this.defaultBitrate = bitrate;
    }

    /**
     * Get default bitrate
     *
     * @return bps in unit
     */
    int getDefaultBitrate() {
        return defaultBitrate;
    }
}
