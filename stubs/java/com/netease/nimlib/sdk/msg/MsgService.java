// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StandInCloud;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.List;

/**
 * 消息、最近联系人、自定义通知
 */
public class MsgService {
    /** setChattingAccount 的参数：当前没有在聊天 */
    public static final String MSG_CHATTING_ACCOUNT_NONE = "none";

    /**
     * 发送消息。结果通过 MsgServiceObserve.observeMsgStatus 和回调告知
     */
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // The resend flag is ignored here, while the real SDK uses it to mark the message as a
        // resend of an earlier one.
        int code = StandInCloud.send(message);
        return code == ResponseCode.RES_SUCCESS ? InvocationFuture.<Void>success(null) : InvocationFuture.<Void>failed(code);
    }

    /**
     * 保存消息到本地；notify 为 true 时通知收消息观察者并更新最近联系人
     */
    public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        StandInCloud.save(message, notify);
        return InvocationFuture.success(null);
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        StandInCloud.registerParser(parser);
    }

    public void registerIMMessageFilter(IMMessageFilter filter) {
        StandInCloud.addFilter(filter);
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return InvocationFuture.success(StandInCloud.getRecentContacts());
    }

    public RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType) {
        return StandInCloud.getRecentContact(contactId, sessionType);
    }

    public void deleteRecentContact(RecentContact recent) {
        if (recent != null) {
            StandInCloud.deleteRecentContact(recent.getContactId(), recent.getSessionType());
        }
    }

    public void deleteRecentContact2(String contactId, SessionTypeEnum sessionType) {
        StandInCloud.deleteRecentContact(contactId, sessionType);
    }

    /**
     * 删除服务器上的漫游会话，本地会话不变
     */
    public InvocationFuture<Void> deleteRoamingRecentContact(String contactId, SessionTypeEnum sessionType) {
        // Succeeds at once and changes nothing, while the real SDK asks the server to delete the
        // roaming session.
        return InvocationFuture.success(null);
    }

    /**
     * 保存对最近联系人标记位、扩展字段的修改
     */
    public void updateRecent(RecentContact recent) {
        StandInCloud.updateRecent(recent);
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        StandInCloud.clearUnread(account, sessionType);
    }

    public int getTotalUnreadCount() {
        return StandInCloud.getTotalUnread();
    }

    /**
     * 设置正在聊天的会话（收到它的消息不计未读，并清零它的未读数）；MSG_CHATTING_ACCOUNT_NONE 表示没有
     */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        if (account == null || MSG_CHATTING_ACCOUNT_NONE.equals(account)) {
            StandInCloud.setChatting(null, null);
        } else {
            StandInCloud.setChatting(account, sessionType);
        }
    }

    /**
     * 以 anchor 为锚点查询历史消息（不含锚点）；asc 为 true 时按时间升序
     */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        return InvocationFuture.success(StandInCloud.query(anchor, direction, limit, asc));
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        return StandInCloud.queryByUuid(uuids);
    }

    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        StandInCloud.clearHistory(account, sessionType);
    }

    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        int code = StandInCloud.sendCustomNotification(notification);
        return code == ResponseCode.RES_SUCCESS ? InvocationFuture.<Void>success(null) : InvocationFuture.<Void>failed(code);
    }
}
