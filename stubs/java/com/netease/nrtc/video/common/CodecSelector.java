// Stand-in for the NRTC codec selector (MediaCodec hardware probing, not on the JVM): always chooses the software codec (5).
package com.netease.nrtc.video.common;

import android.content.Context;

public class CodecSelector {
    private static final int SOFTWARE = 5;

    public static boolean isHardware(int type) {
        return type != SOFTWARE;
    }

    public static boolean isHardwareCodec(int type) {
        return type != SOFTWARE;
    }

    public static void setHardwareDecoderAvailable(boolean available) {
    }

    public static void setHardwareDecoderEnabled(boolean enabled) {
    }

    public static void setHwEncodeEnabled(boolean enabled) {
    }

    public static void setHwCodecAllowed(boolean allowed) {
    }

    public static int selectDecoder(int codecType, int width, int height) {
        return SOFTWARE;
    }

    public static int selectCodec(Context context, int format, int width, int height, boolean alternative) {
        return SOFTWARE;
    }

    public static int getHistorySize() {
        return 0;
    }

    /**
     * 0: <=QCIF, 1: <=CIF, 2: <=VGA, 3: <=qHD, 4: <=720p, 5: larger
     */
    public static int getResolutionLevel(int width, int height) {
        int pixels = width * height;
        if (pixels <= 176 * 144) {
            return 0;
        } else if (pixels <= 352 * 288) {
            return 1;
        } else if (pixels <= 640 * 480) {
            return 2;
        } else if (pixels <= 960 * 540) {
            return 3;
        } else if (pixels <= 1280 * 720) {
            return 4;
        }
        return 5;
    }
}
