// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk;

import android.app.Activity;

/**
 * 通知栏提醒配置
 */
public class StatusBarNotificationConfig {
    /** 点击通知栏打开的界面 */
    public Class<? extends Activity> notificationEntrance;
    /** 通知栏小图标 */
    public int notificationSmallIconId;
    /** 响铃 */
    public boolean ring = true;
    /** 提示音 uri */
    public String notificationSound;
    /** 震动 */
    public boolean vibrate = true;
    /** 呼吸灯 */
    public int ledARGB = -1;
    public int ledOnMs = -1;
    public int ledOffMs = -1;
    /** 不显示消息内容 */
    public boolean hideContent;
    /** 通知栏消息折叠 */
    public boolean notificationFolded = true;
}
