/*
 * Info screen for a team. It reads the team id from the launch intent. On every resume it reloads
 * the team from the kit's cache and labels it as a consultation room or a circle. It shows the
 * name, introduction and a member list fetched from the team service, and decides whether the
 * invite and quit buttons appear. The quit button asks for confirmation, then dismisses the team
 * if the current user is owner and leaves it otherwise. memberAccounts, filled by the member
 * query, is what the invite screen receives as the existing members.
 */
package com.dalretia.hospital.doctor.chatting.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.ChooseDoctorActivity;
import com.dalretia.hospital.doctor.activity.CreateCircleActivity;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：医友圈、会诊室的资料：名称、介绍、成员，邀请医生，退出或解散
 */
public class TeamInfoActivity extends BaseActivity {

    private static final String EXTRA_ID = "EXTRA_ID";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_team_name)
    TextView tvTeamName;
    @BindView(R.id.tv_team_introduce)
    TextView tvTeamIntroduce;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.ll_members)
    LinearLayout llMembers;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_quit)
    TextView tvQuit;

    private String teamId;
    /**
     * Team from the latest loadTeam; read by canInvite and by the invite click for its name.
     */
    private Team team;
    //会诊室或圈子
    private String teamType;
    /**
     * True when the current user is owner; picks dismiss over quit in the button text, the dialog
     * text and quitTeam.
     */
    private boolean isOwner;
    /**
     * Accounts from the latest member query, rebuilt on each load; empty until that query returns.
     */
    private final ArrayList<String> memberAccounts = new ArrayList<>();

    public static void start(Context context, String tid) {
        start(context, tid, TeamInfoActivity.class);
    }

    /**
     * A non-Activity context has no task to start in, so FLAG_ACTIVITY_NEW_TASK is required there.
     */
    protected static void start(Context context, String tid, Class<? extends TeamInfoActivity> screen) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(EXTRA_ID, tid);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_info;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        // Only the id is read here; team data is loaded in onResume, so returning from the invite
        // screen shows newly added members.
        teamId = getIntent().getStringExtra(EXTRA_ID);
        tvInvite.setText("邀请医生");
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTeam();
    }

    private void loadTeam() {
        team = NimUIKit.getTeamProvider().getTeamById(teamId);
        // A team missing from the kit's cache closes the screen at once.
        if (team == null) {
            ToastUtils.mytoast(this, "该群不存在");
            finish();
            return;
        }
        // A null name becomes empty so the contains check in teamType and the labels never see
        // null.
        String name = team.getName() == null ? "" : team.getName();
        teamType = teamType(team, name);
        titleTv.setText(teamType + "信息");
        tvTeamName.setText(teamType + "名称：" + name);
        tvTeamIntroduce.setText(TextUtils.isEmpty(team.getIntroduce()) ? "暂无介绍" : team.getIntroduce());

        TeamMember me = NimUIKit.getTeamProvider().getTeamMember(teamId, NimUIKit.getAccount());
        // An owner also counts as manager, so the owner can always invite.
        isOwner = me != null && me.getType() == TeamMemberType.Owner;
        boolean isManager = me != null && (me.getType() == TeamMemberType.Owner || me.getType() == TeamMemberType.Manager);
        // me is null when the current user is not a member; both invite and quit are then hidden,
        // and otherwise canInvite decides about invite.
        tvInvite.setVisibility(me != null && canInvite(isManager) ? View.VISIBLE : View.GONE);
        tvQuit.setVisibility(me != null ? View.VISIBLE : View.GONE);
        tvQuit.setText((isOwner ? "解散" : "退出") + teamType);

        // Members arrive asynchronously; until then, and when the query fails or returns null, the
        // list and count keep what the previous load showed.
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> members, Throwable exception) {
                if (code == ResponseCode.RES_SUCCESS && members != null) {
                    showMembers(members);
                }
            }
        });
    }

    /**
     * @return 会诊室或圈子
     */
    protected String teamType(Team team, String name) {
        // Only a team with Manager invite mode whose name contains 会诊室 counts as a consultation
        // room; a manager-invite team named 内科群, or any free-invite team, is a circle.
        return team.getTeamInviteMode() == TeamInviteModeEnum.Manager && name.contains("会诊室") ? "会诊室" : "圈子";
    }

    /**
     * @return 是否可以邀请医生：会诊室只有群主、管理员可以邀请
     */
    protected boolean canInvite(boolean isManager) {
        // For example, an ordinary member of a manager-invite team gets false, while any member of
        // another team gets true.
        return team.getTeamInviteMode() != TeamInviteModeEnum.Manager || isManager;
    }

    private void showMembers(List<TeamMember> members) {
        // Cleared first because this runs after every resume; without it, rows and accounts would
        // be duplicated.
        memberAccounts.clear();
        llMembers.removeAllViews();
        tvMemberCount.setText("成员（" + members.size() + "人）");
        for (TeamMember member : members) {
            memberAccounts.add(member.getAccount());
            String name = UserInfoHelper.getUserDisplayName(member.getAccount());
            if (member.getType() == TeamMemberType.Owner) {
                name += "（群主）";
            } else if (member.getType() == TeamMemberType.Manager) {
                name += "（管理员）";
            }
            TextView textView = new TextView(this);
            textView.setText(name);
            textView.setTextColor(getResources().getColor(R.color.text));
            // 10dp converted to pixels by screen density, e.g. density 3 gives 30px on each side.
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            llMembers.addView(textView);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_invite, R.id.tv_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_invite:
                // Ignores a quick repeated tap so the invite screen opens once.
                if (AppHelper.isFastClick()) return;
                Intent intent;
                // Consultation rooms pick doctors on ChooseDoctorActivity, circles on
                // CreateCircleActivity; both get create mode, the team id and name, and the
                // current member accounts.
                if ("会诊室".equals(teamType)) {
                    intent = new Intent(this, ChooseDoctorActivity.class);
                } else {
                    intent = new Intent(this, CreateCircleActivity.class);
                }
                intent.putExtra("type", "create");
                intent.putExtra("teamId", teamId);
                intent.putExtra("teamName", team.getName());
                intent.putExtra("tagIDS", new ArrayList<>(memberAccounts));
                startActivity(intent);
                break;
            case R.id.tv_quit:
                showNotify();
                break;
        }
    }

    private void showNotify() {
        View v = LayoutInflater.from(this).inflate(R.layout.alert_update, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // Shown first so the dialog's window exists before its content is replaced with the custom
        // layout.
        dialog.show();
        dialog.getWindow().setContentView(v);
        dialog.setCanceledOnTouchOutside(false);
        // An argument-less ColorDrawable is transparent, so only the custom layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        RelativeLayout cancel = (RelativeLayout) v.findViewById(R.id.update_dialog_cancel);
        RelativeLayout ok = (RelativeLayout) v.findViewById(R.id.update_dialog_ok);
        TextView title = (TextView) v.findViewById(R.id.update_diglog_data);
        TextView tvOk = (TextView) v.findViewById(R.id.tv_updata);
        TextView info = (TextView) v.findViewById(R.id.update_dialog_info);
        title.setText("温馨提示");
        tvOk.setText("确定");
        // The owner is warned that all members will be removed; anyone else gets a plain quit
        // question.
        info.setText(isOwner ? "解散后所有成员将被移出" + teamType + "，是否解散？" : "是否退出" + teamType + "？");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                quitTeam();
            }
        });
    }

    private void quitTeam() {
        // Captured once so the success and failure toasts match the request actually sent, even if
        // a reload changes isOwner meanwhile.
        final boolean dismiss = isOwner;
        RequestCallback<Void> callback = new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                // Deletes the team's recent-contact entry so it leaves the conversation list, then
                // closes the screen.
                NIMClient.getService(MsgService.class).deleteRecentContact2(teamId, SessionTypeEnum.Team);
                ToastUtils.mytoast(TeamInfoActivity.this, dismiss ? "已解散" + teamType : "已退出" + teamType);
                finish();
            }

            @Override
            public void onFailed(int code) {
                ToastUtils.mytoast(TeamInfoActivity.this, (dismiss ? "解散失败，code=" : "退出失败，code=") + code);
            }

            // An exception shows no toast and leaves the screen open.
            @Override
            public void onException(Throwable exception) {
            }
        };
        // Owners dismiss the whole team; any other member only quits it.
        if (dismiss) {
            NIMClient.getService(TeamService.class).dismissTeam(teamId).setCallback(callback);
        } else {
            NIMClient.getService(TeamService.class).quitTeam(teamId).setCallback(callback);
        }
    }
}
