/*
 * Configures the common team session for the chat kit. init() builds one team-video action and
 * registers the team AV chat observer. It also wires a listener that forwards member-selection
 * results to that action and routes the title-bar info button to a group or team info screen.
 * Finally it installs a customization holding image, video, team-video and location actions. The
 * constructor only sets up the title-bar button, whose click is delegated to the listener passed
 * in.
 */
package com.dalretia.hospital.doctor.chatting;

import android.content.Context;
import android.view.View;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.GroupInfoActivity;
import com.dalretia.hospital.doctor.chatting.action.TeamAction;
import com.dalretia.hospital.doctor.chatting.activity.TeamInfoActivity;
import com.netease.nim.avchatkit.TeamAVChatProfile;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.LocationAction;
import com.netease.nim.uikit.business.session.actions.VideoAction;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;

/**
 * 群聊会话的定制：群视频选人结果和标题栏群资料按钮交给 SessionTeamCustomListener
 */
public class MyTeamSessionCustomization extends SessionCustomization {

    /**
     * Receives the title-bar button click; set once in the constructor.
     */
    private SessionTeamCustomListener sessionTeamCustomListener;

    public MyTeamSessionCustomization(SessionTeamCustomListener listener) {
        this.sessionTeamCustomListener = listener;
        //标题栏右边的群资料按钮
        OptionsButton infoButton = new OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                sessionTeamCustomListener.initPopupWindow(context, view, sessionId, SessionTypeEnum.Team);
            }
        };
        infoButton.iconId = R.drawable.nim_ic_message_actionbar_team;
        // Replaces any inherited button list so this customization shows exactly one title-bar
        // button.
        buttons = new ArrayList<>();
        buttons.add(infoButton);
    }

    /**
     * 设置通用的群聊会话定制（图片、视频、群视频、位置）
     */
    public static void init() {
        // A single instance shared by the action list and the listener, so selection results reach
        // the same object that opened the picker and its selecting flag gets reset.
        final TeamAction teamVideoAction = new TeamAction(AVChatType.VIDEO);
        // Registers the team AV chat observer before any team call can be started from this
        // customization.
        TeamAVChatProfile.sharedInstance().registerObserver(true);
        SessionTeamCustomListener listener = new SessionTeamCustomListener() {
            @Override
            public void onSelectedAccountsResult(ArrayList<String> selectedAccounts) {
                teamVideoAction.onSelectedAccountsResult(selectedAccounts);
            }

            @Override
            public void onSelectedAccountFail() {
                teamVideoAction.onSelectedAccountFail();
            }

            @Override
            public void initPopupWindow(Context context, View anchorView, String teamId, SessionTypeEnum sessionTypeEnum) {
                // Normal-type teams open GroupInfoActivity; a team missing from the cache, or any
                // other type, opens TeamInfoActivity.
                Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
                if (team != null && team.getType() == TeamTypeEnum.Normal) {
                    GroupInfoActivity.start(context, teamId);
                } else {
                    TeamInfoActivity.start(context, teamId);
                }
            }
        };
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        actions.add(new VideoAction());
        actions.add(teamVideoAction);
        actions.add(new LocationAction());
        MyTeamSessionCustomization customization = new MyTeamSessionCustomization(listener);
        customization.actions = actions;
        // Installed as the kit's common team session customization, so team sessions opened
        // through the kit share these actions and this button.
        NimUIKit.setCommonTeamSessionCustomization(customization);
    }

    public interface SessionTeamCustomListener {
        /**
         * 群视频选好了成员
         */
        void onSelectedAccountsResult(ArrayList<String> selectedAccounts);

        /**
         * 群视频没有选成员
         */
        void onSelectedAccountFail();

        /**
         * 标题栏右边的按钮
         */
        void initPopupWindow(Context context, View view, String sessionId, SessionTypeEnum sessionTypeEnum);
    }
}
