// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 会话列表的回调
 */
public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /**
     * 附件消息在列表里的摘要，返回 null 用默认摘要
     */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    /**
     * 提醒消息在列表里的摘要，返回 null 用默认摘要
     */
    String getDigestOfTipMsg(RecentContact recent);
}
