/*
 * Creates chat teams through the NIM team service and chains the follow-up work onto each
 * creation: progress dialogs, toasts, welcome messages, opening the team session and, for
 * consultation rooms, a backend order. createNormalTeam and createAdvancedTeam build a team from a
 * given member list. createNews and createRemote build a room around a fixed account and a remote
 * account, make that fixed account a manager, and then add the other invitees. Every step is
 * asynchronous, and each later step starts from a callback of the one before it. createNews stages
 * its invitees in the static beInvite list, which nested callbacks read later and createRemotes
 * clears, so calls that overlap share that list.
 */
package com.dalretia.hospital.doctor.chatting;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.CustomRedActivity;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.LoginRootBean;
import com.dalretia.hospital.doctor.chatting.session.SessionHelper;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.DoctorData;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamExtensionUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static members. The only mutable state is the shared beInvite list.
 */
public class TeamCreateHelper {

    /**
     * Log tag used by every log call in this class.
     */
    private static final String TAG = "tagaaa";

    /**
     * Limits nothing by itself. It is only the format argument for the over_team_member_capacity
     * message when creation fails with code 801.
     */
    private static final int DEFAULT_TEAM_CAPACITY = 200;

    /**
     * Accounts that createNews invites once the room's fields are set. It is refilled at the start
     * of createNews, read inside the addMembersEx callbacks and cleared by createRemotes when the
     * server returns errcode 0. A second createNews that starts before the first finishes replaces
     * its contents.
     */
    private static final List<String> beInvite = new ArrayList();

    /**
     * Creates a Normal team under a fixed name with an empty postscript. On success it reports
     * failed invites, opens the team session and then hands the result to the optional callback.
     * The callback only ever receives onSuccess; failures and exceptions are not forwarded to it.
     */
    public static void createNormalTeam(final Context context, List<String> members, final boolean isNeedBack, final RequestCallback<CreateTeamResult> callback) {
        // Shown before the request. The success, failure and exception paths each dismiss it.
        DialogMaker.showProgressDialog(context, context.getString(R.string.empty), true);

        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "讨论组");
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Normal, "", members).setCallback(
                new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        DialogMaker.dismissProgressDialog();
                        // Failed invites do not cancel the team, so the session below is opened
                        // either way.
                        ArrayList<String> failedList = result.getFailedInviteAccounts();
                        if (failedList != null && !failedList.isEmpty()) {
                            TeamHelper.onMemberTeamNumOverrun(failedList, context);
                        } else {
                            ToastHelper.showToast(context, R.string.create_team_success);
                        }
                        // When isNeedBack is true, the SessionHelper overload that also takes
                        // CustomRedActivity.class and null is used instead of the plain one.
                        if (isNeedBack) {
                            SessionHelper.startTeamSession(context, result.getTeam().getId(), CustomRedActivity.class, null);
                        } else {
                            SessionHelper.startTeamSession(context, result.getTeam().getId());
                        }
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        DialogMaker.dismissProgressDialog();
                        String msg;
                        // Only code 801 gets a specific message, formatted with
                        // DEFAULT_TEAM_CAPACITY. Every other code shows the same fixed failure
                        // text.
                        if (code == 801) {
                            msg = context.getString(R.string.over_team_member_capacity, DEFAULT_TEAM_CAPACITY);
                            ToastHelper.showToast(context, msg);
                        } else {
                            msg="创建失败";
                            ToastHelper.showToast(context, msg);
                        }
                        Log.e(TAG, "create team error: " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // An exception only closes the dialog; no toast is shown and nothing is
                        // logged.
                        DialogMaker.dismissProgressDialog();
                    }
                });
    }

    /**
     * The team name comes from the stored own name plus DoctorData.team_name, not from members.
     * With more than three members, only the first two team_name entries are used, so team_name
     * needs at least two entries there. Example: own name A with team_name [B, C, D, E] and five
     * members gives "A、B、C"; with team_name [B, C] and two members the loop gives "A、B、C" as well.
     */
    public static void createAdvancedTeam(final Context context, final List<String> members) {
        String name;
        if (members.size() > 3) {
            name = SPUtil.getName() + "、" + DoctorData.team_name.get(0) + "、" + DoctorData.team_name.get(1);
        } else {
            // Puts the separator only before entries after the first. An empty team_name leaves
            // the name as the own name followed by a trailing separator.
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < DoctorData.team_name.size(); i++) {
                if (i == 0) {
                    buffer.append(DoctorData.team_name.get(i));
                } else {
                    buffer.append("、");
                    buffer.append(DoctorData.team_name.get(i));
                }
            }
            name = SPUtil.getName() + "、" + buffer.toString();
        }

        // Dismissed in onCreateSuccess, or on the failure and exception paths.
        DialogMaker.showProgressDialog(context, context.getString(R.string.empty), true);

        TeamTypeEnum type = TeamTypeEnum.Advanced;
        // Anyone may join without verification and any member may invite. Invitees must accept
        // (NeedAuth), and only managers may change team info or its extension.
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, name);
        fields.put(TeamFieldEnum.Introduce, "欢迎加入医友圈");
        fields.put(TeamFieldEnum.VerifyType, VerifyTypeEnum.Free);
        fields.put(TeamFieldEnum.InviteMode, TeamInviteModeEnum.All);
        fields.put(TeamFieldEnum.BeInviteMode, TeamBeInviteModeEnum.NeedAuth);
        fields.put(TeamFieldEnum.TeamUpdateMode, TeamUpdateModeEnum.Manager);
        fields.put(TeamFieldEnum.TeamExtensionUpdateMode, TeamExtensionUpdateModeEnum.Manager);
        // The third argument is the postscript sent with each invitation.
        NIMClient.getService(TeamService.class).createTeam(fields, type, "邀请您加入圈子", members).setCallback(new RequestCallback<CreateTeamResult>() {
            @Override
            public void onSuccess(CreateTeamResult result) {
                Log.i(TAG, "create team success, team id =" + result.getTeam().getId() + ", now begin to update property...");
                // onCreateSuccess closes the dialog, reports invites, sends the welcome message
                // and opens the session.
                onCreateSuccess(context, result);
            }

            @Override
            public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                String msg;
                // Code 801 gives the member-capacity message with 200 filled in, and 806 gives the
                // team-capacity message. Any other code gives the generic failure text with ",
                // code=N" appended.
                if (code == 801) {
                    msg = context.getString(R.string.over_team_member_capacity, DEFAULT_TEAM_CAPACITY);
                } else if (code == 806) {
                    msg = context.getString(R.string.over_team_capacity);
                } else {
                    msg = context.getString(R.string.create_team_failed) + ", code=" + code;
                }
                ToastHelper.showToast(context, msg);
                Log.e(TAG, "create team error: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                DialogMaker.dismissProgressDialog();
            }
        });
    }

    /**
     * Finishes an advanced-team creation. A null result or team is logged and ends the method
     * there. Otherwise it reports invites and posts a welcome message, and opens the team session
     * only after that message is sent.
     */
    private static void onCreateSuccess(final Context context, CreateTeamResult result) {
        if (result == null) {
            Log.e(TAG, "onCreateSuccess exception: team is null");
            return;
        }

        final Team team = result.getTeam();
        if (team == null) {
            Log.e(TAG, "onCreateSuccess exception: team is null");
            return;
        }

        Log.i(TAG, "create and update team success");
        DialogMaker.dismissProgressDialog();
        // Accounts the invitation could not reach go to TeamHelper. Otherwise a toast says the
        // invitees still have to confirm, which matches the NeedAuth mode set at creation.
        ArrayList<String> failedList = result.getFailedInviteAccounts();
        if (failedList != null && !failedList.isEmpty()) {
            TeamHelper.onMemberTeamNumOverrun(failedList, context);
        } else {
            ToastUtils.mytoast(context, "创建成功,等待对方确认!");
        }

        // The welcome text goes to the new team's own session, addressed by its team id.
        IMMessage textMessage = MessageBuilder.createTextMessage(
                team.getId(), SessionTypeEnum.Team, "大家好，欢迎加入医友圈互相学习！");
        if (textMessage != null) {
            NIMClient.getService(MsgService.class).sendMessage(textMessage, false).setCallback(
                    new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            // open the team session shortly after the welcome message was sent
                            Handler handler = new Handler(context.getMainLooper());
                            // The Handler is built on the context's main looper, so
                            // startTeamSession runs on the UI thread whatever thread delivered
                            // this callback. The delay is 50 ms.
                            handler.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            SessionHelper.startTeamSession(context, team.getId());
                                        }
                                    }, 50);

                        }

                        // If sending fails or throws, the session is not opened and the user is
                        // not told.
                        @Override
                        public void onFailed(int code) {
                        }

                        @Override
                        public void onException(Throwable exception) {
                        }
                    });
        }
    }

    /**
     * yyname is appended to the room name and messages, and teamList supplies the later invitees.
     * numBer is passed on to createRemotes, and remote is an initial member who also gets a direct
     * message. After creation, the fixed account may be made a manager, then the fields are
     * tightened, beInvite is invited and the order is placed.
     */
    public static void createNews(final Context context, final String yyname, List<String> teamList, final String numBer, final String remote) {
        // Copies teamList into the shared list and drops the fixed account, because that account
        // is added at creation. List.remove removes only the first match, so a duplicate entry of
        // that account would stay.
        beInvite.clear();
        beInvite.addAll(teamList);
        if (beInvite.contains(DataCommon.YunXin + "3507")) {
            beInvite.remove(DataCommon.YunXin + "3507");
        }
        final List<String> list = new ArrayList();
        // If the current user's prefixed id is not the literal "dahm_3507", the fixed account is
        // added as an initial member. Otherwise only remote is.
        if (!("dahm_3507").equals(DataCommon.YunXin + SPUtil.getUserId())) {
            list.add(DataCommon.YunXin + "3507");
        }
        list.add(remote);
        // Every dash in the timestamp becomes a dot in the name, introduction and both
        // postscripts; a value like X-Y-Z becomes X.Y.Z.
        final String title = TimeUtil.getNowDatetime();
        TeamTypeEnum type = TeamTypeEnum.Advanced;
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, title.replaceAll("-", ".") + yyname);
        fields.put(TeamFieldEnum.Introduce, "欢迎加入" + title.replaceAll("-", ".") + yyname);
        // Only NoAuth is set here, so the initial members join without confirming. The stricter
        // fields are applied after creation.
        fields.put(TeamFieldEnum.BeInviteMode, TeamBeInviteModeEnum.NoAuth);

        NIMClient.getService(TeamService.class).createTeam(fields, type, "邀请您加入:" + title.replaceAll("-", ".") + yyname, list).setCallback(new RequestCallback<CreateTeamResult>() {
            @Override
            public void onSuccess(final CreateTeamResult result) {
                DialogMaker.dismissProgressDialog();
                ArrayList<String> failedList = result.getFailedInviteAccounts();
                // If any invite failed, TeamHelper is called and neither the dialog nor the direct
                // message is shown. The welcome message and the later steps below still run in
                // both cases.
                if (failedList != null && !failedList.isEmpty()) {
                    TeamHelper.onMemberTeamNumOverrun(failedList, context);
                } else {
                    showTitleDialog(context);
                    IMMessage message = MessageBuilder.createTextMessage(
                            remote, SessionTypeEnum.P2P, "您的远程会诊已创建成功,可前往'我的'-'远程会诊'中查看");
                    // Sent without a callback, so its outcome is not observed.
                    NIMClient.getService(MsgService.class).sendMessage(message, false);
                }

                // Only logged. A failed send does not stop the room setup.
                IMMessage textMessage = MessageBuilder.createTextMessage(
                        result.getTeam().getId(), SessionTypeEnum.Team, "大家好，欢迎加入" + yyname);
                if (textMessage != null) {
                    NIMClient.getService(MsgService.class).sendMessage(textMessage, false)
                            .setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    Log.e(TAG, "创建群聊发送消息成功 success ");
                                }

                                @Override
                                public void onFailed(int i) {
                                    Log.e(TAG, "创建群聊发送消息失败 failed " + i);
                                }

                                @Override
                                public void onException(Throwable throwable) {
                                    Log.e(TAG, "创建群聊发送消息失败 exception " + throwable);
                                }
                            });
                }
                final Team team = result.getTeam();
                // Same test as at creation. Here the fixed account is first made a manager before
                // the fields change. In the else branch the manager step is skipped.
                if (!("dahm_3507").equals(DataCommon.YunXin + SPUtil.getUserId())) {
                    final List<String> list = new ArrayList();
                    list.add(DataCommon.YunXin + "3507");
                    NIMClient.getService(TeamService.class).addManagers(result.getTeam().getId(), list)
                            .setCallback(new RequestCallback<List<TeamMember>>() {
                                @Override
                                public void onSuccess(final List<TeamMember> list) {
                                    // Joining now requires an application and invitees must
                                    // accept. Only managers may invite or change team info and
                                    // extensions.
                                    Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
                                    fields.put(TeamFieldEnum.VerifyType, VerifyTypeEnum.Apply);
                                    fields.put(TeamFieldEnum.BeInviteMode, TeamBeInviteModeEnum.NeedAuth);
                                    fields.put(TeamFieldEnum.InviteMode, TeamInviteModeEnum.Manager);
                                    fields.put(TeamFieldEnum.TeamUpdateMode, TeamUpdateModeEnum.Manager);
                                    fields.put(TeamFieldEnum.TeamExtensionUpdateMode, TeamExtensionUpdateModeEnum.Manager);
                                    NIMClient.getService(TeamService.class).updateTeamFields(team.getId(), fields).setCallback(new RequestCallback<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            // Invites everyone in beInvite with a postscript built
                                            // from the same title and the fixed extension string.
                                            // The list is read here, when the callback runs, not
                                            // when createNews was called.
                                            NIMClient.getService(TeamService.class)
                                                    .addMembersEx(team.getId(), beInvite,
                                                            "邀请您加入：" + title.replaceAll("-", ".") + yyname,
                                                            "邀请扩展字段")
                                                    .setCallback(new RequestCallback<List<String>>() {
                                                        @Override
                                                        public void onSuccess(List<String> failedAccounts) {
                                                            // Any account that could not be invited stops the
                                                            // chain at TeamHelper and no order is placed. An
                                                            // empty or null list places the order with the
                                                            // doctor id, team id, other-party id and numBer.
                                                            if (failedAccounts != null && !failedAccounts.isEmpty()) {
                                                                TeamHelper.onMemberTeamNumOverrun(failedAccounts, context);
                                                            } else {
                                                                createRemotes(context, String.valueOf(SPUtil.getDId()), team.getId(), String.valueOf(IntentConfig.otherPartyID), numBer, result, yyname);
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailed(int code) {
                                                            // Code 810 is handled like success: the
                                                            // invite-success toast is shown and the order is
                                                            // still placed. Any other code shows the raw code
                                                            // and places no order.
                                                            if (code == 810) {
                                                                ToastHelper.showToast(context, R.string.team_invite_members_success);
                                                                createRemotes(context, String.valueOf(SPUtil.getDId()), team.getId(), String.valueOf(IntentConfig.otherPartyID), numBer, result, yyname);
                                                            } else {
                                                                ToastHelper.showToast(context, "invite members failed, code=" + code);
                                                            }
                                                        }

                                                        @Override
                                                        public void onException(Throwable exception) {
                                                        }
                                                    });

                                        }

                                        // If the field update fails, the chain stops here: nobody
                                        // is invited and no order is created.
                                        @Override
                                        public void onFailed(int i) {

                                        }

                                        @Override
                                        public void onException(Throwable throwable) {

                                        }
                                    });
                                }

                                @Override
                                public void onFailed(int i) {

                                }

                                @Override
                                public void onException(Throwable throwable) {

                                }
                            });
                    // Sent as soon as addManagers is issued, without waiting for its callbacks, so
                    // it can reach the team before the invites. It is only sent in this branch.
                    IMMessage message1 = MessageBuilder.createTextMessage(
                            result.getTeam().getId(), SessionTypeEnum.Team, "会诊室创建成功，请您将近期的化验检查、用药指导等单据拍照上传，方便医生了解病情。");
                    NIMClient.getService(MsgService.class).sendMessage(message1, false);

                } else {
                    // The same field update and invite chain, without the manager step.
                    Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
                    fields.put(TeamFieldEnum.VerifyType, VerifyTypeEnum.Apply);
                    fields.put(TeamFieldEnum.BeInviteMode, TeamBeInviteModeEnum.NeedAuth);
                    fields.put(TeamFieldEnum.InviteMode, TeamInviteModeEnum.Manager);
                    fields.put(TeamFieldEnum.TeamUpdateMode, TeamUpdateModeEnum.Manager);
                    fields.put(TeamFieldEnum.TeamExtensionUpdateMode, TeamExtensionUpdateModeEnum.Manager);
                    NIMClient.getService(TeamService.class).updateTeamFields(team.getId(), fields).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            NIMClient.getService(TeamService.class)
                                    .addMembersEx(team.getId(), beInvite,
                                            "邀请您加入：" + title.replaceAll("-", ".") + yyname,
                                            "邀请扩展字段")
                                    .setCallback(new RequestCallback<List<String>>() {
                                        @Override
                                        public void onSuccess(List<String> failedAccounts) {
                                            if (failedAccounts != null && !failedAccounts.isEmpty()) {
                                                TeamHelper.onMemberTeamNumOverrun(failedAccounts, context);
                                            } else {
                                                createRemotes(context, String.valueOf(SPUtil.getDId()), team.getId(), String.valueOf(IntentConfig.otherPartyID), numBer, result, yyname);
                                            }
                                        }

                                        @Override
                                        public void onFailed(int code) {
                                            if (code == 810) {
                                                ToastHelper.showToast(context, R.string.team_invite_members_success);
                                                createRemotes(context, String.valueOf(SPUtil.getDId()), team.getId(), String.valueOf(IntentConfig.otherPartyID), numBer, result, yyname);
                                            } else {
                                                ToastHelper.showToast(context, "invite members failed, code=" + code);
                                            }
                                        }

                                        @Override
                                        public void onException(Throwable exception) {
                                        }
                                    });
                        }

                        @Override
                        public void onException(Throwable throwable) {

                        }

                        @Override
                        public void onFailed(int i) {

                        }
                    });

                }
            }


            // The same code mapping as createAdvancedTeam, but the code is not logged.
            @Override
            public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                String msg;
                if (code == 801) {
                    msg = context.getString(R.string.over_team_member_capacity, DEFAULT_TEAM_CAPACITY);
                } else if (code == 806) {
                    msg = context.getString(R.string.over_team_capacity);
                } else {
                    msg = context.getString(R.string.create_team_failed) + ", code=" + code;
                }
                ToastHelper.showToast(context, msg);
            }

            @Override
            public void onException(Throwable exception) {
                // An exception only closes the dialog.
                DialogMaker.dismissProgressDialog();
            }
        });

    }

    /**
     * Builds a one-button notice from the alert_submit_patient layout by setting its title, body
     * and button texts, and shows it in an AlertDialog.
     */
    private static void showTitleDialog(Context context) {
        View dialog_upData = LayoutInflater.from(context).inflate(R.layout.alert_submit_patient, null);
        TextView tvtitle = (TextView) dialog_upData.findViewById(R.id.update_diglog_data);
        TextView tvInfo = (TextView) dialog_upData.findViewById(R.id.update_dialog_info);
        TextView btnConfirm = (TextView) dialog_upData.findViewById(R.id.tv_updata);

        tvtitle.setText("温馨提示");
        tvInfo.setText("创建成功，等待会诊室成员确认，您可在会诊室查看。");
        btnConfirm.setText("知道了");

        // 创建自定义样式dialog
        final AlertDialog dialogInfo = new AlertDialog.Builder(context).create();
        // setContentView is called after show() because the AlertDialog installs its own layout
        // when shown, which would replace a view set earlier.
        dialogInfo.show();
        dialogInfo.getWindow().setContentView(dialog_upData);
        // Touching outside does not close it. The click listener below does.
        dialogInfo.setCanceledOnTouchOutside(false);
        // A ColorDrawable made with no arguments is transparent, so only the inflated layout's own
        // background is visible.
        dialogInfo.getWindow().setBackgroundDrawable(new ColorDrawable());

        // close the dialog on confirm
        RelativeLayout rl_upData = (RelativeLayout) dialog_upData.findViewById(R.id.rl_up_data);
        // The listener is set on the surrounding RelativeLayout, not on the btnConfirm text view.
        rl_upData.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogInfo.dismiss();
                    }
                });
    }


    /**
     * Creates a room named title with the fixed account and remote as initial members. All strict
     * fields are set at creation except NoAuth for invitees. teamList is added only after the
     * fixed account becomes a manager. Unlike createNews, it places no order and sends no
     * messages.
     */
    public static void createRemote(final Context context, final List<String> teamList, String title, String numBer, String remote) {
        List<String> list = new ArrayList();
        list.add(DataCommon.YunXin + "3507");
        list.add(remote);
        DialogMaker.showProgressDialog(context, context.getString(R.string.empty), true);
        TeamTypeEnum type = TeamTypeEnum.Advanced;
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, title);
        fields.put(TeamFieldEnum.Introduce, "欢迎加入" + title);
        fields.put(TeamFieldEnum.VerifyType, VerifyTypeEnum.Apply);
        fields.put(TeamFieldEnum.BeInviteMode, TeamBeInviteModeEnum.NoAuth);
        fields.put(TeamFieldEnum.InviteMode, TeamInviteModeEnum.Manager);
        fields.put(TeamFieldEnum.TeamUpdateMode, TeamUpdateModeEnum.Manager);
        fields.put(TeamFieldEnum.TeamExtensionUpdateMode, TeamExtensionUpdateModeEnum.Manager);
        // Joins the initial members with commas for the log line only; for example [a, b] gives
        // "a,b".
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < list.size(); i++) {

            if (i == 0) {
                buffer.append(list.get(i));
            } else {
                buffer.append(",");
                buffer.append(list.get(i));
            }
        }
        String AdminDoctor = buffer.toString();
        Log.e(TAG, "   创建会诊室成员不需要点击同意的成员" + list.size() + "人   分别是:" + AdminDoctor);

        NIMClient.getService(TeamService.class).createTeam(fields, type, "邀请您加入:" + title, list).setCallback(new RequestCallback<CreateTeamResult>() {
            @Override
            public void onSuccess(final CreateTeamResult result) {
                DialogMaker.dismissProgressDialog();
                // The progress dialog is already closed above, so these early returns leave
                // nothing showing.
                if (result == null) {
                    Log.e(TAG, "onCreateSuccess exception: team is null");
                    return;
                }

                final Team team = result.getTeam();
                if (team == null) {
                    Log.e(TAG, "onCreateSuccess exception: team is null");
                    return;
                }
                // Holds only the fixed account, which is why the log can read data.get(0) safely.
                final List<String> data = new ArrayList();
                data.add(DataCommon.YunXin + "3507");
                Log.e(TAG, "创建群聊成功 success " + result.getTeam().getId() + "   管理员列表" + data.size() + "人" + "   管理员" + data.get(0));
                NIMClient.getService(TeamService.class).addManagers(result.getTeam().getId(), data)
                        .setCallback(new RequestCallback<List<TeamMember>>() {
                            @Override
                            public void onSuccess(List<TeamMember> teamMembers) {
                                Log.e(TAG, "设置管理员成功 success");
                                // The result of addMembers is not observed. If the manager step
                                // fails or throws, teamList is never added.
                                NIMClient.getService(TeamService.class).addMembers(result.getTeam().getId(), teamList);
                            }

                            @Override
                            public void onFailed(int code) {
                                Log.e(TAG, "设置管理员失败 failed" + code);
                            }

                            @Override
                            public void onException(Throwable exception) {
                                Log.e(TAG, "设置管理员错误 exception" + exception);
                            }
                        });
            }

            @Override
            public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                String msg;
                if (code == 801) {
                    msg = context.getString(R.string.over_team_member_capacity, DEFAULT_TEAM_CAPACITY);
                } else if (code == 806) {
                    msg = context.getString(R.string.over_team_capacity);
                } else {
                    msg = context.getString(R.string.create_team_failed) + ", code=" + code;
                }
                ToastHelper.showToast(context, msg);
                Log.e(TAG, "创建群聊失败 failed" + code);
            }

            @Override
            public void onException(Throwable exception) {
                DialogMaker.dismissProgressDialog();
                Log.e(TAG, "创建群聊失败 exception" + exception);
            }
        });
    }

    /**
     * Posts a consultation order to the backend. DId is the initiating doctor, imId is the room,
     * oId is the customer and dId is the doctor ids. The request goes through the application's
     * Volley queue and the reply is parsed into LoginRootBean.
     */
    public static void createRemotes(final Context context, String DId, String imId, String
            oId, String dId, final CreateTeamResult result, final String yyname) {
        // The values go into the query string as they are. For example, DId 12, imId T1, oId 5 and
        // dId 7 give
        // "…/createConsultationOrder/?initiatorDoctorId=12&consultationRoomId=T1&customerId=5&doctorIds=7".
        String url = HttpUtils.HTTPS_URL + "/api/v3/createConsultationOrder/?initiatorDoctorId=" + DId + "&consultationRoomId=" + imId + "&customerId=" + oId + "&doctorIds=" + dId;
        //实例化GsonRequest
        GsonRequest<LoginRootBean> mGsonRequest = new GsonRequest<LoginRootBean>(
                Request.Method.POST,
                url,
                LoginRootBean.class,
                null,
                new Response.Listener<LoginRootBean>() {
                    @Override
                    public void onResponse(LoginRootBean response) {

                        // A null response does nothing. Errcode 0 clears the shared invitee list,
                        // and any other code shows the server's errmsg.
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                TeamCreateHelper.beInvite.clear();
                            } else {
                                ToastUtils.mytoast(context, response.getErrmsg());
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A no-connection error is recognised by its class name in toString() and
                        // gets the no_connection dialog. Every other Volley error shows
                        // server_error.
                        String toString = error.toString();
                        if (toString != null && toString.contains("NoConnectionError")) {
                            DialogUtil.showDialog(context, "提示", context.getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(context, "提示", context.getString(R.string.server_error));
                        }
                    }
                });
        // Adding the request to the queue starts it asynchronously. Volley delivers the listener
        // callbacks on the main thread by default.
        RequestQueue mQueue = DoctorApplication.getRequestQueue(context);
        mQueue.add(mGsonRequest);

    }
}
