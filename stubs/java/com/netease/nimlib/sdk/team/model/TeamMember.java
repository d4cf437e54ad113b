// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.StandInCloud;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import java.io.Serializable;

/**
 * 群成员
 */
public class TeamMember implements Serializable {
    private final String tid;
    private final String account;
    private final long joinTime;
    private TeamMemberType type;
    private String teamNick;

    public TeamMember(String tid, String account, TeamMemberType type, long joinTime) {
        this.tid = tid;
        this.account = account;
        this.type = type;
        this.joinTime = joinTime;
    }

    public String getTid() {
        return tid;
    }

    public String getAccount() {
        return account;
    }

    public TeamMemberType getType() {
        return type;
    }

    /** 身份变化（云端调用） */
    public void setType(TeamMemberType type) {
        this.type = type;
    }

    public String getTeamNick() {
        return teamNick;
    }

    public void setTeamNick(String teamNick) {
        this.teamNick = teamNick;
    }

    public long getJoinTime() {
        return joinTime;
    }

    /** 是否仍在群里 */
    public boolean isInTeam() {
        return StandInCloud.getTeamMember(tid, account) != null;
    }
}
