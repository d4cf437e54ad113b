/*
 * Shows one of several tabbed patient or order lists chosen by the "type" intent extra, with the
 * screen title and tab pages depending on that value. createView picks the branch. The family,
 * follow-up and prescription branches first request counts from the server, and their Volley
 * callbacks build the TabLayout/ViewPager pair with the counts in the tab titles. The
 * consultation, referral and triage branches build the pager at once with fixed titles through
 * showOrders. Every path ends by giving scPager an adapter and then linking tabLayout to it.
 */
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
import com.dalretia.hospital.doctor.fragment.ChufangFragment;
import com.dalretia.hospital.doctor.fragment.Face1Fragment;
import com.dalretia.hospital.doctor.fragment.Face2Fragment;
import com.dalretia.hospital.doctor.fragment.Jiayi1Fragment;
import com.dalretia.hospital.doctor.fragment.Jiayi2Fragment;
import com.dalretia.hospital.doctor.fragment.FaceAdmissionFragment;
import com.dalretia.hospital.doctor.fragment.FaceEndFragment;
import com.dalretia.hospital.doctor.fragment.FaceRunFragment;
import com.dalretia.hospital.doctor.fragment.FaceScopeFragment;
import com.dalretia.hospital.doctor.fragment.InquiryAdmissionFragment;
import com.dalretia.hospital.doctor.fragment.InquiryEndFragment;
import com.dalretia.hospital.doctor.fragment.InquiryRunFragment;
import com.dalretia.hospital.doctor.fragment.InquiryScopeFragment;
import com.dalretia.hospital.doctor.fragment.OrderListOverFragment;
import com.dalretia.hospital.doctor.fragment.OrderListPingFragment;
import com.dalretia.hospital.doctor.fragment.OrderListWaitFragment;
import com.dalretia.hospital.doctor.fragment.TransEndFragment;
import com.dalretia.hospital.doctor.fragment.TransRunFragment;
import com.dalretia.hospital.doctor.fragment.TransScopeFragment;
import com.dalretia.hospital.doctor.fragment.VideoAdmissionFragment;
import com.dalretia.hospital.doctor.fragment.VideoEndFragment;
import com.dalretia.hospital.doctor.fragment.VideoRunFragment;
import com.dalretia.hospital.doctor.fragment.VideoScopeFragment;
import com.dalretia.hospital.doctor.fragment.VoiceAdmissionFragment;
import com.dalretia.hospital.doctor.fragment.VoiceEndFragment;
import com.dalretia.hospital.doctor.fragment.VoiceRunFragment;
import com.dalretia.hospital.doctor.fragment.VoiceScopeFragment;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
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


    /**
     * The "type" extra read in createView; it picks the branch there and is passed on unchanged to
     * the search screen.
     */
    private String type;


    @Override
    public int getLayoutId() {
        return R.layout.activity_jiayi;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Permissions are requested before any content loads, and nothing waits for the answer, so
        // the lists build whether or not they are granted.
        getPresimmions();
        type = getIntent().getStringExtra("type");
        // A value that matches none of the branches leaves the title unchanged and the pager
        // without an adapter, so no tabs appear.
        if (type.equals("jiayi")) {
            title_tv.setText("家医患者");
            // Every branch that loads counts asks for state 1 and page 1; the list pages
            // themselves are handled by the fragments.
            getFamilyPatient(1, 1);
        } else if (type.equals("face")) {
            title_tv.setText("复诊患者");
            getFacePatient(1, 1);
        } else if (type.equals("chufang")) {
            title_tv.setText("处方管理");
            getChufangPatient(1, 1);
        } else if (type.equals("inquiry")) {
            title_tv.setText("图文问诊");
            // The four consultation branches (inquiry, voice, video, unline) share orderTitle, so
            // their four fragments must stay in admission, running, to-rate, ended order to line
            // up with those titles.
            showOrders(orderTitle, InquiryAdmissionFragment.newInstance(), InquiryRunFragment.newInstance(), InquiryScopeFragment.newInstance(), InquiryEndFragment.newInstance());
        } else if (type.equals("voice")) {
            title_tv.setText("语音问诊");
            showOrders(orderTitle, VoiceAdmissionFragment.newInstance(), VoiceRunFragment.newInstance(), VoiceScopeFragment.newInstance(), VoiceEndFragment.newInstance());
        } else if (type.equals("video")) {
            title_tv.setText("视频问诊");
            showOrders(orderTitle, VideoAdmissionFragment.newInstance(), VideoRunFragment.newInstance(), VideoScopeFragment.newInstance(), VideoEndFragment.newInstance());
        } else if (type.equals("unline")) {
            title_tv.setText("面诊");
            showOrders(orderTitle, FaceAdmissionFragment.newInstance(), FaceRunFragment.newInstance(), FaceScopeFragment.newInstance(), FaceEndFragment.newInstance());
        } else if (type.equals("turn")) {
            title_tv.setText("转诊");
            // Referral and triage orders have no admission step, so they pass three titles matched
            // by three fragments.
            showOrders(new String[]{"进行中", "待评价", "已结束"}, TransRunFragment.newInstance(), TransScopeFragment.newInstance(), TransEndFragment.newInstance());
        } else if (type.equals("order")) {
            title_tv.setText("分诊订单");
            showOrders(new String[]{"待处理", "待评价", "已完成"}, OrderListWaitFragment.newInstance(), OrderListPingFragment.newInstance(), OrderListOverFragment.newInstance());
        }
    }

    /**
     * Four fixed tab titles shared by every four-page consultation branch; they pair with the
     * fragments by position.
     */
    private static final String[] orderTitle = {"待接诊", "进行中", "待评价", "已结束"};

    //各项服务的订单
    private void showOrders(String[] titles, Fragment... fragments) {
        // Arrays.asList keeps the varargs order, so the first title labels the first fragment;
        // every call here passes as many titles as fragments.
        TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), Arrays.asList(fragments), titles);
        scPager.setAdapter(adapter);
        // Called after setAdapter so TabLayout builds its tabs from the adapter's pages and
        // titles.
        tabLayout.setupWithViewPager(scPager);
    }

    private List<FamilyPatientBean.ResultBean.PageInfoBean.ListBean> jiayiList;
    /**
     * In-service and ended counts from the latest family-patient response, kept with the built
     * titles; only getFamilyPatient writes these fields.
     */
    private int jiayiNum1;
    private int jiayiNum2;
    private String[] jiayiTitle;

    @OnClick({R.id.iv_back, R.id.rl_search})
    public void onViewClicked(View view) {
        // Back closes the screen; the search bar opens the patient search for the current list
        // type.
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
        // The loading dialog is closed in both the success and error listeners, so every finished
        // request hides it.
        showLoadDialog();
        // With state 1 and page 1 the query ends in "?doctorId=<stored doctor id>&state=1&page=1".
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
                        // A null response or a non-zero errcode closes the dialog but builds no
                        // tabs and shows no message.
                        if (null != response && response.getErrcode() == 0) {
                            jiayiNum1 = (int) response.getResult().getInService();
                            jiayiNum2 = (int) response.getResult().getEndService();
                            // The newline puts the count above the label; for example inService 5
                            // and endService 2 give tabs "5\n服务中" and "2\n已结束".
                            jiayiTitle = new String[]{jiayiNum1 + "\n服务中", jiayiNum2 + "\n已结束"};
                            List<Fragment> fragmentList = new ArrayList<>();
                            fragmentList.add(Jiayi1Fragment.newInstance());
                            fragmentList.add(Jiayi2Fragment.newInstance());
                            // A new adapter is built on each successful response, replacing
                            // whatever the pager showed before.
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
                        // Volley's error toString starts with the exception class name, so a
                        // "NoConnectionError" match separates device network failures from all
                        // other server errors.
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
        // The request runs asynchronously; the listeners above run later, once the reply or error
        // arrives.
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
        // Same response shape and flow as getFamilyPatient, but against the follow-up endpoint
        // with the Face fragments.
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
                            // These locals reuse the field names, so this branch never updates the
                            // jiayiNum fields or jiayiTitle.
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
                            // The prescription counts arrive in one nested object instead of
                            // in-service and ended totals.
                            ChufangPatientBean.ResultBean.CountsBean counts = response.getResult().getCounts();

                            // The first tab "待开方" has no count; the other three put audit, fail
                            // and pass counts over their labels, in the same order as the four
                            // fragments below.
                            String[] jiayiTitle = new String[]{"待开方", counts.getAudit() + "\n审核中", counts.getFail() + "\n未通过", counts.getPass() + "\n已通过"};
                            List<Fragment> fragmentList = new ArrayList<>();
                            fragmentList.add(ChufangFragment.newInstance());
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
        // Runtime checks only apply from API 23 on; on older versions these permissions are
        // granted at install time and nothing is requested.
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

            // Only the missing permissions are requested, in one dialog; 110 is the request code
            // that identifies this request in the result callback.
            if (permissionList.size() > 0) {
                requestPermissions(permissionList.toArray(new String[permissionList.size()]), 110);
            }
        }
    }
}
