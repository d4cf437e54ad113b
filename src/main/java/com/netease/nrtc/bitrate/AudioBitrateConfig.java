/*
 * Computes an audio encoder bitrate as the sample rate times a per-level ratio, never below a
 * minimum bitrate. The no-argument constructor starts at 48000 Hz, 48000 bps and a 12000 bps
 * floor. setLevel recomputes the bitrate and remembers the level. applyCodecMode changes the
 * sample rate and floor, then recomputes with the remembered level, so it uses 20 if setLevel was
 * never called.
 */
package com.netease.nrtc.bitrate;

/**
 * @hide
 */
class AudioBitrateConfig {
    int bitrate;
    int minBitrate;
    int sampleRate;
    int initialLevel;
    int secondLevel;

    /**
     * Multipliers applied to sampleRate for levels 10 to 50; they are static, so they are shared
     * by every instance.
     */
    private static float ratio10 = 1f;
    private static float ratio20 = 0.8f;
    private static float ratio30 = 0.7f;
    private static float ratio40 = 0.7f;
    private static float ratio50 = 0.1f;
    private static float ratioDefault = 0.8f;

    /**
     * Starts at 20 and is set only by setLevel; configure stores initialLevel but leaves this
     * alone.
     */
    private int level = 20;

    private AudioBitrateConfig(int level, int secondLevel) {
        configure(level, secondLevel);
    }

    AudioBitrateConfig() {
        this(10, 10);
    }

    private void configure(int level, int secondLevel) {
        this.initialLevel = level;
        this.secondLevel = secondLevel;
        this.sampleRate = 48000;
        this.minBitrate = 12000;
        this.bitrate = 48000;
    }

    /**
     * Example at 48000 Hz: level 20 gives 48000 × 0.8 = 38400, above the floor. Level 50 gives
     * 4800, which is raised to 12000. Any other value uses ratioDefault.
     */
    void setLevel(int level) {
        switch (level) {
            case 10:
                bitrate = Math.max((int) ((float) sampleRate * ratio10), minBitrate);
                break;
            case 20:
                bitrate = Math.max((int) ((float) sampleRate * ratio20), minBitrate);
                break;
            case 30:
                bitrate = Math.max((int) ((float) sampleRate * ratio30), minBitrate);
                break;
            case 40:
                bitrate = Math.max((int) ((float) sampleRate * ratio40), minBitrate);
                break;
            case 50:
                bitrate = Math.max((int) ((float) sampleRate * ratio50), minBitrate);
                break;
            default:
                bitrate = Math.max((int) ((float) sampleRate * ratioDefault), minBitrate);
        }
        this.level = level;
    }

    /**
     * Full band sets 48000 Hz with a 32000 floor whether or not music is set; otherwise 20000 Hz
     * with a 12000 floor.
     */
    void applyCodecMode(boolean fullBand, boolean music) {
        if (fullBand) {
            this.sampleRate = 48000;
            if (music) {
                this.minBitrate = 32000;
            } else {
                this.minBitrate = 32000;
            }
        } else {
            this.sampleRate = 20000;
            this.minBitrate = 12000;
        }
        // Example: not full band at level 30 gives 20000 × 0.7 = 14000. Full band at level 50
        // gives 4800, raised to 32000. Unlike setLevel, this does not change level.
        switch (level) {
            case 10:
                bitrate = Math.max((int) ((float) sampleRate * ratio10), minBitrate);
                break;
            case 20:
                bitrate = Math.max((int) ((float) sampleRate * ratio20), minBitrate);
                break;
            case 30:
                bitrate = Math.max((int) ((float) sampleRate * ratio30), minBitrate);
                break;
            case 40:
                bitrate = Math.max((int) ((float) sampleRate * ratio40), minBitrate);
                break;
            case 50:
                bitrate = Math.max((int) ((float) sampleRate * ratio50), minBitrate);
                break;
            default:
                bitrate = Math.max((int) ((float) sampleRate * ratioDefault), minBitrate);
        }
    }
}
