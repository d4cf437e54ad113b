/*
 * Shows the signed-in doctor's profile header and a menu of entries. initView takes the saved
 * identity state and loads the profile from /api/doctors/message; manageData fills the header
 * views and keeps the state, specialty and brief that onViewClicked checks before opening the QR
 * code or service screens. onResume refreshes the unread-message dot from the NIM MsgService and
 * reloads the profile once when the static IntentConfig.Refresh flag is 1. The other entries each
 * start their own Activity.
 */
package com.dalretia.hospital.doctor.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.CaseManagerActivity;
import com.dalretia.hospital.doctor.activity.DaquanActivity;
import com.dalretia.hospital.doctor.activity.FuwuActivity;
import com.dalretia.hospital.doctor.activity.LaboratoryActivity;
import com.dalretia.hospital.doctor.activity.MyChattingActivity;
import com.dalretia.hospital.doctor.activity.MyCollectActivity;
import com.dalretia.hospital.doctor.activity.MyQrActivity;
import com.dalretia.hospital.doctor.activity.MySelfPageActivity;
import com.dalretia.hospital.doctor.activity.MyWalletActivity;
import com.dalretia.hospital.doctor.activity.NoticeActivity;
import com.dalretia.hospital.doctor.activity.PathWayActivity;
import com.dalretia.hospital.doctor.activity.PersonalActivity;
import com.dalretia.hospital.doctor.activity.PrescribeManagerActivity;
import com.dalretia.hospital.doctor.activity.PublishManagerActivity;
import com.dalretia.hospital.doctor.activity.SelfDiscoverActivity;
import com.dalretia.hospital.doctor.activity.SettingActivity;
import com.dalretia.hospital.doctor.activity.WebUtilsActivity;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.DoctorBean;
import com.dalretia.hospital.doctor.bean.DoctorInfoRootBean;
import com.dalretia.hospital.doctor.bean.DoctorPersonalBean;
import com.dalretia.hospital.doctor.chatting.session.SessionHelper;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.util.NIMUtil;

/**
 * 我的
 */
public class MyFragment extends BaseFragment {

    @BindView(R.id.riv_head_avatar)
    RoundedImageView rivHeadAvatar;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_vip)
    TextView tvUserVip;
    @BindView(R.id.rl_my_qr_code)
    RelativeLayout rlMyQrCode;
    @BindView(R.id.rl_my_news)
    RelativeLayout rlMyNews;
    @BindView(R.id.rl_my_wallet)
    RelativeLayout rlMyWallet;
    @BindView(R.id.rl_work_manager)
    RelativeLayout rlWorkManager;
    @BindView(R.id.iv_self_pager)
    ImageView ivSelfPager;
    @BindView(R.id.rl_my_doctor)
    RelativeLayout rlMyDoctor;
    @BindView(R.id.rl_case_manager)
    RelativeLayout rlCaseManager;
    @BindView(R.id.rl_send_manager)
    RelativeLayout rlSendManager;
    @BindView(R.id.rl_my_collect)
    RelativeLayout rlMyCollect;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.iv_disease_all)
    ImageView ivDiseaseAll;
    @BindView(R.id.rl_disease_all)
    RelativeLayout rlDiseaseAll;
    @BindView(R.id.iv_sheet_all)
    ImageView ivSheetAll;
    @BindView(R.id.rl_sheet_translate)
    RelativeLayout rlSheetTranslate;
    @BindView(R.id.iv_pathway)
    ImageView ivPathway;
    @BindView(R.id.rl_pathway)
    RelativeLayout rlPathway;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.notify_point)
    TextView notifyPoint;
    @BindView(R.id.system_point)
    TextView systemPoint;
    @BindView(R.id.rl_notify_ling)
    RelativeLayout rlNotifyLing;
    @BindView(R.id.iv_arrow_news)
    ImageView ivArrowNews;
    @BindView(R.id.rl_self_discover)
    RelativeLayout rlSelfDiscover;
    @BindView(R.id.rl_my_manager)
    RelativeLayout rlMyManager;
    @BindView(R.id.rl_prescribe_manager)
    RelativeLayout rlPrescribeManager;

    /**
     * Reused for every navigation, so it only holds the last Intent built.
     */
    private Intent intent;
    //认证状态
    private int state;
    /**
     * beGood and brief come from the profile response; both must be non-empty before the QR code
     * can be opened.
     */
    private String beGood;
    private String brief;

    public static MyFragment newInstance() {
        Bundle bundle = new Bundle();
        MyFragment fragment = new MyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView() {
        // The stored identity gives a state to use until the network answers; manageData then
        // overwrites it with the server value.
        state = SPUtil.getIdentity();
        systemPoint.setVisibility(View.GONE);
        getPersonalData();
    }

    @Override
    public void onResume() {
        // Runs on every return to this fragment, after the views are bound, so the dot follows the
        // total NIM unread count each time: any count above 0 shows it.
        super.onResume();
        //未读消息
        if (NIMClient.getService(MsgService.class).getTotalUnreadCount() > 0) {
            notifyPoint.setVisibility(View.VISIBLE);
        } else {
            notifyPoint.setVisibility(View.GONE);
        }
        // Seeing 1 triggers one reload, and resetting the flag to 0 keeps later resumes from
        // reloading again.
        if (IntentConfig.Refresh == 1) {
            getPersonalData();
            IntentConfig.Refresh = 0;
        }
    }

    //获取个人信息
    private void getPersonalData() {
        String url = HttpUtils.HTTPS_URL + "/api/doctors/message";
        GsonRequest<DoctorInfoRootBean> request = new GsonRequest<>(url, DoctorInfoRootBean.class, new Response.Listener<DoctorInfoRootBean>() {
            @Override
            public void onResponse(DoctorInfoRootBean response) {
                // errcode 0 fills the views, 20003 forces a logout through breakLogin, and any
                // other code is ignored without a message.
                if (response != null && response.getErrcode() == 0) {
                    manageData(response.getResult());
                } else if (response != null && response.getErrcode() == 20003) {
                    breakLogin();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures only show a toast; the views keep whatever they last displayed.
                String errorMsg = error.toString();
                if (errorMsg != null && errorMsg.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(mActivity, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(request);
    }

    private void manageData(DoctorPersonalBean result) {
        // A missing result or doctor leaves the views and the saved state unchanged.
        if (result == null || result.getDoctor() == null) {
            return;
        }
        // The server state replaces the stored identity, so the QR and service checks use the
        // latest value.
        state = result.getState();
        DoctorBean doctor = result.getDoctor();
        tvUserName.setText(doctor.getDoctorName());
        // Example: second department Cardiology and title Chief Physician show as Cardiology -
        // Chief Physician; a null part appears as the text null.
        tvUserVip.setText(doctor.getSecondDepartment() + " - " + doctor.getTitle());
        tvUserAddress.setText(doctor.getHospital());
        beGood = doctor.getBeGood();
        brief = doctor.getBrief();
        // The avatar load is skipped when no host Activity has been recorded.
        if (mActivity != null) {
            AppHelper.loadImage(mActivity, rivHeadAvatar, HttpUtils.PIC_ADRESS + doctor.getPhotoUrl(), R.drawable.me_head_icon, 90);
        }
    }

    /**
     * ButterKnife sends all seventeen listed ids here, and the switch has a case for each one.
     */
    @OnClick({R.id.rl_my_qr_code, R.id.rl_my_news, R.id.rl_my_wallet, R.id.rl_work_manager, R.id.rl_my_doctor,
            R.id.rl_case_manager, R.id.rl_send_manager, R.id.rl_my_collect, R.id.rl_setting, R.id.rl_disease_all,
            R.id.rl_sheet_translate, R.id.rl_pathway, R.id.rl_info, R.id.rl_notify_ling, R.id.rl_self_discover,
            R.id.rl_my_manager, R.id.rl_prescribe_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_my_qr_code://我的二维码
                // Checks run in order: a state below DataCommon.InfoPass stops with a toast, then
                // a missing specialty or brief opens the completion dialog, and only then does the
                // QR screen open. Example: a passed state with an empty brief shows the dialog.
                if (state < DataCommon.InfoPass) {
                    ToastUtils.mytoast(mActivity, "个人诊室通过审核后再查看二维码");
                } else if (TextUtils.isEmpty(beGood) || TextUtils.isEmpty(brief)) {
                    showOpenDialog();
                } else {
                    intent = new Intent(mActivity, MyQrActivity.class);
                    // Started from the Activity, so the result for IntentConfig.Request_Mark goes
                    // to the host Activity's onActivityResult, not to this fragment.
                    mActivity.startActivityForResult(intent, IntentConfig.Request_Mark);
                }
                break;
            case R.id.rl_my_news://资讯
                intent = new Intent(mActivity, NoticeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_my_wallet://我的钱包
                intent = new Intent(mActivity, MyWalletActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_work_manager://服务管理
                // A click that AppHelper.isFastClick reports as too quick is dropped before the
                // state check.
                if (AppHelper.isFastClick()) {
                    return;
                }
                // Uses the opposite comparison to the QR case, so a state equal to InfoPass is
                // enough.
                if (state >= DataCommon.InfoPass) {
                    intent = new Intent(mActivity, FuwuActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.mytoast(mActivity, "身份认证通过后才可以查看!");
                }
                break;
            case R.id.rl_my_doctor://个人主页
                intent = new Intent(mActivity, MySelfPageActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_case_manager://病历管理
                intent = new Intent(mActivity, CaseManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_send_manager://发布管理
                intent = new Intent(mActivity, PublishManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_my_collect://我的收藏
                intent = new Intent(mActivity, MyCollectActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_setting://设置
                intent = new Intent(mActivity, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_disease_all://疾病大全
                intent = new Intent(mActivity, DaquanActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_sheet_translate://化验单解读
                intent = new Intent(mActivity, LaboratoryActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_pathway://临床路径
                intent = new Intent(mActivity, PathWayActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_info://个人资料
                intent = new Intent(mActivity, PersonalActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_notify_ling://消息
                // SessionHelper.init runs only in the app's main process, and again on every tap
                // of this entry before the chat list opens.
                if (NIMUtil.isMainProcess(DoctorApplication.getApplication())) {
                    SessionHelper.init();
                }
                // The dot is hidden at once; onResume recomputes it from the unread count when the
                // user comes back.
                notifyPoint.setVisibility(View.GONE);
                intent = new Intent(mActivity, MyChattingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_self_discover://智能自诊
                intent = new Intent(mActivity, SelfDiscoverActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_my_manager://慢病管理
                intent = new Intent(mActivity, WebUtilsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_prescribe_manager://处方管理
                intent = new Intent(mActivity, PrescribeManagerActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void showOpenDialog() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_update, null);
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        dialog.show();
        // The window content is replaced only after show(), because AlertDialog builds its own
        // content when first shown and would overwrite a layout set earlier.
        dialog.getWindow().setContentView(view);
        // Touching outside the dialog does not close it; the two buttons below dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        // A ColorDrawable with no color is transparent, so only the custom layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        RelativeLayout updateDialogCancel = (RelativeLayout) view.findViewById(R.id.update_dialog_cancel);
        RelativeLayout updateDialogOk = (RelativeLayout) view.findViewById(R.id.update_dialog_ok);
        TextView updateDialogData = (TextView) view.findViewById(R.id.update_diglog_data);
        TextView updateDialogInfo = (TextView) view.findViewById(R.id.update_dialog_info);
        TextView tvUpdata = (TextView) view.findViewById(R.id.tv_updata);
        // The alert_update layout gets its title, message and button text replaced for this
        // prompt.
        updateDialogData.setText("温馨提示");
        updateDialogInfo.setText("请完善个人主页后再查看二维码");
        tvUpdata.setText("去完善");
        updateDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        updateDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming dismisses the dialog first and then opens MySelfPageActivity, the
                // page the prompt asks the user to complete.
                dialog.dismiss();
                intent = new Intent(mActivity, MySelfPageActivity.class);
                startActivity(intent);
            }
        });
    }
}
