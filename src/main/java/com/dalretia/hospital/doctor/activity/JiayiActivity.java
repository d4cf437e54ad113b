package com.dalretia.hospital.doctor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.TabPageIndicatorAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.ChufangPatientBean;
import com.dalretia.hospital.doctor.bean.FamilyPatientBean;
import com.dalretia.hospital.doctor.fragment.Chufang2Fragment;
import com.dalretia.hospital.doctor.fragment.Chufang3Fragment;
import com.dalretia.hospital.doctor.fragment.Chufang4Fragment;
import com.dalretia.hospital.doctor.fragment.Face1Fragment;
import com.dalretia.hospital.doctor.fragment.Face2Fragment;
import com.dalretia.hospital.doctor.fragment.Jiayi1Fragment;
import com.dalretia.hospital.doctor.fragment.Jiayi2Fragment;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的家医
 */

public class JiayiActivity extends BaseActivity {


    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.sc_pager)
    ViewPager scPager;


    private String type;


    @Override
    public int getLayoutId() {
        return R.layout.activity_jiayi;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        getPresimmions();
        type = getIntent().getStringExtra("type");
        if (type.equals("jiayi")) {
            title_tv.setText("家医患者");
            getFamilyPatient(1, 1);
        } else if (type.equals("face")) {
            title_tv.setText("复诊患者");
            getFacePatient(1, 1);
        } else if (type.equals("chufang")) {
            title_tv.setText("处方管理");
            getChufangPatient(1, 1);
        }
    }

    private List<FamilyPatientBean.ResultBean.PageInfoBean.ListBean> jiayiList;
    private int jiayiNum1;
    private int jiayiNum2;
    private String[] jiayiTitle;

    @OnClick({R.id.iv_back, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_search:
                Intent intent = new Intent(this, SearchPatientActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
        }
    }

    //获取家医患者列表
    private void getFamilyPatient(final int state, int page) {
        showLoadDialog();
        String Url = HttpUtils.HTTPS_URL
                + HttpListManager.FamilyPatientUrl
                + "?doctorId=" + SPUtil.getDId()
                + "&state=" + state
                + "&page=" + page;
        GsonRequest<FamilyPatientBean> request = new GsonRequest<FamilyPatientBean>(
                Request.Method.GET,
                Url,
                FamilyPatientBean.class,
                null,
                new Response.Listener<FamilyPatientBean>() {
                    @Override
                    public void onResponse(FamilyPatientBean response) {
                        dismissLoadDialog();
                        if (null != response && response.getErrcode() == 0) {
                            jiayiNum1 = (int) response.getResult().getInService();
                            jiayiNum2 = (int) response.getResult().getEndService();
                            jiayiTitle = new String[]{jiayiNum1 + "\n服务中", jiayiNum2 + "\n已结束"};
                            List<Fragment> fragmentList = new ArrayList<>();
                            fragmentList.add(Jiayi1Fragment.newInstance());
                            fragmentList.add(Jiayi2Fragment.newInstance());
                            TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), fragmentList, jiayiTitle);
                            scPager.setAdapter(adapter);//给ViewPager设置适配器
                            tabLayout.setupWithViewPager(scPager);//将TabLayout和ViewPager关联起来。
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                        String errString = error.toString();

                        if (errString != null) {
                            if (errString.contains("NoConnectionError")) {
                                ToastUtils.mytoast(JiayiActivity.this, "提示:网络连接失败，请检查网络设置");
                            } else {
                                ToastUtils.mytoast(JiayiActivity.this, "提示:服务器连接失败");
                            }
                        }
                    }
                });
        mQueue.add(request);
    }

    //获取复诊患者列表
    private void getFacePatient(final int state, int page) {
        showLoadDialog();
        String Url = HttpUtils.HTTPS_URL
                + HttpListManager.FacePatientUrl
                + "?doctorId=" + SPUtil.getDId()
                + "&state=" + state
                + "&page=" + page;
        GsonRequest<FamilyPatientBean> request = new GsonRequest<FamilyPatientBean>(
                Request.Method.GET,
                Url,
                FamilyPatientBean.class,
                null,
                new Response.Listener<FamilyPatientBean>() {
                    @Override
                    public void onResponse(FamilyPatientBean response) {
                        dismissLoadDialog();
                        if (null != response && response.getErrcode() == 0) {
                            int jiayiNum1 = (int) response.getResult().getInService();
                            int jiayiNum2 = (int) response.getResult().getEndService();
                            String[] jiayiTitle = new String[]{jiayiNum1 + "\n进行中", jiayiNum2 + "\n已结束"};
                            List<Fragment> fragmentList = new ArrayList<>();
                            fragmentList.add(Face1Fragment.newInstance());
                            fragmentList.add(Face2Fragment.newInstance());
                            TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), fragmentList, jiayiTitle);
                            scPager.setAdapter(adapter);//给ViewPager设置适配器
                            tabLayout.setupWithViewPager(scPager);//将TabLayout和ViewPager关联起来。
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                        String errString = error.toString();

                        if (errString != null) {
                            if (errString.contains("NoConnectionError")) {
                                ToastUtils.mytoast(JiayiActivity.this, "提示:网络连接失败，请检查网络设置");
                            } else {
                                ToastUtils.mytoast(JiayiActivity.this, "提示:服务器连接失败");
                            }
                        }
                    }
                });
        mQueue.add(request);
    }

    //获取处方管理列表
    private void getChufangPatient(final int state, int page) {
        showLoadDialog();
        String Url = HttpUtils.HTTPS_URL
                + HttpListManager.ChufangPatientUrl
                + "?doctorId=" + SPUtil.getDId()
                + "&state=" + state
                + "&page=" + page;
        GsonRequest<ChufangPatientBean> request = new GsonRequest<ChufangPatientBean>(
                Request.Method.GET,
                Url,
                ChufangPatientBean.class,
                null,
                new Response.Listener<ChufangPatientBean>() {
                    @Override
                    public void onResponse(ChufangPatientBean response) {
                        dismissLoadDialog();
                        if (null != response && response.getErrcode() == 0) {
                            ChufangPatientBean.ResultBean.CountsBean counts = response.getResult().getCounts();

                            String[] jiayiTitle = new String[]{counts.getAudit() + "\n审核中", counts.getFail() + "\n未通过", counts.getPass() + "\n已通过"};
                            List<Fragment> fragmentList = new ArrayList<>();
                            fragmentList.add(Chufang2Fragment.newInstance());
                            fragmentList.add(Chufang3Fragment.newInstance());
                            fragmentList.add(Chufang4Fragment.newInstance());
                            TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), fragmentList, jiayiTitle);
                            scPager.setAdapter(adapter);//给ViewPager设置适配器
                            tabLayout.setupWithViewPager(scPager);//将TabLayout和ViewPager关联起来。
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                        String errString = error.toString();
                        if (errString != null) {
                            if (errString.contains("NoConnectionError")) {
                                ToastUtils.mytoast(JiayiActivity.this, "提示:网络连接失败，请检查网络设置");
                            } else {
                                ToastUtils.mytoast(JiayiActivity.this, "提示:服务器连接失败");
                            }
                        }
                    }
                });
        mQueue.add(request);
    }


    private void getPresimmions() {
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissionList = new ArrayList();
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }

            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (permissionList.size() > 0) {
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), 110);
            }
        }
    }
}
