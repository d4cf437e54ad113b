/*
 * Shows the detail page for one disease inside an embedded PrimWeb browser and lets some doctors
 * share it. The disease name and id arrive as intent extras: the name becomes the title, and the
 * id goes into the page URL loaded into rlDisease. The share icon is shown only when the stored
 * identity is InfoPass or PagerSubmit. Back taps, key presses and the pause, resume and destroy
 * callbacks all go to the browser first. Each of these paths depends on agentWeb, which initWeb
 * sets during createView.
 */
package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ShareThirdUtils;
import com.dalretia.hospital.doctor.webutils.JumpDoctorInterface;
import com.prim.primweb.core.PrimWeb;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 疾病详情页面
 */

public class DiseaseDesActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_shape)
    ImageView ivShape;
    @BindView(R.id.rl_disease)
    RelativeLayout rlDisease;

    private int diseaseId;
    private String title = "";

    private String diseaseName;
    private PrimWeb agentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_disease;
    }

    @Override
    public void createView(View rootview, Bundle savedInstanceState) {

        initData();
    }

    private void initData() {

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        diseaseName = getIntent().getStringExtra(IntentConfig.DiseaseName);
        // If the id extra is missing, it falls back to 0, and the URL still ends in
        // "/DetailDisease/0".
        diseaseId = getIntent().getIntExtra(IntentConfig.DiseaseId, 0);
        titleTv.setText(diseaseName);

        int identity = SPUtil.getIdentity();
        if (identity == DataCommon.InfoPass || identity == DataCommon.PagerSubmit) {
            ivShape.setVisibility(View.VISIBLE);
        } else {
            ivShape.setVisibility(View.GONE);
        }

        initWeb();

    }

    private void initWeb() {

        // For diseaseId 12, the page is HTTPS_URL followed by "/app#/DetailDisease/12", a route
        // after the fragment mark.
        String url = HttpUtils.HTTPS_URL + "/app#/DetailDisease/" + diseaseId;

        // -1 is MATCH_PARENT, so the browser fills rlDisease in both directions.
        agentWeb = PrimWeb.with(this)
                .setWebParent(rlDisease, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultUI()
                .useDefaultTopIndicator()
                .buildWeb()
                .launch(url);

        // Registers JumpDoctorInterface under the name "android" so the page's script can call
        // into the app, then asks the page to run its JumpApp function.
        agentWeb.getJsInterface().addJavaObject(new JumpDoctorInterface(this), "android");
        agentWeb.getCallJsLoader().callJS("JumpApp");
    }

    @OnClick({R.id.iv_back, R.id.iv_shape})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // handlerBack returns true when the browser handled the back step itself; only
                // otherwise does the activity close.
                if (!agentWeb.handlerBack()) {
                    finish();
                }
                break;
            case R.id.iv_shape:

                // The shared link adds form=android and the current doctor's id from SPUtil as
                // query parameters after the route, e.g.
                // ".../DetailDisease/12?form=android&doctorId=" followed by that id.
                String url = HttpUtils.HTTPS_URL + "/app#/DetailDisease/" + diseaseId + "?form=android&doctorId=" + SPUtil.getDId();

                ShareThirdUtils.shape(this, "疾病", "", url, diseaseName + "\n疾病深入解读，医师在线指导","");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses reach the browser first, and returning true here stops the activity's
        // default handling, such as closing on back.
        if (agentWeb.handlerKeyEvent(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The browser is paused and resumed along with the screen, each time before the superclass
        // call.
        agentWeb.webLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.webLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The embedded browser is torn down before the activity itself is destroyed.
        agentWeb.webLifeCycle().onDestory();
        super.onDestroy();
    }
}
