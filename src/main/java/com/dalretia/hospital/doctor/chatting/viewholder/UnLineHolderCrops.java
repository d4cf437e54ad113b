/*
 * Shows the in-person visit invitation as a card in item_msg_card with fixed title and body. It
 * reads nothing from the message, so every such message looks identical.
 */
package com.dalretia.hospital.doctor.chatting.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 线下面诊消息
 */
public class UnLineHolderCrops extends MsgViewHolderBase {

    private TextView tvTitle, tvContent, tvHint;

    public UnLineHolderCrops(BaseMultiItemFetchLoadAdapter adapter) {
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
        tvTitle.setText("线下面诊");
        tvContent.setText("医生邀请您到院面诊，请选择面诊时间");
        // The hint is hidden because no tap action is added here.
        tvHint.setVisibility(View.GONE);
    }
}
