/*
 * Draws tip messages as small centred text with no bubble. getContentResId gives no layout, so
 * inflateContentView builds a TextView in code and adds it to the base container. isMiddleItem and
 * isShowBubble tell the base holder to centre the item and skip the bubble.
 */
package com.dalretia.hospital.doctor.chatting.viewholder;

import android.text.TextUtils;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import java.util.Map;

/**
 * 提醒类消息：居中显示提醒内容
 */
public class MsgViewHolderTip extends MsgViewHolderBase {

    private TextView notificationTextView;

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // Returns 0 instead of a layout id; the content view is created in code in
        // inflateContentView.
        return 0;
    }

    @Override
    protected void inflateContentView() {
        notificationTextView = new TextView(context);
        // setTextSize(float) takes sp, so the text follows the user's font scale.
        notificationTextView.setTextSize(12);
        notificationTextView.setTextColor(context.getResources().getColor(R.color.textNine));
        contentContainer.addView(notificationTextView);
    }

    @Override
    protected void bindContentView() {
        String text = message.getContent();
        // The message body wins. Only when it is null or empty does the "content" entry of the
        // remote extension apply, turned into text with toString; for example, body "" and
        // extension content "x" show "x".
        if (TextUtils.isEmpty(text)) {
            Map<String, Object> content = message.getRemoteExtension();
            if (content != null && content.get("content") != null) {
                text = content.get("content").toString();
            }
        }
        // A null result is set as "" so a recycled view never keeps the previous message's text.
        notificationTextView.setText(text == null ? "" : text);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }
}
