/*
 * Team chat screen built on the UI kit's message activity. It opens a team session by id. On
 * creation and on every resume it rereads the team from the kit's team provider. It then sets the
 * title to the team name with its member count, and enables or disables the input box and send
 * button depending on whether the current user still belongs to the team.
 */
package com.dalretia.hospital.doctor.chatting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * 群聊界面（小组、医友圈、会诊室）：标题显示群名和人数，已不在群里时不能再发言
 */
public class MyTeamActivity extends BaseMessageActivity {

    /**
     * Builds the kit's message intent with the team id as session id and the Team session type,
     * then starts it from the given context.
     */
    public static void start(Context context, String tid, SessionCustomization customization,
                             Class<? extends Activity> backToClass, IMMessage anchor) {
        context.startActivity(makeIntent(context, MyTeamActivity.class, tid, SessionTypeEnum.Team,
                customization, backToClass, anchor));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateTeamInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rerun on resume because membership can change while this screen is paused; a team left
        // or dismissed meanwhile then locks the input.
        updateTeamInfo();
    }

    /**
     * With no cached team, a generic title shows and input is locked; otherwise a team with 5
     * members is titled as its name followed by (5人).
     */
    private void updateTeamInfo() {
        Team team = NimUIKit.getTeamProvider().getTeamById(sessionId);
        if (team == null) {
            setTitleText("群聊");
            setInputEnabled(false, "该群不存在");
            return;
        }
        setTitleText(TeamHelper.getTeamName(sessionId) + "(" + team.getMemberCount() + "人)");
        if (team.isMyTeam()) {
            setInputEnabled(true, null);
        } else {
            setInputEnabled(false, "您已不在该群");
        }
    }

    /**
     * Passing a null hint clears the previous notice when input is enabled again.
     */
    private void setInputEnabled(boolean enabled, String hint) {
        messageEditText.setEnabled(enabled);
        messageEditText.setHint(hint);
        sendButton.setEnabled(enabled);
    }
}
