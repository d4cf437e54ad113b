/*
 * Holds a min, initial and max bitrate, checked at construction to satisfy min ≤ init ≤ max. The
 * public fields can be reassigned later without that check.
 */
package com.netease.nrtc.bitrate;

import com.netease.nrtc.base.Checks;

/**
 * @hide
 * Bitrate Range
 */
public class BitrateRange {
    public int min;
    public int max;
    public int init;

    public BitrateRange(int min, int init, int max) {
        Checks.check(min <= max &&
                        init >= min && init <= max
        );
        this.min = min;
        this.max = max;
        this.init = init;
    }

    @Override
    public String toString() {
        return "[min:" + min + ", init:" + init + ", max:" + max + "]";
    }
}
