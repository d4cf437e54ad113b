/*
 * Shows the evaluation invitation as a card in item_msg_card with fixed title and body text. It
 * never reads the message's attachment, so every such message looks the same.
 */
package com.dalretia.hospital.doctor.chatting.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 邀请评价消息
 */
public class SendevaluateHolder extends MsgViewHolderBase {

    private TextView tvTitle, tvContent, tvHint;

    public SendevaluateHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_msg_card;
    }

    @Override
    protected void inflateContentView() {
        tvTitle = findViewById(R.id.tv_card_title);
        tvContent = findViewById(R.id.tv_card_content);
        tvHint = findViewById(R.id.tv_card_hint);
    }

    @Override
    protected void bindContentView() {
        tvTitle.setText("服务评价");
        tvContent.setText("请对医生本次的服务进行评价");
        // The hint is hidden because this holder adds no tap action.
        tvHint.setVisibility(View.GONE);
    }
}
