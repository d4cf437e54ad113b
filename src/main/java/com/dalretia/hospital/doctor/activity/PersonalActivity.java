/*
 * Shows and edits a doctor's profile. On creation it queues three Volley requests: one fills the
 * profile fields, one fills the introduction and expertise text, and one fills the certification
 * state. Tapping a row does one of three things. It opens an editor activity for a result, or
 * opens a wheel picker built from area or department lists fetched on demand, or shows a
 * customer-service notice when the stored identity is not DataCommon.InfoRefuse. Edited text comes
 * back through onActivityResult or picker callbacks, while areaCode, department and
 * secondDepartment hold the values that Save posts along with the visible text. Avatar changes go
 * through a bottom dialog, PhoneCameraUtil and a file upload, and the shared result flag keeps
 * camera results apart from editor results.
 */
package com.dalretia.hospital.doctor.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import com.dalretia.hospital.doctor.bean.AreaRootBean;
import com.dalretia.hospital.doctor.bean.CityBean;
import com.dalretia.hospital.doctor.bean.CountyBean;
import com.dalretia.hospital.doctor.bean.DoctorBean;
import com.dalretia.hospital.doctor.bean.DoctorInfoBean;
import com.dalretia.hospital.doctor.bean.DoctorInfoRootBean;
import com.dalretia.hospital.doctor.bean.DoctorPersonalBean;
import com.dalretia.hospital.doctor.bean.OfficeBean;
import com.dalretia.hospital.doctor.bean.OfficeChilderOfficeBean;
import com.dalretia.hospital.doctor.bean.OfficeRootBean;
import com.dalretia.hospital.doctor.bean.PagerInfoBean;
import com.dalretia.hospital.doctor.bean.PagerInfoRootBean;
import com.dalretia.hospital.doctor.bean.ProviceBean;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.bean.WorkPicRootBean;
import com.dalretia.hospital.doctor.callback.CallSelectAreaInter;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.Http;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.PhoneCameraUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.dalretia.hospital.doctor.utils.WheelSelectUtiles;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.utils.PicUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener only for the three buttons of the avatar dialog; taps on the
 * bound rows go through the ButterKnife handler onViewClicked instead.
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views bound by ButterKnife from R.layout.activity_personal. The tvContent TextViews both
     * display loaded values and act as the source of what is handed to editors or posted on save,
     * so their text is the screen's working copy of the profile.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rl_to_change)
    RelativeLayout rlToChange;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_work_life)
    RelativeLayout rlWorkLife;
    @BindView(R.id.rl_department)
    RelativeLayout rlDepartment;
    @BindView(R.id.rl_hospital)
    RelativeLayout rlHospital;
    @BindView(R.id.iv_name)
    ImageView ivName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_birth)
    ImageView ivBirth;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.iv_hospital)
    ImageView ivHospital;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.iv_department)
    ImageView ivDepartment;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_check_work)
    ImageView ivCheckWork;
    @BindView(R.id.iv_to_change)
    ImageView ivToChange;
    @BindView(R.id.iv_work_life)
    ImageView ivWorkLife;
    @BindView(R.id.tv_content_name)
    TextView tvContentName;
    @BindView(R.id.tv_content_sex)
    TextView tvContentSex;
    @BindView(R.id.tv_content_birth)
    TextView tvContentBirth;
    @BindView(R.id.tv_content_location)
    TextView tvContentLocation;
    @BindView(R.id.tv_content_hospital)
    TextView tvContentHospital;
    @BindView(R.id.tv_content_level)
    TextView tvContentLevel;
    @BindView(R.id.tv_content_department)
    TextView tvContentDepartment;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.tv_content_check_work)
    TextView tv_content_check_work;
    @BindView(R.id.tv_work_life)
    TextView tvWorkLife;
    @BindView(R.id.tv_to_change)
    TextView tvToChange;
    @BindView(R.id.tv_synopsis_content)
    TextView tvSynopsisContent;
    @BindView(R.id.tv_field_content)
    TextView tvFieldContent;
    @BindView(R.id.head_icon_rl)
    RelativeLayout headIconRl;
    @BindView(R.id.user_info_head_icon)
    RoundedImageView userInfoHeadIcon;
    @BindView(R.id.user_info_head_tv)
    TextView userInfoHeadTv;
    @BindView(R.id.rl_check_pic)
    RelativeLayout rlCheckPic;
    @BindView(R.id.tv_content_tel)
    TextView tvContentTel;
    @BindView(R.id.rl_birth)
    RelativeLayout rlBirth;
    @BindView(R.id.rl_level)
    RelativeLayout rlLevel;
    @BindView(R.id.rl_location)
    RelativeLayout rlLocation;
    /**
     * Certification state written by getData; -1, 0, 1 and 2 each get a label. It stays 0 until
     * that response arrives, so an early tap on the certificate row opens CheckWorkPicActivity
     * rather than the upload flow used for -1.
     */
    private int state;
    /**
     * Relative path of the work certificate image from the profile response; both certificate
     * branches prefix it with HttpUtils.PIC_ADRESS before passing it as ChangeValue.
     */
    private String paperUrl;
    /**
     * Avatar source dialog built in showUpPicDialog, kept as a field so onClick can dismiss it
     * after any of its three buttons.
     */
    private Dialog dialog;
    private RelativeLayout add_photo_takephoto, add_photo_selet, add_photo_title;
    private TextView add_photo_cancle;
    /**
     * County code of the chosen location: seeded from the profile response, replaced by the area
     * picker callback, and posted as county on save.
     */
    private String areaCode;
    /**
     * First-level department name; with secondDepartment it is seeded by manageData, replaced by
     * the department picker, and both are posted on save whatever the row displays.
     */
    private String department;
    private String secondDepartment;
    /**
     * Avatar path passed to cameraDialogShow; onClick hands this same field back in, so the
     * assignment there only echoes its previous value.
     */
    private String avatar;
    /**
     * Created lazily in cameraDialogShow; while it is null, onActivityResult skips forwarding
     * results to it.
     */
    private PhoneCameraUtil cameraUtil;
    /**
     * Set to 1 by cameraDialogShow and back to 0 before each editor launch; onActivityResult
     * applies editor results only while it is not 1, and it stays 1 after a camera or gallery
     * result until the next editor launch.
     */
    private int result = 0;//判断是调用相册/拍照回调还是裁剪回调
    //相册回调标识
    private static final int TAKE_PICTURE = 101;
    /**
     * Used both as the type switch in cameraDialogShow and as request codes for the ISNav camera
     * and gallery launchers.
     */
    private static final int CHOOSE_PICTURE = 102;
    /**
     * Shared by every navigation branch; each one builds a fresh Intent here before starting the
     * next screen.
     */
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal;
    }

    /**
     * Sets a light status bar, shows the Save button only when the stored identity equals
     * DataCommon.InfoRefuse, then fires the three loading requests.
     */
    @Override
    public void createView(View view, Bundle savedInstanceState) {
        //改状态栏颜色值为浅色
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        title_tv.setText("个人资料");
        if (DataCommon.InfoRefuse == SPUtil.getIdentity()) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("保存");
            tv_right.setTextColor(getResources().getColor(R.color.workself));
        } else {
            tv_right.setVisibility(View.GONE);
        }
        // The three requests run independently on the inherited mQueue; each shows the load dialog
        // and dismisses it in its own callbacks, and their responses fill separate views, so they
        // may arrive in any order.
        getPersonalData();
        getPagerInfo();
        getData();
    }


    /**
     * ButterKnife routes every listed id here. Most edit rows first check the stored identity:
     * when it equals DataCommon.InfoRefuse they edit, otherwise they call showTitleDialog.
     */
    @OnClick({R.id.iv_back, R.id.rl_to_change, R.id.rl_name, R.id.rl_sex, R.id.rl_title, R.id.rl_work_life, R.id.rl_department, R.id.rl_hospital, R.id.rl_tel, R.id.tv_right, R.id.rl_synopsis_markdown, R.id.rl_field_markdown, R.id.head_icon_rl, R.id.rl_hospital_level, R.id.rl_level, R.id.rl_check_pic, R.id.rl_birth, R.id.rl_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //我的头像
            case R.id.head_icon_rl:
                MobclickAgent.onEvent(PersonalActivity.this, "DInfoimage");
                // The permission request is asynchronous, so the dialog below opens without
                // waiting for the user's answer; taking a photo later goes through
                // PhoneCameraUtil.getImageCameraPermission.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 11003);
                }
                if (!AppHelper.isFastClick()) {
                    showUpPicDialog();
                }
                break;

            //工作证
            case R.id.rl_to_change:
                // result is reset so the result returned under request code 30 is treated as an
                // editor result; 30 has no case in the onActivityResult switch, so only its type
                // extra check can act on it.
                result = 0;
                intent = new Intent(this, ChangeInfoFileActivity.class);
                intent.putExtra(IntentConfig.Identity, "doctor");
                intent.putExtra(IntentConfig.ChangeKey, "employeeCard");
                intent.putExtra(IntentConfig.ChangeValue, HttpUtils.PIC_ADRESS + paperUrl);
                intent.putExtra(IntentConfig.TitleName, "查看证书");
                startActivityForResult(intent, 30);
                break;

            //修改姓名
            case R.id.rl_name:
                if (!AppHelper.isFastClick()) {
                    //根据身份判断认证状态,未认证
                    int userIdentity = SPUtil.getIdentity();
                    if (DataCommon.InfoRefuse == userIdentity) {
                        result = 0;
                        intent = new Intent(this, ChangeInfoEtActivity.class);
                        intent.putExtra(IntentConfig.ChangeKey, "doctorName");
                        intent.putExtra(IntentConfig.Identity, "doctor");
                        intent.putExtra(IntentConfig.ChangeValue, tvContentName.getText().toString());
                        intent.putExtra(IntentConfig.TitleName, "修改姓名");
                        // Request code 21 brings the edited name back to tvContentName in
                        // onActivityResult, from the extra under IntentConfig.ChangeKey.
                        startActivityForResult(intent, 21);
                    } else {
                        showTitleDialog();
                    }
                }
                break;
            //修改性别
            case R.id.rl_sex:
                if (!AppHelper.isFastClick()) {
                    //根据身份判断认证状态,未认证
                    int userIdentity = SPUtil.getIdentity();
                    if (DataCommon.InfoRefuse == userIdentity) {
                        //弹出选择器
                        WheelSelectUtiles.initFollowupMethod(PersonalActivity.this, Arrays.asList(getResources().getStringArray(R.array.sex)), tvContentSex, 0);
                    } else {
                        showTitleDialog();
                    }
                }
                break;

            //所在地
            case R.id.rl_location:
                if (!AppHelper.isFastClick()) {
                    //根据身份判断认证状态,未认证
                    int userIdentity = SPUtil.getIdentity();
                    if (DataCommon.InfoRefuse == userIdentity) {
                        //获取区域
                        getArea();
                    } else {
                        showTitleDialog();
                    }
                }
                break;
            //职称
            case R.id.rl_title:
                if (!AppHelper.isFastClick()) {
                    //根据身份判断认证状态,未认证
                    int userIdentity = SPUtil.getIdentity();
                    if (DataCommon.InfoRefuse == userIdentity) {
                        //弹出选择器
                        WheelSelectUtiles.initFollowupMethod(PersonalActivity.this, Arrays.asList(getResources().getStringArray(R.array.title)), tvContentTitle, 0);
                    } else {
                        showTitleDialog();
                    }
                }
                break;

            //所在科室
            case R.id.rl_department:
                if (!AppHelper.isFastClick()) {
                    //根据身份判断认证状态,未认证
                    int userIdentity = SPUtil.getIdentity();
                    if (DataCommon.InfoRefuse == userIdentity) {
                        // Fetches the department list, then managerOfficeData opens a two-level
                        // picker.
                        getOffices();
                    } else {
                        showTitleDialog();
                    }
                }
                break;

            //医院选择
            case R.id.rl_hospital:
                if (!AppHelper.isFastClick()) {
                    //根据身份判断认证状态,未认证
                    int userIdentity = SPUtil.getIdentity();
                    if (DataCommon.InfoRefuse == userIdentity) {
                        result = 0;
                        intent = new Intent(this, ChangeInfoEtActivity.class);
                        intent.putExtra(IntentConfig.ChangeKey, "hospital");
                        intent.putExtra(IntentConfig.Identity, "doctor");
                        intent.putExtra(IntentConfig.ChangeValue, tvContentHospital.getText().toString());
                        intent.putExtra(IntentConfig.TitleName, "修改医院");
                        // Request code 29 brings the edited hospital back to tvContentHospital.
                        startActivityForResult(intent, 29);
                    } else {
                        showTitleDialog();
                    }
                }
                break;

            //专业领域
            case R.id.rl_field_markdown:
                // Markdown editor results are recognised in onActivityResult by their type extra,
                // not by this request code, so the code value does not decide which view updates.
                result = 0;
                MobclickAgent.onEvent(PersonalActivity.this, "Homefield");
                String fieldContent = tvFieldContent.getText().toString();
                intent = new Intent(this, MarkDownInfoActivity.class);
                intent.putExtra(IntentConfig.MarkDown, DataCommon.field);
                intent.putExtra(IntentConfig.MarkDownContent, fieldContent);
                startActivityForResult(intent, IntentConfig.Request_Mark_field);
                break;

            //个人简介
            case R.id.rl_synopsis_markdown:
                // The introduction editor starts from the current text, so a hint-only view passes
                // an empty string.
                result = 0;
                MobclickAgent.onEvent(PersonalActivity.this, "Homeprofile");
                String synopsisContent = tvSynopsisContent.getText().toString();
                intent = new Intent(this, MarkDownInfoActivity.class);
                intent.putExtra(IntentConfig.MarkDown, DataCommon.Synopsis);
                intent.putExtra(IntentConfig.MarkDownContent, synopsisContent);
                startActivityForResult(intent, IntentConfig.Request_Mark_Synopsis);
                break;
            //院级、工作年限
            case R.id.rl_level:
                // Request codes 25 and 27 bring results back to tvContentLevel and tvWorkLife in
                // onActivityResult.
                toChangeInfoTv("hospitalLevel", tvContentLevel, "修改院级", 25);
                break;
            case R.id.rl_work_life:
                toChangeInfoTv("practiceYear", tvWorkLife, "修改工作年限", 27);
                break;
            //联系方式
            case R.id.rl_tel:
                if (!AppHelper.isFastClick()) {
                    // The phone row does not open an editor here; it only shows the
                    // customer-service notice, after the fast-click check.
                    showTitleDialog();
                }
                break;

            //保存资料
            case R.id.tv_right:
                // The shared static IntentConfig.Refresh is set to 1 before the request is sent,
                // whatever its outcome.
                hideSoftKey();
                IntentConfig.Refresh = 1;
                // The fourth argument carries the hospital text, which upDoctorInfo posts under
                // the hospital key; the birth, level and practice-year views are not passed.
                upDoctorInfo(tvContentName.getText().toString().trim(), tvContentSex.getText().toString().trim(), "", tvContentHospital.getText().toString().trim(), tvContentTitle.getText().toString().trim());
                break;

            //我的工作证
            case R.id.rl_check_pic:
                // -1 is the uncertified state from getData: it opens the certificate upload flow
                // without expecting a result. Any other state, including the default 0 before
                // getData answers, opens the certificate view for result 30.
                if (-1 == state) {
                    result = 0;
                    //未认证,进入认证,上传工作证
                    intent = new Intent(this, OpenWorkCertsActivity.class);
                    startActivity(intent);
                } else {
                    result = 0;
                    //修改证件照
                    intent = new Intent(this, CheckWorkPicActivity.class);
                    intent.putExtra(IntentConfig.Identity, "doctor");
                    intent.putExtra(IntentConfig.ChangeKey, "employeeCard");
                    intent.putExtra(IntentConfig.ChangeValue, HttpUtils.PIC_ADRESS + paperUrl);
                    intent.putExtra(IntentConfig.TitleName, "修改工作证");
                    startActivityForResult(intent, 30);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 未认证时进入选择修改页，否则提示联系客服
     */
    private void toChangeInfoTv(String changeKey, TextView content, String titleName, int requestCode) {
        // The fast-click check comes first, so a rapid repeat shows neither editor nor notice. The
        // caller's requestCode alone decides which TextView onActivityResult later updates, and
        // the view's current text is sent as the starting value.
        if (AppHelper.isFastClick()) {
            return;
        }
        if (DataCommon.InfoRefuse == SPUtil.getIdentity()) {
            result = 0;
            intent = new Intent(this, ChangeInfoTvActivity.class);
            intent.putExtra(IntentConfig.ChangeKey, changeKey);
            intent.putExtra(IntentConfig.Identity, "doctor");
            intent.putExtra(IntentConfig.ChangeValue, content.getText().toString());
            intent.putExtra(IntentConfig.TitleName, titleName);
            startActivityForResult(intent, requestCode);
        } else {
            showTitleDialog();
        }
    }

    /**
     * 获取医生信息
     */
    private void getPersonalData() {
        // Only a non-null response with errcode 0 reaches manageData; any other success response
        // closes the dialog and leaves the views as laid out.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/doctors/message";
        GsonRequest<DoctorInfoRootBean> request = new GsonRequest<>(url,
                DoctorInfoRootBean.class,
                new Response.Listener<DoctorInfoRootBean>() {
                    @Override
                    public void onResponse(DoctorInfoRootBean response) {
                        dismissLoadDialog();
                        if (response != null && response.getErrcode() == 0) {
                            //刷新界面数据
                            manageData(response.getResult());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                        // Volley error toString includes the exception class name, so the
                        // NoConnectionError check separates a missing network from every other
                        // failure such as timeouts or server errors.
                        String exception = error.toString();
                        if (exception != null && exception.contains("NoConnectionError")) {
                            ToastUtils.mytoast(PersonalActivity.this, "提示:网络连接失败，请检查网络设置");
                        } else {
                            ToastUtils.mytoast(PersonalActivity.this, "提示:服务器连接失败");
                        }
                    }
                });
        mQueue.add(request);
    }

    /**
     * 展示数据
     */
    private void manageData(DoctorPersonalBean result) {
        // Nothing is displayed unless both the result and its doctor object are present.
        if (result != null && result.getDoctor() != null) {
            if (result != null && result.getDoctor() != null) {
                DoctorBean doctor = result.getDoctor();
                //头像
                if (doctor.getPhotoUrl() != null) {
                    // The avatar loads only when a photo path exists, leaving the layout's default
                    // image otherwise; the path is resolved against HttpUtils.PIC_ADRESS.
                    AppHelper.loadImage(this, userInfoHeadIcon, HttpUtils.PIC_ADRESS + doctor.getPhotoUrl(), R.drawable.me_head_icon, 90);
                }
                //姓名
                tvContentName.setText(doctor.getDoctorName());
                //性别
                tvContentSex.setText(doctor.getSex());
                //出生年月
                tvContentBirth.setText(doctor.getBirthDay());
                //联系方式
                tvContentTel.setText(doctor.getPhoneNumber());
                //所在地
                tvContentLocation.setText(doctor.getProvinceName() + doctor.getCityName() + doctor.getCountyName());
                // Only the county code is kept from the area; it alone is posted as county on
                // save, while the view shows the province, city and county names joined without
                // separators.
                areaCode = doctor.getCounty();
                //所在医院
                tvContentHospital.setText(doctor.getHospital());
                //院级
                int hospitalLevel = doctor.getHospitalLevel();
                // Hospital levels 1 to 3 become the labels for level one, two and three; any other
                // value, for example 0, clears the text.
                if (hospitalLevel == 1) {
                    tvContentLevel.setText("一级");
                } else if (hospitalLevel == 2) {
                    tvContentLevel.setText("二级");
                } else if (hospitalLevel == 3) {
                    tvContentLevel.setText("三级");
                } else {
                    tvContentLevel.setText("");
                }
                //所在科室
                tvContentDepartment.setText(doctor.getSecondDepartment());
                // The row shows the second department while both names are kept for the save
                // request.
                department = doctor.getDepartment();
                secondDepartment = doctor.getSecondDepartment();
                //职称
                tvContentTitle.setText(doctor.getTitle());
                //工作年限
                int lenthOfYear = doctor.getPracticeYear();
                // Codes map to ranges: 1 is up to one year, 2 one to three, 3 three to five, 4
                // five to ten, 5 over ten; any other value leaves the previous text in place.
                if (lenthOfYear == 1) {
                    tvWorkLife.setText("1年以下(含1年)");
                } else if (lenthOfYear == 2) {
                    tvWorkLife.setText("1-3年(含3年)");
                } else if (lenthOfYear == 3) {
                    tvWorkLife.setText("3-5年(含5年)");
                } else if (lenthOfYear == 4) {
                    tvWorkLife.setText("5-10年(含10年)");
                } else if (lenthOfYear == 5) {
                    tvWorkLife.setText("10年以上");
                }
                // Stored for the certificate rows, which build the full image address from it.
                paperUrl = doctor.getPaperUrl();
            }
        }
    }

    //3.获取详细描述/擅长领域
    private void getPagerInfo() {
        showLoadDialog();
        // The endpoint path comes from HttpListManager.PagerInfo; only an errcode 0 response
        // reaches managerData2.
        String url = HttpUtils.HTTPS_URL + HttpListManager.PagerInfo;
        GsonRequest<PagerInfoRootBean> request = new GsonRequest<>(url,
                PagerInfoRootBean.class,
                new Response.Listener<PagerInfoRootBean>() {
                    @Override
                    public void onResponse(PagerInfoRootBean response) {
                        dismissLoadDialog();
                        if (response != null && response.getErrcode() == 0) {
                            //刷新界面数据
                            managerData2(response.getResult());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                        String exception = error.toString();
                        if (exception != null && exception.contains("NoConnectionError")) {
                            ToastUtils.mytoast(PersonalActivity.this, "提示:网络连接失败，请检查网络设置");
                        } else {
                            ToastUtils.mytoast(PersonalActivity.this, "提示:服务器连接失败");
                        }
                    }
                });
        mQueue.add(request);
    }

    //处理详细画像
    private void managerData2(PagerInfoBean pagerInfoBean) {
        // A missing result or doctor leaves both text views unchanged.
        if (pagerInfoBean == null || pagerInfoBean.getDoctor() == null) {
            return;
        }
        DoctorInfoBean doctor = pagerInfoBean.getDoctor();
        if (tvFieldContent != null) {
            // isNull turns null or empty into the text null, which selects the hint; for example
            // getBeGood() returning an empty string gives null and shows the hint, while
            // "cardiology" is displayed as text.
            String begood = isNull(doctor.getBeGood());
            if (begood.equals("null")) {
                tvFieldContent.setHint("请输入您的擅长领域");
            } else {
                String synopsis = isNull(doctor.getBeGood());
                tvFieldContent.setText("" + synopsis);
            }
        }
        if (tvSynopsisContent != null) {
            // Same rule for the brief; a server value that is literally the text null also shows
            // the hint.
            String brief = isNull(doctor.getBrief());
            if (brief.equals("null")) {
                tvSynopsisContent.setHint("请输入您的简介");
            } else {
                String synopsis = isNull(doctor.getBrief());
                tvSynopsisContent.setText("" + synopsis);
            }
        }
    }

    /**========================================================================================================================================================初始化审核状态===========================================*/

    //请求数据
    private void getData() {
        showLoadDialog();
        // Fetches the certification state and stores it in state even when it matches none of the
        // four labels, in which case the label keeps its layout text.
        String url = HttpUtils.HTTPS_URL + "/api/doctors/authentications/state";
        GsonRequest<WorkPicRootBean> request = new GsonRequest<>(url,
                WorkPicRootBean.class,
                new Response.Listener<WorkPicRootBean>() {
                    @Override
                    public void onResponse(WorkPicRootBean response) {
                        dismissLoadDialog();
                        if (response != null && response.getResult() != null) {
                            if (response != null && response.getErrcode() == 0) {
                                if (response != null && response.getResult() != null) {
                                    // Written before the labels so the certificate row branch in
                                    // onViewClicked sees the latest value.
                                    state = response.getResult().getState();
                                    //未认证
                                    if (-1 == state) {
                                        tv_content_check_work.setText("未认证");
                                        //审核中
                                    } else if (state == 0) {
                                        tv_content_check_work.setText("审核中");
                                        //已认证
                                    } else if (1 == state) {
                                        tv_content_check_work.setText("已认证");
                                        //审核失败:
                                    } else if (2 == state) {
                                        tv_content_check_work.setText("审核未通过");
                                    }
                                }
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                        String exception = error.toString();
                        if (exception != null && exception.contains("NoConnectionError")) {
                            ToastUtils.mytoast(PersonalActivity.this, "提示:网络连接失败，请检查网络设置");
                        } else {
                            ToastUtils.mytoast(PersonalActivity.this, "提示:服务器连接失败");
                        }
                    }
                });
        mQueue.add(request);
    }


    /**
     * Kept as fields and cleared before each refill, so repeated taps on the location row replace
     * rather than append.
     */
    private List<ProviceBean> proviceBeanList = new ArrayList<>();
    /**
     * office holds first-level department names and officeChilder the matching second-level names
     * at the same index; both are cleared before each rebuild.
     */
    private List<String> office = new ArrayList<>();
    private List<List<String>> officeChilder = new ArrayList<>();
    List<OfficeBean> officeBeanList = new ArrayList<>();
    //获取省市区数据
    private void getArea() {
        // Uses the circular loading dialog and an explicit GET with null as the fourth constructor
        // argument; the picker opens only from a successful response.
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + "/areas";
        GsonRequest<AreaRootBean> request = new GsonRequest<>(com.android.volley.Request.Method.GET, url, AreaRootBean.class,
                null, new Response.Listener<AreaRootBean>() {
            @Override
            public void onResponse(AreaRootBean response) {
                dismissLoadDialog_circle();
                if (response != null && response.getErrcode() == 0) {
                    //刷新界面数据
                    managerAreaData(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                String exception = error.toString();
                if (exception != null && exception.contains("NoConnectionError")) {
                    ToastUtils.mytoast(PersonalActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(PersonalActivity.this, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(request);
    }


    private void managerAreaData(AreaRootBean areaRootBean) {
        // A null province list returns before clearing, so the previous contents of
        // proviceBeanList stay.
        List<ProviceBean> provinces = areaRootBean.getResult();
        if (provinces == null) {
            return;
        }
        //1.省添加到集合
        proviceBeanList.clear();
        proviceBeanList.addAll(provinces);
        // Builds three parallel lists indexed by province: options1Items[i] is the province label,
        // options2Items[i] its city labels, and options3Items[i] one county list per city. For
        // example, a province with cities X and Y gives options2Items[i] = [X, Y] and
        // options3Items[i] = [counties of X, counties of Y].
        List<String> options1Items = new ArrayList<>();
        List<List<String>> options2Items = new ArrayList<>();
        List<List<List<CountyBean>>> options3Items = new ArrayList<>();

        for (int i = 0; i < proviceBeanList.size(); i++) {
            ProviceBean providceBean = proviceBeanList.get(i);
            options1Items.add(providceBean.getLabel());
            //2.获取市当前市集合
            List<String> city = new ArrayList<>();
            List<List<CountyBean>> district = new ArrayList<>();
            List<CityBean> cityList = providceBean.getChildren();
            //3.遍历市的集合,取出县区集合 添加至options2Items
            for (int j = 0; j < cityList.size(); j++) {
                CityBean cityBean = cityList.get(j);
                city.add(cityBean.getLabel());
                district.add(cityBean.getChildren());
            }
            options2Items.add(city);
            options3Items.add(district);
        }
        // The callback reports the display text and the chosen code; the code replaces areaCode,
        // so the next save posts the picked county.
        WheelSelectUtiles.initFollowupThreeMethod(PersonalActivity.this, options1Items, options2Items, options3Items, 0, new CallSelectAreaInter() {
            @Override
            public void setAreaCode(String result, String code) {
                tvContentLocation.setText(result);
                areaCode = code;
            }
        });

    }

    private void getOffices() {
        // Same request pattern as getArea, for the department list.
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + "/departments";
        GsonRequest<OfficeRootBean> request = new GsonRequest<>(com.android.volley.Request.Method.GET, url, OfficeRootBean.class,
                null, new Response.Listener<OfficeRootBean>() {
            @Override
            public void onResponse(OfficeRootBean response) {
                dismissLoadDialog_circle();
                if (response != null && response.getErrcode() == 0) {
                    //刷新界面数据
                    managerOfficeData(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                String exception = error.toString();
                if (exception != null && exception.contains("NoConnectionError")) {
                    ToastUtils.mytoast(PersonalActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(PersonalActivity.this, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(request);
    }

    private void managerOfficeData(OfficeRootBean officeRootBean) {
        // A null list returns before the three lists are cleared, keeping the previous options.
        List<OfficeBean> officeBeans = officeRootBean.getResult();
        if (officeBeans == null) {
            return;
        }
        officeBeanList.clear();
        office.clear();
        officeChilder.clear();
        officeBeanList.addAll(officeBeans);
        // For each first-level department, adds its value to office and a list of its children's
        // values to officeChilder at the same index; a department with two children yields one
        // office entry and a two-element list.
        for (int i = 0; i < officeBeanList.size(); i++) {
            OfficeBean officeBean = officeBeanList.get(i);
            office.add(officeBean.getValue());
            //二级科室
            List<OfficeChilderOfficeBean> children = officeBean.getChildren();
            List<String> childrenList = new ArrayList<>();
            for (int j = 0; j < children.size(); j++) {
                OfficeChilderOfficeBean cityBean = children.get(j);
                childrenList.add(cityBean.getValue());
            }
            officeChilder.add(childrenList);
        }
        // The picker reports first- and second-level names; both are stored for saving and shown
        // concatenated, unlike manageData, which shows only the second one.
        WheelSelectUtiles.initFollowupTwoMethod(PersonalActivity.this, office, officeChilder, 0, new CallSelectAreaInter() {
            @Override
            public void setAreaCode(String offices, String scendOffices) {
                department = offices;
                secondDepartment = scendOffices;
                tvContentDepartment.setText(offices + scendOffices);
            }
        });

    }

    /**
     * 更新认证信息
     */
    private void upDoctorInfo(String doctorName, String sex, String synopsis, String doctorDepartment, String title) {
        // Posts a form to the authentication endpoint. customerId comes from SPUtil, the phone
        // number from the displayed text, and county, department and secondDepartment from the
        // fields set by loading or by the pickers.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/doctors/authentication";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("customerId", SPUtil.getUserId() + "");
        paramsMap.put("doctorName", doctorName);
        paramsMap.put("sex", sex);
        paramsMap.put("phoneNumber", tvContentTel.getText().toString());
        paramsMap.put("county", areaCode);
        // The parameter named doctorDepartment is posted under hospital; the save button fills it
        // from tvContentHospital.
        paramsMap.put("hospital", doctorDepartment);
        paramsMap.put("department", department);
        paramsMap.put("secondDepartment", secondDepartment);
        paramsMap.put("title", title);
        GsonRequestForm<RequestRootBean> request = new GsonRequestForm<>(url, paramsMap
                , RequestRootBean.class,
                new Response.Listener<RequestRootBean>() {
                    @Override
                    public void onResponse(RequestRootBean response) {
                        // Only errcode 0 gives feedback; a non-zero errcode closes the dialog
                        // without any message.
                        dismissLoadDialog();
                        if (response != null && response.getErrcode() == 0) {
                            ToastUtils.mytoast(PersonalActivity.this, "保存成功");
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                        String exception = error.toString();
                        if (exception != null && exception.contains("NoConnectionError")) {
                            ToastUtils.mytoast(PersonalActivity.this, "提示:网络连接失败，请检查网络设置");
                        } else {
                            ToastUtils.mytoast(PersonalActivity.this, "提示:服务器连接失败");
                        }
                    }
                });
        mQueue.add(request);
    }

    private String isNull(String data) {
        // Returns the input for any non-empty string and the text null for null or empty, so
        // callers compare against "null" instead of checking for null. Example: "" and null both
        // give "null", "abc" gives "abc".
        if (data != null && !data.isEmpty()) {
            return String.valueOf(data);
        } else {
            return "null";
        }
    }

    /**
     * 相机相关
     * 我的头像
     */
    private void cameraDialogShow(String avatar, int type) {
        this.avatar = avatar;
        // Setting result to 1 before launching makes onActivityResult skip the field-update branch
        // for the camera or gallery result.
        result = 1;
        if (cameraUtil == null) {
            cameraUtil = new PhoneCameraUtil(this, this);
        }
        // TAKE_PICTURE goes through PhoneCameraUtil's camera path with its permission check,
        // CHOOSE_PICTURE through its gallery picker; any other type only creates the helper.
        if (type == TAKE_PICTURE) {
            cameraUtil.getImageCameraPermission();
        } else if (type == CHOOSE_PICTURE) {
            cameraUtil.getImagePicture();
        }
    }

    /**
     * 上傳頭像
     *
     * @param avatar
     */
    private void uploadImage(final String avatar) {
        showLoadDialog_circle();
        //图片压缩
        final String head_file = PicUtils.saveBitmap(this, avatar);
        File file = new File(head_file);
        HashMap<String, File> fileHashMap = new HashMap<>();
        fileHashMap.put("imagePath", file);
        // The arguments 5, null and "0" are passed to Http.OKCallRequestFile as they stand.
        Http.OKCallRequestFile(5, null, "0", fileHashMap, new Http.OKCallback() {
            @Override
            public void okFailure(Request request) {
                // On failure only the loading dialog is closed; no message is shown and the old
                // avatar stays on screen.
                dismissLoadDialog_circle();
            }

            @Override
            public void okResponseBody(String response, int id) {
                //上传成功
                if (avatar != null) {
                    // Shows the local source path rather than a server URL, with disk caching off
                    // so a reused path is not served stale, falling back to the default head icon
                    // on a load error.
                    Glide.with(PersonalActivity.this).load(avatar).apply(new RequestOptions().error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE)).into(userInfoHeadIcon);
                }
                // Broadcasts the compressed file path under DataCommon.Avatar through upData, then
                // sets the shared refresh flag.
                upData(DataCommon.Avatar, head_file);
                ToastUtils.mytoast(PersonalActivity.this, "上传成功");
                dismissLoadDialog_circle();
                IntentConfig.Refresh = 1;
            }
        });
    }

    /**
     * 相机拍照权限
     */
    private void takeCamera() {
        // Camera capture with a forced 1:1 crop at 200 by 200 pixels, returning under
        // TAKE_PICTURE.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true)
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, TAKE_PICTURE);
    }

    private void openPhoto() {

        // ISNav needs an image loader to draw thumbnails, so a Glide-backed one is registered on
        // each call before the list screen is launched.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        // 自由配置选项
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选, 默认true
                .multiSelect(false)
                // 是否记住上次选中记录, 仅当multiSelect为true的时候配置，默认为true
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.GRAY)
                // “确定”按钮文字颜色
                .btnTextColor(Color.BLUE)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#2DD1B2"))
                // 返回图标ResId
                .backResId(R.drawable.ic_back)
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#2DD1B2"))
                // 裁剪大小。needCrop为true的时候配置
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                // 第一个是否显示相机，默认true
                .needCamera(false)
                // 最大选择图片数量，默认9
                .maxNum(9)
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, CHOOSE_PICTURE);
    }

    private void showUpPicDialog() {
        // Inflates the add-photo layout into a bottom-aligned, untitled dialog; the three buttons
        // report to this activity's onClick.
        View v = LayoutInflater.from(this).inflate(R.layout.alert_add_photo, null);//获取自定义布局
        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        // A ColorDrawable with color 0 is fully transparent, so only the inflated layout is
        // visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Requested before show(), since window features must be set before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.BOTTOM);//可以设置显示的位置
        dialog.show();
        // The content view is set on the window after show(), replacing the dialog's default
        // content with the inflated layout.
        window.setContentView(v);
        add_photo_takephoto = (RelativeLayout) v.findViewById(R.id.add_photo_takephoto);
        add_photo_takephoto.setOnClickListener(this);
        add_photo_selet = (RelativeLayout) v.findViewById(R.id.add_photo_selet);
        add_photo_selet.setOnClickListener(this);
        add_photo_cancle = (TextView) v.findViewById(R.id.add_photo_cancle);
        add_photo_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each choice dismisses the dialog first; the two picture options differ only in the type
        // passed to cameraDialogShow.
        switch (v.getId()) {
            case R.id.add_photo_takephoto:
                dialog.dismiss();
                cameraDialogShow(avatar, TAKE_PICTURE);
                break;
            case R.id.add_photo_selet:
                dialog.dismiss();
                cameraDialogShow(avatar, CHOOSE_PICTURE);
                break;
            case R.id.add_photo_cancle:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 相机请求码
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass call comes first; then every result is offered to cameraUtil once it
        // exists, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (cameraUtil != null) {
            cameraUtil.onActivityResult(requestCode, resultCode, data, new PhoneCameraUtil.PhonePicListener() {
                @Override
                public void instruct(int from, String img) {
                    // Only results reported with from equal to 1 and a non-empty path start an
                    // upload.
                    if (from == 1 && !TextUtils.isEmpty(img)) {
                        uploadImage(img);
                    }
                }
            });
        }

        //是否是拍照或者相册，拍照或者相册回调不处理下面程序
        if (resultCode == RESULT_OK && result != 1) {
            // ChangeKey carries the value returned by the field editors, while type and
            // MarkDownContent carry markdown editor output; all three are read for every
            // successful non-camera result.
            String info = data.getStringExtra(IntentConfig.ChangeKey);
            String type = data.getStringExtra("type");
            String markDownContent = data.getStringExtra(IntentConfig.MarkDownContent);
            if (type != null) {
                // brief updates the introduction view and begood the expertise view; any other
                // type, or none, leaves both untouched.
                if (type.equals("brief")) {
                    tvSynopsisContent.setText(markDownContent);
                } else if (type.equals("begood")) {
                    tvFieldContent.setText(markDownContent);
                }
            }
            // The request code picks the TextView that receives info; 21, 25, 27 and 29 match
            // launches in this class, and codes without a case, such as 30, change nothing here.
            switch (requestCode) {
                //姓名
                case 21:
                    tvContentName.setText(info);
                    break;

                //性别
                case 22:
                    tvContentSex.setText(info);
                    break;

                //出生日期
                case 23:
                    tvContentBirth.setText(info);
                    break;

                //所在地
                case 24:
                    tvContentLocation.setText(info);
                    break;

                //院级
                case 25:
                    tvContentLevel.setText(info);
                    break;

                //所在科室
                case 26:
                    tvContentDepartment.setText(info);
                    break;

                //工作年限
                case 27:
                    tvWorkLife.setText(info);
                    break;

                //职称
                case 28:
                    tvContentTitle.setText(info);
                    break;

                //所在医院
                case 29:
                    tvContentHospital.setText(info);
                    break;

                //联系方式
                case 37:
                    tvContentTel.setText(info);
                    break;

                default:
                    break;
            }
        }
    }


    private void upData(String type, String info) {
        // Sends a broadcast with action DataCommon.BrocastUnReadConver, the type under
        // IntentConfig.Type and the value under IntentConfig.Info; this class calls it only with
        // DataCommon.Avatar and the compressed avatar path.
        Intent intent = new Intent();
        intent.putExtra(IntentConfig.Type, type);
        intent.putExtra(IntentConfig.Info, info);
        intent.setAction(DataCommon.BrocastUnReadConver);
        sendBroadcast(intent);
    }

    @Override
    protected void onDestroy() {
        // After the superclass call, the Glide request on the avatar view is cleared and the
        // reference dropped, guarded by a null check and isDestroyed().
        super.onDestroy();
        //增加防空指针
        if (userInfoHeadIcon != null && !isDestroyed()) {
            Glide.with(this).clear(userInfoHeadIcon);
            userInfoHeadIcon = null;
        }
    }

    //提示对话框FirstTitleDialog
    private void showTitleDialog() {
        // Builds a one-button notice from alert_submit_patient: a friendly-reminder title, a
        // message saying that changes to hospital or title go through customer service, and a
        // got-it button.
        View view = LayoutInflater.from(PersonalActivity.this).inflate(R.layout.alert_submit_patient, null);
        final TextView update_diglog_data = view.findViewById(R.id.update_diglog_data);
        final TextView update_dialog_info = view.findViewById(R.id.update_dialog_info);
        final TextView tv_updata = view.findViewById(R.id.tv_updata);
        final RelativeLayout rl_up_data = view.findViewById(R.id.rl_up_data);
        update_diglog_data.setText("温馨提示");
        update_dialog_info.setText("如您的所在医院或职称等信息发生变更,可通过联系客服进行修改。");
        tv_updata.setText("知道了");
        final AlertDialog dialog = new AlertDialog.Builder(PersonalActivity.this).create();
        dialog.show();
        // setContentView is applied after show(), replacing the AlertDialog's default content with
        // the inflated view.
        dialog.getWindow().setContentView(view);
        //点击外部不取消弹窗
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // The whole rl_up_data row dismisses the dialog, since outside taps are disabled above.
        rl_up_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
}
