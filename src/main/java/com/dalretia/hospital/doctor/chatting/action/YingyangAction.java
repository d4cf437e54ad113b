/*
 * Adds a chat-panel nutrition-assessment action. A click opens WebUtilsActivity with
 * DataCommon.Yingyang under IntentConfig.Type and a web route under "webUrl"; no result is
 * returned and nothing is sent to the chat.
 */
package com.dalretia.hospital.doctor.chatting.action;

import android.content.Intent;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.WebUtilsActivity;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.netease.nim.uikit.business.session.actions.BaseAction;

/**
 * 营养评估Action
 */
public class YingyangAction extends BaseAction {

    public YingyangAction() {
        super(R.drawable.message_yingyang_selector, R.string.chatting_yingyang);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(getActivity(), WebUtilsActivity.class);
        intent.putExtra(IntentConfig.Type, DataCommon.Yingyang);

        // The route is only a path fragment pointing at the evaluation list, with no scheme or
        // host.
        String weburl = "/app#/evaluation/evaluationList/";
        intent.putExtra("webUrl", weburl);

        getActivity().startActivity(intent);
    }
}
