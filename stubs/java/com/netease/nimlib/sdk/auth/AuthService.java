// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StandInCloud;

/**
 * 登录、登出
 */
public class AuthService {

    /**
     * 登录。账号和 token 都不为空时成功，否则回调 onFailed(302)
     */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        if (StandInCloud.login(info)) {
            return AbortableFuture.of(ResponseCode.RES_SUCCESS, info);
        }
        return AbortableFuture.of(ResponseCode.RES_EUIDPASS, null);
    }

    public void logout() {
        StandInCloud.logout();
    }
}
