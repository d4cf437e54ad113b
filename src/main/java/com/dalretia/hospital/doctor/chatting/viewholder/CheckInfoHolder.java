/*
 * Renders a patient-info attachment as a card in the shared item_msg_card layout and opens
 * PatientDesActivity on tap. The base holder calls inflateContentView to find the three text views
 * and then bindContentView for each message. onItemClick re-reads the attachment from the current
 * message. A payRecordId above 0 both shows the hint and enables navigation, so the two checks
 * must stay in step.
 */
package com.dalretia.hospital.doctor.chatting.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.PatientDesActivity;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.CheckInfoAttachment;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 就诊人信息消息，点击查看就诊者信息
 */
public class CheckInfoHolder extends MsgViewHolderBase {

    private TextView tvTitle, tvContent, tvHint;

    public CheckInfoHolder(BaseMultiItemFetchLoadAdapter adapter) {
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
        // The cast assumes this holder is used only for Check_Info attachments.
        CheckInfoAttachment attachment = (CheckInfoAttachment) message.getAttachment();
        tvTitle.setText("就诊人信息");
        StringBuilder info = new StringBuilder();
        // Each part is added only when it is non-null. Name "A", sex null and age "30" give "A
        // 30岁"; all three null give an empty line.
        if (attachment.getPatientName() != null) {
            info.append(attachment.getPatientName());
        }
        if (attachment.getSex() != null) {
            info.append(" ").append(attachment.getSex());
        }
        if (attachment.getAge() != null) {
            info.append(" ").append(attachment.getAge()).append("岁");
        }
        // trim drops the leading space left when the name is null but sex or age is present.
        tvContent.setText(info.toString().trim());
        tvHint.setText("点击查看就诊者信息");
        // Uses the same condition as the guard in onItemClick, so the hint appears only when a tap
        // will do something.
        tvHint.setVisibility(attachment.getPayRecordId() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onItemClick() {
        CheckInfoAttachment attachment = (CheckInfoAttachment) message.getAttachment();
        if (attachment.getPayRecordId() <= 0) {
            return;
        }
        Intent intent = new Intent(context, PatientDesActivity.class);
        // The id is put as an int, so the receiving screen must read an int extra under this key.
        intent.putExtra(IntentConfig.Patident_Id, attachment.getPayRecordId());
        context.startActivity(intent);
    }
}
