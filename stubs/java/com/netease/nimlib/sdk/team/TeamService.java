// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StandInCloud;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 群：建群、查询、成员、资料
 */
public class TeamService {

    /**
     * 建群，当前账号为群主。高级群被邀请人需要同意（BeInviteMode.NeedAuth）时先记为邀请
     */
    public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                         String postscript, List<String> members) {
        if (StandInCloud.getAccount() == null) {
            return InvocationFuture.failed(ResponseCode.RES_ETIMEOUT);
        }
        ArrayList<String> failed = new ArrayList<>();
        // The postscript is not used here, while the real SDK sends it along with the invitations.
        Team team = StandInCloud.createTeam(fields, type, members, failed);
        return InvocationFuture.success(new CreateTeamResult(team, failed));
    }

    public Team queryTeamBlock(String tid) {
        return StandInCloud.getTeam(tid);
    }

    public InvocationFuture<Team> queryTeam(String tid) {
        Team team = StandInCloud.getTeam(tid);
        return team != null ? InvocationFuture.success(team) : InvocationFuture.<Team>failed(ResponseCode.RES_TEAM_ENOTEXIST);
    }

    /** 我所在的群 */
    public List<Team> queryTeamListBlock() {
        return StandInCloud.getMyTeams();
    }

    public InvocationFuture<List<Team>> queryTeamList() {
        return InvocationFuture.success(StandInCloud.getMyTeams());
    }

    public InvocationFuture<List<TeamMember>> queryMemberList(String tid) {
        if (StandInCloud.getTeam(tid) == null) {
            return InvocationFuture.failed(ResponseCode.RES_TEAM_ENOTEXIST);
        }
        return InvocationFuture.success(StandInCloud.getTeamMembers(tid));
    }

    public TeamMember queryTeamMemberBlock(String tid, String account) {
        return StandInCloud.getTeamMember(tid, account);
    }

    /**
     * 申请入群：直接加入时回调群，需要验证时 onFailed(808)，已在群里 809
     */
    public InvocationFuture<Team> applyJoinTeam(String tid, String postscript) {
        int code = StandInCloud.applyJoinTeam(tid);
        return code == ResponseCode.RES_SUCCESS ? InvocationFuture.success(StandInCloud.getTeam(tid)) : InvocationFuture.<Team>failed(code);
    }

    /**
     * 拉人入群，回调超出人数上限而失败的账号；邀请需对方同意时 onFailed(810)
     */
    public InvocationFuture<List<String>> addMembers(String tid, List<String> accounts) {
        List<String> failed = new ArrayList<>();
        int code = StandInCloud.addTeamMembers(tid, accounts, failed);
        return code == ResponseCode.RES_SUCCESS ? InvocationFuture.success(failed) : InvocationFuture.<List<String>>failed(code);
    }

    /**
     * 拉人入群，带邀请附言和扩展字段
     */
    public InvocationFuture<List<String>> addMembersEx(String tid, List<String> accounts, String description, String customInfo) {
        // The description and customInfo are dropped here, while the real SDK passes them to the
        // invited accounts with the invitation.
        return addMembers(tid, accounts);
    }

    public InvocationFuture<Void> removeMembers(String tid, List<String> accounts) {
        return voidResult(StandInCloud.removeTeamMembers(tid, accounts));
    }

    /**
     * 设管理员（群主操作），回调身份变化的成员
     */
    public InvocationFuture<List<TeamMember>> addManagers(String tid, List<String> accounts) {
        List<TeamMember> changed = new ArrayList<>();
        int code = StandInCloud.addTeamManagers(tid, accounts, changed);
        return code == ResponseCode.RES_SUCCESS ? InvocationFuture.success(changed) : InvocationFuture.<List<TeamMember>>failed(code);
    }

    public InvocationFuture<Void> updateTeam(String tid, TeamFieldEnum field, Serializable value) {
        return voidResult(StandInCloud.updateTeam(tid, Collections.singletonMap(field, value)));
    }

    public InvocationFuture<Void> updateTeamFields(String tid, Map<TeamFieldEnum, Serializable> fields) {
        return voidResult(StandInCloud.updateTeam(tid, fields));
    }

    public InvocationFuture<Void> quitTeam(String tid) {
        return voidResult(StandInCloud.quitTeam(tid));
    }

    public InvocationFuture<Void> dismissTeam(String tid) {
        return voidResult(StandInCloud.dismissTeam(tid));
    }

    private static InvocationFuture<Void> voidResult(int code) {
        return code == ResponseCode.RES_SUCCESS ? InvocationFuture.<Void>success(null) : InvocationFuture.<Void>failed(code);
    }
}
