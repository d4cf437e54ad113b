// Stand-in for the NetEase AVChatKit (com.netease.nim.avchatkit): plain audio/video calls, see README.
package com.netease.nim.avchatkit.config;

import android.app.Activity;
import android.content.Context;

/**
 * 音视频通话的配置
 */
public class AVChatOptions {
    /** 通话通知的入口界面 */
    public Class<? extends Activity> entranceActivity;
    /** 通话通知的图标 */
    public int notificationIconRes;

    /**
     * 通话中被踢下线时调用，由应用完成登出
     */
    public void logout(Context context) {
    }
}
