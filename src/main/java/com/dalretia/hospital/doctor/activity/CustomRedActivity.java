package com.dalretia.hospital.doctor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.fragment.CircleFragment;
import com.dalretia.hospital.doctor.fragment.DoctorNewsFragment;
import com.dalretia.hospital.doctor.fragment.DrugerFragment;
import com.dalretia.hospital.doctor.fragment.MyDoctorFragment;
import com.dalretia.hospital.doctor.fragment.WorkSelfOfficeFragment;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

/**
 * 主页：工作台、医友圈、学习、我的
 */
public class CustomRedActivity extends BaseActivity {

    @BindView(R.id.ivHome)
    ImageView ivHome;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.home_point)
    TextView home_point;
    @BindView(R.id.ivCircle)
    ImageView ivCircle;
    @BindView(R.id.tvCircle)
    TextView tvCircle;
    @BindView(R.id.circle_point)
    TextView circle_point;
    @BindView(R.id.circle_point2)
    TextView invite_point;
    @BindView(R.id.ivNews)
    ImageView ivNews;
    @BindView(R.id.tvNews)
    TextView tvNews;
    @BindView(R.id.news_point)
    TextView news_point;
    @BindView(R.id.ivMe)
    ImageView ivMe;
    @BindView(R.id.tvMe)
    TextView tvMe;
    @BindView(R.id.me_point)
    TextView me_point;

    private Fragment homeFragment;
    private Fragment circleFragment;
    private Fragment newsFragment;
    private Fragment meFragment;
    //当前显示的页面
    private Fragment currentFragment;
    private RedDotReceiver redDotReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_red;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        selectTab(R.id.rlHome);

        redDotReceiver = new RedDotReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DataCommon.StaticRedDotMain);
        registerReceiver(redDotReceiver, filter);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        getVersion();
    }

    /**
     * 最新版本号，设置和关于页据此提示更新
     */
    private void getVersion() {
        String url = HttpUtils.HTTPS_URL + HttpListManager.VersionUrl;
        GsonRequest<RequestRootBean> request = new GsonRequest<>(url, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                if (response != null && response.getErrcode() == 0) {
                    IntentConfig.network_Version = response.getResult();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        mQueue.add(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        upDataRed();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        if (redDotReceiver != null) {
            unregisterReceiver(redDotReceiver);
            redDotReceiver = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.rlHome, R.id.rlCircle, R.id.rlNews, R.id.rlMe})
    public void onViewClicked(View view) {
        selectTab(view.getId());
    }

    /**
     * 切换底部导航
     */
    private void selectTab(int id) {
        Fragment fragment = null;
        switch (id) {
            case R.id.rlHome://工作台
                if (homeFragment == null) {
                    homeFragment = new WorkSelfOfficeFragment();
                }
                fragment = homeFragment;
                break;
            case R.id.rlCircle://医友圈
                if (circleFragment == null) {
                    circleFragment = new CircleFragment();
                }
                fragment = circleFragment;
                break;
            case R.id.rlNews://学习
                if (newsFragment == null) {
                    newsFragment = DoctorNewsFragment.newInstance();
                }
                fragment = newsFragment;
                break;
            case R.id.rlMe://我的：药师、医生
                if (meFragment == null) {
                    if (SPUtil.getIdentity() == DataCommon.Druging) {
                        meFragment = DrugerFragment.newInstance();
                    } else {
                        meFragment = MyDoctorFragment.newInstance();
                    }
                }
                fragment = meFragment;
                break;
        }
        changeTabState(id);
        showFragment(fragment);
    }

    private void changeTabState(int id) {
        setTabSelected(ivHome, tvHome, id == R.id.rlHome);
        setTabSelected(ivCircle, tvCircle, id == R.id.rlCircle);
        setTabSelected(ivNews, tvNews, id == R.id.rlNews);
        setTabSelected(ivMe, tvMe, id == R.id.rlMe);
    }

    private void setTabSelected(ImageView imageView, TextView textView, boolean selected) {
        imageView.setSelected(selected);
        textView.setSelected(selected);
        textView.setTextColor(getResources().getColor(selected ? R.color.color_base : R.color.textNine));
    }

    /**
     * 显示选中的页面，隐藏其它页面
     */
    private void showFragment(Fragment fragment) {
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment != null) {
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.fl_content, fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /**
     * 刷新红点：未读消息数、未查看的服务
     */
    private void upDataRed() {
        int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        if (unreadNum > 0) {
            home_point.setText(unreadNum > 99 ? "99+" : String.valueOf(unreadNum));
            home_point.setVisibility(View.VISIBLE);
        } else {
            home_point.setVisibility(View.GONE);
        }
        boolean fuwuRead = getSharedPreferences("read", 0).getInt("fuwu", 0) != 0;
        if (!fuwuRead && SPUtil.getIdentity() != DataCommon.Druging) {
            me_point.setVisibility(View.VISIBLE);
        } else {
            me_point.setVisibility(View.GONE);
        }
    }

    //最近会话变化时刷新未读红点
    private Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            if (home_point != null) {
                upDataRed();
            }
        }
    };

    private class RedDotReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && DataCommon.StaticRedDotMain.equals(intent.getAction())) {
                upDataRed();
            }
        }
    }
}
