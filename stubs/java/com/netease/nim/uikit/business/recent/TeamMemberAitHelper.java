// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.business.recent;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 群消息里的 @我
 */
public class TeamMemberAitHelper {
    private static final String KEY_AIT = "KEY_AIT";

    /**
     * 是否是 @我 或 @所有人 的群文本消息
     */
    public static boolean isAitMessage(IMMessage message) {
        if (message == null || message.getSessionType() != SessionTypeEnum.Team
                || message.getMsgType() != MsgTypeEnum.text || message.getContent() == null) {
            return false;
        }
        String me = NimUIKit.getAccount();
        if (TextUtils.isEmpty(me)) {
            return false;
        }
        String content = message.getContent();
        return content.contains("@所有人") || content.contains("@" + me) || content.contains("@" + UserInfoHelper.getUserName(me));
    }

    /**
     * 在最近联系人上记下 @我 的消息
     */
    public static void setRecentContactAited(RecentContact recentContact, Set<IMMessage> messages) {
        Map<String, Object> extension = recentContact.getExtension() != null
                ? new HashMap<>(recentContact.getExtension()) : new HashMap<String, Object>();
        List<String> uuids = new ArrayList<>();
        for (IMMessage message : messages) {
            uuids.add(message.getUuid());
        }
        extension.put(KEY_AIT, uuids);
        recentContact.setExtension(extension);
        NIMClient.getService(MsgService.class).updateRecent(recentContact);
    }

    public static boolean hasAitExtension(RecentContact recentContact) {
        return recentContact != null && recentContact.getExtension() != null && recentContact.getExtension().containsKey(KEY_AIT);
    }

    /**
     * 看过会话后清除 @我 标记
     */
    public static void clearRecentContactAited(RecentContact recentContact) {
        if (!hasAitExtension(recentContact)) {
            return;
        }
        Map<String, Object> extension = new HashMap<>(recentContact.getExtension());
        extension.remove(KEY_AIT);
        recentContact.setExtension(extension);
        NIMClient.getService(MsgService.class).updateRecent(recentContact);
    }
}
