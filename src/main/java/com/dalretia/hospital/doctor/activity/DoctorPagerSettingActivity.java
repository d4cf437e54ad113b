/*
 * Shows a doctor's profile page and leads on to a consultation setup screen. On creation it sets
 * the title bar, reads an open type from the launching intent and queues a Volley request whose
 * result fills the photo, name, department, title, hospital, region, field text and synopsis text.
 * Tapping the field or synopsis row opens MarkDownInfoActivity with the current text, and an OK
 * result writes the returned text back into the matching view. The right title button opens the
 * setting screen chosen by the open type; when the open type is DataCommon.DoctorPager that button
 * is hidden.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

public class DoctorPagerSettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Bound to R.id.title_tv_right and used as the next-step button.
     */
    @BindView(R.id.title_tv_right)
    TextView tvNext;
    @BindView(R.id.riv_doctor)
    RoundedImageView rivDoctor;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_hospital)
    TextView tvDoctorHospital;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_hospital_level)
    TextView tvHospitalLevel;
    /**
     * Despite the rl prefix this is a TextView; it is the tap target that opens the editor for the
     * field text.
     */
    @BindView(R.id.rl_field_markdown)
    TextView rlFieldMarkdown;
    @BindView(R.id.tv_field_content)
    TextView tvFieldContent;
    @BindView(R.id.rl_synopsis_markdown)
    TextView rlSynopsisMarkdown;
    @BindView(R.id.tv_synopsis_content)
    TextView tvSynopsisContent;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    /**
     * Open type from the launching intent, 0 when the extra is absent; it decides whether the next
     * button shows and which screen it opens.
     */
    private int openType;
    /**
     * Shared by the two markdown click cases; only the most recently built intent is kept.
     */
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_setting;
    }

    @Override
    public void createView(View parent, Bundle savedInstanceState) {
        // All setup runs through initView and then initData.
        initView();
    }

    private void initView() {
        initData();
    }

    private void initData() {
        tvNext.setText("下一步");
        titleTv.setText("个人主页");
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Read before the visibility check and the request, because onViewClicked relies on it
        // when the next button is tapped.
        openType = getIntent().getIntExtra(IntentConfig.Open_Type, 0);
        if (DataCommon.DoctorPager == openType) {
            // In profile mode the next button is gone, so its branches in onViewClicked cannot be
            // reached from a tap in this mode.
            tvNext.setVisibility(View.GONE);
        }
        getPagerInfo();
    }

    private void getPagerInfo() {
        // The loading dialog shown here is dismissed in both callbacks, so it does not stay up
        // after either a reply or a failure.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.PagerInfo;
        GsonRequest<PagerInfoRootBean> requests = new GsonRequest<>(url, PagerInfoRootBean.class, new Response.Listener<PagerInfoRootBean>() {
            @Override
            public void onResponse(PagerInfoRootBean pagerInfoRootBean) {
                dismissLoadDialog();
                // Only errcode 0 counts as success; a null body or any other code leaves the page
                // unchanged with no message.
                if (pagerInfoRootBean != null && pagerInfoRootBean.getErrcode() == 0) {
                    managerData(pagerInfoRootBean.getResult());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                // Missing network is told apart from other failures by the error's string form,
                // which includes the class name: a NoConnectionError gives the no-connection
                // message, any other VolleyError the server-error message.
                String error = volleyError.toString();
                if (error != null && error.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DoctorPagerSettingActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DoctorPagerSettingActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(requests);
    }

    private void managerData(PagerInfoBean pagerInfoBean) {
        // A null result leaves every view as the layout set it.
        if (pagerInfoBean == null) {
            return;
        }
        DoctorInfoBean infoBean = pagerInfoBean.getDoctor();
        // The photo path is appended to the picture host; on load failure the default head icon
        // shows, and with disk caching off a changed photo is fetched again each time.
        String urlHead = HttpUtils.PIC_ADRESS + infoBean.getPhotoUrl();
        Glide.with(this).load(urlHead).apply(new RequestOptions().error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE)).into(rivDoctor);
        infoBean.getDoctorInfoId();
        tvDoctorName.setText(infoBean.getDoctorName());
        tvDepartment.setText(infoBean.getSecondDepartment());
        tvHospitalLevel.setText(infoBean.getTitle());
        tvDoctorHospital.setText(infoBean.getHospital());
        // Province, city and county names are joined with no separator.
        tvAddress.setText(infoBean.getProvinceName() + infoBean.getCityName() + infoBean.getCountyName());
        String field = infoBean.getBeGood();
        // Empty text keeps whatever the view already shows instead of blanking it.
        if (!TextUtils.isEmpty(field)) {
            tvFieldContent.setText(field);
        }
        String synopsis = infoBean.getBrief();
        if (!TextUtils.isEmpty(synopsis)) {
            tvSynopsisContent.setText(synopsis);
        }
    }

    /**
     * One handler for four ids; the binding class attaches a listener to each of these views and
     * routes every click here.
     */
    @OnClick({R.id.iv_back, R.id.rl_field_markdown, R.id.rl_synopsis_markdown, R.id.title_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_field_markdown:
                MobclickAgent.onEvent(this, "Homefield");
                // The current text is sent as the editor's starting content, and the request code
                // tells onActivityResult which view to update.
                String field = tvFieldContent.getText().toString();
                intent = new Intent(this, MarkDownInfoActivity.class);
                intent.putExtra(IntentConfig.MarkDown, DataCommon.field);
                intent.putExtra(IntentConfig.MarkDownContent, field);
                startActivityForResult(intent, IntentConfig.Request_Mark_field);
                break;
            case R.id.rl_synopsis_markdown:
                MobclickAgent.onEvent(this, "Homeprofile");
                String synopsis = tvSynopsisContent.getText().toString();
                intent = new Intent(this, MarkDownInfoActivity.class);
                intent.putExtra(IntentConfig.MarkDown, DataCommon.Synopsis);
                intent.putExtra(IntentConfig.MarkDownContent, synopsis);
                startActivityForResult(intent, IntentConfig.Request_Mark_Synopsis);
                break;
            case R.id.title_tv_right:
                // Inquiring and referral both open ReferralActivity with the open type passed on;
                // face opens OpenFaceActivity; voice and video share OpenVoiceSettingActivity
                // without waiting for a result. Any other open type, including 0, does nothing.
                if (openType == DataCommon.Patient_Inquiring) {
                    Intent intent1 = new Intent(DoctorPagerSettingActivity.this, ReferralActivity.class);
                    intent1.putExtra(IntentConfig.Open_Type, DataCommon.Patient_Inquiring);
                    intent1.putExtra(IntentConfig.Is_Open, 0);
                    startActivityForResult(intent1, IntentConfig.Request_Open_Referral);
                } else if (openType == DataCommon.Patient_Referral) {
                    MobclickAgent.onEvent(this, "Workatrsset");
                    Intent intent1 = new Intent(DoctorPagerSettingActivity.this, ReferralActivity.class);
                    intent1.putExtra(IntentConfig.Open_Type, DataCommon.Patient_Referral);
                    intent1.putExtra(IntentConfig.Is_Open, 0);
                    startActivityForResult(intent1, IntentConfig.Request_Open_Referral);
                } else if (openType == DataCommon.Patient_Face) {
                    MobclickAgent.onEvent(this, "Workfaceset");
                    Intent intent1 = new Intent(DoctorPagerSettingActivity.this, OpenFaceActivity.class);
                    intent1.putExtra(IntentConfig.Is_Open, 0);
                    startActivityForResult(intent1, IntentConfig.Request_Face);
                } else if (openType == DataCommon.Patient_Voice) {
                    Intent intent1 = new Intent(DoctorPagerSettingActivity.this, OpenVoiceSettingActivity.class);
                    intent1.putExtra(IntentConfig.Open_Type, DataCommon.Patient_Voice);
                    startActivity(intent1);
                } else if (openType == DataCommon.Patient_Video) {
                    Intent intent1 = new Intent(DoctorPagerSettingActivity.this, OpenVoiceSettingActivity.class);
                    intent1.putExtra(IntentConfig.Open_Type, DataCommon.Patient_Video);
                    startActivity(intent1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored; request codes other than the two markdown
        // ones, such as Request_Open_Referral, change nothing here before super runs.
        if (resultCode == RESULT_OK) {
            if (requestCode == IntentConfig.Request_Mark_field) {
                String field = data.getStringExtra(IntentConfig.MarkDownContent);
                tvFieldContent.setText(field);
            } else if (requestCode == IntentConfig.Request_Mark_Synopsis) {
                String synopsis = data.getStringExtra(IntentConfig.MarkDownContent);
                tvSynopsisContent.setText(synopsis);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
