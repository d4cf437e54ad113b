// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.api.model.user;

import java.util.List;

/**
 * 用户资料变化的观察者
 */
public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
