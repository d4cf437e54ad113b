package com.dalretia.hospital.doctor.activity;

import android.content.Context;

import com.dalretia.hospital.doctor.chatting.activity.TeamInfoActivity;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * 功能：小组（医学共同体交流群）的资料：名称、成员，退出小组
 */
public class GroupInfoActivity extends TeamInfoActivity {

    public static void start(Context context, String tid) {
        start(context, tid, GroupInfoActivity.class);
    }

    @Override
    protected String teamType(Team team, String name) {
        return "小组";
    }

    @Override
    protected boolean canInvite(boolean isManager) {
        return false;
    }
}
