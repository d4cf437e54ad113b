// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

/**
 * 用户资料
 */
public interface UserInfo extends Serializable {
    String getAccount();

    String getName();

    String getAvatar();
}
