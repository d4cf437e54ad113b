// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

/**
 * SDK 配置
 */
public class SDKOptions {
    /** 应用的 appKey，为空时取 AndroidManifest 的 com.netease.nim.appKey */
    public String appKey;
    /** 通知栏提醒配置 */
    public StatusBarNotificationConfig statusBarNotificationConfig;
    /** 图片、语音、日志等数据的存放目录 */
    public String sdkStorageRootPath;
    /** 数据库加密密钥 */
    public String databaseEncryptKey;
    /** 是否预下载附件缩略图 */
    public boolean preloadAttach = true;
    /** 附件缩略图的尺寸 */
    public int thumbnailSize = 350;
    /** 用户资料提供者（通知栏显示昵称） */
    public UserInfoProvider userInfoProvider;
    /** 通知栏提醒文案定制 */
    public MessageNotifierCustomization messageNotifierCustomization;
    /** 多端同步未读数 */
    public boolean sessionReadAck;
    /** 是否启用群消息已读 */
    public boolean enableTeamMsgAck;
    /** 是否检查 manifest 配置 */
    public boolean checkManifestConfig;
}
