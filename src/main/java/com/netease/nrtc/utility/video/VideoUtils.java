/*
 * Small stateless helpers for video: display rotation in degrees, mapping an int code to a render
 * scaling type, the byte size of a YUV 4:2:0 frame, and even-sized centre crop dimensions for a
 * fixed aspect ratio.
 */
package com.netease.nrtc.utility.video;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

import com.netease.nrtc.base.Size;
import com.netease.nrtc.video.render.RenderCommon;

public class VideoUtils {

    /**
     * 屏幕旋转角度：0、90、180或270
     */
    public static int getDisplayRotation(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                // Covers ROTATION_0 and any unexpected value.
                return 0;
        }
    }

    /**
     * 0适应，1填充，2平衡
     */
    public static RenderCommon.ScalingType toScalingType(int scalingType) {
        switch (scalingType) {
            case 1:
                return RenderCommon.ScalingType.SCALE_ASPECT_FILL;
            case 2:
                return RenderCommon.ScalingType.SCALE_ASPECT_BALANCED;
            default:
                // Any code other than 1 or 2, including negative values, yields FIT.
                return RenderCommon.ScalingType.SCALE_ASPECT_FIT;
        }
    }

    /**
     * 一帧的字节数，I420(13)和NV21(1)为w*h*3/2，其他格式为0
     */
    public static int frameSize(int format, int width, int height) {
        if (format == 13 || format == 1) {
            // For example, 640x480 gives 640*480*3/2 = 460800 bytes. That is a full luma plane
            // plus two quarter-size chroma planes.
            return width * height * 3 / 2;
        }
        return 0;
    }

    /**
     * 按比例居中裁剪后的尺寸(偶数)，长边对应比例的大数。
     *
     * @param ratio 0不裁剪，1为1:1，2为4:3，3为16:9
     */
    public static Size cropSize(int width, int height, int ratio) {
        int longPart;
        int shortPart;
        switch (ratio) {
            case 1:
                longPart = 1;
                shortPart = 1;
                break;
            case 2:
                longPart = 4;
                shortPart = 3;
                break;
            case 3:
                longPart = 16;
                shortPart = 9;
                break;
            default:
                // Ratio 0 or an unknown code returns the input size unchanged, without rounding to
                // even.
                return new Size(width, height);
        }
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        int cropLong;
        int cropShort;
        // Compares longSide/shortSide with longPart/shortPart by cross-multiplying in long, which
        // avoids division. If the frame is relatively longer, the short side is kept. For example,
        // 1280x720 at 4:3 gives 3840 > 2880, so the crop is 960x720.
        if ((long) longSide * shortPart > (long) shortSide * longPart) {
            cropShort = shortSide;
            cropLong = shortSide * longPart / shortPart;
        } else {
            // The frame is relatively squarer than the ratio, so the long side is kept. For
            // example, 640x480 at 16:9 gives 5760 <= 7680, so the short side becomes 640*9/16 =
            // 360.
            cropLong = longSide;
            cropShort = longSide * shortPart / longPart;
        }
        // Clearing the low bit rounds down to even, for example 1080*9/16... style results such as
        // 56.25 truncated to 56 stay 56, while 57 becomes 56.
        cropLong &= ~1;
        cropShort &= ~1;
        // Restores the input orientation: portrait 480x640 at 16:9 returns 360x640.
        return width >= height ? new Size(cropLong, cropShort) : new Size(cropShort, cropLong);
    }
}
