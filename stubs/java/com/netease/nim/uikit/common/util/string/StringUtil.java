// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.common.util.string;

import android.text.TextUtils;

import java.util.UUID;

/**
 * 字符串工具
 */
public class StringUtil {

    public static String get32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String get36UUID() {
        return UUID.randomUUID().toString();
    }

    public static boolean isEmpty(String input) {
        return TextUtils.isEmpty(input);
    }
}
