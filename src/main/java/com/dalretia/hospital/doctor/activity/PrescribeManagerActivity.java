/*
 * Hosts two prescription tabs in a ViewPager linked to a TabLayout; the back button closes the
 * screen.
 */
package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.TabPageIndicatorAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.fragment.PrescribeOverFragment;
import com.dalretia.hospital.doctor.fragment.PrescribeRunningFragment;

import java.util.ArrayList;
import java.util.List;

public class PrescribeManagerActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.sc_pager)
    ViewPager scPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_manager;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        titleTv.setText("处方管理");
        // List order sets page order: page 0 is PrescribeOverFragment and page 1 is
        // PrescribeRunningFragment. The adapter gets managerPrescribeTitle alongside this list, so
        // keep the titles in the same order.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(PrescribeOverFragment.newInstance());
        fragmentList.add(PrescribeRunningFragment.newInstance());
        TabPageIndicatorAdapter managerAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), fragmentList, DataCommon.managerPrescribeTitle);
        scPager.setAdapter(managerAdapter);
        // Called after the pager has its adapter, so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(scPager);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

}
