/*
 * Wraps two NIM SDK actions: logging in with the account and token saved through SPUtil, and
 * starting an outgoing audio or video call through AVChatKit. Login is asynchronous, and NimUIKit
 * and AVChatKit learn the current account only inside the success callback. Anything that depends
 * on those kits knowing the account works only after that callback has run.
 */
package com.dalretia.hospital.doctor.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * 功能  云信：登录、发起音视频问诊
 */
public class ChattingUtils {

    private static final String TAG = "ChattingUtils";

    /**
     * 用保存的云信账号和 token 登录云信
     */
    public static void toLogin() {
        // The account is final because the anonymous callback below captures it.
        final String account = SPUtil.getUserAccount();
        String token = SPUtil.getYunXinToken();
        // If either value is null or empty, the method logs and returns without any login attempt.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            Logger.e(TAG, "云信账号或 token 为空，不能登录云信");
            return;
        }
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, token))
                .setCallback(new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // Both kits receive the account only after the SDK confirms the login.
                        NimUIKit.setAccount(account);
                        AVChatKit.setAccount(account);
                    }

                    @Override
                    public void onFailed(int code) {
                        // The failure code is only logged; there is no retry here.
                        Logger.e(TAG, "云信登录失败：" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Logger.e(TAG, "云信登录异常：" + exception);
                    }
                });
    }

    /**
     * 与患者语音 / 视频通话
     *
     * @param activity 当前页面
     * @param account  患者云信账号
     * @param type     AVChatType.AUDIO / AVChatType.VIDEO
     */
    public static void toChattingVoice(Activity activity, String account, AVChatType type) {
        IUserInfoProvider provider = AVChatKit.getUserInfoProvider();
        // Without a registered user info provider, the raw account is used as the caller's display
        // name.
        String displayName = provider == null ? account : provider.getUserDisplayName(account);
        // type.getValue() converts the enum to the int code the kit expects.
        AVChatKit.outgoingCall(activity, account, displayName, type.getValue(), AVChatKit.FROM_INTERNAL);
    }
}
