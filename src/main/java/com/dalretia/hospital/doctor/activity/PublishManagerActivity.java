/*
 * Builds a screen whose ViewPager holds four fragments, with tabs titled from
 * DataCommon.train_title, and whose header sends clicks to close, search or publish. createView
 * hands all setup to initView, which uses the @BindView fields, so those must be bound before
 * createView runs. onViewClicked is reached through the click bindings on the back icon, the
 * search bar and the right-hand text.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.TabPageIndicatorAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.fragment.SendLowerFragment;
import com.dalretia.hospital.doctor.fragment.SendRefuseFragment;
import com.dalretia.hospital.doctor.fragment.SendReleasedFragment;
import com.dalretia.hospital.doctor.fragment.SendReviewFragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class PublishManagerActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.sc_pager)
    ViewPager scPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_manager;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView();
    }

    /**
     * Sets light status-bar icons, turns tv_right into a visible publish button, and wires the tab
     * strip to the pager.
     */
    private void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        title_tv.setText("上传科普");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("发布");
        tv_right.setTextColor(getResources().getColor(R.color.workself));
        // The adapter pairs each fragment with DataCommon.train_title by position, so the order
        // added here must match the order of those titles.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(SendReviewFragment.newInstance());
        fragments.add(SendRefuseFragment.newInstance());
        fragments.add(SendReleasedFragment.newInstance());
        fragments.add(SendLowerFragment.newInstance());
        TabPageIndicatorAdapter indicatorAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), fragments, DataCommon.train_title);
        scPager.setAdapter(indicatorAdapter);
        // Creates one tab per adapter page and keeps tab selection and pager swipes in step, with
        // each tab label taken from the adapter's page title.
        tabLayout.setupWithViewPager(scPager);
    }


    @OnClick({R.id.iv_back, R.id.rl_search, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_search:
                Intent intent = new Intent(this, SearchPatientActivity.class);
                // Passes a "type" extra of "fabu" for SearchPatientActivity to read.
                intent.putExtra("type", "fabu");
                startActivity(intent);
                break;
            case R.id.tv_right:
                startActivity(new Intent(PublishManagerActivity.this, PublishArticlefyActivity.class));
                break;
        }
    }
}
