/*
 * Shows a consultation-form attachment as a read-only card in item_msg_card: a fixed title, a
 * patient line and a hidden hint. No tap handling is added here, so taps behave as the base holder
 * decides.
 */
package com.dalretia.hospital.doctor.chatting.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.HuizhenCreateAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 会诊单消息
 */
public class HuizhenCreateHolderCrops extends MsgViewHolderBase {

    private TextView tvTitle, tvContent, tvHint;

    public HuizhenCreateHolderCrops(BaseMultiItemFetchLoadAdapter adapter) {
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
        HuizhenCreateAttachment attachment = (HuizhenCreateAttachment) message.getAttachment();
        tvTitle.setText("会诊单");
        String name = attachment.getCustomerName();
        // A null name still shows the label, so the card reads "患者：" with nothing after it rather
        // than "null".
        tvContent.setText("患者：" + (name == null ? "" : name));
        // The hint is hidden because this card adds no tap action.
        tvHint.setVisibility(View.GONE);
    }
}
