/*
 * Drives a tools screen: it hides the back and right icons, loads advertisement images into a
 * banner, builds four fixed tab pages in a ViewPager, and opens a different activity for each tool
 * tile tapped. The banner comes from one Volley request whose success handler fills bannerUrlList
 * and wires banner clicks to a web page for the matching ad. A QR scan started with request code
 * 11002 comes back through onActivityResult, which sends the scanned text to a login request, a
 * web page or a doctor page. Each navigation branch assigns a new Intent to the shared intent
 * field before using it.
 */
package com.dalretia.hospital.doctor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.DaquanActivity;
import com.dalretia.hospital.doctor.activity.DoctorDesActivity;
import com.dalretia.hospital.doctor.activity.KepuAritcleActivity;
import com.dalretia.hospital.doctor.activity.LaboratoryActivity;
import com.dalretia.hospital.doctor.activity.PathWayActivity;
import com.dalretia.hospital.doctor.activity.PublishArticlefyActivity;
import com.dalretia.hospital.doctor.activity.SelfDiscoverActivity;
import com.dalretia.hospital.doctor.activity.WebShareUtilsActivity;
import com.dalretia.hospital.doctor.activity.WebUtilsActivity;
import com.dalretia.hospital.doctor.adapter.TabPageIndicatorAdapter;
import com.dalretia.hospital.doctor.bean.AdverBean;
import com.dalretia.hospital.doctor.bean.ChannelBean;
import com.dalretia.hospital.doctor.bean.HomeBean;
import com.dalretia.hospital.doctor.bean.NewsInfoBean;
import com.dalretia.hospital.doctor.bean.NewsRootBean;
import com.dalretia.hospital.doctor.bean.RequestRootEmptyBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.GlideImageLoader;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.dalretia.hospital.doctor.utils.ViewUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorNewsFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.banner_article)
    Banner bannerArticle;
    @BindView(R.id.banner_default)
    ImageView banner_default;
    /**
     * Banner image URLs, cleared and rebuilt on each load so that their order matches the ad list
     * the click handler indexes.
     */
    private List<String> bannerUrlList = new ArrayList<>();
    /**
     * Pages and tab titles filled by manageChannel and read by manageViewpager; initView builds
     * its own local page list rather than using this field.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> channelNames = new ArrayList<>();
    /**
     * Shared by onViewClicked and onActivityResult; each branch assigns a fresh Intent, so no
     * extras carry over from one launch to the next.
     */
    private Intent intent;

    private LinearLayout llKepu;

    /**
     * Attaches an empty arguments Bundle, so getArguments() on the new fragment is non-null.
     */
    public static DoctorNewsFragment newInstance() {
        Bundle args = new Bundle();
        DoctorNewsFragment fragment = new DoctorNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews(View decorView) {
        super.initViews(decorView);
        // Looked up directly on decorView; the click starts KepuAritcleActivity through
        // getActivity(), so the fragment must be attached when the tile is tapped.
        llKepu = decorView.findViewById(R.id.tv_tool7);
        llKepu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), KepuAritcleActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        // Puts the host activity's status bar in light mode; after that only the title is left
        // visible in the title bar.
        QMUIStatusBarHelper.setStatusBarLightMode(mActivity);
        iv_back.setVisibility(View.GONE);
        iv_right.setVisibility(View.GONE);
        title_tv.setText("工具");



        // The banner request runs asynchronously; the tabs below are built without waiting for it.
        getHotNews();
        // Titles and pages pair by index: titles[0] labels the XuexiListFragment page and
        // titles[3] the NewsListFragment page, so a new page needs a title in the same slot.
        String[] titles = new String[]{"名医课件", "病例分享", "医头条", "资讯"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(XuexiListFragment.newInstance());
        fragments.add(JijiaoFragment.newInstance());
        fragments.add(HotNewsFragment.newInstance());
        fragments.add(NewsListFragment.newInstance());
        // Uses the child fragment manager, so the pages are owned by this fragment rather than by
        // the host activity.
        TabPageIndicatorAdapter pageAdapter = new TabPageIndicatorAdapter(getChildFragmentManager(), fragments, titles);
        viewpager.setAdapter(pageAdapter);
        // Must follow setAdapter so that TabLayout builds its tabs from the adapter just set.
        tabLayout.setupWithViewPager(viewpager);
        ViewUtils.dynamicSetTabLayoutMode(tabLayout);

    }

    private void getHotNews() {
        // Fetches the home payload; only the ad list inside its result is used here.
        String url = HttpUtils.HTTPS_URL + "/api/v2/articles/index/1_1";
        GsonRequest<HomeBean> newsGsonRequest = new GsonRequest<>(url, HomeBean.class, new Response.Listener<HomeBean>() {
            @Override
            public void onResponse(HomeBean newsRootBean) {
                // A null body or a non-zero errcode leaves the banner untouched, so banner_default
                // stays visible; once errcode is 0, getResult() is dereferenced directly.
                if (newsRootBean != null) {
                    if (newsRootBean.getErrcode() == 0) {
                        manageBanner2(newsRootBean.getResult().getAdList());

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Closes any loading dialog and hands the error to checkError.
                dismissLoadDialog();
                checkError(error);
            }
        });
        // 20000 ms timeout, one retry, backoff multiplier 1.0: Volley adds timeout × multiplier
        // before the retry, so the second attempt waits 40000 ms.
        newsGsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        mQueue.add(newsGsonRequest);
    }

    /**
     * manageChannel must run first, because manageViewpager reads the fragments and channelNames
     * that it fills.
     */
    private void manageData(NewsRootBean newsRootBean) {
        manageChannel(newsRootBean.getCategoryList());
        manageViewpager(newsRootBean.getPageInfo());
    }

    /**
     * Builds the URLs the same way as manageBanner2 but only fills bannerUrlList; it does not
     * touch the banner view.
     */
    private void manageBanner(List<AdverBean> bannerList) {
        bannerUrlList.clear();
        for (int i = 0; i < bannerList.size(); i++) {
            bannerUrlList.add(HttpUtils.PIC_ADRESS + bannerList.get(i).getAdPhoto());
        }
    }

    /**
     * bannerList is final so the click listener can index it; the ad at index i with photo path
     * "a.jpg" gives PIC_ADRESS + "a.jpg" at index i of bannerUrlList.
     */
    private void manageBanner2(final List<HomeBean.ResultBean.AdListBean> bannerList) {
        bannerUrlList.clear();
        for (int i = 0; i < bannerList.size(); i++) {
            bannerUrlList.add(HttpUtils.PIC_ADRESS + bannerList.get(i).getAdPhoto());
        }
        // The loader and images must be set before start() renders the banner.
        bannerArticle.setImageLoader(new GlideImageLoader());
        bannerArticle.setImages(bannerUrlList);
        // With auto-play off, pages change only when the user swipes.
        bannerArticle.isAutoPlay(false);
        bannerArticle.setDelayTime(2000);
        bannerArticle.start();
        bannerArticle.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // position indexes bannerUrlList, which was built in the same order as bannerList,
                // so it picks the matching ad's link and keyword as the page URL and title.
                Intent intent1 = new Intent(mActivity, WebShareUtilsActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("webUrl", bannerList.get(position).getAdUrl());
                mBundle.putString(IntentConfig.Title, bannerList.get(position).getKeyWord());
                intent1.putExtras(mBundle);
                startActivity(intent1);
            }
        });

        // Also hidden when the ad list is empty, as long as the response succeeded.
        banner_default.setVisibility(View.GONE);
    }

    private void manageViewpager(NewsInfoBean pageInfo) {
        // Tab titles come from channelNames as an array; the adapter pairs them with fragments by
        // index.
        TabPageIndicatorAdapter pageAdapter = new TabPageIndicatorAdapter(getFragmentManager(), fragments,
                channelNames.toArray(new String[channelNames.size()]));
        viewpager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewpager);
        ViewUtils.dynamicSetTabLayoutMode(tabLayout);
    }

    private void manageChannel(List<ChannelBean> channelBeanList) {
        // fragments is cleared and refilled with one page per channel in list order; channelNames
        // is appended to without being cleared.
        fragments.clear();
        for (ChannelBean channelBean : channelBeanList) {
            XuexiListFragment xuexiListFragment = createListFragments(channelBean);
            fragments.add(xuexiListFragment);
        }
        channelNames.add("培训");
        channelNames.add("学习");
    }

    private XuexiListFragment createListFragments(ChannelBean channelBean) {
        // The page's arguments carry the channel's categoryId under IntentConfig.ChannelId.
        XuexiListFragment articleListFragment = new XuexiListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(IntentConfig.ChannelId, channelBean.getCategoryId());
        articleListFragment.setArguments(bundle);
        return articleListFragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_doctor_news2;
    }


    @OnClick({R.id.tv_tool1, R.id.tv_tool2, R.id.tv_tool3, R.id.tv_tool5, R.id.tv_tool6})
    public void onViewClicked(View view) {
        // Tiles 1, 2, 3 and 5 each log an analytics event before opening their activity; tile 6
        // opens a web page without logging.
        switch (view.getId()) {
            case R.id.tv_tool1:// 自查/自助诊断
                MobclickAgent.onEvent(mActivity, "DAutognosis");
                intent = new Intent(mActivity, SelfDiscoverActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.tv_tool2:// 大全
                MobclickAgent.onEvent(mActivity, "DComdisease");
                intent = new Intent(mActivity, DaquanActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.tv_tool3:// 检验/化验
                MobclickAgent.onEvent(mActivity, "Dlaboratory");
                intent = new Intent(mActivity, LaboratoryActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.tv_tool5://  临床路径
                MobclickAgent.onEvent(mActivity, "DPathway");
                intent = new Intent(mActivity, PathWayActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.tv_tool6://营养评估
                // Passes DataCommon.Yingyang as the type together with a relative web path.
                Intent webIntent = new Intent(mActivity, WebUtilsActivity.class);
                webIntent.putExtra(IntentConfig.Type, DataCommon.Yingyang);
                webIntent.putExtra("webUrl", "/app#/evaluation/evaluationList/");
                mActivity.startActivity(webIntent);
                break;

            default:
                break;
        }
    }


    //打开扫描二维码
    private void startQrCode() {
        // The event name depends on the stored identity: students log "Findscan", anyone else
        // "DFindscan". It is logged before the permission check, so a scan attempt without camera
        // permission still counts.
        if(SPUtil.getIdentity() == DataCommon.student){
            MobclickAgent.onEvent(mActivity,"Findscan");
        }else {
            MobclickAgent.onEvent(mActivity,"DFindscan");
        }
        // 申请相机权限
        if (ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Without camera permission this asks for it under code 11003 and returns without
            // opening the scanner; the capture screen opens only when a call is made while
            // permission is held.
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.CAMERA}, 11003);
            return;
        }
        Intent intent = new Intent(mActivity, CaptureActivity.class);
        // 11002 must match the requestCode check in onActivityResult for the scan to be handled.
        startActivityForResult(intent, 11002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is ignored when the request code differs, the scan is cancelled, data or its
        // extras are null, result_type is not 1, or the text is empty.
        if (requestCode == 11002) {//扫描二维码/条形码传回的数据
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    if (bundle.getInt("result_type") == 1) {
                        String codeResult = bundle.getString("result_string");
                        if (!TextUtils.isEmpty(codeResult)) {

                            // Order matters: text containing both "qclogin" and "DetailY" is
                            // treated as a login; text matching neither is passed whole as a
                            // doctor URL.
                            if (codeResult.contains("qclogin")) {//扫码登录
                                MobclickAgent.onEvent(mActivity, "DFindscanlog");
                                toLoginQr(codeResult);
                            } else if (codeResult.contains("DetailY")) {
                                MobclickAgent.onEvent(mActivity, "DFindscandia");
                                intent = new Intent(mActivity, PublishArticlefyActivity.class);
                                // The scanned text itself becomes the web URL, opened with type
                                // DataCommon.OpenWeb.
                                intent.putExtra("webUrl", codeResult);
                                intent.putExtra(IntentConfig.Type, DataCommon.OpenWeb);
                                mActivity.startActivity(intent);
                            } else {
                                if(SPUtil.getIdentity() == DataCommon.student){
                                    MobclickAgent.onEvent(mActivity,"Findscandoc");
                                }else {
                                    MobclickAgent.onEvent(mActivity,"DFindscandoc");
                                }
                                intent = new Intent(mActivity, DoctorDesActivity.class);
                                intent.putExtra(IntentConfig.DoctorUrl, codeResult);
                                // Marks the doctor page as opened from a scan.
                                intent.putExtra(IntentConfig.DoctorState, "扫码");
                                mActivity.startActivity(intent);
                            }
                        }
                    }
                }
            }
        }
    }

    private void toLoginQr(String codeResult) {
        // Posts a form with two fields: code, which joins the saved QR phone number and password
        // as "usersname=...&password=...", and uuid, which is the full scanned text.
        String url = HttpUtils.HTTPS_URL + "/doctor/codelogin";
        Map<String, String> params1 = new HashMap<>();
        params1.put("code", "usersname=" + SPUtil.getQrPhoneNumber() + "&password=" + SPUtil.getQrPassword());
        params1.put("uuid", codeResult);
        GsonRequestForm<RequestRootEmptyBean> gsonRequestForm = new GsonRequestForm<>(url, params1, RequestRootEmptyBean.class, new Response.Listener<RequestRootEmptyBean>() {
            @Override
            public void onResponse(RequestRootEmptyBean rootBean) {
                // A null body shows nothing; errcode 0 shows a success toast, and any other code
                // shows the server's errmsg.
                if (rootBean != null) {
                    int errCode = rootBean.getErrcode();
                    if (errCode == 0) {
                        ToastUtils.mytoast(mActivity, "登录成功");
                    } else {
                        ToastUtils.mytoast(mActivity, rootBean.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Tells a network failure from a server failure by checking whether the error's
                // string form contains the NoConnectionError class name.
                String str = volleyError.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(mActivity, "提示:服务器连接失败");
                }
            }
        });
        // No retry policy is set on this request, unlike getHotNews.
        mQueue.add(gsonRequestForm);
    }


}
