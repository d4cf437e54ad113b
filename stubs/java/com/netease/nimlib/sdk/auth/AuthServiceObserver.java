// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StandInCloud;
import com.netease.nimlib.sdk.StatusCode;

/**
 * 登录状态的观察
 */
public class AuthServiceObserver {

    /**
     * 在线状态变化（登录、登出、被踢）
     */
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        StandInCloud.observe(StandInCloud.EVENT_ONLINE_STATUS, observer, register);
    }
}
