// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.business.uinfo;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.StandInCloud;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * 用户名的显示
 */
public class UserInfoHelper {

    /**
     * 用户昵称，没有资料时为账号
     */
    public static String getUserName(String account) {
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return userInfo != null && !TextUtils.isEmpty(userInfo.getName()) ? userInfo.getName() : account;
    }

    /**
     * 好友备注名，没有备注时为昵称
     */
    public static String getUserDisplayName(String account) {
        String alias = StandInCloud.getFriendAlias(account);
        return !TextUtils.isEmpty(alias) ? alias : getUserName(account);
    }

    /**
     * 会话标题：P2P 为对方的显示名（自己为“我的电脑”），群为群名
     */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P) {
            return TextUtils.equals(id, NimUIKit.getAccount()) ? "我的电脑" : getUserDisplayName(id);
        } else if (sessionType == SessionTypeEnum.Team) {
            return TeamHelper.getTeamName(id);
        }
        return id;
    }
}
