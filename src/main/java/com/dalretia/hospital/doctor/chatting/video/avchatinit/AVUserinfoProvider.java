/*
 * Eager singleton that forwards each account lookup to the user info provider registered with
 * UIKit.
 */
package com.dalretia.hospital.doctor.chatting.video.avchatinit;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * 音视频通话界面显示的用户资料，取自 UIKit 的用户资料
 */
public class AVUserinfoProvider {

    private static final AVUserinfoProvider instance = new AVUserinfoProvider();

    public static AVUserinfoProvider getInstance() {
        return instance;
    }

    public UserInfo getUserinfo(String account) {
        // Nothing is cached here; every call asks the UIKit provider again.
        return NimUIKit.getUserInfoProvider().getUserInfo(account);
    }
}
