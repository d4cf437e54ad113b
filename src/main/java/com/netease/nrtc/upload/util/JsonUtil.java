/*
 * Wraps org.json calls so that JSONException never escapes. Parsing failure yields null, a missing
 * or mistyped value yields 0, 0L or null, and a failed put is ignored. A null JSONObject argument
 * is not guarded and throws NullPointerException.
 */
package com.netease.nrtc.upload.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json工具类
 */
public class JsonUtil {

    /**
     * 将字符串转为Json对象
     * @return JSONObject
     */
    public static final JSONObject parseJson(String jsonStr) {
        try {
            return new JSONObject(jsonStr);
        } catch (JSONException e) {
        }
        return null;
    }

    /**
     * 安全的获取int
     */
    public static final int getInt(JSONObject jsonObject, String name) {
        try {
            // A stored 0 and a missing key both return 0, so callers cannot tell them apart; a
            // numeric string such as "42" is converted by getInt.
            return jsonObject.getInt(name);
        } catch (JSONException e) {
        }

        return 0;
    }

    /**
     * 安全的获取long
     */
    public static final long getLong(JSONObject jsonObject, String name) {
        try {
            return jsonObject.getLong(name);
        } catch (JSONException e) {
        }

        return 0L;
    }

    /**
     * 安全的获取String
     * @return String
     */
    public static final String getString(JSONObject jsonObject, String name) {
        try {
            return jsonObject.getString(name);
        } catch (JSONException e) {
        }

        return null;
    }

    /**
     * 安全的设置String
     */
    public static final void putString(JSONObject jsonObject, String name, String value) {
        try {
            // A null value removes name instead of storing it.
            jsonObject.put(name, value);
        } catch (JSONException e) {
        }
    }

    /**
     * 安全的设置int
     */
    public static final void putInt(JSONObject jsonObject, String name, int value) {
        try {
            jsonObject.put(name, value);
        } catch (JSONException e) {
        }
    }

    /**
     * 安全的设置long
     */
    public static final void putLong(JSONObject jsonObject, String name, long value) {
        try {
            jsonObject.put(name, value);
        } catch (JSONException e) {
        }
    }
}
