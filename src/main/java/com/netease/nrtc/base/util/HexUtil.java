/*
 * Converts bytes to lowercase hex, two characters per byte, high nibble first. The 0x0F mask keeps
 * a negative byte such as -1 in range, so it gives "ff".
 */
package com.netease.nrtc.base.util;

public class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /**
     * 转为小写十六进制串
     */
    public static String toHexString(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = DIGITS[(bytes[i] >> 4) & 0x0F];
            out[2 * i + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(out);
    }
}
