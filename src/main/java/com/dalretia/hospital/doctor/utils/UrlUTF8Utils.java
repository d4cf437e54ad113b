package com.dalretia.hospital.doctor.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 功能  url 参数的 UTF-8 编码
 */
public class UrlUTF8Utils {

    /**
     * @return 按 UTF-8 编码后的参数，null 为空字符串
     */
    public static String parseToUtf8(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }
}
