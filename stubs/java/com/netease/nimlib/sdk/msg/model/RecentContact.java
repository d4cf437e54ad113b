// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 最近联系人（会话列表的一项）：最后一条消息和未读数
 */
public class RecentContact implements Serializable {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private String fromAccount;
    private String fromNick;
    private String recentMessageId;
    private MsgTypeEnum msgType;
    private MsgStatusEnum msgStatus;
    private String content;
    private MsgAttachment attachment;
    private long time;
    private int unreadCount;
    private long tag;
    private Map<String, Object> extension;

    /**
     * In this stub RecentContact is a class with a public constructor, unlike the NIM SDK, where
     * RecentContact is an interface whose objects come from the SDK.
     */
    public RecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    /**
     * 由最后一条消息更新（云端调用）
     */
    public void setLastMessage(IMMessage message) {
        fromAccount = message.getFromAccount();
        fromNick = message.getFromNick();
        recentMessageId = message.getUuid();
        msgType = message.getMsgType();
        msgStatus = message.getStatus();
        content = message.getContent();
        attachment = message.getAttachment();
        time = message.getTime();
    }

    public RecentContact copy() {
        RecentContact copy = new RecentContact(contactId, sessionType);
        copy.fromAccount = fromAccount;
        copy.fromNick = fromNick;
        copy.recentMessageId = recentMessageId;
        copy.msgType = msgType;
        copy.msgStatus = msgStatus;
        copy.content = content;
        copy.attachment = attachment;
        copy.time = time;
        copy.unreadCount = unreadCount;
        copy.tag = tag;
        copy.extension = extension != null ? new HashMap<>(extension) : null;
        return copy;
    }

    public String getContactId() {
        return contactId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getFromNick() {
        return fromNick;
    }

    public String getRecentMessageId() {
        return recentMessageId;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(MsgStatusEnum msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public long getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** 未读数（云端调用） */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /** 置顶等标记位 */
    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
