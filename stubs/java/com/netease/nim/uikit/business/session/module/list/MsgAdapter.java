// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.business.session.module.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * 会话消息列表的适配器：每条消息用注册的 ViewHolder 创建一行，没有注册的用文字显示
 */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage> {

    public MsgAdapter(Context context, List<IMMessage> data) {
        super(context, data);
    }

    public View createItemView(IMMessage message) {
        // Each call builds a new holder and view; nothing is reused or rebound, unlike the UIKit's
        // RecyclerView adapter.
        return createViewHolder(message).createView(mContext, message);
    }

    private MsgViewHolderBase createViewHolder(IMMessage message) {
        Class<? extends MsgViewHolderBase> clazz = MsgViewHolderFactory.getViewHolderByType(message);
        if (clazz == null) {
            return new TextViewHolder(this);
        }
        try {
            Constructor<? extends MsgViewHolderBase> constructor = clazz.getDeclaredConstructor(BaseMultiItemFetchLoadAdapter.class);
            constructor.setAccessible(true);
            return constructor.newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
    }

    /**
     * 消息的文字：文本消息为内容，附件消息为类型说明，自定义附件为它的 json
     */
    public static String textOf(IMMessage message) {
        switch (message.getMsgType()) {
            case text:
                return message.getContent();
            case tip:
                if (message.getContent() != null && !message.getContent().isEmpty()) {
                    return message.getContent();
                }
                Object content = message.getRemoteExtension() != null ? message.getRemoteExtension().get("content") : null;
                return content != null ? content.toString() : "";
            case image:
                return "[图片]";
            case audio:
                return "[语音] " + ((FileAttachment) message.getAttachment()).getDuration() / 1000 + "\"";
            case video:
                return "[视频]";
            case file:
                return "[文件] " + ((FileAttachment) message.getAttachment()).getDisplayName();
            case location:
                return "[位置] " + ((LocationAttachment) message.getAttachment()).getAddress();
            case avchat:
                return ((AVChatAttachment) message.getAttachment()).getType() == AVChatType.AUDIO ? "[语音通话]" : "[视频通话]";
            case custom:
                return message.getAttachment() != null ? message.getAttachment().toJson(false) : message.getContent();
            default:
                return message.getContent() != null ? message.getContent() : "";
        }
    }

    /**
     * 没有注册 ViewHolder 的消息：显示文字
     */
    private static class TextViewHolder extends MsgViewHolderBase {
        private TextView textView;

        TextViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
            super(adapter);
        }

        @Override
        protected int getContentResId() {
            return 0;
        }

        @Override
        protected void inflateContentView() {
            textView = new TextView(context);
            contentContainer.addView(textView);
        }

        @Override
        protected void bindContentView() {
            textView.setText(textOf(message));
        }

        @Override
        protected boolean isMiddleItem() {
            return message.getMsgType() == MsgTypeEnum.tip || message.getMsgType() == MsgTypeEnum.notification;
        }
    }
}
