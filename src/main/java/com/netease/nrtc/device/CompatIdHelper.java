/*
 * Returns a random UUID stored in a private SharedPreferences file, creating it on the first call.
 * The same string then comes back on later launches while the app's data remains.
 */
package com.netease.nrtc.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备标识，首次使用时生成并保存，此后不变
 */
public class CompatIdHelper {
    private static CompatIdHelper instance;

    private final SharedPreferences preferences;

    private CompatIdHelper(Context context) {
        preferences = context.getSharedPreferences("nrtc_device", Context.MODE_PRIVATE);
    }

    public static synchronized CompatIdHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so the singleton does not
            // hold on to an Activity.
            instance = new CompatIdHelper(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized String getCompatId() {
        String id = preferences.getString("compat_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("compat_id", id).apply();
        }
        return id;
    }
}
