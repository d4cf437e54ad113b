/*
 * Turns the login token from SPUtil into text that can go into a URL as is: the URL-safe alphabet
 * uses - and _ instead of + and /, and no = padding is added.
 */
package com.dalretia.hospital.doctor.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * 功能  网页中使用的 token
 */
public class TokenIdUtils {

    /**
     * @return 加密后的 tokenId（UTF-8 字节的 URL 安全 Base64，不换行、不补 =）
     */
    public static String EncryptToken() {
        try {
            return Base64.encodeToString(SPUtil.getTokeId().getBytes("UTF-8"),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
