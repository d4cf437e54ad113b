/*
 * Input-panel action that starts a team video call with every other member of the current team at
 * once, with no member picker. It refuses while a team call is already running, or when the team
 * holds no one but the current user.
 */
package com.dalretia.hospital.doctor.chatting.action;

import android.content.Context;

import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.TeamAVChatProfile;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 会诊室群视频Action：呼叫会诊室的全部成员
 */
public class TeamAVChatAction extends BaseAction {

    public TeamAVChatAction() {
        super(0, 0);
    }

    @Override
    public String getTitle(Context context) {
        return "会诊视频";
    }

    @Override
    public void onClick() {
        if (TeamAVChatProfile.sharedInstance().isTeamAVChatting()) {
            ToastUtils.mytoast(getActivity(), "正在进行多人视频通话");
            return;
        }
        // In a team session the session account is the team id.
        String teamId = getAccount();
        List<TeamMember> members = NimUIKit.getTeamProvider().getTeamMemberList(teamId);
        ArrayList<String> accounts = new ArrayList<>();
        // Skips the current user so they are not called themselves; in a team of 4 that includes
        // me, 3 accounts are called.
        for (TeamMember member : members) {
            if (!member.getAccount().equals(NimUIKit.getAccount())) {
                accounts.add(member.getAccount());
            }
        }
        if (accounts.isEmpty()) {
            ToastUtils.mytoast(getActivity(), "会诊室暂无其他成员");
            return;
        }
        // A new UUID-based room name is generated for each call and passed along with the team
        // name.
        String roomName = StringUtil.get32UUID();
        AVChatKit.outgoingTeamCall(getActivity(), false, teamId, roomName, accounts, TeamHelper.getTeamName(teamId));
    }
}
