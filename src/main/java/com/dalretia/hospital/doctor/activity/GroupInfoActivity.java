package com.dalretia.hospital.doctor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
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
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

/**
 * 功能：小组（医学共同体交流群）的资料：名称、成员，退出小组
 */
public class GroupInfoActivity extends BaseActivity {

    private static final String EXTRA_ID = "EXTRA_ID";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_team_name)
    TextView tvTeamName;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.ll_members)
    LinearLayout llMembers;
    @BindView(R.id.tv_quit)
    TextView tvQuit;

    private String teamId;
    private boolean isOwner;

    public static void start(Context context, String tid) {
        Intent intent = new Intent(context, GroupInfoActivity.class);
        intent.putExtra(EXTRA_ID, tid);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_info;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        titleTv.setText("小组信息");
        teamId = getIntent().getStringExtra(EXTRA_ID);
        Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
        if (team == null) {
            ToastUtils.mytoast(this, "该小组不存在");
            finish();
            return;
        }
        tvTeamName.setText("小组名称：" + (team.getName() == null ? "" : team.getName()));
        TeamMember me = NimUIKit.getTeamProvider().getTeamMember(teamId, NimUIKit.getAccount());
        isOwner = me != null && me.getType() == TeamMemberType.Owner;
        tvQuit.setVisibility(me != null ? View.VISIBLE : View.GONE);
        tvQuit.setText(isOwner ? "解散小组" : "退出小组");
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> members, Throwable exception) {
                if (code == ResponseCode.RES_SUCCESS && members != null) {
                    showMembers(members);
                }
            }
        });
    }

    private void showMembers(List<TeamMember> members) {
        llMembers.removeAllViews();
        tvMemberCount.setText("成员（" + members.size() + "人）");
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (TeamMember member : members) {
            String name = UserInfoHelper.getUserDisplayName(member.getAccount());
            if (member.getType() == TeamMemberType.Owner) {
                name += "（群主）";
            } else if (member.getType() == TeamMemberType.Manager) {
                name += "（管理员）";
            }
            TextView textView = new TextView(this);
            textView.setText(name);
            textView.setTextColor(getResources().getColor(R.color.text));
            textView.setPadding(padding, padding, padding, padding);
            llMembers.addView(textView);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_quit:
                showNotify();
                break;
        }
    }

    private void showNotify() {
        View v = LayoutInflater.from(this).inflate(R.layout.alert_update, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(v);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        RelativeLayout cancel = (RelativeLayout) v.findViewById(R.id.update_dialog_cancel);
        RelativeLayout ok = (RelativeLayout) v.findViewById(R.id.update_dialog_ok);
        TextView title = (TextView) v.findViewById(R.id.update_diglog_data);
        TextView tvOk = (TextView) v.findViewById(R.id.tv_updata);
        TextView info = (TextView) v.findViewById(R.id.update_dialog_info);
        title.setText("温馨提示");
        tvOk.setText("确定");
        info.setText(isOwner ? "解散后所有成员将被移出小组，是否解散？" : "是否退出小组？");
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
                quitGroup();
            }
        });
    }

    private void quitGroup() {
        final boolean dismiss = isOwner;
        RequestCallback<Void> callback = new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                NIMClient.getService(MsgService.class).deleteRecentContact2(teamId, SessionTypeEnum.Team);
                ToastUtils.mytoast(GroupInfoActivity.this, dismiss ? "已解散小组" : "已退出小组");
                finish();
            }

            @Override
            public void onFailed(int code) {
                ToastUtils.mytoast(GroupInfoActivity.this, (dismiss ? "解散失败，code=" : "退出失败，code=") + code);
            }

            @Override
            public void onException(Throwable exception) {
            }
        };
        if (dismiss) {
            NIMClient.getService(TeamService.class).dismissTeam(teamId).setCallback(callback);
        } else {
            NIMClient.getService(TeamService.class).quitTeam(teamId).setCallback(callback);
        }
    }
}
