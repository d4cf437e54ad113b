/*
 * Static helpers that open NetEase IM chat screens, each with its own set of input actions and
 * title-bar buttons, and that run a patient-details dialog for setting notes, a source type and
 * tags. For one-to-one chats, chatP2p_sendWeappMessage registers a global session listener.
 * Clicking an incoming message's avatar makes the patient a friend if needed, then getPatient
 * loads the details and showCodeDialog builds the dialog. getAllTags and managerData render the
 * tag chips, and each chip click goes through postAddPatientTags or getDeletePatientTag. Every tag
 * change rewrites the friend alias from the shared DoctorData.selectTags list. Dialog state (con,
 * dialogCode, rl_symptom, tv_nodata, tags, commentId, alias) lives in static fields, so the avatar
 * click must set con before any dialog or request method runs.
 */
package com.dalretia.hospital.doctor.chatting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.BiaozhuManageActivity;
import com.dalretia.hospital.doctor.activity.FamilyFilesActivity;
import com.dalretia.hospital.doctor.activity.GroupInfoActivity;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.AllTagsBean;
import com.dalretia.hospital.doctor.bean.DoctorWalletBean;
import com.dalretia.hospital.doctor.bean.DoctorWalletRootBean;
import com.dalretia.hospital.doctor.bean.LoginRootBean;
import com.dalretia.hospital.doctor.bean.PatientDetailsBean;
import com.dalretia.hospital.doctor.bean.SignRootBean;
import com.dalretia.hospital.doctor.chatting.action.AVChatAction;
import com.dalretia.hospital.doctor.chatting.action.DrugSuggestAction;
import com.dalretia.hospital.doctor.chatting.action.OrderEndAction;
import com.dalretia.hospital.doctor.chatting.action.ReferralAction;
import com.dalretia.hospital.doctor.chatting.action.TeamAVChatAction;
import com.dalretia.hospital.doctor.chatting.action.TeamAction;
import com.dalretia.hospital.doctor.chatting.action.TeamChufangAction;
import com.dalretia.hospital.doctor.chatting.action.TeamEndAction;
import com.dalretia.hospital.doctor.chatting.action.TeamShoukuanAction;
import com.dalretia.hospital.doctor.chatting.activity.TeamInfoActivity;
import com.dalretia.hospital.doctor.chatting.sendWeappMessage.P2PMessageActivity_swp;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.DoctorData;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.myview.FlowLayout;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.dalretia.hospital.doctor.utils.Uiutils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.avchatkit.TeamAVChatProfile;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.LocationAction;
import com.netease.nim.uikit.business.session.actions.VideoAction;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so only one patient dialog's views and state can be tracked at a time; a
 * second dialog overwrites the fields the first one's callbacks still read.
 */
public class OpenChatUtils {

    /**打开私聊**/
    public static void chatP2p(Context context,String account){
        // Delegates to the full one-to-one setup and passes the literal "hhh" as the last
        // argument, which chatP2p_sendWeappMessage forwards to P2PMessageActivity_swp.start.
        chatP2p_sendWeappMessage(context,account,"hhh");
    }

    public static void chatMyP2p(Context context,String account,String title){
        // Uses the stock P2P customization, so the session gets the SDK's default actions and
        // buttons; unlike chatP2p_sendWeappMessage, it registers no avatar listener and sets no
        // common customization.
        P2PMessageActivity_swp.start(context, account,new DefaultP2PSessionCustomization(), null,title);
    }

    public static void chatMyP2pList(Context context,String account,String title){
        // Narrower action list than chatP2p_sendWeappMessage: it has referral, audio and video
        // calls, image, video and location, but no drug-suggestion or order-end action.
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new ReferralAction());
        actions.add(new AVChatAction(AVChatType.AUDIO));
        actions.add(new AVChatAction(AVChatType.VIDEO));
        actions.add(new ImageAction());
        actions.add(new VideoAction());
        actions.add(new LocationAction());
        SessionCustomization sessionCustomization = new DefaultP2PSessionCustomization();
        // Assigning the list replaces the default customization's actions entirely rather than
        // adding to them.
        sessionCustomization.actions = actions;
        P2PMessageActivity_swp.start(context, account,sessionCustomization, null,title);
    }

    /**档案跳转**/
    public static void chatP2p_dangan(Context context,String account,String fileName){
        // Persists the patient's account before anything else, so code reading it later finds it
        // even if opening the session fails.
        SPUtil.savePatientYunXinId(account);
        //构建提示消息
        Map<String, Object> pushPayload = new HashMap<>(1);
        pushPayload.put("content", "根据"+fileName+"档案进行交流");
        // A tip message addressed to the patient's one-to-one session; it carries no body here,
        // and the text travels in the remote extension set below.
        IMMessage message = MessageBuilder.createTipMessage(account, SessionTypeEnum.P2P);
        //消息扩展字段
        message.setRemoteExtension(pushPayload);
        //Tip消息类，不展示未读。
        CustomMessageConfig config = new CustomMessageConfig();
        // Turning the unread count off keeps this locally inserted notice from showing up as an
        // unread message in the recent-contacts list.
        config.enableUnreadCount = false;
        message.setConfig(config);

        // Marked as sent successfully, because it is only written to the local database and never
        // goes through the send path that would otherwise update its status.
        message.setStatus(MsgStatusEnum.success);
        //保存一条消息到本地DB。
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);

        // Runs after the save, so the tip is already in local storage when the session screen
        // loads its history; fileName is used only in the tip text, and the title argument is the
        // literal "hhh".
        chatP2p_sendWeappMessage(context,account,"hhh");
    }

    /**打开多人聊天界面**/
    public static void chatMyGroup(Context context, String account){
        // One TeamAction instance is shared by the action list and the listener below, so the
        // member-picker result is delivered to the same action that started the team video call.
        final TeamAction teamVideoAction=new TeamAction(AVChatType.VIDEO);
        // Registers the team audio/video observer before the session opens; this happens on every
        // call of the method.
        TeamAVChatProfile.sharedInstance().registerObserver(true);
        final ArrayList<BaseAction> list = new ArrayList<>();
        // Null when the team is not known locally; in that case no action is added, no toast is
        // shown, and the session screen still opens with an empty action list.
        Team t = NimUIKit.getTeamProvider().getTeamById(account);
        // The display title is what decides whether the team is treated as a consultation room
        // ("会诊室") when the actions are built.
        String teamNameType = UserInfoHelper.getUserTitleName(account, SessionTypeEnum.Team);

        if(t!=null){
            if(t.isMyTeam()){
                // The full action set needs both Manager invite mode and "会诊室" in the title; e.g.
                // a Manager-mode team titled "Cardiology 会诊室" gets eight actions and a patient
                // lookup, while the same title in any other mode gets the four basic actions.
                if(t.getTeamInviteMode().equals(TeamInviteModeEnum.Manager)&& teamNameType.contains("会诊室")){
                    list.add(new ImageAction());
                    list.add(new VideoAction());
                    list.add(teamVideoAction);
                    list.add(new LocationAction());
                    list.add(new TeamAVChatAction());
                    list.add(new TeamChufangAction());
                    list.add(new TeamShoukuanAction());
                    list.add(new TeamEndAction());
                    // Asynchronous: IntentConfig.patientID is set only when the response arrives,
                    // which can be after the session screen below has started.
                    checkPatientID(context,account);//查询患者id
                }else {
                    list.add(new ImageAction());
                    list.add(new VideoAction());
                    list.add(teamVideoAction);
                    list.add(new LocationAction());
                }

            }else {
                // For a known team the user no longer belongs to, the toast text asks about
                // deleting the group, but nothing is deleted here and the action list stays empty.
                ToastUtils.mytoast(context,"您已被移出本群或本群已解散,是否删除该群?");
            }
        }
        //添加视频聊天请求
        MyTeamSessionCustomization.SessionTeamCustomListener sessionTeamCustomListener = new MyTeamSessionCustomization.SessionTeamCustomListener() {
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

            }
        };

        ArrayList<SessionCustomization.OptionsButton> buttons = new ArrayList<>();
        // Title-bar button that checks membership again at click time: members open
        // GroupInfoActivity, and anyone else gets showNotify with "小组", which always produces the
        // generic removal text.
        SessionCustomization.OptionsButton myTeamEnd = new SessionCustomization.OptionsButton() {
            @Override
            public void onClick(Context context, View view, String tid) {
                // Looked up again by tid rather than using the outer t, so removal or dissolution
                // after the screen was opened is picked up.
                Team t = NimUIKit.getTeamProvider().getTeamById(tid);
                if (t != null && t.isMyTeam()) {
                    GroupInfoActivity.start(context, tid);
                } else {
                    showNotify(context,tid,"小组");
                }
            }
        };
        myTeamEnd.iconId = R.drawable.nim_ic_message_actionbar_team;
        buttons.add(myTeamEnd);

        // MyTeamSessionCustomization receives the listener so the session screen can pass picker
        // results back to teamVideoAction.
        SessionCustomization sessionCustomization = new MyTeamSessionCustomization(sessionTeamCustomListener);
        sessionCustomization.actions = list;
        sessionCustomization.buttons = buttons;
        // chatMyGroup and chatMyTeam differ only in what the title-bar button does; the action
        // rules and the patient lookup are the same.
        MyTeamActivity.start(context, account, sessionCustomization, null, null);
    }
    /**
     * Same setup as chatMyGroup, except that members open TeamInfoActivity from the title-bar
     * button and non-members see wording chosen from the team's invite mode and name.
     */
    public static void chatMyTeam(Context context, String account){
        final TeamAction teamVideoAction=new TeamAction(AVChatType.VIDEO);
        TeamAVChatProfile.sharedInstance().registerObserver(true);
        final ArrayList<BaseAction> list = new ArrayList<>();
        // As in chatMyGroup, a null team leaves the action list empty and the screen still opens.
        Team t = NimUIKit.getTeamProvider().getTeamById(account);
        String teamNameType = UserInfoHelper.getUserTitleName(account, SessionTypeEnum.Team);

        if(t!=null){
            if(t.isMyTeam()){
                // Same consultation-room test as chatMyGroup: Manager invite mode plus "会诊室" in
                // the display title.
                if(t.getTeamInviteMode().equals(TeamInviteModeEnum.Manager)&& teamNameType.contains("会诊室")){
                    list.add(new ImageAction());
                    list.add(new VideoAction());
                    list.add(teamVideoAction);
                    list.add(new LocationAction());
                    list.add(new TeamAVChatAction());
                    list.add(new TeamChufangAction());
                    list.add(new TeamShoukuanAction());
                    list.add(new TeamEndAction());
                    // Sets IntentConfig.patientID asynchronously; the screen may open before it is
                    // written.
                    checkPatientID(context,account);//查询患者id
                }else {
                    list.add(new ImageAction());
                    list.add(new VideoAction());
                    list.add(teamVideoAction);
                    list.add(new LocationAction());
                }

            }else {
                ToastUtils.mytoast(context,"您已被移出本群或本群已解散,是否删除该群?");
            }
        }
        //添加视频聊天请求
        MyTeamSessionCustomization.SessionTeamCustomListener sessionTeamCustomListener = new MyTeamSessionCustomization.SessionTeamCustomListener() {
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

            }
        };

        ArrayList<SessionCustomization.OptionsButton> buttons = new ArrayList<>();
        SessionCustomization.OptionsButton myTeamEnd = new SessionCustomization.OptionsButton() {
            @Override
            public void onClick(Context context, View view, String tid) {
                // Fetched again at click time so the membership check reflects the current state.
                Team t = NimUIKit.getTeamProvider().getTeamById(tid);
                if (t != null && t.isMyTeam()) {
                    TeamInfoActivity.start(context, tid);
                } else {
                    String s;
                    // Here the test reads t.getName() instead of the display title; a null team, a
                    // non-Manager mode or a name without "会诊室" all give "圈子" (circle) and so the
                    // generic wording in showNotify.
                    if(t != null && t.getTeamInviteMode().equals(TeamInviteModeEnum.Manager) && t.getName().contains("会诊室")){
                        s = "会诊室";
                    }else {
                        s = "圈子";
                    }
                    showNotify(context, tid,s);
                }
            }
        };
        myTeamEnd.iconId = R.drawable.nim_ic_message_actionbar_team;
        buttons.add(myTeamEnd);

        // Actions and buttons are attached to the customization before the start call, which hands
        // it to MyTeamActivity.
        SessionCustomization sessionCustomization = new MyTeamSessionCustomization(sessionTeamCustomListener);
        sessionCustomization.actions = list;
        sessionCustomization.buttons = buttons;
        MyTeamActivity.start(context, account, sessionCustomization, null, null);
    }
    /**查询会诊室对应的患者id**/
    private static void checkPatientID(Context context, String id) {
        // The room id is appended to the query string without encoding.
        String url = HttpUtils.HTTPS_URL + "/api/v3/getOrderByConsultationRoomId/?consultationRoomId="+id;
        GsonRequest<DoctorWalletRootBean> request = new GsonRequest<>(url,
                DoctorWalletRootBean.class, new Response.Listener<DoctorWalletRootBean>() {

            @Override
            public void onResponse(DoctorWalletRootBean response) {
                if (response!=null && response.getErrcode() == 0){
                    DoctorWalletBean result = response.getResult();
                    if (result != null){
                        if (result.getCustomerId() == 0){
                            return;
                        }
                        // Rebuilds an IM account by prefixing the numeric id, e.g. customerId 42
                        // becomes DataCommon.YunXin followed by "42".
                        IntentConfig.patientID = DataCommon.YunXin + result.getCustomerId();
                    }
                }else {
                    ToastUtils.mytoast(context,response.getErrcode()+response.getErrmsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errormsg = error.toString();
                // A Volley error's toString includes its class name, so a substring match on
                // "NoConnectionError" separates "no connection" from every other failure, which is
                // reported as a server error.
                if (errormsg != null && errormsg.contains("NoConnectionError")) {
                    DialogUtil.showDialog(context, "提示", context.getString(R.string.no_connection));//网络连接失败
                } else {
                    DialogUtil.showDialog(context, "提示", context.getString(R.string.server_error));//服务器出错
                }
            }
        });
        // Volley runs the request off the main thread and delivers both listeners on the main
        // thread, which is why they can touch views and show dialogs directly.
        DoctorApplication.getRequestQueue(context).add(request);
    }

    /**
     * Shows a confirm dialog for a team the user no longer belongs to; confirming removes that
     * team from recent contacts, and cancelling only closes the dialog.
     */
    private static void showNotify(Context context,String ids,String name) {
        View v = LayoutInflater.from(context).inflate(R.layout.alert_update, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The content view is set after show() because AlertDialog installs its own layout when it
        // is first shown, which would replace a view set earlier.
        dialog.show();
        dialog.getWindow().setContentView(v);
        dialog.setCanceledOnTouchOutside(false);
        // An empty ColorDrawable makes the window background transparent, so only the inflated
        // layout's own background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        RelativeLayout cancel = (RelativeLayout) (v.findViewById(R.id.update_dialog_cancel));
        RelativeLayout ok = (RelativeLayout) (v.findViewById(R.id.update_dialog_ok));
        TextView diglog_data = (TextView) v.findViewById(R.id.update_diglog_data);
        TextView tv_updata = (TextView) v.findViewById(R.id.tv_updata);
        TextView update_dialog_info =(TextView) v.findViewById(R.id.update_dialog_info);
        diglog_data.setText("温馨提示");
        // Only the exact string "会诊室" selects the consultation-room wording; every other name,
        // including "小组" and "圈子", gets the generic group text.
        if(name.equals("会诊室")){
            update_dialog_info.setText("您已被移出会诊室或会诊室已解散,是否删除该群?");
        }else {
            update_dialog_info.setText("您已被移出本群或本群已解散,是否删除该群?");
        }

        tv_updata.setText("确定");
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
                //删除最近联系人
                RecentContact recent= NIMClient.getService(MsgService.class).queryRecentContact(ids,SessionTypeEnum.Team);
                NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                // Second pass queries all recent contacts asynchronously and removes every entry
                // whose contact id equals ids, calling both delete methods on each match with the
                // team session type.
                NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recentContacts, Throwable exception) {
                        for (int i = 0;i<recentContacts.size();i++){
                            // TextUtils.equals compares by content and accepts nulls; the
                            // reference check in front of it only short-circuits when both refer
                            // to the same string instance.
                            if (ids == recentContacts.get(i).getContactId()||TextUtils.equals(ids,recentContacts.get(i).getContactId())) {
                                NIMClient.getService(MsgService.class).deleteRecentContact(recentContacts.get(i));
                                NIMClient.getService(MsgService.class).deleteRecentContact2(recentContacts.get(i).getContactId(), SessionTypeEnum.Team);
                            }
                        }
                    }
                });
            }
        });
    }

    /**打开私聊界面**/
    public static void chatP2p_sendWeappMessage(Context context, String account, String fileName){
        // Full one-to-one action set of eight entries; besides opening the session, this method
        // replaces the global avatar listener and the common P2P customization.
        SessionCustomization sessionCustomization = new SessionCustomization();
        ArrayList<BaseAction> actions = new ArrayList<>();
        actions.add(new ReferralAction());
        actions.add(new DrugSuggestAction());
        actions.add(new AVChatAction(AVChatType.AUDIO));
        actions.add(new AVChatAction(AVChatType.VIDEO));
        actions.add(new ImageAction());
        actions.add(new VideoAction());
        actions.add(new LocationAction());
        actions.add(new OrderEndAction());
        sessionCustomization.actions = actions;

        //查看档案menu
        ArrayList<SessionCustomization.OptionsButton> buttons = new ArrayList<>();
        // Title-bar button that opens the family-files screen; the patient id and name come from
        // static IntentConfig fields read at click time, so they reflect whichever patient was set
        // last.
        SessionCustomization.OptionsButton doubanEnd = new SessionCustomization.OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                //根据档案进行交流
                Intent intent = new Intent(context, FamilyFilesActivity.class);
                intent.putExtra(IntentConfig.Patident_Id, IntentConfig.otherPartyID);
                intent.putExtra("huanzheName", IntentConfig.otherPartyName);
                // The "type" extra tells FamilyFilesActivity that it was opened from the chat.
                intent.putExtra("type", "im_dangan");
                context.startActivity(intent);
            }
        };
        doubanEnd.iconId = R.drawable.ic_userdangan;
        buttons.add(doubanEnd);
        sessionCustomization.buttons = buttons;
        // setSessionListener holds a single listener for the whole UI kit, so each call here
        // replaces the previous one and applies to every session, not just this account.
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage imMessage) {
                // Only avatars on received messages in one-to-one chats react, i.e. the other
                // party's avatar; the doctor's own avatar and team messages are ignored.
                if (imMessage.getSessionType() == SessionTypeEnum.P2P) {
                    if (imMessage.getDirect() == MsgDirectionEnum.In) {
                        // Saves the click-time context into the static con; getPatient,
                        // showCodeDialog and every request callback below read con, so this
                        // assignment must come before getPatient.
                        con = context;
                        final String account = imMessage.getSessionId();//对方账号
                        // An existing friend loads details at once; otherwise the account is added
                        // with DIRECT_ADD (no verification round) and details load only after the
                        // add succeeds, while failures do nothing.
                        if (NIMClient.getService(FriendService.class).isMyFriend(account)) {
                            // The first five characters of the account are dropped and the rest
                            // parsed as the customer id; if the rest is not a decimal integer,
                            // Integer.valueOf throws NumberFormatException.
                            getPatient(context, Integer.valueOf(account.substring(5)), UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P), account);
                        } else {
                            VerifyType verifyType = VerifyType.DIRECT_ADD; // 直接添加好友
                            NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, verifyType, "好友请求附言")).setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    getPatient(context, Integer.valueOf(account.substring(5)), UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P), account);
                                }

                                @Override
                                public void onFailed(int code) {
                                }

                                @Override
                                public void onException(Throwable exception) {

                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage imMessage) {

            }

            @Override
            public void onAckMsgClicked(Context context, IMMessage imMessage) {

            }
        });
        // Making this the common P2P customization means sessions opened later through
        // NimUIKit.startP2PSession, as the dialog's confirm button does, get the same actions and
        // file button.
        NimUIKit.setCommonP2PSessionCustomization(sessionCustomization);
        // fileName goes in the slot where chatMyP2p passes its title.
        P2PMessageActivity_swp.start(context, account, sessionCustomization, null,fileName);
    }


    /**患者详情**/
    private static void getPatient(final Context con, int id, final String name, final String account) {
        DoctorData.selectTags.clear();
        String url = HttpUtils.HTTPS_URL + "/api/v3/getPatientDetails/?doctorId=" + SPUtil.getDId() + "&customerId=" + id;

        GsonRequest<PatientDetailsBean> request = new GsonRequest<>(Request.Method.GET, url,
                PatientDetailsBean.class, null, new Response.Listener<PatientDetailsBean>() {
            @Override
            public void onResponse(PatientDetailsBean response) {
                if (response != null && response.getErrcode() == 0) {
                    // showCodeDialog builds its views from the static con, not from the con
                    // parameter; the two are the same object when the call comes from the avatar
                    // click.
                    showCodeDialog(name, account, response.getResult());
                } else {
                    ToastUtils.mytoast(con, response.getErrcode() + response.getErrmsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errormsg = error.toString();
                if (errormsg != null && errormsg.contains("NoConnectionError")) {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.server_error));//服务器出错
                }
            }
        });
        DoctorApplication.getRequestQueue(con).add(request);
    }

    /**
     * Id of the patient's saved note, 0 when there is none; postAddPatientComment overwrites it
     * with the server's result, so a second save in the same dialog sends the id returned by the
     * first.
     */
    private static int commentId;
    /**
     * Shared context for the dialog, toasts and every request queue in this class; set only by the
     * avatar click listener.
     */
    private static Context con;
    /**
     * Builds the patient dialog (avatar, summary, source type, note, tag chips) and wires every
     * button. A null result shows the "no data" toast and opens nothing.
     */
    private static void showCodeDialog(String s,final String account, final PatientDetailsBean.ResultBean result ) {
        if(result==null){
            ToastUtils.mytoast(con,"暂无数据");
            return;
        }
        View v = LayoutInflater.from(con).inflate(R.layout.alert_biaozhu, null);
        // Kept in a static field so the close handlers and any later caller can dismiss it.
        dialogCode = new Dialog(con);
        Window window = dialogCode.getWindow();
        // Color 0 is fully transparent, letting the layout's own rounded background show.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // requestWindowFeature has to run before the dialog is shown; the content view is attached
        // at the very end, after every view below has been wired.
        dialogCode.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        dialogCode.setCanceledOnTouchOutside(false);
        dialogCode.show();

        RoundedImageView riv = (RoundedImageView) v.findViewById(R.id.riv_doctor_avatar);
        TextView doctor_name = (TextView) v.findViewById(R.id.doctor_name);
        TextView tv_vip = (TextView) v.findViewById(R.id.tv_vip);
        TextView tv_hospital_name = (TextView) v.findViewById(R.id.tv_hospital_name);
        RelativeLayout rl_updata = (RelativeLayout)v.findViewById(R.id.rl_updata);
        final ImageView iv_source1 = (ImageView)v.findViewById(R.id.iv_source1);
        final ImageView iv_source2 = (ImageView)v.findViewById(R.id.iv_source2);
        // Chip container and empty-state text are stored statically because the asynchronous
        // getAllTags response and managerData update them after this method has returned.
        rl_symptom =(LinearLayout) v.findViewById(R.id.rl_symptom);
        tv_nodata =(TextView) v.findViewById(R.id.tv_nodata);
        final ImageView iv_nodata =(ImageView) v.findViewById(R.id.iv_nodata);
        RelativeLayout rl_save =(RelativeLayout) v.findViewById(R.id.rl_save);
        final EditText et_biaozhu =(EditText) v.findViewById(R.id.et_biaozhu);
        FrameLayout iv_close = (FrameLayout)v.findViewById(R.id.iv_close);
        LinearLayout ll =(LinearLayout)v.findViewById(R.id.ll);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tv_define = (TextView) v.findViewById(R.id.tv_define);

        tags = result.getTags();
        id = account;
        // Starts the tag request; the chips appear only when its response arrives, and the rest of
        // the dialog is filled in without waiting for it.
        getAllTags(account, tags);

        // The avatar is loaded only for a non-empty path; disk caching is off, so a changed photo
        // at the same path is fetched again.
        if (result.getPhotoUrl() != null && !result.getPhotoUrl().isEmpty()) {
            Glide.with(con).load(HttpUtils.PIC_ADRESS + result.getPhotoUrl()).apply(new RequestOptions()
                    .error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE)).into(riv);
        }
        // Summary line in the form name_sex_age岁, e.g. login name "Wang", sex "男" and age 30 give
        // "Wang_男_30岁".
        String loginname = result.getLoginName() + "_" +
                result.getSex() + "_" + result.getAge() + "岁";
        doctor_name.setText(loginname);
        tv_vip.setText("地区：" + result.getLocal());
        String time = result.getRegisterDate();
        // When the register date has a time part after a space, only the text before the first
        // space is shown; a value without a space is shown unchanged.
        if (time.contains(" ")) {
            String timeSub = time.substring(0, time.indexOf(" "));
            tv_hospital_name.setText("上线日期：" + timeSub);
        } else {//上线日期
            tv_hospital_name.setText("上线日期：" + time);
        }
         // Type "1" highlights the first source icon and any other value the second; only the
         // chosen icon's image is set, and the other keeps its layout default.
         if(result.getType().equals("1")){
             iv_source1.setImageResource(R.drawable.ic_select);
         }else{
             iv_source2.setImageResource(R.drawable.ic_select);
         }

        String corresName = result.getComment();
        if (corresName != null && (!corresName.isEmpty())) {
            et_biaozhu.setText(corresName);
        } else {
            et_biaozhu.setHint("请输入");
        }
        // Any value that is not positive is stored as 0, the same value used for a patient with no
        // saved note.
        if(result.getCommentId()>0){
            commentId =result.getCommentId() ;
        }else {
            commentId = 0;
        }

        // Both source icons update their images immediately and then send setType with "1" or "2",
        // so the screen shows the new choice even if the request later fails.
        iv_source1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_source1.setImageResource(R.drawable.ic_select);
                iv_source2.setImageResource(R.drawable.ic_noselect);
                setType(account.substring(5),"1");
            }
        });

        iv_source2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_source2.setImageResource(R.drawable.ic_select);
                iv_source1.setImageResource(R.drawable.ic_noselect);
                setType(account.substring(5),"2");
            }
        });

        // Closes the dialog and clears the selection before opening tag management, passing 0 as
        // the patient id extra.
        rl_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCode.dismiss();
                DoctorData.selectTags.clear();
                Intent intent=new Intent(con,BiaozhuManageActivity.class);
                intent.putExtra(IntentConfig.Patident_Id,0);
                con.startActivity(intent);
            }
        });

        // Opens the create-tag dialog; a successful create attaches the new tag to this patient
        // and re-renders the chips.
        iv_nodata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDialog(account,result.getTags());
            }
        });

        // Saves whatever text is in the box, empty included; commentId here is the static field,
        // read at click time, so it picks up the id returned by an earlier save.
        rl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加备注
                postAddPatientComment(account.substring(5), et_biaozhu.getText().toString(), commentId, et_biaozhu);
            }
        });

        // Each of these three close handlers dismisses the dialog and clears
        // DoctorData.selectTags, so the next dialog starts with no selection.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCode.dismiss();
                DoctorData.selectTags.clear();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCode.dismiss();
                DoctorData.selectTags.clear();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCode.dismiss();
                DoctorData.selectTags.clear();
            }
        });

        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the numeric patient id for the file button in the session, then opens the
                // chat with the common customization set in chatP2p_sendWeappMessage before
                // dismissing the dialog.
                IntentConfig.otherPartyID = Integer.valueOf(account.substring(5));
                NimUIKit.startP2PSession(con, account);
                dialogCode.dismiss();
            }
        });

        // Attached last, after show(), because the Dialog window was created without content.
        window.setContentView(v);
    }

    /**
     * Posts a patient note. A commentId of 0 is sent for a patient with no note, and the id the
     * server returns replaces the static commentId on success. On success the soft keyboard opened
     * by et_biaozhu is also hidden.
     */
    public static void postAddPatientComment(final String customerId, final String comment, int commentId, final EditText et_biaozhu) {

        String url = HttpUtils.HTTPS_URL + HttpListManager.AddPatientComment;
        Map<String, Object> params = new HashMap<>();
        //患者id
        params.put("customerId", customerId);
        //备注内容
        params.put("comment", comment);
        //备注id
        params.put("commentId", commentId);
        // The doctor id comes from SPUtil, not from the caller, so a note is always saved for the
        // signed-in doctor.
        params.put("doctorId", SPUtil.getDId());
        GsonRequest<SignRootBean> request = new GsonRequest<>(Request.Method.POST,
                url, SignRootBean.class, params,
                new Response.Listener<SignRootBean>() {

                    @Override
                    public void onResponse(SignRootBean response) {
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                ToastUtils.mytoast(con, "保存成功");
                                //备注id
                                OpenChatUtils.commentId = response.getResult();
                                // The keyboard is hidden with the edit box's window token, which
                                // must still be attached for the call to have an effect.
                                InputMethodManager imm = (InputMethodManager) con.getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(et_biaozhu.getWindowToken(), 0);
                                }
                            } else {
                                ToastUtils.mytoast(con, response.getErrcode() + response.getErrmsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errormsg = error.toString();
                if (errormsg != null && errormsg.contains("NoConnectionError")) {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.server_error));//服务器出错
                }
            }
        });
        DoctorApplication.getRequestQueue(con).add(request);
    }

    /**设置患者来源类型**/
    private static void setType(String customerId,String type) {
        String url = HttpUtils.HTTPS_URL + "/api/v3/patient/setType/?doctorId=" + SPUtil.getDId() + "&customerId=" + customerId+"&type="+type;

        GsonRequest<PatientDetailsBean> request = new GsonRequest<>(Request.Method.GET, url,
                PatientDetailsBean.class, null, new Response.Listener<PatientDetailsBean>() {
            @Override
            public void onResponse(PatientDetailsBean response) {
                if (response != null && response.getErrcode() == 0) {
                    ToastUtils.mytoast(con,"设置成功");
                } else {
                    ToastUtils.mytoast(con, response.getErrcode() + response.getErrmsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errormsg = error.toString();
                if (errormsg != null && errormsg.contains("NoConnectionError")) {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.server_error));//服务器出错
                }
            }
        });
        DoctorApplication.getRequestQueue(con).add(request);
    }

    /**
     * Computed once when the class loads; the chips get this horizontal spacing and padding, and
     * half of it vertically.
     */
    private static int spacing = Uiutils.dip2px(12);
    private static LinearLayout rl_symptom;
    private static List<PatientDetailsBean.ResultBean.TagsBean> tags;
    private static String id;
    private static Dialog dialogCode;
    private static TextView tv_nodata;
    /**
     * 获取所有标签
     **/
    public static void getAllTags(final String account,final List<PatientDetailsBean.ResultBean.TagsBean> tags) {
        String url = HttpUtils.HTTPS_URL + HttpListManager.AllBiaozhuUrl+"?doctorId="+SPUtil.getDId();

        //获取所有标签
        GsonRequest<AllTagsBean> request = new GsonRequest<>(Request.Method.GET,
                url, AllTagsBean.class, null,
                new Response.Listener<AllTagsBean>() {
                    @Override
                    public void onResponse(AllTagsBean response) {
                        if (response != null) {
                            if(response.getErrcode() == 0){
                                tv_nodata.setVisibility(View.GONE);
                                rl_symptom.setVisibility(View.VISIBLE);
                                List<AllTagsBean.ResultBean> data = response.getResult();
                                managerData(data,account,tags);
                            }else if(response.getErrcode() == DataCommon.SysEmpty){
                                tv_nodata.setVisibility(View.VISIBLE);
                                rl_symptom.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errormsg = error.toString();
                if (errormsg != null && errormsg.contains("NoConnectionError")) {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.server_error));//服务器出错
                }
            }
        });
        DoctorApplication.getRequestQueue(con).add(request);
    }
    /**
     * Flag that tells managerData to push the friend alias; postCreateTags sets it to 1, and only
     * the success callback of that alias update sets it back to 0.
     */
    private static int alias = 0;
    /**
     * Rebuilds the tag chips in a new FlowLayout. Each chip is highlighted when its id is among
     * the patient's tag ids, and highlighted names are added to DoctorData.selectTags. For
     * example, all tags A(1), B(2) and C(3) with patient tags [2] give B in white on corner_have,
     * A and C in grey, and "B" added to selectTags.
     */
    private static void managerData(final  List<AllTagsBean.ResultBean> tag,final String account, List<PatientDetailsBean.ResultBean.TagsBean> tags1) {
        if (tag == null) {
            return;
        }
        List<Integer> tagsid = new ArrayList<>();//所有标签的tagid;
        List<String> tagsNames = new ArrayList<>();//所有标签的tagName;
        List<Integer> alltagsid = new ArrayList<>();//患者已有标签的tagid;
        ArrayList<TextView> textViews = new ArrayList<>();
        // The layout is built with Uiutils.getContext(), while the chips are inflated with con.
        FlowLayout flowLayout = new FlowLayout(Uiutils.getContext());
        // Old chips are removed first, so a repeat call after a tag is created replaces the chips
        // instead of stacking a second layout.
        rl_symptom.removeAllViews();
        flowLayout.setVerticalSpacing(spacing / 2);
        flowLayout.setHorizontalSpacing(spacing);
        flowLayout.setPadding(spacing,spacing,spacing,spacing);
        if (tag != null && tag.size() > 0) {
            tv_nodata.setVisibility(View.GONE);
            rl_symptom.setVisibility(View.VISIBLE);
            for (int i = 0; i < tag.size(); i++) {
                String name = tag.get(i).getTagName();
                TextView inflate = (TextView) View.inflate(con, R.layout.item_diagnosis, null);
                TextView tv_diagnosis = (TextView) inflate.findViewById(R.id.tv_diagnosis);
                tagsid.add((tag.get(i).getTagId()));
                tagsNames.add(tag.get(i).getTagName());
                if (tags1 != null && tags1.size() != 0) {//判断是否已选中

                // Patient tag ids are added again on every outer pass, so the list holds repeats;
                // contains() below gives the same answer either way.
                for (int j = 0; j < tags1.size(); j++) {
                    alltagsid.add(tags1.get(j).getTagId());
                }
                // tagsid gains exactly one id per outer pass, so index i is the id of tag i.
                if(alltagsid.contains(tagsid.get(i))){
                    tv_diagnosis.setTextColor(con.getResources().getColor(R.color.white));
                    tv_diagnosis.setBackgroundResource(R.drawable.corner_have);
                    DoctorData.selectTags.add(tagsNames.get(i));
                    // While alias is 1, every highlighted chip sends its own alias update, because
                    // the reset happens only in an asynchronous callback; the update sent last
                    // carries the full list of highlighted names.
                    if(alias==1){
                        StringBuffer  s = new StringBuffer();
                        // Joins the names with commas and no spaces, e.g. ["A","B"] becomes "A,B";
                        // an empty list gives an empty string.
                        for(int j = 0;j<DoctorData.selectTags.size();j++){
                            if(j==0){
                                s.append(DoctorData.selectTags.get(j));
                            }else{
                                s.append(",");
                                s.append(DoctorData.selectTags.get(j));
                            }

                        }
                        String newAlias = s.toString();
                        Map<FriendFieldEnum, Object> update = new HashMap<>();
                        update.put(FriendFieldEnum.ALIAS, newAlias);
                        // The joined tag names become the friend's alias for this account, so the
                        // patient's tags show where the alias is displayed.
                        NIMClient.getService(FriendService.class).updateFriendFields(account, update).setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                ToastUtils.mytoast(con,"添加成功");
                                alias =0;
                            }
                            @Override
                            public void onFailed(int code) {
                            }
                            @Override
                            public void onException(Throwable exception) {

                            }
                        });
                    }
                }else{
                    tv_diagnosis.setTextColor(con.getResources().getColor(R.color.textSix));
                    tv_diagnosis.setBackgroundResource(R.drawable.corner_gray);
                }
                }else{
                    tv_diagnosis.setTextColor(con.getResources().getColor(R.color.textSix));
                    tv_diagnosis.setBackgroundResource(R.drawable.corner_gray);
                }
                tv_diagnosis.setTextSize(12f);
                tv_diagnosis.setText(name);
                textViews.add(inflate);
                flowLayout.addView(inflate);
            }
        } else {
            tv_nodata.setVisibility(View.VISIBLE);
            rl_symptom.setVisibility(View.GONE);
        }
        // Runs on the empty branch too; with no children the loop attaches nothing.
        addSelectTouchs(flowLayout, textViews,tag,account);
        // The layout is added even when there are no tags, while the container itself stays hidden
        // in that case.
        rl_symptom.addView(flowLayout);
    }
    //给标签添加点击选择事件
    private static void addSelectTouchs(FlowLayout flowLayout, ArrayList<TextView> textViews, final List<AllTagsBean.ResultBean> tag, final String account) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            final TextView selectTv = (TextView) flowLayout.getChildAt(i);
            final int finalI = i;
            selectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否当前选中项
                    if (DoctorData.selectTags.contains(tag.get(finalI).getTagName())) {
                        selectTv.setTextColor(con.getResources().getColor(R.color.textSix));
                        selectTv.setBackgroundResource(R.drawable.corner_gray);
                        DoctorData.selectTags.remove(tag.get(finalI).getTagName());
                        // The name is removed before the delete request, so its success callback
                        // builds the alias without this tag.
                        getDeletePatientTag(tag.get(finalI).getTagId(),account.substring(5));
                    } else {
                        selectTv.setTextColor(con.getResources().getColor(R.color.white));
                        selectTv.setBackgroundResource(R.drawable.corner_have);
                        DoctorData.selectTags.add(tag.get(finalI).getTagName());
                        // The name is added before the request, so its success callback builds the
                        // alias with this tag included; the patient id argument is 0.
                        postAddPatientTags(account.substring(5), 0, tag.get(finalI).getTagId(), tag.get(finalI).getTagName());
                    }
                }
            });
        }
    }

    /**
     * 添加病人标签接口
     **/
    public static void postAddPatientTags(final String customerId, final int patientId,
                                          final int tagId, final String tagName) {
        if (tagName.isEmpty()) {
            ToastUtils.mytoast(con,"请输入标签内容");
            return;
        }
        String url = HttpUtils.HTTPS_URL + HttpListManager.AddPatientTagUrl;
        Map<String, Object> params = new HashMap<>();
        //患者id
        params.put("customerId", customerId);
        //患者id
        params.put("patientId", patientId);
        //标签id
        params.put("tagId", tagId);
        //标签名称
        params.put("tagName", tagName);
        GsonRequest<LoginRootBean> request = new GsonRequest<>(Request.Method.POST,
                url, LoginRootBean.class, params,
                new Response.Listener<LoginRootBean>() {

                    @Override
                    public void onResponse(LoginRootBean response) {
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                // Comma-joins the current selection, e.g. "A" and "B" become
                                // "A,B", the same format managerData uses.
                                StringBuffer  s = new StringBuffer();
                                for(int j = 0;j<DoctorData.selectTags.size();j++){
                                    if(j==0){
                                        s.append(DoctorData.selectTags.get(j));
                                    }else{
                                        s.append(",");
                                        s.append(DoctorData.selectTags.get(j));
                                    }
                                }
                                String newAlias = s.toString();
                                Map<FriendFieldEnum, Object> update = new HashMap<>();
                                update.put(FriendFieldEnum.ALIAS, newAlias);
                                // The friend to update is rebuilt as DataCommon.YunXin plus
                                // customerId, which callers here obtained by dropping the
                                // account's first five characters.
                                NIMClient.getService(FriendService.class).updateFriendFields(DataCommon.YunXin+customerId, update).setCallback(new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void param) {
                                        ToastUtils.mytoast(con,"添加成功");
                                    }
                                    @Override
                                    public void onFailed(int code) {
                                    }
                                    @Override
                                    public void onException(Throwable exception) {

                                    }
                                });
                            }else {
                                ToastUtils.mytoast(con,response.getErrmsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errormsg = error.toString();
                if (errormsg != null && errormsg.contains("NoConnectionError")) {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.server_error));//服务器出错
                }
            }
        });
        DoctorApplication.getRequestQueue(con).add(request);
    }

    /**删除病人标签**/
    public static void getDeletePatientTag(final int tagId ,final String customerId) {
        String url = HttpUtils.HTTPS_URL + HttpListManager.DeletePatientTagUrl+"?tagId="+tagId+"&patientId="+0+"&customerId="+customerId;

        GsonRequest<AllTagsBean> request = new GsonRequest<>(Request.Method.GET,
                url, AllTagsBean.class, null,
                new Response.Listener<AllTagsBean>() {
                    @Override
                    public void onResponse(AllTagsBean response) {
                        if (response != null) {
                            if(response.getErrcode() == 0){
                                // For example, a selection of "A" and "B" with B cancelled gives
                                // the alias "A", and cancelling the last tag gives an empty alias.
                                StringBuffer  s = new StringBuffer();
                                for(int j = 0;j<DoctorData.selectTags.size();j++){
                                    if(j==0){
                                        s.append(DoctorData.selectTags.get(j));
                                    }else{
                                        s.append(",");
                                        s.append(DoctorData.selectTags.get(j));
                                    }
                                }
                                String newAlias = s.toString();
                                Map<FriendFieldEnum, Object> update = new HashMap<>();
                                update.put(FriendFieldEnum.ALIAS, newAlias);
                                NIMClient.getService(FriendService.class).updateFriendFields(DataCommon.YunXin + customerId, update).setCallback(new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void param) {
                                        ToastUtils.mytoast(con, "取消成功");
                                    }

                                    @Override
                                    public void onFailed(int code) {
                                    }

                                    @Override
                                    public void onException(Throwable exception) {

                                    }
                                });
                            }else {
                                ToastUtils.mytoast(con,response.getErrmsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errormsg = error.toString();
                if (errormsg != null && errormsg.contains("NoConnectionError")) {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.server_error));//服务器出错
                }
            }
        });
        DoctorApplication.getRequestQueue(con).add(request);
    }

    /**新建标签**/
    private static void createDialog(final String account,final List<PatientDetailsBean.ResultBean.TagsBean> tags){
        View v = LayoutInflater.from(con).inflate(R.layout.alert_biaozhu2, null);

        final Dialog dialog = new Dialog(con);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        // As in showCodeDialog, the title is removed before show() and the content view is
        // attached at the end.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        dialog.show();

        TextView tv_text= (TextView) v.findViewById(R.id.tv_text);
        final EditText et_biaozhu =(EditText) v.findViewById(R.id.et_biaozhu);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tv_define = (TextView) v.findViewById(R.id.tv_define);

        tv_text.setText("新建标签");
        et_biaozhu.setHint("请输入10字以内");

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();
            }
        });

        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The patient's tag list is passed on so postCreateTags can append the new tag to
                // it before re-rendering.
                postCreateTags(et_biaozhu.getText().toString(),account,tags);
                dialog.dismiss();
            }
        });

        window.setContentView(v);
    }
    /**
     * 新建标签
     **/
    public static void postCreateTags(final String tagName ,final String account,final List<PatientDetailsBean.ResultBean.TagsBean> tags) {
        if (tagName.isEmpty()) {
            ToastUtils.mytoast(con,"请输入标签内容");
            return;
        }
        String url = HttpUtils.HTTPS_URL + HttpListManager.CreateBiaozhuUrl;
        Map<String, Object> params = new HashMap<>();
        //医生id
        params.put("doctorId", SPUtil.getDId());
        //标签名称
        params.put("tagName", tagName);
        GsonRequest<SignRootBean> request = new GsonRequest<>(Request.Method.POST,
                url, SignRootBean.class, params,
                new Response.Listener<SignRootBean>() {

                    @Override
                    public void onResponse(SignRootBean response) {
                        if (response != null) {
                            if(response.getErrcode() == 0){
                                ToastUtils.mytoast(con,"创建成功");
                                // The new entry is built with SPUtil.getDId(), the returned result
                                // and tagName, so the next managerData pass can find the new tag
                                // among the patient's tags and highlight it.
                                tags.add(new PatientDetailsBean.ResultBean.TagsBean( SPUtil.getDId(),response.getResult(),tagName));
                                alias = 1;
                                // Cleared because managerData adds every highlighted name again;
                                // without this step, names already selected would appear twice in
                                // the alias.
                                DoctorData.selectTags.clear();
                                // The id the server returned for the new tag is attached to this
                                // patient, using the account without its first five characters as
                                // the customer id.
                                postAddPatientTags(account.substring(5), 0,  response.getResult(), tagName);
                                // Reloads the chips from the server with the extended list, which
                                // triggers the alias update while alias is 1.
                                getAllTags(account,tags);
                            }else {
                                ToastUtils.mytoast(con,response.getErrmsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errormsg = error.toString();
                if (errormsg != null && errormsg.contains("NoConnectionError")) {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.server_error));//服务器出错
                }
            }
        });
        DoctorApplication.getRequestQueue(con).add(request);
    }



}
