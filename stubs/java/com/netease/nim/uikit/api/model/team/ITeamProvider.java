// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit): see README.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

/**
 * UIKit 使用的群资料
 */
public interface ITeamProvider {
    Team getTeamById(String teamId);

    /** 我所在的群 */
    List<Team> getAllTeams();

    List<TeamMember> getTeamMemberList(String teamId);

    /** 群成员，不在群里为 null */
    TeamMember getTeamMember(String teamId, String account);
}
