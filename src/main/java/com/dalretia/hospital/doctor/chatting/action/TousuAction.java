/*
 * Adds a chat-panel complaint action: a click starts SuggestActivity with the "type" extra set to
 * "tousu", and no result comes back to this action.
 */
package com.dalretia.hospital.doctor.chatting.action;

import android.content.Intent;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.SuggestActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;

/**
 * 投诉Action
 */
public class TousuAction extends BaseAction {

    public TousuAction() {
        super(R.drawable.message_tousu_selector, R.string.chatting_tousu);
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(getActivity(), SuggestActivity.class);
        // The "type" extra is how SuggestActivity receives which kind of entry is being made.
        intent.putExtra("type", "tousu");
        getActivity().startActivity(intent);
    }
}
