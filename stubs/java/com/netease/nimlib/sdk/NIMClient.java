// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 入口：初始化、获取服务、在线状态
 */
public class NIMClient {
    private static Context context;
    private static SDKOptions options = new SDKOptions();
    private static boolean notificationEnabled;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /**
     * 初始化 SDK（进程启动）。loginInfo 不为空时自动登录
     */
    public static void init(Context context, LoginInfo loginInfo, SDKOptions options) {
        StandInCloud.restartProcess();
        NIMClient.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        NIMClient.options = options != null ? options : new SDKOptions();
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getAccount()) && !TextUtils.isEmpty(loginInfo.getToken())) {
            StandInCloud.login(loginInfo);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static SDKOptions getOptions() {
        return options;
    }

    /**
     * 获取服务，如 MsgService.class、TeamService.class
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                // Here a service is built through its no-argument constructor, unlike the SDK,
                // whose services are interfaces it implements itself.
                service = clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no such service: " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return (T) service;
    }

    public static StatusCode getStatus() {
        return StandInCloud.getStatus();
    }

    /**
     * 打开或关闭通知栏提醒
     */
    public static void toggleNotification(boolean on) {
        // Only the flag is kept, and this stub shows no status-bar notification, unlike the SDK.
        notificationEnabled = on;
    }

    public static boolean isNotificationEnabled() {
        return notificationEnabled;
    }
}
