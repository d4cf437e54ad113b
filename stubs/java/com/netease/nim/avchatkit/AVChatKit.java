// Stand-in for the NetEase AVChatKit (com.netease.nim.avchatkit): plain audio/video calls, see README.
package com.netease.nim.avchatkit;

import android.content.Context;

import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

/**
 * 音视频通话入口。本替身没有音视频通道：呼叫不会接通，只在会话里留下一条时长为 0 的通话记录
 */
public class AVChatKit {
    /** 从应用内发起 */
    public static final int FROM_INTERNAL = 0;

    private static Context context;
    private static String account;
    private static AVChatOptions avChatOptions;
    private static IUserInfoProvider userInfoProvider;

    public static void init(AVChatOptions options) {
        avChatOptions = options;
    }

    public static AVChatOptions getAvChatOptions() {
        return avChatOptions;
    }

    public static void setContext(Context context) {
        AVChatKit.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static void setAccount(String account) {
        AVChatKit.account = account;
    }

    public static String getAccount() {
        return account;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    /**
     * 发起点对点通话
     *
     * @param callType AVChatType 的 value
     * @param source   FROM_INTERNAL
     */
    public static void outgoingCall(Context context, String account, String displayName, int callType, int source) {
        // Only a local call record is saved. The context, displayName and source are ignored,
        // whereas AVChatKit opens the call screen.
        saveCallRecord(account, SessionTypeEnum.P2P, AVChatType.typeOfValue(callType));
    }

    /**
     * 发起群视频通话
     */
    public static void outgoingTeamCall(Context context, boolean receivedCall, String teamId, String roomName,
                                        ArrayList<String> accounts, String teamName) {
        // The flag is set and cleared inside this call, so isTeamAVChatting reads true only while
        // the record is saved.
        TeamAVChatProfile.sharedInstance().setTeamAVChatting(true);
        saveCallRecord(teamId, SessionTypeEnum.Team, AVChatType.VIDEO);
        TeamAVChatProfile.sharedInstance().setTeamAVChatting(false);
    }

    private static void saveCallRecord(String sessionId, SessionTypeEnum sessionType, AVChatType type) {
        IMMessage message = new IMMessage(sessionId, sessionType, MsgTypeEnum.avchat, System.currentTimeMillis());
        message.setAttachment(new AVChatAttachment(type, 0));
        message.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
    }
}
