/*
 * Input-panel action that starts a one-to-one audio or video call with the session's peer. The
 * call type given at construction picks both the title and the kind of call placed on click.
 */
package com.dalretia.hospital.doctor.chatting.action;

import android.content.Context;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * 语音通话、视频通话Action
 */
public class AVChatAction extends BaseAction {

    private AVChatType avChatType;

    public AVChatAction(AVChatType avChatType) {
        // Zero icon and title resources; the title comes from getTitle instead.
        super(0, 0);
        this.avChatType = avChatType;
    }

    @Override
    public String getTitle(Context context) {
        return avChatType == AVChatType.AUDIO ? "语音通话" : "视频通话";
    }

    @Override
    public void onClick() {
        startAudioVideoCall(avChatType);
    }

    /**
     * 发起点对点通话
     */
    public void startAudioVideoCall(AVChatType avChatType) {
        // The session account is the callee, passed with its display name; the call type goes in
        // as its numeric value, and the call is marked as started from inside the app.
        AVChatKit.outgoingCall(getActivity(), getAccount(), UserInfoHelper.getUserDisplayName(getAccount()),
                avChatType.getValue(), AVChatKit.FROM_INTERNAL);
    }
}
