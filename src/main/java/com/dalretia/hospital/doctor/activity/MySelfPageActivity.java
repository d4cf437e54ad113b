/*
 * Shows a doctor's own profile page: on start it fetches the profile from the server, fills the
 * header, area, specialty and introduction texts, and sets three service labels to opened or not
 * opened. Taps go to an editor for the specialty or the introduction, to the settings screen for
 * each service, or to a QR code screen. Results from those screens come back through
 * onActivityResult, which updates the texts, the three int flags and the labels. The flags
 * consultation, referral and faceDiagnosis are shared by managerData, the click handler and
 * onActivityResult, and referral can only be opened once consultation is 1. The two text views
 * hold the page's state: whether they are empty decides which actions are allowed, and their text
 * is returned to the caller on back.
 */
package com.dalretia.hospital.doctor.activity;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.DoctorInfoBean;
import com.dalretia.hospital.doctor.bean.PagerInfoBean;
import com.dalretia.hospital.doctor.bean.PagerInfoRootBean;
import com.dalretia.hospital.doctor.bean.PriceBean;
import com.dalretia.hospital.doctor.bean.PriceRootBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

public class MySelfPageActivity extends BaseActivity {
    @BindView(R.id.iv_self_pager)
    ImageView ivSelfPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;
    @BindView(R.id.riv_doctor_avatar)
    RoundedImageView rivDoctorAvatar;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_field_content)
    TextView tvFieldContent;
    @BindView(R.id.mark_down)
    ImageView markDown;
    @BindView(R.id.rl_field_markdown)
    RelativeLayout rlFieldMarkdown;
    @BindView(R.id.tv_synopsis_content)
    TextView tvSynopsisContent;
    @BindView(R.id.open_state)
    TextView openState;
    @BindView(R.id.iv_mark_down)
    ImageView ivMarkDown;
    @BindView(R.id.rl_open_inquiring)
    RelativeLayout rlOpenInquiring;
    @BindView(R.id.open_state_referral)
    TextView openStateReferral;
    @BindView(R.id.rl_open_referral)
    RelativeLayout rlOpenReferral;
    @BindView(R.id.open_state_face)
    TextView openStateFace;
    @BindView(R.id.rl_open_face)
    RelativeLayout rlOpenFace;
    @BindView(R.id.rl_synopsis_markdown)
    RelativeLayout rlSynopsisMarkdown;
    @BindView(R.id.line_field)
    TextView lineField;
    @BindView(R.id.line_self_synopsis)
    TextView lineSelfSynopsis;
    /**
     * Set from the profile response in managerData and passed to the QR code screen; stays 0 until
     * a successful response arrives.
     */
    private int doctorId;//医生id
    /**
     * Only assigned in isIdentity, for the face-visit settings screen.
     */
    private Intent intent;
    /**
     * Only the value 1 counts as opened; 0 or any other value is shown as not opened. The same
     * rule holds for referral and faceDiagnosis.
     */
    private int consultation;//线上分诊和预约咨询
    private int referral;//在线预约转诊
    private int faceDiagnosis;//面诊预约
    /**
     * Built by prefixing HttpUtils.PIC_ADRESS to the photo path from the profile.
     */
    private String doctorUrl;//医生头像地址

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_pager;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView();
    }

    /**
     * The titles are set before the request starts, so they show while the loading dialog is up.
     */
    private void initView() {
        titleTv.setText("个人主页");
        titleTvRight.setText("生成二维码");
        getPagerInfo();
    }

    /**
     * 从服务器获取信息
     */
    private void getPagerInfo() {
        // Both the success and the error listener dismiss this dialog. A response with a nonzero
        // errcode is ignored without a message, and the page keeps its layout defaults.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.PagerInfo;
        GsonRequest<PagerInfoRootBean> request = new GsonRequest<PagerInfoRootBean>(url, PagerInfoRootBean.class
                , new Response.Listener<PagerInfoRootBean>() {
            @Override
            public void onResponse(PagerInfoRootBean response) {
                dismissLoadDialog();
                if (response == null) {
                    return;
                }
                int errcode = response.getErrcode();
                if (errcode == 0) {
                    PagerInfoBean result = response.getResult();
                    managerData(result);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorInfo = error.toString();
                // The error is classified by its string form, which contains the Volley error
                // class name. Only a no-connection error gets the no_connection message; every
                // other failure, timeouts included, gets server_error.
                if (errorInfo != null && errorInfo.contains("NoConnectionError")) {
                    DialogUtil.showDialog(MySelfPageActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(MySelfPageActivity.this, "提示", getString(R.string.server_error));
                }
            }

        });
        mQueue.add(request);
    }

    private void managerData(PagerInfoBean pagerBean) {
        // A null result leaves the page as laid out, and the flags keep their default of 0.
        if (pagerBean == null) {
            return;
        }
        DoctorInfoBean doctor = pagerBean.getDoctor();
        doctorUrl = HttpUtils.PIC_ADRESS + doctor.getPhotoUrl();
        // Disk caching is turned off, so the avatar is fetched again each time the page is built
        // and a new photo at the same path is not served from disk. On a failed load the default
        // head icon is shown.
        Glide.with(this).load(doctorUrl)
                .apply(new RequestOptions()
                        .error(R.drawable.me_head_icon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(rivDoctorAvatar);
        doctorId = doctor.getDoctorInfoId();
        tvDoctorName.setText(doctor.getDoctorName());
        tvDoctorTitle.setText(doctor.getTitle());
        String hosptal = doctor.getHospital();
        String second = doctor.getSecondDepartment();
        // The hospital and department names are joined with no separator, as are province, city
        // and county below.
        tvHospital.setText(hosptal + second);
        String province = doctor.getProvinceName();
        String city = doctor.getCityName();
        String county = doctor.getCountyName();
        tvArea.setText(province + city + county);
        String beGood = doctor.getBeGood();
        // An empty specialty leaves the view unchanged, and isFillField later reads that view to
        // decide whether services can be opened. The introduction below follows the same rule.
        if (!TextUtils.isEmpty(beGood)) {
            tvFieldContent.setText(beGood);
        }
        String brief = doctor.getBrief();
        if (!TextUtils.isEmpty(brief)) {
            tvSynopsisContent.setText(brief);
        }
        // Each service label follows one pattern: a value of 1 gives "已开启" in the base color, and
        // anything else gives "未开启" in the gray textNine color.
        consultation = pagerBean.getConsultation();
        if (consultation == 1) {
            openState.setText("已开启");
            openState.setTextColor(getResources().getColor(R.color.color_base));
        } else {
            openState.setText("未开启");
            openState.setTextColor(getResources().getColor(R.color.textNine));
        }
        referral = pagerBean.getReferral();
        if (referral == 1) {
            openStateReferral.setText("已开启");
            openStateReferral.setTextColor(getResources().getColor(R.color.color_base));
        } else {
            openStateReferral.setText("未开启");
            openStateReferral.setTextColor(getResources().getColor(R.color.textNine));
        }
        faceDiagnosis = pagerBean.getFaceDiagnosis();
        if (faceDiagnosis == 1) {
            openStateFace.setText("已开启");
            openStateFace.setTextColor(getResources().getColor(R.color.color_base));
        } else {
            openStateFace.setText("未开启");
            openStateFace.setTextColor(getResources().getColor(R.color.textNine));
        }
    }


    @OnClick({R.id.iv_back, R.id.rl_field_markdown, R.id.rl_synopsis_markdown,
            R.id.rl_open_inquiring, R.id.rl_open_referral, R.id.rl_open_face, R.id.title_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回
                // Returns the current specialty and introduction text with RESULT_OK. Edits made
                // here through the editor therefore reach the caller, since they were applied to
                // the views in onActivityResult.
                Intent intent = new Intent();
                String beGood = tvFieldContent.getText().toString();
                intent.putExtra(IntentConfig.BeGood, beGood);
                String synopsisContent = tvSynopsisContent.getText().toString();
                intent.putExtra(IntentConfig.SynopsisContent, synopsisContent);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.title_tv_right: //个人二维码
                // Both checks are evaluated first. The QR screen opens only when both texts are
                // non-empty; otherwise a single dialog asks for both.
                boolean fillField = isFillField();
                boolean synopsis = isynopsis();
                if (!fillField || !synopsis) { //拦截
                    showTitleDialog();
                } else {
                    Intent qrCode = new Intent(this, MyQrActivity.class);
                    qrCode.putExtra(IntentConfig.Doctor_Id, doctorId);
                    startActivity(qrCode);
                }
                break;
            case R.id.rl_field_markdown: //擅长领域编辑
                // Records an analytics event before the editor opens; the other branches also log
                // events under their own names.
                MobclickAgent.onEvent(this, "Homefield");
                String field = tvFieldContent.getText().toString();
                Intent feiIntent = new Intent(this, MarkDownInfoActivity.class);
                // DataCommon.field tells the editor which item it edits, and the current text is
                // passed in as a starting value. The edited text comes back under
                // Request_Mark_field and is written to the view in onActivityResult.
                feiIntent.putExtra(IntentConfig.MarkDown, DataCommon.field);
                feiIntent.putExtra(IntentConfig.MarkDownContent, field);
                startActivityForResult(feiIntent, IntentConfig.Request_Mark_field);
                break;
            case R.id.rl_synopsis_markdown: //个人简介编辑
                MobclickAgent.onEvent(this, "Homeprofile");
                String synopsisText = tvSynopsisContent.getText().toString();
                Intent synIntent = new Intent(this, MarkDownInfoActivity.class);
                synIntent.putExtra(IntentConfig.MarkDown, DataCommon.Synopsis);
                synIntent.putExtra(IntentConfig.MarkDownContent, synopsisText);
                startActivityForResult(synIntent, IntentConfig.Request_Mark_Synopsis);
                break;
            case R.id.rl_open_inquiring: //开启线上分诊、预约咨询
                // The specialty is checked before the introduction, so when both are empty only
                // the specialty toast appears. The referral and face branches check in the same
                // order.
                boolean fillFieldInquiring = isFillField();
                boolean synopsisInquiring = isynopsis();
                if (!fillFieldInquiring) { //拦截
                    ToastUtils.mytoast(this, "请完善擅长领域");
                    return;
                }
                if (!synopsisInquiring) { //拦截
                    ToastUtils.mytoast(this, "请完善个人简介");
                    return;
                }
                MobclickAgent.onEvent(this, "Homeaskset");
                Intent referralIntent = new Intent(this, ReferralActivity.class);
                // The inquiry and referral settings share one request code, Request_Open_Referral.
                // onActivityResult tells them apart by the Open_Type extra returned in the result
                // data.
                referralIntent.putExtra(IntentConfig.Open_Type, DataCommon.Patient_Inquiring);
                referralIntent.putExtra(IntentConfig.Is_Open, consultation);
                startActivityForResult(referralIntent, IntentConfig.Request_Open_Referral);
                break;
            case R.id.rl_open_referral: //开启预约转诊
                // Referral settings are reachable only while consultation is 1. Otherwise a toast
                // asks the doctor to open the online consultation first, and the field checks are
                // skipped.
                if (consultation == 1) { //预约转诊走 预约咨询后有
                    boolean fillFieldReferral = isFillField();
                    boolean synopsisReferral = isynopsis();
                    if (!fillFieldReferral) { //拦截
                        ToastUtils.mytoast(this, "请完善擅长领域");
                        return;
                    }
                    if (!synopsisReferral) { //拦截
                        ToastUtils.mytoast(this, "请完善个人简介");
                        return;
                    }
                    MobclickAgent.onEvent(this, "Hometransferset");
                    Intent referralInquiring = new Intent(this, ReferralActivity.class);
                    referralInquiring.putExtra(IntentConfig.Open_Type, DataCommon.Patient_Referral);
                    referralInquiring.putExtra(IntentConfig.Is_Open, referral);
                    startActivityForResult(referralInquiring, IntentConfig.Request_Open_Referral);
                } else {
                    ToastUtils.mytoast(this, "请先开启线上咨询服务");
                }
                break;
            case R.id.rl_open_face: //开启面到诊预约
                boolean fillFieldFace = isFillField();
                boolean synopsisReferrals = isynopsis();
                if (!fillFieldFace) { //拦截
                    ToastUtils.mytoast(this, "请完善擅长领域");
                    return;
                }
                if (!synopsisReferrals) { //拦截
                    ToastUtils.mytoast(this, "请完善个人简介");
                    return;
                }
                // The price request is sent only when isFastClick returns false, which keeps
                // repeated taps from starting several requests and several settings screens.
                boolean result = AppHelper.isFastClick();
                if (!result) {
                    getPriceData();
                }
                break;
        }
    }

    /**
     * 获取面到诊信息
     */
    private void getPriceData() {
        // Unlike getPagerInfo, no loading dialog is shown here. Errors are reported with the same
        // two messages, and a nonzero errcode is again ignored without a message.
        String url = HttpUtils.HTTPS_URL + HttpListManager.ServerPrice;
        GsonRequest<PriceRootBean> request = new GsonRequest<PriceRootBean>(url, PriceRootBean.class
                , new Response.Listener<PriceRootBean>() {
            @Override
            public void onResponse(PriceRootBean response) {
                if (response == null) {
                    return;
                }
                int errcode = response.getErrcode();
                if (errcode == 0) {
                    PriceBean check = response.getResult();
                    isIdentity(check);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorInfo = error.toString();
                if (errorInfo != null && errorInfo.contains("NoConnectionError")) {
                    DialogUtil.showDialog(MySelfPageActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(MySelfPageActivity.this, "提示", getString(R.string.server_error));
                }
            }

        });
        mQueue.add(request);
    }

    /**
     * The offline price decides whether face visits may be opened. Exactly "0" shows a toast
     * saying the feature is not available for the doctor's title, and any other value, null
     * included, opens OpenFaceActivity. "0".equals(...) avoids a NullPointerException on a null
     * price.
     */
    private void isIdentity(PriceBean check) {
        if (check == null) {
            return;
        }
        String unlinePrice = check.getUnlinePrice();
        if ("0".equals(unlinePrice)) {
            ToastUtils.mytoast(MySelfPageActivity.this, "住院医师暂不能开通此功能");
        } else {
            MobclickAgent.onEvent(this, "Homefaceset");
            intent = new Intent(this, OpenFaceActivity.class);
            intent.putExtra(IntentConfig.Is_Open, faceDiagnosis);
            // The price is passed on as the string received, together with the current
            // faceDiagnosis flag.
            intent.putExtra(IntentConfig.Price, unlinePrice);
            startActivityForResult(intent, IntentConfig.Request_Face);
        }
    }

    /**
     * 是否填写个人简介
     */
    private boolean isynopsis() {
        // Reads the view instead of server data, so an introduction saved through the editor
        // counts at once without a reload. A non-empty string gives true, and an empty one gives
        // false.
        String synopsis = tvSynopsisContent.getText().toString();
        if (!TextUtils.isEmpty(synopsis)) {
            return true;
        }
        return false;
    }

    /**
     * 是否填写擅长领域
     */
    private boolean isFillField() {
        // The same check as isynopsis, but for the specialty view.
        String field = tvFieldContent.getText().toString();
        if (!TextUtils.isEmpty(field)) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is RESULT_OK. Cancelled or other results skip all handling and go straight to super.
        if (resultCode == -1) { //传过来的值
            if (requestCode == IntentConfig.Request_Mark_field) { //擅长
                String beGood = data.getStringExtra(IntentConfig.MarkDownContent);
                tvFieldContent.setText(beGood);
            } else if (requestCode == IntentConfig.Request_Mark_Synopsis) { //个人简介
                String synopsisContent = data.getStringExtra(IntentConfig.MarkDownContent);
                tvSynopsisContent.setText(synopsisContent);
            } else if (requestCode == IntentConfig.Request_Open_Referral) { //开启预约转诊
                // A missing extra reads as 0, so a result without Is_Open marks the service not
                // opened.
                int type = data.getIntExtra(IntentConfig.Open_Type, 0);
                int isOpen = data.getIntExtra(IntentConfig.Is_Open, 0);
                // The type decides which flag the returned isOpen updates. For example, type
                // Patient_Inquiring with isOpen 1 sets consultation to 1 and shows the inquiry
                // label as opened, while referral stays as it was.
                if (DataCommon.Patient_Inquiring == type) {
                    consultation = isOpen;
                    if (isOpen == 1) {
                        openState.setText("已开启");
                        openState.setTextColor(getResources().getColor(R.color.color_base));
                    } else { //线上分诊 预约咨询没有开启 预约转诊肯定不行
                        openState.setText("未开启");
                        openState.setTextColor(getResources().getColor(R.color.textNine));
                        referral = isOpen;
                        openStateReferral.setText("未开启");
                        openStateReferral.setTextColor(getResources().getColor(R.color.textNine));
                    }
                } else if (DataCommon.Patient_Referral == type) {
                    referral = isOpen;
                    if (isOpen == 1) {
                        openStateReferral.setText("已开启");
                        openStateReferral.setTextColor(getResources().getColor(R.color.color_base));
                    } else {
                        openStateReferral.setText("未开启");
                        openStateReferral.setTextColor(getResources().getColor(R.color.textNine));
                    }
                }
            } else if (requestCode == IntentConfig.Request_Face) { //面到诊设置
                // The face-visit result only updates its own flag and label; it does not touch the
                // other two services.
                int isOpen = data.getIntExtra(IntentConfig.Is_Open, 0);
                faceDiagnosis = isOpen;
                if (isOpen == 1) {
                    openStateFace.setText("已开启");
                    openStateFace.setTextColor(getResources().getColor(R.color.color_base));
                } else {
                    openStateFace.setText("未开启");
                    openStateFace.setTextColor(getResources().getColor(R.color.textNine));
                }
            }
        }
        // super runs after the local handling, for every request and result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 个人二维码的提示
     */
    private void showTitleDialog() {
        // The layout is inflated without a parent because it becomes the dialog window's content.
        // Its title, message and button text are set in code.
        View mainView = LayoutInflater.from(this).inflate(R.layout.alert_submit_patient, null);
        TextView update = (TextView) mainView.findViewById(R.id.update_diglog_data);
        TextView info = (TextView) mainView.findViewById(R.id.update_dialog_info);
        TextView btSure = (TextView) mainView.findViewById(R.id.tv_updata);
        update.setText("温馨提示");
        info.setText("请先完善擅长领域和个人简介");
        btSure.setText("知道了");
        //自定义的dialog
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // The content view is set after show(), so it replaces the layout the AlertDialog puts in
        // its window when it is shown.
        dialog.getWindow().setContentView(mainView);
        // Taps outside do not close the dialog. It closes through the rl_up_data area, and the
        // back key can still cancel it because cancelable is left at its default.
        dialog.setCanceledOnTouchOutside(false);
        // A ColorDrawable with no color is transparent, so only the inflated layout's own
        // background shows behind the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        RelativeLayout rlUp = (RelativeLayout) mainView.findViewById(R.id.rl_up_data);
        rlUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
