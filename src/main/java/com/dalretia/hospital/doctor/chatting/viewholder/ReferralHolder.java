/*
 * Shows a doctor-referral attachment as a card in item_msg_card. The title carries the doctor's
 * name and title, the content line carries department and hospital, and the hint is hidden. textOf
 * turns each null field into an empty string before joining.
 */
package com.dalretia.hospital.doctor.chatting.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.ReferralAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 医生转诊消息：转诊到的医生
 */
public class ReferralHolder extends MsgViewHolderBase {

    private TextView tvTitle, tvContent, tvHint;

    public ReferralHolder(BaseMultiItemFetchLoadAdapter adapter) {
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
        ReferralAttachment attachment = (ReferralAttachment) message.getAttachment();
        // Parts are joined with single spaces and not trimmed. Name "X" with a null title gives
        // "转诊：X " with a trailing space.
        tvTitle.setText("转诊：" + textOf(attachment.getDoctorName()) + " " + textOf(attachment.getTitle()));
        tvContent.setText(textOf(attachment.getDepartment()) + " " + textOf(attachment.getDoctorHospital()));
        tvHint.setVisibility(View.GONE);
    }

    /**
     * Turns null into an empty string so "null" never appears on the card.
     */
    private static String textOf(String s) {
        return s == null ? "" : s;
    }
}
