// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * 应用提供的用户资料（用于通知栏）
 */
public interface UserInfoProvider {
    UserInfo getUserInfo(String account);
}
