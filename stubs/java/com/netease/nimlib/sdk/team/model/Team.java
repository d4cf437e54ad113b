// Stand-in for the NetEase NIM SDK (com.netease.nimlib): in-process IM, see README.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.StandInCloud;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamExtensionUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;

import java.io.Serializable;
import java.util.Map;

/**
 * 群资料
 */
public class Team implements Serializable {
    private final String id;
    private final TeamTypeEnum type;
    private final String creator;
    private final long createTime;
    private String name;
    private String icon;
    private String introduce;
    private String announcement;
    private String extension;
    private VerifyTypeEnum verifyType;
    private TeamInviteModeEnum inviteMode;
    private TeamBeInviteModeEnum beInviteMode;
    private TeamUpdateModeEnum updateMode;
    private TeamExtensionUpdateModeEnum extensionUpdateMode;

    /**
     * 新群，按群类型取默认的验证和权限设置
     */
    public Team(String id, String name, TeamTypeEnum type, String creator, long createTime) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.creator = creator;
        this.createTime = createTime;
        boolean advanced = type == TeamTypeEnum.Advanced;
        verifyType = advanced ? VerifyTypeEnum.Apply : VerifyTypeEnum.Free;
        inviteMode = advanced ? TeamInviteModeEnum.Manager : TeamInviteModeEnum.All;
        beInviteMode = advanced ? TeamBeInviteModeEnum.NeedAuth : TeamBeInviteModeEnum.NoAuth;
        updateMode = advanced ? TeamUpdateModeEnum.Manager : TeamUpdateModeEnum.All;
        extensionUpdateMode = advanced ? TeamExtensionUpdateModeEnum.Manager : TeamExtensionUpdateModeEnum.All;
    }

    /**
     * 修改群资料（云端调用）
     */
    public void applyFields(Map<TeamFieldEnum, ?> fields) {
        for (Map.Entry<TeamFieldEnum, ?> entry : fields.entrySet()) {
            Object value = entry.getValue();
            switch (entry.getKey()) {
                case Name:
                    name = (String) value;
                    break;
                case ICON:
                    icon = (String) value;
                    break;
                case Introduce:
                    introduce = (String) value;
                    break;
                case Announcement:
                    announcement = (String) value;
                    break;
                case Extension:
                    extension = (String) value;
                    break;
                case VerifyType:
                    verifyType = (VerifyTypeEnum) value;
                    break;
                case InviteMode:
                    inviteMode = (TeamInviteModeEnum) value;
                    break;
                case BeInviteMode:
                    beInviteMode = (TeamBeInviteModeEnum) value;
                    break;
                case TeamUpdateMode:
                    updateMode = (TeamUpdateModeEnum) value;
                    break;
                case TeamExtensionUpdateMode:
                    extensionUpdateMode = (TeamExtensionUpdateModeEnum) value;
                    break;
                default:
                    break;
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public TeamTypeEnum getType() {
        return type;
    }

    public String getCreator() {
        return creator;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getExtension() {
        return extension;
    }

    public VerifyTypeEnum getVerifyType() {
        return verifyType;
    }

    public TeamInviteModeEnum getTeamInviteMode() {
        return inviteMode;
    }

    public TeamBeInviteModeEnum getTeamBeInviteMode() {
        return beInviteMode;
    }

    public TeamUpdateModeEnum getTeamUpdateMode() {
        return updateMode;
    }

    public TeamExtensionUpdateModeEnum getTeamExtensionUpdateMode() {
        return extensionUpdateMode;
    }

    public int getMemberCount() {
        return StandInCloud.getTeamMembers(id).size();
    }

    public int getMemberLimit() {
        // Every team reports the same fixed capacity here, while the real SDK gives each team's
        // own member limit.
        return StandInCloud.TEAM_CAPACITY;
    }

    /**
     * 当前账号是否在群里
     */
    public boolean isMyTeam() {
        return StandInCloud.getTeamMember(id, StandInCloud.getAccount()) != null;
    }
}
