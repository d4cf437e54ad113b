/*
 * Shows one lab test entry whose text all arrives as Intent extras, so it makes no network call.
 * createView sizes the share icon and shows it only for two identity values read from SPUtil. It
 * then fills the title, the name and four text fields from the extras. The name and sechemId kept
 * in fields are used again by onViewClicked, which builds the share link and hands it to
 * ShareThirdUtils.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ShareThirdUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 化验详情
 */

public class LabDesActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_shape)
    ImageView ivShape;
    @BindView(R.id.tv_analysis_name)
    TextView tvAnalysisName;
    @BindView(R.id.tv_shuoming)
    TextView tvShuoming;
    @BindView(R.id.tv_cankaozhi)
    TextView tvCankaozhi;
    @BindView(R.id.tv_linchaung)
    TextView tvLinchaung;
    @BindView(R.id.tv_zhuyi)
    TextView tvZhuyi;
    /**
     * name stays null and sechemId stays 0 until createView reads the extras, and the share action
     * sends whatever they hold.
     */
    private String name;
    private int sechemId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_analysis_read;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        //副标题显示分享图
        ViewGroup.LayoutParams params = ivShape.getLayoutParams();
        // LayoutParams take pixel values, so the icon is 98 by 44 pixels on every screen density.
        params.width = 98;
        params.height = 44;
        ivShape.setLayoutParams(params);
        int identity_submit = SPUtil.getIdentity();
        // The share icon is visible only when the stored identity equals DataCommon.InfoPass or
        // DataCommon.PagerSubmit; every other value hides it and frees its space.
        if (identity_submit == DataCommon.InfoPass || identity_submit == DataCommon.PagerSubmit) {
            ivShape.setVisibility(View.VISIBLE);
        } else {
            ivShape.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        if (intent != null) {

            name = intent.getStringExtra(IntentConfig.LabName);
            // A missing id extra yields 0, which then goes into the share link as it is.
            sechemId = getIntent().getIntExtra(IntentConfig.LabId,0);
            String description = intent.getStringExtra(IntentConfig.LabDes);
            String referenceValue = intent.getStringExtra(IntentConfig.LabRefer);
            String clinicalSignificance = intent.getStringExtra(IntentConfig.LabClinical);
            String attentionMatters = intent.getStringExtra(IntentConfig.LabAttention);

            titleTv.setText(getResources().getString(R.string.laboratory));
            // A missing string extra comes back null, and TextView shows null as empty text.
            tvAnalysisName.setText(name);
            tvShuoming.setText(description);
            tvCankaozhi.setText(referenceValue);
            tvLinchaung.setText(clinicalSignificance);
            tvZhuyi.setText(attentionMatters);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_shape})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_shape:
                // Passes the laboratory title string, an empty string, a link built from sechemId
                // and SPUtil.getDId(), the entry name and a fixed caption to
                // ShareThirdUtils.shape.
                ShareThirdUtils.shape(this, getResources().getString(R.string.laboratory), "", "https://www.app-host.example/app#/testSheetDetail?id="+sechemId+"&doctorId="+SPUtil.getDId(), name, "帮您看懂化验单。");
                break;
        }
    }
}
