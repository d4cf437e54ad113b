// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

/**
 * 第三方推送消息的处理者
 */
public interface MixPushMessageHandler {
    /**
     * 点击推送通知，返回 true 表示已处理
     */
    boolean onNotificationClicked(Context context, Map<String, String> payload);

    /**
     * 清除推送通知，返回 true 表示已处理
     */
    boolean cleanMixPushNotifications(int pushType);
}
