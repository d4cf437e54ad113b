// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.business.team.helper;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

/**
 * 群的显示与提示
 */
public class TeamHelper {

    /**
     * 群名，没有群名时为群 id
     */
    public static String getTeamName(String teamId) {
        Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
        return team == null || TextUtils.isEmpty(team.getName()) ? teamId : team.getName();
    }

    /**
     * 提示因群人数达到上限而邀请失败的人
     */
    public static void onMemberTeamNumOverrun(List<String> failedAccounts, Context context) {
        if (failedAccounts == null || failedAccounts.isEmpty()) {
            return;
        }
        StringBuilder tip = new StringBuilder();
        for (String account : failedAccounts) {
            if (tip.length() > 0) {
                tip.append("，");
            }
            tip.append(UserInfoHelper.getUserName(account));
        }
        tip.append(" 群人数达到上限，邀请失败");
        ToastHelper.showToast(context, tip.toString());
    }
}
