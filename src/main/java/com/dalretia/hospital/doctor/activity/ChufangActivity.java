/*
 * Prescription-management screen with a back button, a title and a tab strip over a pager of three
 * fragment pages. getLayoutId supplies the layout, and createView sets the light status bar and
 * title and then wires the pager to the tabs. onViewClicked handles only the back button, which
 * closes the screen.
 */
package com.dalretia.hospital.doctor.activity;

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
import com.dalretia.hospital.doctor.fragment.Jiayi1Fragment;
import com.dalretia.hospital.doctor.fragment.Jiayi2Fragment;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class ChufangActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.sc_pager)
    ViewPager scPager;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.rl_search)
    RelativeLayout rl_search;


    @Override
    public int getLayoutId() {
        return R.layout.activity_jiayi;
    }



    /**
     * Only iv_back is routed here; the other views in this screen have no click binding.
     */
    @OnClick({ R.id.iv_back })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        title_tv.setText("处方管理");

        // Titles and fragments are paired by position, so they must stay in the same order. The
        // first and third tabs both get a Jiayi2Fragment, and the second gets a Jiayi1Fragment.
        String[] titles=new String[]{"审核中","未通过","已通过"};
        List<Fragment>list=new ArrayList();
        list.add(Jiayi2Fragment.newInstance());
        list.add( Jiayi1Fragment.newInstance());
        list.add(  Jiayi2Fragment.newInstance());

        TabPageIndicatorAdapter adapter=new TabPageIndicatorAdapter(getSupportFragmentManager(),list,titles);
        scPager.setAdapter(adapter);
        // setupWithViewPager builds its tabs from the pager's adapter, so it runs after
        // setAdapter.
        tabLayout.setupWithViewPager(scPager);
    }

}
