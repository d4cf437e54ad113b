/*
 * Input-panel action for a consultation team. It opens a prescription screen for the patient tied
 * to the team. When that screen returns successfully, it sends a custom prescription message into
 * the current session. The patient comes from the shared IntentConfig.patientID, which must be set
 * before the click. The drug type comes from the shared DataCommon.Department.
 */
package com.dalretia.hospital.doctor.chatting.action;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.FamilyFiles2Activity;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.ChufangAttachment;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 会诊室开处方Action：为会诊室的患者开处方，开好后在会诊室发送处方单
 */
public class TeamChufangAction extends BaseAction {

    public TeamChufangAction() {
        super(R.drawable.message_chufang_selector, R.string.chatting_chufang);
    }

    @Override
    public void onClick() {
        //会诊室对应的患者（打开会诊室时查询）
        if (TextUtils.isEmpty(IntentConfig.patientID) || !IntentConfig.patientID.startsWith(DataCommon.YunXin)) {
            ToastUtils.mytoast(getActivity(), "未查询到本次会诊的患者");
            return;
        }
        // The text after the prefix is parsed as the integer customer id, e.g. the prefix followed
        // by 123 gives 123.
        int customerId = Integer.parseInt(IntentConfig.patientID.substring(DataCommon.YunXin.length()));
        String drugType;
        // These two departments get DataCommon.DrugChinese; every other department, including an
        // unset one, gets DataCommon.DrugEnglish.
        if ("中医科".equals(DataCommon.Department) || "中西医结合".equals(DataCommon.Department)) {
            drugType = DataCommon.DrugChinese;
        } else {
            drugType = DataCommon.DrugEnglish;
        }
        Intent intent = new Intent(getActivity(), FamilyFiles2Activity.class);
        intent.putExtra(IntentConfig.Patident_Id, customerId);
        intent.putExtra("type", "team_chufang");
        intent.putExtra(IntentConfig.DrugSuggestType, drugType);
        // The request code is wrapped by makeRequestCode for this action, while onActivityResult
        // below compares against plain DataCommon.DrugSuggest.
        getActivity().startActivityForResult(intent, makeRequestCode(DataCommon.DrugSuggest));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return with data sends anything; a cancelled prescription screen sends
        // no message.
        if (requestCode == DataCommon.DrugSuggest && resultCode == Activity.RESULT_OK && data != null) {
            ChufangAttachment attachment = new ChufangAttachment();
            attachment.setPayRecordId(data.getStringExtra("payRecordId"));
            attachment.setCreateTime(data.getStringExtra("chufang_time"));
            // Sent to the current session with 处方单 as its content and an attachment carrying the
            // payRecordId and chufang_time extras.
            IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "处方单", attachment);
            CustomMessageConfig config = new CustomMessageConfig();
            config.enablePush = true;
            message.setConfig(config);
            sendMessage(message);
        }
    }
}
