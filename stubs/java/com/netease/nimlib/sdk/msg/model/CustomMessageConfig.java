// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * 单条消息的选项
 */
public class CustomMessageConfig implements Serializable {
    /** 存云端历史 */
    public boolean enableHistory = true;
    /** 漫游 */
    public boolean enableRoaming = true;
    /** 多端同步 */
    public boolean enableSelfSync = true;
    /** 推送 */
    public boolean enablePush = true;
    /** 推送带昵称 */
    public boolean enablePushNick = true;
    /** 计入未读数 */
    public boolean enableUnreadCount = true;
    /** 抄送 */
    public boolean enableRoute = true;
    /** 存离线 */
    public boolean enablePersist = true;
}
