/*
 * Input-panel action for multi-person calls in a team. On click it lists every other team member
 * in a multi-choice dialog. The dialog's buttons and cancel report the choice through
 * onSelectedAccountsResult or onSelectedAccountFail, and both of these clear the selecting flag. A
 * non-empty choice starts a team call in a new room. The same two methods are also called by the
 * session customization's listener, so the flag is cleared whichever path reports the result.
 */
package com.dalretia.hospital.doctor.chatting.action;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.TeamAVChatProfile;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 群视频Action：选择群成员后发起多人视频通话
 */
public class TeamAction extends BaseAction {

    /**
     * Used only for the title; the call itself is started the same way for either type.
     */
    private AVChatType avChatType;
    //正在选择成员
    private boolean selecting;

    public TeamAction(AVChatType avChatType) {
        super(0, 0);
        this.avChatType = avChatType;
    }

    @Override
    public String getTitle(Context context) {
        return avChatType == AVChatType.AUDIO ? "多人语音" : "多人视频";
    }

    @Override
    public void onClick() {
        // Checked before the selecting flag, so an ongoing team call is reported even while a
        // picker is open.
        if (TeamAVChatProfile.sharedInstance().isTeamAVChatting()) {
            ToastUtils.mytoast(getActivity(), "正在进行多人视频通话");
            return;
        }
        // A picker is already open; only onSelectedAccountFail or onSelectedAccountsResult clear
        // the flag, so a second dialog cannot open meanwhile.
        if (selecting) {
            return;
        }
        List<TeamMember> members = NimUIKit.getTeamProvider().getTeamMemberList(getAccount());
        final List<String> accounts = new ArrayList<>();
        for (TeamMember member : members) {
            if (!member.getAccount().equals(NimUIKit.getAccount())) {
                accounts.add(member.getAccount());
            }
        }
        // Empty means the team holds only the current user, i.e. fewer than two members.
        if (accounts.isEmpty()) {
            ToastUtils.mytoast(getActivity(), "需要至少2个群成员才能发起群视频通话");
            return;
        }
        // Set only after every early return, so a refused click never leaves the flag stuck.
        selecting = true;
        String[] names = new String[accounts.size()];
        // Starts all false and is kept in step with the checkboxes by the listener; index i
        // matches across names, checked and accounts.
        final boolean[] checked = new boolean[accounts.size()];
        for (int i = 0; i < accounts.size(); i++) {
            names[i] = UserInfoHelper.getUserDisplayName(accounts.get(i));
        }
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("选择通话成员")
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArrayList<String> selected = new ArrayList<>();
                        for (int i = 0; i < accounts.size(); i++) {
                            if (checked[i]) {
                                selected.add(accounts.get(i));
                            }
                        }
                        // Confirming with nothing ticked counts as a failed selection, which only
                        // clears the flag.
                        if (selected.isEmpty()) {
                            onSelectedAccountFail();
                        } else {
                            onSelectedAccountsResult(selected);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onSelectedAccountFail();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back-press cancel must also clear the flag; otherwise the action would
                        // stay locked after the dialog closes this way.
                        onSelectedAccountFail();
                    }
                })
                .create();
        // Touching outside does not close the dialog, so it closes only through a button or back,
        // and each of these reports a result.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 选择成员失败或取消
     */
    public void onSelectedAccountFail() {
        selecting = false;
    }

    /**
     * 选好成员，发起群视频通话
     */
    public void onSelectedAccountsResult(ArrayList<String> accounts) {
        selecting = false;
        // The flag is cleared before this guard, so a null or empty list still unlocks the action
        // without placing a call.
        if (accounts == null || accounts.isEmpty()) {
            return;
        }
        String teamId = getAccount();
        // Each call gets a new UUID-based room name and is started with the team id, the chosen
        // accounts and the team name.
        String roomName = StringUtil.get32UUID();
        AVChatKit.outgoingTeamCall(getActivity(), false, teamId, roomName, accounts, TeamHelper.getTeamName(teamId));
    }
}
