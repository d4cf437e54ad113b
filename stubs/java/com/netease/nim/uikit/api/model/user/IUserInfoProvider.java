// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * UIKit 使用的用户资料
 */
public interface IUserInfoProvider {
    /**
     * 用户资料，没有时为 null
     */
    UserInfo getUserInfo(String account);
}
