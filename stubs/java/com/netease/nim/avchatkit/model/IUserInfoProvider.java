// Stand-in for the NetEase AVChatKit (com.netease.nim.avchatkit): plain audio/video calls, see README.
package com.netease.nim.avchatkit.model;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * 通话界面显示的用户资料
 */
public abstract class IUserInfoProvider {

    public abstract UserInfo getUserInfo(String account);

    public String getUserDisplayName(String account) {
        UserInfo userInfo = getUserInfo(account);
        return userInfo != null ? userInfo.getName() : account;
    }
}
