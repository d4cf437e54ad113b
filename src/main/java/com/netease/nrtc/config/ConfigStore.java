/*
 * Reads typed values from JVM system properties, with fallbacks supplied by the caller. Whitespace
 * is trimmed, so " 42 " gives 42. getBoolean treats any text other than "true" in any case, such
 * as "yes", as false rather than returning the default.
 */
package com.netease.nrtc.config;

/**
 * 读取配置，未设置或格式不对时返回默认值
 */
public final class ConfigStore {

    private ConfigStore() {
    }

    public static int getInt(String key, int defaultValue) {
        String value = System.getProperty(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = System.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }
}
