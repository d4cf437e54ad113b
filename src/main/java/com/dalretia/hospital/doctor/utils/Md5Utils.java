/*
 * Computes MD5 digests as 32-character lowercase hex strings, including one of the current local
 * date formatted as yyyyMMdd.
 */
package com.dalretia.hospital.doctor.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 功能  MD5 加密
 */
public class Md5Utils {

    /**
     * @return 字符串的 MD5 值（32 位小写）
     */
    public static String encode(String text) {
        // Null is hashed as the empty string.
        if (text == null) {
            text = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // UTF-8 bytes make the digest independent of the device's default charset.
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // The mask turns the signed byte into 0–255, so -1 becomes "ff". A value below 16,
                // such as 10, gives one hex digit and is padded to "0a", which keeps the output at
                // 32 characters.
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    builder.append('0');
                }
                builder.append(hex);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on every Java platform, so these exceptions are wrapped
            // as unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 获取验证码时的校验值：当天日期（yyyyMMdd）的 MD5
     */
    public static String getData() {
        // The date comes from the device clock in the default time zone, so the value changes at
        // local midnight.
        return encode(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
    }
}
