/*
 * Configures chat sessions for the doctor app's NIM UIKit and runs a patient-profile dialog that
 * opens when an incoming P2P avatar is tapped. init registers the attachment parser and message
 * view holders, then installs the P2P customization. Building that customization also installs the
 * avatar listener, which makes the sender a friend if needed and then calls getPatient. getPatient
 * passes the fetched details to showCodeDialog, whose controls call setType,
 * postAddPatientComment, createDialog/postCreateTags, and getAllTags → managerData →
 * addSelectTouchs → postAddPatientTags/getDeletePatientTag. All of these share static state (con,
 * the dialog views, commentId, alias) and the global DoctorData.selectTags list, whose names are
 * joined with commas and written as the patient's friend alias after each tag change.
 */
package com.dalretia.hospital.doctor.chatting.session;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.AllTagsBean;
import com.dalretia.hospital.doctor.bean.LoginRootBean;
import com.dalretia.hospital.doctor.bean.PatientDetailsBean;
import com.dalretia.hospital.doctor.bean.SignRootBean;
import com.dalretia.hospital.doctor.chatting.action.AVChatAction;
import com.dalretia.hospital.doctor.chatting.action.DrugSuggestAction;
import com.dalretia.hospital.doctor.chatting.action.FaceUnlineAction;
import com.dalretia.hospital.doctor.chatting.action.NewReferralAction;
import com.dalretia.hospital.doctor.chatting.action.ReferralAction;
import com.dalretia.hospital.doctor.chatting.action.SendEvaluateAction;
import com.dalretia.hospital.doctor.chatting.action.TousuAction;
import com.dalretia.hospital.doctor.chatting.action.YingyangAction;
import com.dalretia.hospital.doctor.chatting.session.extension.CustomAttachParser;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.CheckInfoAttachment;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.ChufangAttachment;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.DrugSuggestAttachment;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.HuizhenCreateAttachment;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.ReferralAttachment;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.SendEvaluateAttachment;
import com.dalretia.hospital.doctor.chatting.session.extension.attachment.UnLineAttachment;
import com.dalretia.hospital.doctor.chatting.viewholder.CheckInfoHolder;
import com.dalretia.hospital.doctor.chatting.viewholder.ChufangHolderCrops;
import com.dalretia.hospital.doctor.chatting.viewholder.DrugSuggestHolder;
import com.dalretia.hospital.doctor.chatting.viewholder.HuizhenCreateHolderCrops;
import com.dalretia.hospital.doctor.chatting.viewholder.MsgViewHolderTip;
import com.dalretia.hospital.doctor.chatting.viewholder.ReferralHolder;
import com.dalretia.hospital.doctor.chatting.viewholder.SendevaluateHolder;
import com.dalretia.hospital.doctor.chatting.viewholder.UnLineHolderCrops;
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
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.LocationAction;
import com.netease.nim.uikit.business.session.actions.VideoAction;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so only one context, one patient dialog and one set of tag state exist
 * at a time; a new avatar click or dialog overwrites what the previous one stored.
 */
public class SessionHelper {
    /**
     * The patient dialog built by showCodeDialog; the tag-manage, close and enter-chat handlers
     * dismiss this instance.
     */
    private static Dialog dialogCode;
    /**
     * getP2pCustomization replaces p2pCustomization with a new object on each call;
     * getTeamCustomization returns normalTeamCustomization whatever team id it receives.
     */
    private static SessionCustomization p2pCustomization, normalTeamCustomization;
    /**
     * Context captured on the latest avatar click; every dialog, toast, error dialog and
     * request-queue lookup in the methods below uses it, so those methods depend on an avatar
     * click having set it first.
     */
    private static Context con;
    /**
     * Twelve dp converted to pixels; managerData uses it for the horizontal gap and the padding of
     * the tag flow layout, and half of it (6 dp) for the vertical gap.
     */
    private static int spacing = Uiutils.dip2px(12);
    /**
     * rl_symptom holds the tag chips and tv_nodata is the empty-state label; both are taken from
     * the current dialog in showCodeDialog, and getAllTags and managerData show one and hide the
     * other.
     */
    private static LinearLayout rl_symptom;
    private static TextView tv_nodata;
    /**
     * Flag set to 1 by postCreateTags so that the next managerData pass writes the joined selected
     * tag names to the friend alias; the alias-update success callback sets it back to 0.
     */
    private static int alias = 0;
    /**
     * Account of the patient whose dialog was last opened, assigned in showCodeDialog.
     */
    private static String id;
    /**
     * Id of the patient's existing comment, or 0 when there is none; it is sent with each save,
     * and a successful save replaces it with the id the server returns.
     */
    private static int commentId;
    /**
     * Tag list from the patient details, kept from the latest showCodeDialog call.
     */
    private static List<PatientDetailsBean.ResultBean.TagsBean> tags;

    /**
     * Registers the custom attachment parser first, then the holders that render those
     * attachments, then the shared P2P customization, so custom messages can be parsed and shown
     * before any session opens. Calling getP2pCustomization here also installs the global
     * avatar-click listener.
     */
    public static void init() {
        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // 注册各种扩展消息类型的显示ViewHolder
        registerViewHolders();

        // 设置单聊会话的定制
        NimUIKit.setCommonP2PSessionCustomization(SessionHelper.getP2pCustomization());

    }

    /**
     * Returns a new customization on each call and, as a side effect, re-registers the NimUIKit
     * session listener, so each chat start reinstalls the same avatar handling.
     */
    private static SessionCustomization getP2pCustomization() {
        p2pCustomization = new SessionCustomization();
        // 定制加号点开后可以包含的动作按钮
        ArrayList<BaseAction> list = new ArrayList<>();
        // When the stored identity equals DataCommon.student, the plus panel gets an empty action
        // list; for any other identity it gets the twelve actions below in this order, including
        // audio and video calls as two AVChatAction instances.
        if (DataCommon.student == SPUtil.getIdentity()) {
            list.clear();
        } else {
            list.add(new ReferralAction());
            list.add(new DrugSuggestAction());
            list.add(new AVChatAction(AVChatType.AUDIO));
            list.add(new AVChatAction(AVChatType.VIDEO));
            list.add(new FaceUnlineAction());
            list.add(new SendEvaluateAction());
            list.add(new NewReferralAction());
            list.add(new YingyangAction());
            list.add(new ImageAction());
            list.add(new VideoAction());
            list.add(new LocationAction());
            list.add(new TousuAction());
        }
        p2pCustomization.actions = list;

        // 设置更多中的用户信息
        ArrayList<SessionCustomization.OptionsButton> list1 = new ArrayList<>();
        // Single toolbar button in the session's more options; its icon is set below and it opens
        // the patient archive screen.
        SessionCustomization.OptionsButton optionsButton = new SessionCustomization.OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                Intent intent = new Intent(context, FamilyFilesActivity.class);
                // The patient id and name come from the static IntentConfig fields, not from the
                // sessionId argument. The dialog's enter-chat control sets otherPartyID before
                // starting a session, so the archive shown matches the last patient opened that
                // way.
                intent.putExtra(IntentConfig.Patident_Id, IntentConfig.otherPartyID);
                intent.putExtra("huanzheName", IntentConfig.otherPartyName);
                intent.putExtra("type", "im_dangan");
                context.startActivity(intent);

            }
        };
        //设置点击image图标后呈现的按钮样式
        optionsButton.iconId = R.drawable.ic_userdangan;
        list1.add(optionsButton);
        p2pCustomization.buttons = list1;
        //设置点击头像中对应响应事件
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                // Reacts only to incoming messages in P2P sessions, that is, the other party's
                // avatar; the doctor's own avatar and team messages do nothing.
                if (message.getSessionType() == SessionTypeEnum.P2P) {
                    if (message.getDirect() == MsgDirectionEnum.In) {
                        // Stores the click's context in the static field that the dialog and all
                        // later requests use.
                        con = context;
                        final String account = message.getSessionId();
                        boolean myFriend = NIMClient.getService(FriendService.class).isMyFriend(account);
                        if (myFriend) {//是我的好友
                            // The customer id is the account with its first five characters
                            // dropped and parsed as an integer, so "abcde123" gives 123; the
                            // remainder must be all digits or Integer.valueOf throws. The display
                            // name from UserInfoHelper is passed on as the dialog title.
                            getPatient(Integer.valueOf(account.substring(5)), UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P), account);
                        } else {//不是我的好友需要添加
                            // DIRECT_ADD adds the friend without verification. The patient dialog
                            // opens only in onSuccess; on failure or exception nothing is shown to
                            // the user.
                            VerifyType verifyType = VerifyType.DIRECT_ADD; // 直接添加好友
                            NIMClient.getService(FriendService.class)
                                    .addFriend(new AddFriendData(account, verifyType, "好友请求附言"))
                                    .setCallback(new RequestCallback<Void>() {
                                        @Override
                                        public void onSuccess(Void param) {
                                            // 请求添加好友成功
                                            getPatient(Integer.valueOf(account.substring(5)), UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P), account);

                                        }

                                        @Override
                                        public void onFailed(int code) {
                                            // 添加好友失败

                                        }

                                        @Override
                                        public void onException(Throwable exception) {
                                            // 错误

                                        }
                                    });
                        }
                    }
                }
            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {

            }

            @Override
            public void onAckMsgClicked(Context context, IMMessage message) {

            }
        });

        return p2pCustomization;
    }

    /**
     * 注册各种扩展消息类型的显示ViewHolder
     */
    private static void registerViewHolders() {
        // Each call maps an attachment class, produced by CustomAttachParser, to the view holder
        // that draws it in the message list; tip messages get their own holder.
        NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);//提醒类消息
        NimUIKit.registerMsgItemViewHolder(UnLineAttachment.class, UnLineHolderCrops.class); //线下流程
        NimUIKit.registerMsgItemViewHolder(ReferralAttachment.class, ReferralHolder.class); //医生转诊
        NimUIKit.registerMsgItemViewHolder(SendEvaluateAttachment.class, SendevaluateHolder.class); //评价
        NimUIKit.registerMsgItemViewHolder(DrugSuggestAttachment.class, DrugSuggestHolder.class); //医生服务单  转病情摘要
        NimUIKit.registerMsgItemViewHolder(CheckInfoAttachment.class, CheckInfoHolder.class);//就诊人信息
        NimUIKit.registerMsgItemViewHolder(UnLineAttachment.class, UnLineHolderCrops.class);//线下流程
        NimUIKit.registerMsgItemViewHolder(ChufangAttachment.class, ChufangHolderCrops.class);//处方单
        NimUIKit.registerMsgItemViewHolder(HuizhenCreateAttachment.class, HuizhenCreateHolderCrops.class);//会诊单
        registerRedPacketViewHolder();
    }

    private static void registerRedPacketViewHolder() {

    }

    /**
     * 启动聊天
     */
    public static void startP2PSession(Context context, String account) {
        // Delegates with a null anchor, so the chat opens without jumping to a specific message.
        startP2PSession(context, account, null);
    }

    public static void startP2PSession(Context context, String account, IMMessage anchor) {
        // Builds a fresh P2P customization for this start, which also reinstalls the avatar
        // listener described above.
        NimUIKit.startChatting(context, account, SessionTypeEnum.P2P, getP2pCustomization(), anchor);
    }

    public static void startTeamSession(Context context, String tid) {
        startTeamSession(context, tid, null);
    }

    /**
     * Team sessions use the team customization and go through NimUIKit.startTeamSession rather
     * than startChatting.
     */
    public static void startTeamSession(Context context, String tid, IMMessage anchor) {
        SessionCustomization customization = null;
        customization = getTeamCustomization(tid);
        NimUIKit.startTeamSession(context, tid, customization, anchor);
    }

    /**
     * Variant that passes backToClass, the activity to return to, and therefore uses startChatting
     * with SessionTypeEnum.Team.
     */
    public static void startTeamSession(Context context, String tid, Class<? extends Activity> backToClass,
                                        IMMessage anchor) {
        SessionCustomization customization;
        customization = getTeamCustomization(tid);
        NimUIKit.startChatting(context, tid, SessionTypeEnum.Team, customization, backToClass, anchor);
    }

    /**
     * Returns the same shared customization for every team id.
     */
    private static SessionCustomization getTeamCustomization(String tid) {
        return normalTeamCustomization;
    }


    /**
     * Builds and shows the patient dialog from the details returned by getPatient. A null bean
     * only shows a toast. The method stores the tag views and tags in static fields and starts
     * getAllTags before the listeners are wired. The request is asynchronous, so the chips fill in
     * after the dialog is visible.
     */
    private static void showCodeDialog(String title, final String account, PatientDetailsBean.ResultBean bean) {
        if (bean == null) {
            ToastUtils.mytoast(con, "暂无数据");
            return;
        }
        // Inflated with a null parent and attached at the end through window.setContentView, after
        // the dialog is already shown.
        View view = LayoutInflater.from(con).inflate(R.layout.alert_biaozhu, null);
        dialogCode = new Dialog(con);
        Window window = dialogCode.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The no-title feature is requested before any content is set on the dialog.
        dialogCode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside does not close the dialog; it closes only through the three close
        // controls, tag management or entering the chat.
        dialogCode.setCanceledOnTouchOutside(false);
        dialogCode.show();
        RoundedImageView riv_doctor_avatar = (RoundedImageView) view.findViewById(R.id.riv_doctor_avatar);
        TextView tv_name = (TextView) view.findViewById(R.id.doctor_name);
        TextView tv_vip = (TextView) view.findViewById(R.id.tv_vip);
        TextView tv_hospital_name = (TextView) view.findViewById(R.id.tv_hospital_name);
        RelativeLayout rl_updata = (RelativeLayout) view.findViewById(R.id.rl_updata);
        final ImageView iv_source1 = (ImageView) view.findViewById(R.id.iv_source1);
        final ImageView iv_source2 = (ImageView) view.findViewById(R.id.iv_source2);
        rl_symptom = (LinearLayout) view.findViewById(R.id.rl_symptom);
        tv_nodata = (TextView) view.findViewById(R.id.tv_nodata);
        ImageView iv_nodata = (ImageView) view.findViewById(R.id.iv_nodata);
        RelativeLayout rl_save = (RelativeLayout) view.findViewById(R.id.rl_save);
        final EditText et_biaozhu = (EditText) view.findViewById(R.id.et_biaozhu);
        FrameLayout iv_close = (FrameLayout) view.findViewById(R.id.iv_close);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_define = (TextView) view.findViewById(R.id.tv_define);
        // These static assignments must happen before getAllTags' response arrives, because that
        // response and managerData read rl_symptom and tv_nodata, which were assigned just above.
        tags = bean.getTags();
        id = account;
        getAllTags(account, bean.getTags());
        //设置头像
        if (bean.getPhotoUrl() != null && !bean.getPhotoUrl().isEmpty()) {
            // The photo path is appended to HttpUtils.PIC_ADRESS. Disk caching is off, so each
            // opening reloads the image, and a load failure shows the default head icon. With no
            // photo URL, the layout's own image stays.
            Glide.with(con).load(HttpUtils.PIC_ADRESS + bean.getPhotoUrl()).apply(new RequestOptions().error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE)).into(riv_doctor_avatar);
        }
        //名称
        tv_name.setText(bean.getLoginName() + "_" + bean.getSex() + "_" + bean.getAge() + "岁");
        tv_vip.setText("地区：" + bean.getLocal());
        // Keeps only the text before the first space, so "abc def" shows as "abc"; a value without
        // a space is shown whole.
        String registerDate = bean.getRegisterDate();
        if (registerDate.contains(" ")) {
            tv_hospital_name.setText("上线日期：" + registerDate.substring(0, registerDate.indexOf(" ")));
        } else {
            tv_hospital_name.setText("上线日期：" + registerDate);
        }
        // Type "1" marks the first source icon; any other value marks the second. Only the chosen
        // icon is changed here, and the other keeps the image from the layout.
        if (bean.getType().equals("1")) {
            iv_source1.setImageResource(R.drawable.ic_select);
        } else {
            iv_source2.setImageResource(R.drawable.ic_select);
        }
        // A stored comment prefills the field; otherwise only a hint is shown, so saving an
        // untouched field sends an empty string.
        String comment = bean.getComment();
        if (comment != null && !comment.isEmpty()) {
            et_biaozhu.setText(comment);
        } else {
            et_biaozhu.setHint("请输入");
        }
        // Only a positive comment id is kept; anything else becomes 0, which postAddPatientComment
        // sends when there is no existing comment.
        if (bean.getCommentId() > 0) {
            commentId = bean.getCommentId();
        } else {
            commentId = 0;
        }
        // Tapping a source icon swaps both icons at once and then calls setType with "1" or "2"
        // for the customer id; the icons are not changed back if the request fails.
        iv_source1.setOnClickListener(new View.OnClickListener() {//患者来源
            @Override
            public void onClick(View v) {
                iv_source1.setImageResource(R.drawable.ic_select);
                iv_source2.setImageResource(R.drawable.ic_noselect);
                setType(account.substring(5), "1");
            }
        });
        iv_source2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_source2.setImageResource(R.drawable.ic_select);
                iv_source1.setImageResource(R.drawable.ic_noselect);
                setType(account.substring(5), "2");
            }
        });
        // Tag management dismisses the dialog and clears the shared selection before opening
        // BiaozhuManageActivity with a patient id of 0.
        rl_updata.setOnClickListener(new View.OnClickListener() {//标签管理
            @Override
            public void onClick(View v) {
                dialogCode.dismiss();
                DoctorData.selectTags.clear();
                Intent intent = new Intent(con, BiaozhuManageActivity.class);
                intent.putExtra(IntentConfig.Patident_Id, 0);
                con.startActivity(intent);
            }
        });
        // Effectively final copy for the listener. createDialog gets the same tag list object, so
        // a tag created there is appended to this patient's list.
        final PatientDetailsBean.ResultBean finalBean = bean;
        iv_nodata.setOnClickListener(new View.OnClickListener() {//新建标签
            @Override
            public void onClick(View v) {
                createDialog(account, finalBean.getTags());
            }
        });
        rl_save.setOnClickListener(new View.OnClickListener() {//保存备注
            @Override
            public void onClick(View v) {
                // Passes the current static commentId, not the value read when the dialog opened,
                // so a second save after a successful first one sends the id that the first save
                // returned.
                postAddPatientComment(account.substring(5), et_biaozhu.getText().toString(), commentId, et_biaozhu);
            }
        });
        // The three close controls act the same way: dismiss the dialog and empty
        // DoctorData.selectTags so the next dialog starts with no selection.
        ll.setOnClickListener(new View.OnClickListener() {//关闭
            @Override
            public void onClick(View v) {
                dialogCode.dismiss();
                DoctorData.selectTags.clear();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {//关闭
            @Override
            public void onClick(View v) {
                dialogCode.dismiss();
                DoctorData.selectTags.clear();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {//关闭
            @Override
            public void onClick(View v) {
                dialogCode.dismiss();
                DoctorData.selectTags.clear();
            }
        });
        // Enter-chat dismisses the dialog without clearing selectTags; getPatient clears it the
        // next time a dialog is requested.
        tv_define.setOnClickListener(new View.OnClickListener() {//进入会话
            @Override
            public void onClick(View v) {
                // Sets the shared otherPartyID, parsed like the avatar click, which the archive
                // button in the session reads later.
                IntentConfig.otherPartyID = Integer.valueOf(account.substring(5));
                NimUIKit.startP2PSession(con, account);
                dialogCode.dismiss();
            }
        });
        window.setContentView(view);
    }

    /**
     * Loads the patient details and opens the dialog on success. The name argument arrives from
     * the avatar click and is passed through as showCodeDialog's title.
     */
    private static void getPatient(int customerId, final String name, final String account) {
        // Cleared before the request because managerData adds the names of the patient's existing
        // tags to this list again when the dialog loads.
        DoctorData.selectTags.clear();
        // The doctor id comes from SPUtil and the customer id from the parsed account, both as
        // query parameters of a GET request.
        String url = HttpUtils.HTTPS_URL + "/api/v3/getPatientDetails/" + "?doctorId=" + SPUtil.getDId() + "&customerId=" + customerId;
        GsonRequest<PatientDetailsBean> gsonRequest = new GsonRequest<PatientDetailsBean>(Request.Method.GET, url, PatientDetailsBean.class, null,
                new Response.Listener<PatientDetailsBean>() {
                    @Override
                    public void onResponse(PatientDetailsBean bean) {
                        // A non-zero errcode shows the code followed by the server message, and no
                        // dialog opens.
                        if (bean == null || bean.getErrcode() != 0) {
                            ToastUtils.mytoast(con, bean.getErrcode() + bean.getErrmsg());
                            return;
                        }
                        showCodeDialog(name, account, bean.getResult());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Errors are sorted by text: Throwable.toString starts with the exception's class
                // name, so Volley's NoConnectionError shows the no-connection message, and every
                // other error shows the server-error message. The other requests below use the
                // same split.
                String result = volleyError.toString();
                if (result != null && result.contains("NoConnectionError")) {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.no_connection));
                } else
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.server_error));
            }
        });
        // The request is queued on the application's queue for the stored context; the callbacks
        // run later, after this method returns.
        DoctorApplication.getRequestQueue(con).add(gsonRequest);
    }

    /**
     * 添加就诊人的备注
     */
    public static void postAddPatientComment(final String customerId, final String comment, int commentId, final EditText et_biaozhu) {
        // Saves the doctor's comment on a patient with a POST form; a commentId of 0 is sent when
        // the patient has no existing comment.
        String url = HttpUtils.HTTPS_URL + HttpListManager.AddPatientComment;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("customerId", customerId);
        params.put("comment", comment);
        params.put("commentId", commentId);
        params.put("doctorId", SPUtil.getDId());
        GsonRequest<SignRootBean> gsonRequest = new GsonRequest<SignRootBean>(Request.Method.POST, url, SignRootBean.class, params,
                new Response.Listener<SignRootBean>() {
                    @Override
                    public void onResponse(SignRootBean bean) {
                        // A null response is ignored without a message.
                        if (bean != null) {
                            if (bean.getErrcode() == 0) {
                                ToastUtils.mytoast(con, "保存成功");
                                // Stores the server's result as the comment id so later saves
                                // refer to the same comment, then hides the keyboard using the
                                // edit text's window token.
                                SessionHelper.commentId = bean.getResult();
                                InputMethodManager imm = (InputMethodManager) con.getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm != null) {
                                    imm.hideSoftInputFromWindow(et_biaozhu.getWindowToken(), 0); //隐藏键盘
                                }
                            } else {
                                ToastUtils.mytoast(con, bean.getErrcode() + bean.getErrmsg());
                            }
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String result = volleyError.toString();
                if (result != null && result.contains("NoConnectionError")) {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.no_connection));
                } else
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.server_error));
            }
        });
        DoctorApplication.getRequestQueue(con).add(gsonRequest);
    }

    /**
     * 设置就诊人来源
     */
    private static void setType(String customerId, final String type) {
        // Sends the patient source as a query parameter on a GET; type is "1" or "2" from the two
        // source icons, and a success only shows a toast.
        String url = HttpUtils.HTTPS_URL + "/api/v3/patient/setType/" + "?doctorId=" + SPUtil.getDId() + "&customerId=" + customerId + "&type=" + type;
        GsonRequest<PatientDetailsBean> gsonRequest = new GsonRequest<PatientDetailsBean>(Request.Method.GET, url, PatientDetailsBean.class, null,
                new Response.Listener<PatientDetailsBean>() {
                    @Override
                    public void onResponse(PatientDetailsBean bean) {
                        if (bean == null || bean.getErrcode() != 0) {
                            ToastUtils.mytoast(con, bean.getErrcode() + bean.getErrmsg());
                            return;
                        }
                        ToastUtils.mytoast(con, "设置成功");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String result = volleyError.toString();
                if (result != null && result.contains("NoConnectionError")) {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.no_connection));
                } else
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.server_error));
            }
        });
        DoctorApplication.getRequestQueue(con).add(gsonRequest);
    }

    /**
     * 创建标签
     */
    private static void createDialog(final String account, final List<PatientDetailsBean.ResultBean.TagsBean> tags) {
        // Opens a second dialog on top of the patient dialog with one text field. The text is not
        // checked here; postCreateTags rejects an empty name.
        View view = LayoutInflater.from(con).inflate(R.layout.alert_biaozhu2, null);
        final Dialog dialog = new Dialog(con);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        TextView tv_text = (TextView) view.findViewById(R.id.tv_text);
        final EditText et_biaozhu = (EditText) view.findViewById(R.id.et_biaozhu);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_define = (TextView) view.findViewById(R.id.tv_define);
        tv_text.setText("新建标签");
        et_biaozhu.setHint("请输入10字以内");
        tv_cancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirm sends the text and closes this dialog at once, without waiting for the result,
        // so an error is reported only by toast or error dialog.
        tv_define.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                postCreateTags(et_biaozhu.getText().toString(), account, tags);
                dialog.dismiss();
            }
        });
        window.setContentView(view);
    }

    /**
     * Creates a tag and attaches it to the patient, after checking that the name is not empty. On
     * success it appends a local TagsBean to the patient's tag list, sets alias to 1, clears the
     * selection, attaches the new tag through postAddPatientTags and reloads the chips with
     * getAllTags, so the new chip shows as selected.
     */
    public static void postCreateTags(final String tagName, final String account, final List<PatientDetailsBean.ResultBean.TagsBean> tags) {
        if (tagName.isEmpty()) {
            ToastUtils.mytoast(con, "请输入标签内容");
            return;
        }
        String url = HttpUtils.HTTPS_URL + HttpListManager.CreateBiaozhuUrl;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("doctorId", SPUtil.getDId());
        params.put("tagName", tagName);
        GsonRequest<SignRootBean> gsonRequest = new GsonRequest<SignRootBean>(Request.Method.POST, url, SignRootBean.class, params,
                new Response.Listener<SignRootBean>() {
                    @Override
                    public void onResponse(SignRootBean bean) {
                        if (bean != null) {
                            if (bean.getErrcode() == 0) {
                                ToastUtils.mytoast(con, "创建成功");
                                // The result of the creation is used as the new tag id; for a
                                // result of 42 and the name "x", the bean holds the doctor id, 42
                                // and "x".
                                PatientDetailsBean.ResultBean.TagsBean tagsBean = new PatientDetailsBean.ResultBean.TagsBean(SPUtil.getDId(), bean.getResult(), tagName);
                                tags.add(tagsBean);
                                alias = 1;
                                // Cleared so that managerData rebuilds the selection from the tag
                                // list, which now includes the new tag.
                                DoctorData.selectTags.clear();
                                // This request and getAllTags run independently, and each writes
                                // the alias from whatever selectTags holds when its own response
                                // arrives.
                                postAddPatientTags(account.substring(5), 0, bean.getResult(), tagName);
                                getAllTags(account, tags);
                            } else {
                                ToastUtils.mytoast(con, bean.getErrmsg());
                            }
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String result = volleyError.toString();
                if (result != null && result.contains("NoConnectionError")) {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.no_connection));
                } else
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.server_error));
            }
        });
        DoctorApplication.getRequestQueue(con).add(gsonRequest);
    }

    /**
     * Fetches all of the doctor's tags. Errcode 0 shows the chip area and builds it through
     * managerData. DataCommon.SysEmpty shows the empty label. Any other code changes nothing. Both
     * branches use the views that showCodeDialog stored.
     */
    public static void getAllTags(final String account, final List<PatientDetailsBean.ResultBean.TagsBean> tags) {
        String url = HttpUtils.HTTPS_URL + HttpListManager.AllBiaozhuUrl + "?doctorId=" + SPUtil.getDId();
        GsonRequest<AllTagsBean> gsonRequest = new GsonRequest<AllTagsBean>(Request.Method.GET, url, AllTagsBean.class, null,
                new Response.Listener<AllTagsBean>() {
                    @Override
                    public void onResponse(AllTagsBean bean) {
                        if (bean != null) {
                            if (bean.getErrcode() == 0) {
                                tv_nodata.setVisibility(View.GONE);
                                rl_symptom.setVisibility(View.VISIBLE);
                                managerData(bean.getResult(), account, tags);
                            } else if (bean.getErrcode() == DataCommon.SysEmpty) {//为空
                                tv_nodata.setVisibility(View.VISIBLE);
                                rl_symptom.setVisibility(View.GONE);
                            }
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String result = volleyError.toString();
                if (result != null && result.contains("NoConnectionError")) {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.no_connection));
                } else
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.server_error));
            }
        });
        DoctorApplication.getRequestQueue(con).add(gsonRequest);
    }

    /**
     * Rebuilds the chip area: one chip per tag, in server order, inside a new FlowLayout. Chips
     * whose tag id is among the patient's tags are highlighted, and their names are added to
     * DoctorData.selectTags. The other chips are gray. A null list returns early and leaves the
     * previous chips in place.
     */
    private static void managerData(final List<AllTagsBean.ResultBean> list, final String account, List<PatientDetailsBean.ResultBean.TagsBean> tags) {
        if (list == null) {
            return;
        }
        List<Integer> id = new ArrayList<>();
        final List<String> idNmae = new ArrayList<>();
        List<Integer> a = new ArrayList<>();
        final ArrayList<TextView> textViews = new ArrayList<>();
        // The FlowLayout uses Uiutils' context, while the chips are inflated with the stored
        // activity context.
        FlowLayout rowView = new FlowLayout(Uiutils.getContext());
        // Old chips are removed first so a reload after creating a tag replaces the chips instead
        // of adding more.
        rl_symptom.removeAllViews();
        rowView.setVerticalSpacing(spacing / 2);
        rowView.setHorizontalSpacing(spacing);
        rowView.setPadding(spacing, spacing, spacing, spacing);
        // An empty list switches to the empty-state label, but an empty FlowLayout is still added
        // below.
        if (list != null && list.size() > 0) {
            tv_nodata.setVisibility(View.GONE);
            rl_symptom.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                final String text = list.get(i).getTagName();
                TextView view = (TextView) View.inflate(con, R.layout.item_diagnosis, null);
                final TextView toast_text = (TextView) view.findViewById(R.id.tv_diagnosis);
                id.add(list.get(i).getTagId());
                idNmae.add(list.get(i).getTagName());
                // Patient tag ids are collected into a, and membership is tested by tag id, not by
                // name; if the patient has no tags, every chip is gray.
                if (tags != null && tags.size() != 0) {
                    for (int j = 0; j < tags.size(); j++) {
                        a.add(tags.get(j).getTagId());
                    }
                    if (a.contains(id.get(i))) {
                        toast_text.setTextColor(con.getResources().getColor(R.color.white));
                        toast_text.setBackgroundResource(R.drawable.corner_have);
                        DoctorData.selectTags.add(idNmae.get(i));
                        // While alias is 1, each highlighted chip writes the names selected so far
                        // as the friend alias. With A and B selected, the alias is set to "A" and
                        // then to "A,B", so the last write holds the full list. The flag is reset
                        // only in the asynchronous success callback.
                        if (alias == 1) {
                            StringBuffer stringBuffer = new StringBuffer();
                            // Joins with commas and no spaces: ["A", "B", "C"] gives "A,B,C", and
                            // a single name has no comma.
                            for (int k = 0; k < DoctorData.selectTags.size(); k++) {
                                if (k == 0) {
                                    stringBuffer.append(DoctorData.selectTags.get(k));
                                } else {
                                    stringBuffer.append(",");
                                    stringBuffer.append(DoctorData.selectTags.get(k));
                                }

                            }
                            String string = stringBuffer.toString();
                            Map<FriendFieldEnum, Object> alias = new HashMap<>();
                            alias.put(FriendFieldEnum.ALIAS, string);
                            // The full account from the session is used here; the other alias
                            // updates rebuild it from the customer id.
                            NIMClient.getService(FriendService.class)
                                    .updateFriendFields(account, alias)
                                    .setCallback(new RequestCallback<Void>() {

                                        @Override
                                        public void onSuccess(Void param) {
                                            // 修改成功
                                            ToastUtils.mytoast(con, "添加成功");
                                            SessionHelper.alias = 0;
                                        }

                                        @Override
                                        public void onFailed(int code) {
                                            // 修改失败
                                        }

                                        @Override
                                        public void onException(Throwable exception) {
                                            // 错误

                                        }
                                    });
                        }
                    } else {
                        toast_text.setTextColor(con.getResources().getColor(R.color.textSix));
                        toast_text.setBackgroundResource(R.drawable.corner_gray);
                    }
                } else {
                    // No patient tags, so every chip gets the unselected gray style.
                    toast_text.setTextColor(con.getResources().getColor(R.color.textSix));
                    toast_text.setBackgroundResource(R.drawable.corner_gray);
                }
                toast_text.setTextSize(12);
                toast_text.setText(text);

                // Each inflated item is both collected and added to rowView in list order, so
                // child index i corresponds to list entry i.
                textViews.add(view);
                rowView.addView(view);
            }
        } else {
            tv_nodata.setVisibility(View.VISIBLE);
            rl_symptom.setVisibility(View.GONE);
        }
        // Click handlers are attached before rowView is added to rl_symptom; they find each tag by
        // child index.
        addSelectTouchs(rowView, textViews, list, account);
        rl_symptom.addView(rowView);
    }

    /**
     * Makes each chip toggle. If its name is already in selectTags, the chip turns gray, the name
     * is removed and getDeletePatientTag runs. Otherwise the chip is highlighted, the name is
     * added and postAddPatientTags runs. The chip and the list change before the request, so the
     * later alias update already reflects the click. The textViews argument is not read.
     */
    private static void addSelectTouchs(final FlowLayout rowView, ArrayList<TextView> textViews, final List<AllTagsBean.ResultBean> tagList, final String account) {
        for (int index = 0; index < rowView.getChildCount(); index++) {
            final TextView selectTv = (TextView) rowView.getChildAt(index);
            final int finalIndex = index;
            selectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection is tested by tag name through List.contains, while the server
                    // requests use the tag id at the same index.
                    if (DoctorData.selectTags.contains(tagList.get(finalIndex).getTagName())) {
                        selectTv.setTextColor(con.getResources().getColor(R.color.textSix));
                        selectTv.setBackgroundResource(R.drawable.corner_gray);
                        // Removing by name from a list of strings uses List.remove(Object), which
                        // drops only the first equal entry.
                        DoctorData.selectTags.remove(tagList.get(finalIndex).getTagName());
                        getDeletePatientTag(tagList.get(finalIndex).getTagId(), account.substring(5));
                    } else {
                        selectTv.setTextColor(con.getResources().getColor(R.color.white));
                        selectTv.setBackgroundResource(R.drawable.corner_have);
                        // The name is appended at the end, so the alias order follows the order of
                        // clicks, after the tags selected at load time.
                        DoctorData.selectTags.add(tagList.get(finalIndex).getTagName());
                        postAddPatientTags(account.substring(5), 0, tagList.get(finalIndex).getTagId(), tagList.get(finalIndex).getTagName());
                    }

                }
            });
        }
    }

    /**
     * 添加患者的标签
     */
    public static void postAddPatientTags(final String customerId, int patientId, int tagId, final String tagName) {
        // An empty name stops the request with a toast. Both callers pass 0 for patientId,
        // together with a customer id cut from the account.
        if (tagName.isEmpty()) {
            ToastUtils.mytoast(con, "请输入标签内容");
            return;
        }
        // On success, rewrites the patient's friend alias from the current selectTags, joined with
        // commas, for example "A,B"; if the list is empty, the alias becomes an empty string.
        String url = HttpUtils.HTTPS_URL + HttpListManager.AddPatientTagUrl;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("customerId", customerId);
        params.put("patientId", patientId);
        params.put("tagId", tagId);
        params.put("tagName", tagName);
        GsonRequest<LoginRootBean> gsonRequest = new GsonRequest<LoginRootBean>(Request.Method.POST, url, LoginRootBean.class, params,
                new Response.Listener<LoginRootBean>() {
                    @Override
                    public void onResponse(LoginRootBean bean) {
                        if (bean != null) {
                            if (bean.getErrcode() == 0) {
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int i = 0; i < DoctorData.selectTags.size(); i++) {
                                    if (i == 0) {
                                        stringBuffer.append(DoctorData.selectTags.get(i));
                                    } else {
                                        stringBuffer.append(",");
                                        stringBuffer.append(DoctorData.selectTags.get(i));
                                    }
                                }
                                String string = stringBuffer.toString();
                                Map<FriendFieldEnum, Object> alias = new HashMap<>();
                                alias.put(FriendFieldEnum.ALIAS, string);
                                // The account is rebuilt by prefixing DataCommon.YunXin to the
                                // customer id. Only the success callback shows a toast; an alias
                                // failure is silent.
                                NIMClient.getService(FriendService.class)
                                        .updateFriendFields(DataCommon.YunXin + customerId, alias)
                                        .setCallback(new RequestCallback<Void>() {

                                            @Override
                                            public void onSuccess(Void param) {
                                                // 修改成功
                                                ToastUtils.mytoast(con, "添加成功");
                                            }

                                            @Override
                                            public void onFailed(int code) {
                                                // 修改失败
                                            }

                                            @Override
                                            public void onException(Throwable exception) {
                                                // 错误

                                            }
                                        });
                            } else {
                                ToastUtils.mytoast(con, bean.getErrmsg());
                            }
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String result = volleyError.toString();
                if (result != null && result.contains("NoConnectionError")) {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.no_connection));
                } else
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.server_error));
            }
        });
        DoctorApplication.getRequestQueue(con).add(gsonRequest);
    }

    /**
     * 取消患者的标签
     */
    public static void getDeletePatientTag(int tagId, final String customerId) {
        // Removes a tag from the patient with a GET that has patientId fixed at 0. On success it
        // writes the alias from selectTags, which addSelectTouchs has already trimmed. Removing B
        // from ["A", "B", "C"] therefore leaves the alias "A,C".
        String url = HttpUtils.HTTPS_URL + HttpListManager.DeletePatientTagUrl + "?tagId=" + tagId + "&patientId=0&customerId=" + customerId;
        GsonRequest<AllTagsBean> gsonRequest = new GsonRequest<AllTagsBean>(Request.Method.GET, url, AllTagsBean.class, null,
                new Response.Listener<AllTagsBean>() {
                    @Override
                    public void onResponse(AllTagsBean bean) {
                        if (bean != null) {
                            if (bean.getErrcode() == 0) {
                                StringBuffer stringBuffer = new StringBuffer();
                                for (int i = 0; i < DoctorData.selectTags.size(); i++) {
                                    if (i == 0) {
                                        stringBuffer.append(DoctorData.selectTags.get(i));
                                    } else {
                                        stringBuffer.append(",");
                                        stringBuffer.append(DoctorData.selectTags.get(i));
                                    }
                                }
                                String string = stringBuffer.toString();
                                Map<FriendFieldEnum, Object> alias = new HashMap<>();
                                alias.put(FriendFieldEnum.ALIAS, string);
                                NIMClient.getService(FriendService.class)
                                        .updateFriendFields(DataCommon.YunXin + customerId, alias)
                                        .setCallback(new RequestCallback<Void>() {

                                            @Override
                                            public void onSuccess(Void param) {
                                                // 修改成功
                                                ToastUtils.mytoast(con, "取消成功");
                                            }

                                            @Override
                                            public void onFailed(int code) {
                                                // 修改失败
                                            }

                                            @Override
                                            public void onException(Throwable exception) {
                                                // 错误

                                            }
                                        });
                            } else {
                                // A non-zero errcode shows only the server message, and the chip
                                // stays gray even though the tag may still be attached.
                                ToastUtils.mytoast(con, bean.getErrmsg());
                            }
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String result = volleyError.toString();
                if (result != null && result.contains("NoConnectionError")) {
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.no_connection));
                } else
                    DialogUtil.showDialog(con, "提示", con.getString(R.string.server_error));
            }
        });
        DoctorApplication.getRequestQueue(con).add(gsonRequest);
    }
}
