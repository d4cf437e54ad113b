/*
 * Maps an encoder type code to a display name.
 */
package com.netease.nrtc.video.codec;

public class CodecUtils {

    /**
     * 编码器类型名称：1为H.264，5为软件编码器
     */
    public static String getName(int type) {
        switch (type) {
            case 1:
                return "H264";
            case 5:
                return "SOFTWARE";
            default:
                // For example, getName(3) returns "UNKNOWN(3)".
                return "UNKNOWN(" + type + ")";
        }
    }
}
