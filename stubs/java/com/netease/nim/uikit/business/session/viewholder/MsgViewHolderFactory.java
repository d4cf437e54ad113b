// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 附件类型到消息 ViewHolder 的注册表
 */
public class MsgViewHolderFactory {
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();
    private static Class<? extends MsgViewHolderBase> tipMsgViewHolder;

    public static void register(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipMsgViewHolder = viewHolder;
    }

    /**
     * 消息的 ViewHolder：提醒消息用注册的提醒 ViewHolder，附件消息按附件类（及其父类）查找；没有注册时为 null
     */
    public static Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.tip) {
            return tipMsgViewHolder;
        }
        // Messages without an attachment give null here, and so do unregistered attachments at the
        // end. UIKit falls back to its built-in holders and to a holder for unknown messages.
        if (message.getAttachment() == null) {
            return null;
        }
        Class<?> clazz = message.getAttachment().getClass();
        while (clazz != null) {
            Class<? extends MsgViewHolderBase> viewHolder = viewHolders.get(clazz);
            if (viewHolder != null) {
                return viewHolder;
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }
}
