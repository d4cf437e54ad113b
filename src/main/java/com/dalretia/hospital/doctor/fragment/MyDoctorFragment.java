package com.dalretia.hospital.doctor.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.AccountloginActivity;
import com.dalretia.hospital.doctor.activity.BillAllActivity;
import com.dalretia.hospital.doctor.activity.CaseManagerActivity;
import com.dalretia.hospital.doctor.activity.DaquanActivity;
import com.dalretia.hospital.doctor.activity.DoctorDesActivity;
import com.dalretia.hospital.doctor.activity.FamilySettingActivity;
import com.dalretia.hospital.doctor.activity.FuwuActivity;
import com.dalretia.hospital.doctor.activity.HelpActivity;
import com.dalretia.hospital.doctor.activity.JifenActivity;
import com.dalretia.hospital.doctor.activity.LaboratoryActivity;
import com.dalretia.hospital.doctor.activity.MyCollectActivity;
import com.dalretia.hospital.doctor.activity.MyQrActivity;
import com.dalretia.hospital.doctor.activity.MySelfPageActivity;
import com.dalretia.hospital.doctor.activity.MyWalletActivity;
import com.dalretia.hospital.doctor.activity.MyWalletStudentActivity;
import com.dalretia.hospital.doctor.activity.NoticeActivity;
import com.dalretia.hospital.doctor.activity.OpenFaceActivity;
import com.dalretia.hospital.doctor.activity.OpenVoiceSettingActivity;
import com.dalretia.hospital.doctor.activity.PathWayActivity;
import com.dalretia.hospital.doctor.activity.PersonalActivity;
import com.dalretia.hospital.doctor.activity.PrescribeManagerActivity;
import com.dalretia.hospital.doctor.activity.PublishArticlefyActivity;
import com.dalretia.hospital.doctor.activity.PublishManagerActivity;
import com.dalretia.hospital.doctor.activity.SelfDiscoverActivity;
import com.dalretia.hospital.doctor.activity.SettingActivity;
import com.dalretia.hospital.doctor.activity.StatisticsActivity;
import com.dalretia.hospital.doctor.activity.StudentPersonalActivity;
import com.dalretia.hospital.doctor.activity.WebUtilsActivity;
import com.dalretia.hospital.doctor.bean.CaseBean;
import com.dalretia.hospital.doctor.bean.DoctorBean;
import com.dalretia.hospital.doctor.bean.DoctorInfoRootBean;
import com.dalretia.hospital.doctor.bean.DoctorPersonalBean;
import com.dalretia.hospital.doctor.bean.PriceMyBean;
import com.dalretia.hospital.doctor.bean.RequestRootEmptyBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.common.UrlCommon;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.MoneyValueFilter;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ShareThirdUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.yuyh.library.imgsel.utils.PicUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is the doctor's own page. It shows the profile, certification state, service prices and
 * tool and menu entries. Data from getPersonalData is cached in fields that the price, family and
 * QR dialogs read later.
 */
public class MyDoctorFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ll_scan)
    ImageView ll_scan;
    @BindView(R.id.notify_point)
    TextView notify_point;

    @BindView(R.id.riv_doctor_avatar)
    RoundedImageView rivDoctorAvatar;
    @BindView(R.id.doctor_name)
    TextView doctorName;
    @BindView(R.id.tv_zhiye)
    TextView tv_zhiye;
    @BindView(R.id.rl_my_des)
    RelativeLayout rlMyDes;

    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.iv_search_surgeon)
    ImageView iv_right;
    @BindView(R.id.tv_State)
    TextView tv_State;
    @BindView(R.id.notify_point2)
    TextView notify_point2;
    @BindView(R.id.notify_point3)
    TextView notify_point3;

    Unbinder unbinder;

    private Intent intent;
    private UnBroadcastReceiver localReceiver;

    private String name;
    private int doctorInfoId;
    private String title;
    private String hospital;
    private String beGood;
    private String qrCode;
    private String qrUrl;
    private String brief;
    private int state;

    private TextView tv_demo;
    private FrameLayout mContainer;
    private ImageView iv_erweima;

    private TextView tv_wallet_num;
    private TextView tv_wallet_des;
    private RelativeLayout rl_wallet_number;
    private RelativeLayout rl_wallet_des;
    private TextView tv_price_chat;
    private TextView tv_price_voice;
    private TextView tv_price_video;
    private TextView tv_price_long;
    private TextView tv_price_open;
    private TextView tv_price_face;
    private TextView tv_price_family;
    private LinearLayout ll_price_chat;
    private LinearLayout ll_price_voice;
    private LinearLayout ll_price_video;
    private LinearLayout ll_price_long;
    private LinearLayout ll_price_open;
    private LinearLayout ll_price_face;
    private LinearLayout ll_price_family;
    private String zhiyeUrl;
    private int zhiye_state;
    private String zhiyeReason;

    private double consulationPrice;
    private double huiZhenPrice;
    private double prescriptionPrice;
    private int prescription;
    private int faceDiagnosis;
    private double faceDiagnosisPrice;
    private int familyDoctor;
    private double priceOneDay;
    private double price30Day;
    private double price3Month;
    private double price6Month;
    private double price1Year;
    private double priceSevenDay;

    private int switch1Day;
    private int switch7Day;
    private int switch30Day;
    private int switch3Month;
    private int switch6Month;
    private int switch1Year;
    private TextView tv_charge_des;

    private String keshi;
    private String photoUrl;
    private RelativeLayout rl_zhiye;

    private RelativeLayout update_dialog_cancel;
    private RelativeLayout update_dialog_ok;
    private TextView update_diglog_data;
    private TextView update_dialog_info;
    private TextView tv_updata;

    public static MyDoctorFragment newInstance() {
        Bundle bundle = new Bundle();
        MyDoctorFragment fragment = new MyDoctorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_doctor_me;
    }

    @Override
    protected void initView() {
        iv_back.setVisibility(View.GONE);
        iv_right.setVisibility(View.VISIBLE);
        ll_scan.setVisibility(View.VISIBLE);
        initArrayData();
        if (getActivity().getSharedPreferences("read", 0).getInt("fuwu", 0) == 0) {//默认为0，即没有读取
            notify_point.setVisibility(View.GONE);
        } else {
            notify_point.setVisibility(View.GONE);
        }
        getPersonalData();

        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(kefu, true);
        getMsg();

    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        tv_wallet_num = (TextView) view.findViewById(R.id.tv_wallet_num);
        tv_wallet_des = (TextView) view.findViewById(R.id.tv_wallet_des);
        rl_wallet_number = (RelativeLayout) view.findViewById(R.id.rl_wallet_number);
        rl_wallet_des = (RelativeLayout) view.findViewById(R.id.rl_wallet_des);
        tv_charge_des = (TextView) view.findViewById(R.id.tv_charge_des);
        ll_price_chat = (LinearLayout) view.findViewById(R.id.ll_price_chat);
        ll_price_voice = (LinearLayout) view.findViewById(R.id.ll_price_voice);
        ll_price_video = (LinearLayout) view.findViewById(R.id.ll_price_video);
        ll_price_long = (LinearLayout) view.findViewById(R.id.ll_price_long);
        ll_price_open = (LinearLayout) view.findViewById(R.id.ll_price_open);
        ll_price_face = (LinearLayout) view.findViewById(R.id.ll_price_face);
        ll_price_family = (LinearLayout) view.findViewById(R.id.ll_price_family);
        tv_price_chat = (TextView) view.findViewById(R.id.tv_price_chat);
        tv_price_voice = (TextView) view.findViewById(R.id.tv_price_voice);
        tv_price_video = (TextView) view.findViewById(R.id.tv_price_video);
        tv_price_long = (TextView) view.findViewById(R.id.tv_price_long);
        tv_price_open = (TextView) view.findViewById(R.id.tv_price_open);
        tv_price_face = (TextView) view.findViewById(R.id.tv_price_face);
        tv_price_family = (TextView) view.findViewById(R.id.tv_price_family);

        rl_zhiye = (RelativeLayout) view.findViewById(R.id.rl_zhiye);

        rl_wallet_number.setOnClickListener(this);
        rl_wallet_des.setOnClickListener(this);
        tv_wallet_des.setOnClickListener(this);
        tv_charge_des.setOnClickListener(this);
        ll_price_chat.setOnClickListener(this);
        ll_price_voice.setOnClickListener(this);
        ll_price_video.setOnClickListener(this);
        ll_price_long.setOnClickListener(this);
        ll_price_open.setOnClickListener(this);
        ll_price_face.setOnClickListener(this);
        ll_price_family.setOnClickListener(this);
        rl_zhiye.setOnClickListener(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        // DataCommon.myRead is consumed once: the dot is hidden and the flag goes back to 0.
        if (DataCommon.myRead == 1) {
            notify_point2.setVisibility(View.GONE);
            DataCommon.myRead = 0;
        }


        // The receiver is registered only while the fragment is resumed. onPause unregisters it
        // and nulls the field, so this check keeps it to one registration per resume.
        if (localReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(DataCommon.BrocastUnReadConver);
            localReceiver = new UnBroadcastReceiver();
            mActivity.registerReceiver(localReceiver, filter);
        }
        // IntentConfig.Refresh and IntentConfig.share are static flags set by other screens. Each
        // is reset after use, so the reload or toast happens only once.
        if (IntentConfig.Refresh == 1) {
            getPersonalData();
            IntentConfig.Refresh = 0;
        }
        if (IntentConfig.share != 0) {
            if (IntentConfig.share == 1) {
                ToastUtils.mytoast(getActivity(), "分享成功");
                IntentConfig.share = 0;
            } else if (IntentConfig.share == 2) {
                ToastUtils.mytoast(getActivity(), "分享失败");
                IntentConfig.share = 0;
            } else if (IntentConfig.share == 3) {
                ToastUtils.mytoast(getActivity(), "分享取消");
                IntentConfig.share = 0;
            }
        }

    }


    //获取个人信息
    private void getPersonalData() {
        String url = HttpUtils.HTTPS_URL + "/api/doctors/message";
        GsonRequest<DoctorInfoRootBean> request = new GsonRequest<>(url, DoctorInfoRootBean.class, new Response.Listener<DoctorInfoRootBean>() {
            @Override
            public void onResponse(DoctorInfoRootBean response) {
                if (response != null && response.getErrcode() == 0) {
                    manageData(response.getResult());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The name of Volley's NoConnectionError appears in toString, which separates a
                // missing network from every other failure.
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

    /**
     * This loads the filing record and decides, from its state, whether to show the photo or a
     * status message.
     */
    private void getPhoto() {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.PutonrecordUrl + "?doctorId=" + SPUtil.getDId();
        GsonRequest<CaseBean> request = new GsonRequest<>(url, CaseBean.class, new Response.Listener<CaseBean>() {
            @Override
            public void onResponse(CaseBean response) {
                dismissLoadDialog();
                if (response != null && response.getErrcode() == 0) {
                    zhiyeUrl = response.getResult().getPutonrecordPhoto();
                    zhiye_state = response.getResult().getPutonrecords_up_state();
                    zhiyeReason = response.getResult().getReason();
                    // An empty photo URL shows the review message whatever the state. Otherwise 0
                    // and 1 mean under review, 2 shows the photo and 3 shows the failure with its
                    // reason. Any other state shows nothing.
                    if (zhiyeUrl == null || zhiyeUrl.isEmpty()) {
                        DialogUtil.showDialog(mActivity, "监管审核中", "具有中级或中级以上职称的医师,可在此查看您的备案表。");
                    } else {
                        if (zhiye_state == 0 || zhiye_state == 1) {
                            DialogUtil.showDialog(mActivity, "监管审核中", "具有中级或中级以上职称的医师,可在此查看您的备案表。");
                        } else if (zhiye_state == 2) {
                            showPhotoView(zhiyeUrl);
                        } else if (zhiye_state == 3) {
                            DialogUtil.showDialog(mActivity, "审核失败", "执业证审核失败：" + zhiyeReason);
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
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

    //获取个人信息后设置状态
    private void manageData(DoctorPersonalBean result) {
        if (result != null) {
            if (result.getDoctor() != null) {
                String balance = result.getBalance();
                tv_wallet_num.setText("￥" + balance);
                DoctorBean doctor = result.getDoctor();
                state = result.getState();

                // Any state at or above InfoPass counts as certified and shows tv_zhiye. Below it
                // only 2, 3 and 4 set a label; any other value leaves the previous text.
                if (state >= DataCommon.InfoPass) {
                    tv_State.setText("已认证");
                    tv_zhiye.setVisibility(View.VISIBLE);

                } else {
                    if (state == 2) {
                        tv_State.setText("未认证");
                    } else if (state == 4) {
                        tv_State.setText("未通过");
                    } else if (state == 3) {
                        tv_State.setText("审核中");
                    }

                }
                name = doctor.getDoctorName();
                title = doctor.getTitle();
                hospital = doctor.getHospital();
                photoUrl = doctor.getPhotoUrl();
                qrCode = doctor.getQrCode();
                qrUrl = doctor.getDetailQRCode();
                keshi = doctor.getSecondDepartment();
                DataCommon.Department = doctor.getDepartment();
                DataCommon.SecondDepartment = doctor.getSecondDepartment();
                doctorName.setText(name);
                // The label reads as the second-level department, " - ", then the title.
                tvVip.setText(doctor.getSecondDepartment() + " - " + title);
                tvHospitalName.setText(hospital);
                if (mActivity != null) {
                    AppHelper.loadImage(mActivity, rivDoctorAvatar, HttpUtils.PIC_ADRESS + photoUrl, R.drawable.me_head_icon, 90);
                }
                doctorInfoId = doctor.getDoctorInfoId();
                beGood = doctor.getBeGood();
                brief = doctor.getBrief();
                //设置收费项目
                PriceMyBean price = result.getPrice();
                price.getConsultation();
                consulationPrice = price.getConsulationPrice();
                if (DataCommon.PriceZero == consulationPrice) {
                    tv_price_chat.setText("免费");
                } else {
                    // The double is concatenated as is, so 20 shows as "￥:20.0元/次".
                    tv_price_chat.setText("￥:" + consulationPrice + "元/次");
                }
                int voice = price.getVoice();
                double voicePrice = price.getVoicePrice();
                if (DataCommon.close == voice) {
                    tv_price_voice.setText("未开启");
                } else {
                    tv_price_voice.setText("￥:" + voicePrice + "元/次");
                }
                int video = price.getVideo();
                double videoPrice = price.getVideoPrice();
                if (DataCommon.close == video) {
                    tv_price_video.setText("未开启");
                } else {
                    tv_price_video.setText("￥:" + videoPrice + "元/次");
                }
                price.getHuiZhen();
                huiZhenPrice = price.getHuiZhenPrice();
                tv_price_long.setText("￥:" + huiZhenPrice  + "元/次");
                prescription = result.getPrescriptionControl();
                prescriptionPrice = price.getPrescriptionPrice();
                if (DataCommon.close == prescription) {
                    tv_price_open.setText("未开启");
                } else {
                    tv_price_open.setText("￥:" + prescriptionPrice + "元/次");
                }
                faceDiagnosis = price.getFaceDiagnosis();
                faceDiagnosisPrice = price.getFaceDiagnosisPrice();
                if (DataCommon.close == faceDiagnosis) {
                    tv_price_face.setText("未开启");
                } else {
                    tv_price_face.setText("￥:" + faceDiagnosisPrice + "元/次");
                }
                familyDoctor = price.getFamilyDoctor();
                if (DataCommon.close == familyDoctor) {
                    tv_price_family.setText("未开启");
                } else {
                    tv_price_family.setText("已开启");
                }
                // The getter suffixes do not follow period order. Six is one day, One is seven
                // days, Tow is 30 days, Three is three months, Four is six months and Five is one
                // year. The switch getters below use the same mapping, and so do the FM_ extras
                // passed to FamilySettingActivity.
                priceOneDay = price.getFamilyPriceSix();
                priceSevenDay = price.getFamilyPriceOne();
                price30Day = price.getFamilyPriceTow();
                price3Month = price.getFamilyPriceThree();
                price6Month = price.getFamilyPriceFour();
                price1Year = price.getFamilyPriceFive();
                switch1Day = price.getSwitchSix();
                switch7Day = price.getSwitchOne();
                switch30Day = price.getSwitchTow();
                switch3Month = price.getSwitchThree();
                switch6Month = price.getSwitchFour();
                switch1Year = price.getSwitchFive();
            }


        }


    }

    private void onUtilMedicaid(int position) {
        int interGrade = 0;
        String show = utilName[position];
        switch (show) {
            case "智能自诊":
                interGrade = 0;
                break;
            case "疾病大全":
                interGrade = 1;
                break;
            case "化验单解读":
                interGrade = 2;
                break;
            case "临床路径":
                interGrade = 3;
                break;
            default:
                interGrade = -1;
                break;
        }
        switch (interGrade) {
            case 0:
                MobclickAgent.onEvent(mActivity, "DAutognosis");
                intent = new Intent(mActivity, SelfDiscoverActivity.class);
                mActivity.startActivity(intent);
                break;
            case 1:
                MobclickAgent.onEvent(mActivity, "DComdisease");
                intent = new Intent(mActivity, DaquanActivity.class);
                mActivity.startActivity(intent);
                break;
            case 2:
                MobclickAgent.onEvent(mActivity, "Dlaboratory");
                intent = new Intent(mActivity, LaboratoryActivity.class);
                mActivity.startActivity(intent);
                break;
            case 3:
                MobclickAgent.onEvent(mActivity, "DPathway");
                intent = new Intent(mActivity, PathWayActivity.class);
                mActivity.startActivity(intent);
                break;

        }


    }

    private void onClassifyItem(int position) {
        String show = classifyName[position];
        switch (show) {
            case "我的钱包":
                MobclickAgent.onEvent(mActivity, "Dwallist");
                intent = new Intent(mActivity, SPUtil.getIdentity() == DataCommon.student ? MyWalletStudentActivity.class : MyWalletActivity.class);
                startActivity(intent);
                break;
            case "我的二维码":
                //判断没通过是否保存数据
                if (SPUtil.getIdentity() < DataCommon.InfoPass) {
                    ToastUtils.mytoast(mActivity, "个人诊室通过审核后再查看二维码");
                } else {
                    // Both beGood and brief must be non-empty. Otherwise showOpenDialog offers to
                    // open the personal page instead of the QR screen.
                    if (TextUtils.isEmpty(beGood) || TextUtils.isEmpty(brief)) {
                        showOpenDialog();
                    } else {
                        MobclickAgent.onEvent(mActivity, "DQRcode");
                        intent = new Intent(mActivity, MyQrActivity.class);
                        mActivity.startActivityForResult(intent, IntentConfig.Request_Mark);
                    }

                }

                break;
            case "我的收藏":
                MobclickAgent.onEvent(mActivity, "DCollection");
                intent = new Intent(getActivity(), MyCollectActivity.class);
                startActivity(intent);
                break;
            case "慢病管理":
                intent = new Intent(mActivity, WebUtilsActivity.class);
                mActivity.startActivity(intent);
                break;
            case "病历管理":
                intent = new Intent(getActivity(), CaseManagerActivity.class);
                startActivity(intent);
                break;
            case "处方管理":
                intent = new Intent(getActivity(), PrescribeManagerActivity.class);
                startActivity(intent);
                break;
            case "设置":
                intent = new Intent(mActivity, SettingActivity.class);
                mActivity.startActivity(intent);
                break;
            default:
                break;
        }


    }

    /**
     * utilName, utilDes, bgArr and imgArr are parallel arrays indexed together and must keep the
     * same length. onUtilMedicaid matches on the names, so renaming one needs its case changed
     * too, or the item does nothing.
     */
    private String[] utilName = {"智能自诊", "疾病大全", "化验单解读", "临床路径"};
    private String[] utilDes = {"可自诊4200种", "6200多种疾病", "1500多项", "科学规范治疗"};
    private int[] bgArr = {R.drawable.corner_have_blue, R.drawable.corner_have_blue, R.drawable.corner_have_blue, R.drawable.corner_have_blue};
    private int[] imgArr = {R.drawable.icon_utils_noonpse, R.drawable.icon_utils_all, R.drawable.icon_utils_laboratory, R.drawable.icon_utils_clinical};

    /**
     * classifyName and classifyIcon are parallel arrays. onClassifyItem matches on these exact
     * strings.
     */
    private String[] classifyName = {"我的钱包", "我的二维码", "我的收藏", "病历管理", "处方管理", "设置"};
    private int[] classifyIcon = {R.drawable.icon_wallet, R.drawable.icon_qr_code, R.drawable.icon_my_collect,
            R.drawable.icon_case_manager, R.drawable.icon_prescribe_manager, R.drawable.icon_setting};


    @OnClick({R.id.fabu, R.id.fuwu, R.id.gonggao, R.id.jurisdiction, R.id.kefu, R.id.ll_scan, R.id.rl_jifen,
            R.id.rl_login_out, R.id.rl_my_des,
            R.id.rl_qianbao, R.id.rl_share_user, R.id.setting, R.id.shoucang, R.id.tongji, R.id.iv_search_surgeon,
            R.id.tv_zhiye, 2131297696})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The analytics event is sent before the fast-click check, so a quick repeat tap is
            // still logged. Logout clears the stored user first, then the IM session, and then
            // opens login.
            case R.id.rl_login_out:
                if (SPUtil.getIdentity() == DataCommon.student) {
                    MobclickAgent.onEvent(mActivity, "Logout");
                } else {
                    MobclickAgent.onEvent(mActivity, "DLogout");
                }
                if (AppHelper.isFastClick()) {
                    return;
                }
                SPUtil.clearUser();
                NimUIKit.logout();//结束登录后退出IM
                toLogins();
                break;

            case R.id.rl_my_des:
                intent = new Intent(mActivity, SPUtil.getIdentity() == DataCommon.student ? StudentPersonalActivity.class : PersonalActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.rl_qianbao:
                MobclickAgent.onEvent(mActivity, "Dwallist");
                intent = new Intent(mActivity, SPUtil.getIdentity() == DataCommon.student ? MyWalletStudentActivity.class : MyWalletActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_share_user:
                if (AppHelper.isFastClick()) {
                    return;
                }
                ShareThirdUtils.shape(mActivity, "百姓医生", "", UrlCommon.ShareDoctor, "百姓医生互联网医院=专业的医生线上执业平台！", "我用的很好，你可以试用一下！");
                notify_point2.setVisibility(View.GONE);
                break;

            case R.id.shoucang:
                MobclickAgent.onEvent(mActivity, "DCollection");
                intent = new Intent(getActivity(), MyCollectActivity.class);
                startActivity(intent);
                break;

            case R.id.setting:
                intent = new Intent(mActivity, SettingActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.tongji:
                //统计
                intent = new Intent(mActivity, StatisticsActivity.class);
                startActivity(intent);
                break;
            case R.id.jurisdiction:
                //我的特权
                intent = new Intent(mActivity, JifenActivity.class);
                intent.putExtra("type", "jurisdiction");
                startActivity(intent);

                break;
            case R.id.rl_jifen:
                //积分
                intent = new Intent(mActivity, JifenActivity.class);
                intent.putExtra("type", "Jifen");
                startActivity(intent);
                break;
            case R.id.gonggao:
                //公告
                intent = new Intent(mActivity, NoticeActivity.class);
                startActivity(intent);


                break;
            case R.id.fuwu://服务
                if (AppHelper.isFastClick()) {
                    return;
                }

                // commit() writes the read flag synchronously. upDataRed then tells other screens
                // to refresh their dot, and opening the service screen still needs state >=
                // InfoPass.
                SharedPreferences.Editor sp2 = getActivity().getSharedPreferences("read", 0).edit();
                sp2.putInt("fuwu", 1);
                sp2.commit();
                notify_point.setVisibility(View.GONE);
                upDataRed();

                if (state >= DataCommon.InfoPass) {
                    intent = new Intent(mActivity, FuwuActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.mytoast(mActivity, "身份认证通过后才可以查看!");
                }

                break;
            case R.id.kefu:
                //客服
                if (AppHelper.isFastClick()) {
                    return;
                }
                //通知系统打开系统浏览器
                Intent intent = new Intent();
                //设置intent Action属性
                intent.setAction("android.intent.action.VIEW");
                //浏览器地址
                Uri uri = Uri.parse("https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER");
                //设置intent data 属性
                intent.setData(uri);
                //启动
                startActivity(intent);

                break;
            case R.id.fabu://发布
                if (AppHelper.isFastClick()) {
                    return;
                }
                // A local named intent is declared in the kefu case above, and it stays in scope
                // for the rest of this switch block. The field therefore has to be reached through
                // this.intent here.
                this.intent = new Intent(mActivity, PublishManagerActivity.class);
                startActivity(this.intent);
                break;
            case R.id.iv_search_surgeon://二维码
                if (state >= DataCommon.InfoPass) {
                    showCodeDialog();
                } else {
                    ToastUtils.mytoast(mActivity, "身份认证通过后才可以查看!");
                }
                break;
            case R.id.ll_scan://扫码
                if (AppHelper.isFastClick()) {
                    return;
                }
                startQrCode();
                break;
            case R.id.tv_zhiye:
                getPhoto();
                break;

        }
    }

    private void showOpenDialog() {
        //通过AlertDialog.BUILDER这个类来实例化我们的一个AlertDialog的对象
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_update, null);
        //创建AlertDialog实例
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        // AlertDialog builds its own content when shown, so the custom view is set only after
        // show(); set before it, the view would be replaced. showTitleDialog, showPhotoView and
        // showPhotoView2 follow the same order.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        //取消
        update_dialog_cancel = (RelativeLayout) view.findViewById(R.id.update_dialog_cancel);
        //确定
        update_dialog_ok = (RelativeLayout) view.findViewById(R.id.update_dialog_ok);
        update_diglog_data = (TextView) view.findViewById(R.id.update_diglog_data);
        update_dialog_info = (TextView) view.findViewById(R.id.update_dialog_info);
        tv_updata = (TextView) view.findViewById(R.id.tv_updata);
        update_diglog_data.setText("温馨提示");
        update_dialog_info.setText("请完善个人主页后再查看二维码");
        tv_updata.setText("去完善");


        update_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        update_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                intent = new Intent(mActivity, MySelfPageActivity.class);
                startActivity(intent);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wallet_number:
                intent = new Intent(mActivity, SPUtil.getIdentity() == DataCommon.student ? MyWalletStudentActivity.class : MyWalletActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_wallet_des://账单

                intent = new Intent(mActivity, BillAllActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_wallet_des:
                intent = new Intent(mActivity, HelpActivity.class);
                intent.putExtra("webUrl", HttpListManager.Url_Fuwu);
                intent.putExtra(IntentConfig.Title, "收入说明");

                startActivity(intent);



                break;
            case R.id.ll_price_chat:
                // Price items open only when state equals InfoPass or PagerSubmit exactly. The
                // certification label and the QR dialog use state >= InfoPass instead, so any
                // other state, higher or lower, gets the toast here.
                if (state != DataCommon.InfoPass && state != DataCommon.PagerSubmit) {
                    ToastUtils.mytoast(mActivity, "身份认证通过后才可以查看！");
                    return;
                }
                showSettingPriceDialog("在线问诊", "问诊费用", tv_price_chat, DataCommon.PriceChat);
                break;
            case R.id.tv_charge_des:
                intent = new Intent(mActivity, HelpActivity.class);
                intent.putExtra("webUrl", HttpListManager.Url_Fuwu);
                intent.putExtra(IntentConfig.Title, "服务说明");
                startActivity(intent);


                break;
            case R.id.ll_price_voice:
                if (state != DataCommon.InfoPass && state != DataCommon.PagerSubmit) {
                    ToastUtils.mytoast(mActivity, "身份认证通过后才可以查看！");
                    return;
                }
                intent = new Intent(mActivity, OpenVoiceSettingActivity.class);
                intent.putExtra(IntentConfig.Open_Type, DataCommon.Patient_Voice);
                startActivity(intent);
                break;
            case R.id.ll_price_video:
                if (state != DataCommon.InfoPass && state != DataCommon.PagerSubmit) {
                    ToastUtils.mytoast(mActivity, "身份认证通过后才可以查看！");
                    return;
                }
                intent = new Intent(mActivity, OpenVoiceSettingActivity.class);
                intent.putExtra(IntentConfig.Open_Type, DataCommon.Patient_Video);
                startActivity(intent);
                break;
            case R.id.ll_price_long:
                if (state != DataCommon.InfoPass && state != DataCommon.PagerSubmit) {
                    ToastUtils.mytoast(mActivity, "身份认证通过后才可以查看！");
                    return;
                }

                if (state != DataCommon.InfoPass && state != DataCommon.PagerSubmit) {
                    ToastUtils.mytoast(mActivity, "身份认证通过后才可以查看！");
                    return;
                }


                showSettingPriceDialog("远程会诊", "会诊费用", tv_price_long, DataCommon.PriceLong);
                break;
            case R.id.ll_price_open:
                if (state != DataCommon.InfoPass && state != DataCommon.PagerSubmit) {
                    ToastUtils.mytoast(mActivity, "身份认证通过后才可以查看！");
                    return;
                }
                // With prescriptions closed, this explains the title requirement instead of
                // opening the price editor.
                if (DataCommon.close == prescription) {
                    showTitleDialog();
                } else {
                    showSettingPriceDialog("开方服务", "开方费用", tv_price_open, DataCommon.PriceOpen);
                }
                break;
            case R.id.ll_price_face:
                if (state != DataCommon.InfoPass && state != DataCommon.PagerSubmit) {
                    ToastUtils.mytoast(mActivity, "身份认证通过后才可以查看！");
                    return;
                }
                intent = new Intent(mActivity, OpenFaceActivity.class);
                intent.putExtra(IntentConfig.Is_Open, faceDiagnosis);
                // The face price is passed as text, e.g. 30.0 becomes "30.0".
                intent.putExtra(IntentConfig.Price, faceDiagnosisPrice + "");

                startActivity(intent);
                break;
            case R.id.ll_price_family:
                if (state != DataCommon.InfoPass && state != DataCommon.PagerSubmit) {
                    ToastUtils.mytoast(mActivity, "身份认证通过后才可以查看！");
                    return;
                }
                intent = new Intent(mActivity, FamilySettingActivity.class);
                intent.putExtra(IntentConfig.Is_Open, familyDoctor);
                intent.putExtra(IntentConfig.FM_Open1Day, switch1Day);
                intent.putExtra(IntentConfig.FM_Open7Day, switch7Day);
                intent.putExtra(IntentConfig.FM_Open30Day, switch30Day);
                intent.putExtra(IntentConfig.FM_Open3Month, switch3Month);
                intent.putExtra(IntentConfig.FM_Open6Month, switch6Month);
                intent.putExtra(IntentConfig.FM_Open1Year, switch1Year);
                intent.putExtra(IntentConfig.FM_price1Day, priceOneDay);
                intent.putExtra(IntentConfig.FM_price7Day, priceSevenDay);
                intent.putExtra(IntentConfig.FM_price30Day, price30Day);
                intent.putExtra(IntentConfig.FM_price3Month, price3Month);
                intent.putExtra(IntentConfig.FM_price6Month, price6Month);
                intent.putExtra(IntentConfig.FM_price1Year, price1Year);

                startActivity(intent);
                break;
            case R.id.rl_zhiye:
                intent = new Intent(mActivity, NoticeActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void showTitleDialog() {

        //通过AlertDialog.BUILDER这个类来实例化我们的一个AlertDialog的对象
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_submit_patient, null);
        TextView update_diglog_data = (TextView) view.findViewById(R.id.update_diglog_data);//标题
        TextView update_dialog_info = (TextView) view.findViewById(R.id.update_dialog_info);//内容
        TextView tv_updata = (TextView) view.findViewById(R.id.tv_updata);//按钮文字


        update_diglog_data.setText("温馨提示");
        update_dialog_info.setText("具有中级或中级以上职称的医师才可以开具电子处方，如资料有更新请联系客服进行修改。");
        tv_updata.setText("知道了");

        //创建AlertDialog实例
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        RelativeLayout rl_ok = (RelativeLayout) view.findViewById(R.id.rl_up_data);

        rl_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    //收费项目弹窗
    private void showSettingPriceDialog(String title, String priceName, TextView textView, String order_type) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View view1 = inflater.inflate(R.layout.alert_setting_price, null);
        final Dialog alertUserInfoDialog = new Dialog(mActivity);
        Window window = alertUserInfoDialog.getWindow();
        // A transparent background keeps the dialog's corners from showing white.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // requestWindowFeature has to come before show(), because the window rejects feature
        // requests once its content exists.
        alertUserInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // show() runs before setContentView, so the custom layout replaces the content that
        // showing installs.
        alertUserInfoDialog.show();
        window.setContentView(view1);
        TextView update_diglog_data = (TextView) view1.findViewById(R.id.dialog_order_title);
        TextView update_dialog_info = (TextView) view1.findViewById(R.id.tv_price_name);
        update_diglog_data.setText(title);
        update_dialog_info.setText(priceName);
        final EditText et_order = (EditText) view1.findViewById(R.id.et_order);
        et_order.setFilters(new InputFilter[]{new MoneyValueFilter()});

        // The field is prefilled from the price cached by manageData or by the last successful
        // update.
        if (DataCommon.PriceChat.equals(order_type)) {
            et_order.setText("" + consulationPrice);
        } else if (DataCommon.PriceLong.equals(order_type)) {
            et_order.setText("" + huiZhenPrice);
        } else if (DataCommon.PriceOpen.equals(order_type)) {
            et_order.setText("" + prescriptionPrice);
        }

        RelativeLayout dialog_cancel = (RelativeLayout) view1.findViewById(R.id.dialog_cancel);
        RelativeLayout dialog_ok = (RelativeLayout) view1.findViewById(R.id.dialog_ok);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertUserInfoDialog.cancel();
            }
        });
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = et_order.getText().toString();
                if (TextUtils.isEmpty(string)) {
                    ToastUtils.mytoast(mActivity, "金额不能为空");
                    return;
                }
                // Only the prescription price has a floor, 0.1 yuan. The consultation and remote
                // consultation prices may be 0, and the chat label then reads free.
                if (DataCommon.PriceOpen.equals(order_type)) {
                    double v1 = Double.parseDouble(string);
                    if (v1 < 0.1) {
                        ToastUtils.mytoast(mActivity, "价格不能低于0.1元");
                        return;
                    }
                }

                alertUserInfoDialog.cancel();
                toUpdataCharge(string, order_type, textView);
            }
        });

    }

    //设置修改后的费用
    private void toUpdataCharge(String string, String order_type, TextView textView) {
        String title = "";

        // This maps the dialog type to the server column name sent as column=. An unrecognised
        // type leaves it empty.
        if (DataCommon.PriceChat.equals(order_type)) {
            title = "consulationPrice";
        } else if (DataCommon.PriceLong.equals(order_type)) {
            title = "huiZhenPrice";
        } else if (DataCommon.PriceOpen.equals(order_type)) {
            title = "prescriptionPrice";
        }
        // The value goes out exactly as typed, e.g. "12.5" is sent as val=12.5, and the same
        // string is shown in the label.
        String url = HttpUtils.HTTPS_URL + HttpListManager.ChargePrice + "?doctorId=" + SPUtil.getDId() + "&column=" + title + "&val=" + string;

        Map<String, String> map = new HashMap<>();
        GsonRequestForm<RequestRootEmptyBean> form = new GsonRequestForm<>(url, map, RequestRootEmptyBean.class, new Response.Listener<RequestRootEmptyBean>() {
            @Override
            public void onResponse(RequestRootEmptyBean response) {
                if (response != null && response.getErrcode() == 0) {
                    //刷新
                    if (DataCommon.PriceChat.equals(order_type)) {
                        // Free is shown only for the exact strings "0", "0.0" and "0.00". Any
                        // other text, e.g. "5", shows as "￥:5元/次", and the other price types never
                        // show free.
                        if ("0".equals(string) || "0.0".equals(string) || "0.00".equals(string)) {
                            textView.setText("免费");
                        } else {
                            textView.setText("￥:" + string + "元/次");
                        }
                    } else {
                        textView.setText("￥:" + string + "元/次");
                    }

                    // The cached price changes only after the server accepts the value, so the
                    // next price dialog prefills with what was saved.
                    double v = Double.parseDouble(string);
                    if (DataCommon.PriceChat.equals(order_type)) {//问诊费用
                        consulationPrice = v;
                    } else if (DataCommon.PriceLong.equals(order_type)) {//会诊费用
                        huiZhenPrice = v;
                    } else if (DataCommon.PriceOpen.equals(order_type)) {//开方费用
                        prescriptionPrice = v;
                    }

                    ToastUtils.mytoast(mActivity, "修改成功");

                } else {
                    ToastUtils.mytoast(mActivity, response.getErrmsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorMsg = error.toString();
                if (errorMsg != null && errorMsg.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(mActivity, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(form);

    }

    @Override
    public void onPause() {
        super.onPause();
        // This pairs with the registration in onResume. Clearing the field lets the next onResume
        // register again.
        if (localReceiver != null) {
            mActivity.unregisterReceiver(localReceiver);
            localReceiver = null;
        }

    }

    // 跳转到登录页
    protected void toLogins() {
        Intent intent = new Intent(mActivity, AccountloginActivity.class);
        // NEW_TASK with CLEAR_TASK discards the existing task, so back does not return to the
        // signed-out screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * This handles only the Avatar type. The Info extra goes through PicUtils.correctImage, and
     * the bitmap replaces the avatar without reloading the profile.
     */
    private class UnBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String type = intent.getStringExtra(IntentConfig.Type);
                if (DataCommon.Avatar.equals(type)) {
                    String s = intent.getStringExtra(IntentConfig.Info);
                    Bitmap bitmap = PicUtils.correctImage(mActivity, s);
                    rivDoctorAvatar.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * 图片点击放大
     */
    private void showPhotoView(String photoUrl) {

        //通过AlertDialog.BUILDER这个类来实例化我们的一个AlertDialog的对象
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_photo, null);
        //创建AlertDialog实例
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        ImageView icon_cancel = (ImageView) view.findViewById(R.id.icon_cancel);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.dialog_pv);
        Glide.with(mActivity)
                .load(HttpUtils.PIC_ADRESS + photoUrl)
                .into(photoView);
        icon_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        PhotoView dialog_pv = (PhotoView) view.findViewById(R.id.dialog_pv);
        // enable() turns on PhotoView's zoom gestures.
        dialog_pv.enable();
    }

    private Dialog dialogCode;
    /**
     * flag is a field, so its value carries over from one opening of the dialog to the next. The
     * dialog itself always opens on qrUrl.
     */
    private boolean flag = false;//false小程序码，true二维码

    /**
     * This builds the card with the doctor's details and the code image. It offers save, share and
     * a toggle between the two code images, and it uses fields filled by manageData.
     */
    private void showCodeDialog() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_erweima, null);
        dialogCode = new Dialog(getActivity());
        Window window = dialogCode.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));//避免dialog四角有白色背景
        dialogCode.setCanceledOnTouchOutside(false);
        dialogCode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCode.show();

        final LinearLayout lldocinfo = (LinearLayout) view.findViewById(R.id.lldocinfo);
        RoundedImageView avatar = (RoundedImageView) view.findViewById(R.id.riv_doctor_avatar);
        TextView doctor_name = (TextView) view.findViewById(R.id.doctor_name);
        TextView doctor_title = (TextView) view.findViewById(R.id.doctor_title);
        TextView tv_keshi = (TextView) view.findViewById(R.id.tv_keshi);
        TextView doctor_hospital = (TextView) view.findViewById(R.id.doctor_hospital);


        mContainer = (FrameLayout) view.findViewById(R.id.mContainer);
        iv_erweima = (ImageView) view.findViewById(R.id.iv_erweima);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        TextView tv_save = (TextView) view.findViewById(R.id.tv_save);

        TextView tv_share = (TextView) view.findViewById(R.id.tv_share);
        LinearLayout ll_switch = (LinearLayout) view.findViewById(R.id.ll_switch);
        final TextView tv_switch = (TextView) view.findViewById(R.id.tv_switch);
        tv_demo = (TextView) view.findViewById(R.id.tv_demo);

        //请求图片填充
        RequestOptions requestOptions;//请求设置
        requestOptions = new RequestOptions()
                .error(R.drawable.me_head_icon)//加载失败的图片
                .diskCacheStrategy(DiskCacheStrategy.NONE);//不进行图片的缓存
        Glide.with(mActivity).load(HttpUtils.PIC_ADRESS + photoUrl).apply(requestOptions).into(avatar);

        doctor_name.setText(name);
        doctor_title.setText(title);
        doctor_hospital.setText(hospital);
        tv_keshi.setText(keshi);

        requestOptions = new RequestOptions()
                .error(R.drawable.icon_default)//加载失败的图片
                .diskCacheStrategy(DiskCacheStrategy.NONE);//不进行图片的缓存

        Glide.with(mActivity).load(HttpUtils.PIC_ADRESS + qrUrl).apply(requestOptions).into(iv_erweima);
        window.setContentView(view);

        ll_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flag false means qrUrl is showing, which is the image loaded when the dialog
                // opens. Each tap flips to the other image and relabels the button with the one it
                // will switch to next. ll_switch and mContainer run the same toggle and must stay
                // in step.
                if (flag) {
                    if (mActivity != null) {
                        startAnimator(qrUrl);
                    }
                    tv_switch.setText("切换为二维码");
                    flag = false;
                } else {
                    if (mActivity != null) {
                        startAnimator(qrCode);
                    }
                    tv_switch.setText("切换为小程序码");
                    flag = true;
                }
            }
        });
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag) {
                    if (mActivity != null) {
                        startAnimator(qrUrl);
                    }
                    tv_switch.setText("切换为二维码");
                    flag = false;
                } else {
                    if (mActivity != null) {
                        startAnimator(qrCode);
                    }
                    tv_switch.setText("切换为小程序码");
                    flag = true;
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCode.dismiss();
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCode.dismiss();

                ShareThirdUtils.shape(mActivity, "百姓医生", "", "https://www.share-host.example/app#/informationUser/informationUser/"
                        + doctorInfoId + "?longitude=0&latitude=0&form=android", "下载患者端，后续诊疗咨询可以在线上进行。", name + "医生");
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permissions exist only from API 23. requestPermissions returns at once,
                // and toSave below runs in the same click whatever the user answers.
                if (isMarshmallow()) {
                    if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(mActivity, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
                    }
                }
                // tv_demo is hidden before toSave draws lldocinfo.
                tv_demo.setVisibility(View.GONE);

                toSave(lldocinfo);
            }
        });

        tv_demo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoView2(R.drawable.bg_demo);
            }
        });

    }



    /**
     * This flips iv_erweima and swaps in the image at photoUrl once the flip ends.
     */
    private void startAnimator(String photoUrl) {
        //从xml加载动画
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(mActivity, R.animator.animator);
        AnimatorSet set2 = (AnimatorSet) AnimatorInflater.loadAnimator(mActivity, R.animator.animator2);

        // 修改旋转效果的摄像机位置
        float distance = 16000;
        float scale = getResources().getDisplayMetrics().density * distance;
        iv_erweima.setCameraDistance(scale);
        set2.setTarget(iv_erweima);
        set2.start();
        set.start();
        // The new image loads only when set2 ends, so it appears after the flip. The listener is
        // added after start() but still fires, because the end comes later. Alpha and rotation are
        // reset before the load.
        set2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                iv_erweima.setAlpha(1);
                iv_erweima.setRotationY(0.1f);
                AppHelper.loadImage(mActivity, iv_erweima, HttpUtils.PIC_ADRESS + photoUrl, R.drawable.icon_default, 90);
            }
        });
    }


    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static int REQUEST_PERMISSION_CODE = 2;

    /**
     * 判断版本是否是6.0及以上
     */
    private static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private void toSave(LinearLayout lldocinfo) {
        // The image is saved under a "qr" folder at the external storage root. The name is the
        // current time in milliseconds, so each save gets a new file.
        File file = new File(Environment.getExternalStorageDirectory(), "qr");
        if (!file.exists()) {
            file.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        //创建File类，并告诉自己存的路径
        File files = new File(file, fileName);
        //获取file的类型，然后去父类
        if (!files.exists()) {
            files.getParentFile().mkdir();
        }
        Bitmap bitmap = getBitmap(lldocinfo);
        savePicByPNG(bitmap, fileName, files);
    }

    /**
     * 获取控件截图
     */
    public Bitmap getBitmap(LinearLayout view) {
        // createBitmap needs a laid-out view; a width or height of zero throws
        // IllegalArgumentException. This only works while the code dialog is showing.
        final Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(returnedBitmap);
        doDraw(canvas, view);
        return returnedBitmap;
    }

    private void doDraw(Canvas mCanvas, LinearLayout view) {
        // The canvas is filled white first, so transparent parts of the layout come out white in
        // the saved image.
        mCanvas.drawRGB(255, 255, 255);
        view.draw(mCanvas);
    }

    /**
     * 保存图片
     */
    public void savePicByPNG(final Bitmap bitmap, String fileName, File file) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.mytoast(mActivity, "保存失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.mytoast(mActivity, "保存失败");
            return;
        }
        //插入到系统图库
        try {
            // A failed gallery insert is only logged. The success toast and the dismissal still
            // follow.
            MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //通知图库更新
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mActivity.sendBroadcast(intent);
        ToastUtils.mytoast(mActivity, "保存完成");
        // dialogCode is the dialog most recently opened by showCodeDialog.
        dialogCode.dismiss();
    }

    /**
     * 打开扫码识别器
     */
    private void startQrCode() {
        // 打开二维码扫描界面
        if (SPUtil.getIdentity() == DataCommon.student) {
            MobclickAgent.onEvent(mActivity, "Findscan");
        } else {
            MobclickAgent.onEvent(mActivity, "DFindscan");
        }
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 11003);
        } else {
            Intent intent = new Intent(mActivity, CaptureActivity.class);
            startActivityForResult(intent, 11002);
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == 11002 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras == null) {
                    return;
                }
                int type = extras.getInt("result_type");
                // 扫码成功
                if (type == 1) {
                    String result = extras.getString("result_string");
                    if (!TextUtils.isEmpty(result)) {
                        // The order of the checks decides the route. A result containing "qclogin"
                        // is sent as a login code even if it also contains "DetailY", and anything
                        // matching neither is parsed as a doctor link.
                        if (result.contains("qclogin")) {
                            MobclickAgent.onEvent(mActivity, "DFindscanlog");
                            toLoginQr(result);
                        } else if (result.contains("DetailY")) {
                            MobclickAgent.onEvent(mActivity, "DFindscandia");
                            intent = new Intent(mActivity, PublishArticlefyActivity.class);
                            intent.putExtra("webUrl", result);
                            intent.putExtra(IntentConfig.Type, DataCommon.OpenWeb);
                            mActivity.startActivity(intent);

                        } else {
                            if (SPUtil.getIdentity() == DataCommon.student) {
                                MobclickAgent.onEvent(mActivity, "Findscandoc");
                            } else {
                                MobclickAgent.onEvent(mActivity, "DFindscandoc");
                            }
                            intent = new Intent(mActivity, DoctorDesActivity.class);
                            Integer doctorId;
                            try {
                                // This takes the text between the last "/" and the first "?". For
                                // "a/b/123?x=1" that is "123", which parses to 123. With no "?",
                                // indexOf gives -1 and substring throws, and a non-numeric segment
                                // makes Integer.valueOf throw. Both are RuntimeExceptions, so both
                                // end in the toast below.
                                String doctorUrl = result.substring(result.lastIndexOf("/") + 1, result.indexOf("?"));
                                doctorId = Integer.valueOf(doctorUrl);
                            } catch (RuntimeException e) {
                                ToastUtils.mytoast(mActivity, "无法识别该二维码");
                                return;
                            }
                            intent.putExtra(IntentConfig.DoctorUrl, doctorId);
                            intent.putExtra(IntentConfig.DoctorState, "扫码");
                            mActivity.startActivity(intent);

                        }

                    }
                }
            }
        }
    }



    private void toLoginQr(String result) {
        String url = HttpUtils.HTTPS_URL + "/doctor/codelogin";
        Map<String, String> map = new HashMap<>();
        map.put("code", "usersname=" + SPUtil.getQrPhoneNumber() + "&password=" + SPUtil.getQrPassword());
        // The scanned text is sent unchanged as uuid.
        map.put("uuid", result);
        GsonRequestForm<RequestRootEmptyBean> request = new GsonRequestForm<>(url, map, RequestRootEmptyBean.class, new Response.Listener<RequestRootEmptyBean>() {
            @Override
            public void onResponse(RequestRootEmptyBean response) {
                if (response != null && response.getErrcode() == 0) {
                    ToastUtils.mytoast(mActivity, "登录成功");
                } else {
                    ToastUtils.mytoast(mActivity, response.getErrmsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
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


    //发送广播通知注册监听红点
    private void upDataRed() {
        // The broadcast carries type "staticRedDotMain" under action DataCommon.StaticRedDotMain.
        Intent intent = new Intent();
        intent.putExtra(IntentConfig.Type, "staticRedDotMain");
        intent.setAction(DataCommon.StaticRedDotMain);
        mActivity.sendBroadcast(intent);
    }

    //注册监听：客服会话有未读时显示红点
    private Observer<List<RecentContact>> kefu = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> messages) {
            // Every contact in the event sets the dot, so after the loop its state follows the
            // contact at index 0. The dot shows only if that contact is the P2P contact "dahm_96"
            // and has unread messages.
            for (int index = messages.size() - 1; index >= 0; index--) {
                RecentContact recent = messages.get(index);
                int unreadNum = recent.getUnreadCount();
                if (unreadNum > 0) {
                    if (recent.getSessionType() == SessionTypeEnum.P2P) {
                        if (recent.getContactId().equals("dahm_96")) {
                            notify_point3.setVisibility(View.VISIBLE);
                        } else {
                            notify_point3.setVisibility(View.GONE);
                        }
                    } else if (recent.getSessionType() == SessionTypeEnum.Team) {
                        notify_point3.setVisibility(View.GONE);
                    }
                } else {
                    notify_point3.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * This is written only when that contact is found, so a query without it keeps the previous
     * count.
     */
    private int bxys_kefu = 0;

    //获得未读消息
    private void getMsg() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                // recents参数即为最近联系人列表（最近会话列表）
                if (code == 200 && recents != null) {
                    // Walking backwards keeps remove() from skipping the element after each
                    // removed one. Team sessions are dropped, and for "dahm_96" the unread count
                    // is kept in bxys_kefu.
                    for (int index = recents.size() - 1; index >= 0; index--) {

                        RecentContact recent = recents.get(index);
                        if (recent.getSessionType() == SessionTypeEnum.Team) {//群聊
                            recents.remove(recent);//移除掉群聊信息
                        } else if (recent.getContactId().equals("dahm_96")) {
                            bxys_kefu = recent.getUnreadCount();
                            recents.remove(recent);//客服信息
                        }
                    }
                    if (bxys_kefu > 0) {
                        notify_point3.setVisibility(View.VISIBLE);
                    } else {
                        notify_point3.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * This builds the tool row and the menu column from the arrays above. Each item passes its
     * index to the click handler.
     */
    private void initArrayData() {
        // This relies on tv_wallet_num already being bound, so initViews must have run before
        // initView calls it. Items are appended, so each call adds another set.
        View root = tv_wallet_num.getRootView();
        LinearLayout llUtil = (LinearLayout) root.findViewById(R.id.ll_util);
        for (int i = 0; i < utilName.length; i++) {
            final int position = i;
            TextView item = new TextView(mActivity);
            item.setText(utilName[i] + "\n" + utilDes[i]);
            item.setBackgroundResource(bgArr[i]);
            item.setCompoundDrawablesWithIntrinsicBounds(imgArr[i], 0, 0, 0);
            item.setOnClickListener(v -> onUtilMedicaid(position));
            llUtil.addView(item);
        }
        LinearLayout llClassify = (LinearLayout) root.findViewById(R.id.ll_classify);
        for (int i = 0; i < classifyName.length; i++) {
            final int position = i;
            TextView item = new TextView(mActivity);
            item.setText(classifyName[i]);
            item.setCompoundDrawablesWithIntrinsicBounds(0, classifyIcon[i], 0, 0);
            item.setOnClickListener(v -> onClassifyItem(position));
            llClassify.addView(item);
        }
    }

    /**
     * 图片点击放大
     */
    private void showPhotoView2(Integer photoUrl) {

        //通过AlertDialog.BUILDER这个类来实例化我们的一个AlertDialog的对象
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo, null);
        //创建AlertDialog实例
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        ImageView icon_cancel = (ImageView) view.findViewById(R.id.icon_cancel);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.dialog_pv);
        icon_cancel.setVisibility(View.GONE);
        photoView.setVisibility(View.GONE);

        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        ImageView icon_cancel2 = (ImageView) view.findViewById(R.id.icon_cancel2);
        PhotoView photoView2 = (PhotoView) view.findViewById(R.id.dialog_pv2);
        ll.setVisibility(View.VISIBLE);
        photoView2.setVisibility(View.VISIBLE);

        Glide.with(getActivity())
                .load(photoUrl)
                .into(photoView2);
        icon_cancel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // enable() turns on zoom for the demo image, which is shown in the second view while the
        // first is hidden.
        photoView2.enable();
    }


}
