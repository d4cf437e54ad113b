package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dalretia.hospital.doctor.utils.TokenIdUtils;
import com.prim.primweb.core.PrimWeb;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 工具网页：营养评估、慢病管理
 */
public class WebUtilsActivity extends BaseActivity {

    //慢病管理
    private static final String ChronicUrl = "/app#/chronicDisease/chronicDiseaseList/";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rl_web)
    RelativeLayout rlWeb;

    private PrimWeb agentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_utils;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Intent intent = getIntent();
        String type = intent.getStringExtra(IntentConfig.Type);
        String webUrl = intent.getStringExtra("webUrl");
        if (DataCommon.Yingyang.equals(type)) {
            titleTv.setText("营养评估");
        } else {
            titleTv.setText("慢病管理");
        }
        if (TextUtils.isEmpty(webUrl)) {
            webUrl = ChronicUrl;
        }
        String urlBuild = HttpUtils.HTTPS_URL + webUrl + SPUtil.getDId()
                + "?customerId=" + SPUtil.getUserId() + "&t=" + TokenIdUtils.EncryptToken();
        agentWeb = PrimWeb.with(this).setWebParent(rlWeb, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultUI()
                .useDefaultTopIndicator()
                .buildWeb()
                .launch(urlBuild);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (!agentWeb.handlerBack()) {
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb.handlerKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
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
        agentWeb.webLifeCycle().onDestory();
        super.onDestroy();
    }
}
