/*
 * Renders a prescription attachment as a card in item_msg_card, showing the issue time when
 * present. On tap it opens PrescriptionActivity with the record id and that time. The attachment
 * returns payRecordId as a string, so onItemClick has to parse it before it can pass an int.
 */
package com.dalretia.hospital.doctor.chatting.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.PrescriptionActivity;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.ChufangAttachment;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 处方单消息，点击查看处方
 */
public class ChufangHolderCrops extends MsgViewHolderBase {

    private TextView tvTitle, tvContent, tvHint;

    public ChufangHolderCrops(BaseMultiItemFetchLoadAdapter adapter) {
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
        ChufangAttachment attachment = (ChufangAttachment) message.getAttachment();
        tvTitle.setText("处方单");
        // A null or empty time hides the content line instead of showing the label with nothing
        // after it.
        if (TextUtils.isEmpty(attachment.getCreateTime())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText("开具时间：" + attachment.getCreateTime());
        }
        tvHint.setText("点击查看处方");
    }

    @Override
    protected void onItemClick() {
        ChufangAttachment attachment = (ChufangAttachment) message.getAttachment();
        int payRecordId;
        try {
            // "42" gives 42. Null, empty or non-numeric text throws NumberFormatException, and the
            // tap is then ignored.
            payRecordId = Integer.parseInt(attachment.getPayRecordId());
        } catch (NumberFormatException e) {
            return;
        }
        Intent intent = new Intent(context, PrescriptionActivity.class);
        // The record id goes as an int under CaseManager. The time goes as a string under Time and
        // can be null or empty when the content line was hidden.
        intent.putExtra(IntentConfig.CaseManager, payRecordId);
        intent.putExtra(IntentConfig.Time, attachment.getCreateTime());
        context.startActivity(intent);
    }
}
