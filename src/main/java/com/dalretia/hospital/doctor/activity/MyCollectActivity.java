/*
 * Shows the signed-in user's saved articles in a list and opens an article's detail screen when an
 * entry is tapped. initView prepares the screen with the "no data" text showing and the list
 * hidden, then getHotNews requests page 1 for the user id from SPUtil through the shared mQueue.
 * The response callback decides what becomes visible. errcode 0 reveals the list and passes the
 * result to managerData, DataCommon.SysEmpty changes the empty message, and 20003 calls
 * breakLogin. managerData builds a MyCollectAdapter over the returned list and sends item taps to
 * HotNewsDetailActivity.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.dalretia.hospital.doctor.adapter.MyCollectAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.HosNewsBaseBean;
import com.dalretia.hospital.doctor.bean.HosNewsBean;
import com.dalretia.hospital.doctor.bean.HostNewsRootBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

/**
 * 我的收藏的活动
 *
 */

public class MyCollectActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    /**
     * 1-based page number sent as the page query parameter; initView requests this page.
     */
    private int pager = 1;
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView(view);
    }

    /**
     * The empty text is shown and the list hidden before any request, so a failed or unrecognised
     * response leaves the user looking at "no data".
     */
    private void initView(View view) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText(getResources().getString(R.string.my_collect));
        rl_search.setVisibility(View.GONE);
        rlvContent.setLinearLayout();
        // Pull-down refresh and push-up load-more are both turned off, so the single page
        // requested below is all the list ever holds.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        tvNoData.setVisibility(View.VISIBLE);
        tvNoData.setText("暂无数据");
        rlvContent.setVisibility(View.GONE);
        getHotNews(pager);
    }


    /**
     * 获取我的收藏的列表
     * page : 当前页
     * 参数:customerId：用户ID
     * articles： GET
     */
    private void getHotNews(int page) {
        // Both the success and the error callback dismiss this dialog first, so every finished
        // request closes it.
        showLoadDialog();
        // For example, page 1 and user id 42 give HTTPS_URL +
        // "/api/customer/articles?page=1&customerId=42".
        String url = HttpUtils.HTTPS_URL + "/api/customer/articles?page=" + page + "&customerId=" + SPUtil.getUserId();
        GsonRequest request = new GsonRequest<>(Request.Method.GET, url, HostNewsRootBean.class, null,
                new Response.Listener<HostNewsRootBean>() {
                    @Override
                    public void onResponse(HostNewsRootBean hostNewsRootBean) {
                        dismissLoadDialog();
                        // A null body or any other errcode changes nothing on screen apart from
                        // closing the dialog.
                        if (hostNewsRootBean != null) {
                            if (hostNewsRootBean.getErrcode() == 0) {
                                // Bound fields become null once the binding's unbind has run,
                                // hence the guard before touching the text view.
                                if (tvNoData != null) {
                                    tvNoData.setVisibility(View.GONE);
                                }
                                rlvContent.setVisibility(View.VISIBLE);
                                managerData(hostNewsRootBean.getResult());

                            } else if (hostNewsRootBean.getErrcode() == DataCommon.SysEmpty) {
                                if (tvNoData != null) {
                                    tvNoData.setText("暂无收藏内容");
                                    tvNoData.setVisibility(View.VISIBLE);
                                }
                            } else if (hostNewsRootBean.getErrcode() == 20003) {//用户失效
                                breakLogin();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // The failure kind is read from the error's string form: a NoConnectionError gives
                // the network-settings hint, and any other VolleyError gives the server message.
                String message = error.toString();
                if (message != null && message.contains("NoConnectionError")) {
                    ToastUtils.mytoast(MyCollectActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(MyCollectActivity.this, "提示:服务器连接失败");
                }
            }
        });
        // The request runs asynchronously, and Volley delivers both callbacks on the main thread
        // by default.
        mQueue.add(request);
    }

    /**
     * If the result is null this returns after onResponse has already shown the list, leaving an
     * empty visible list rather than the "no data" text.
     */
    private void managerData(HosNewsBaseBean baseBean) {
        if (baseBean == null) {
            return;
        }
        final List<HosNewsBean> list = baseBean.getList();
        // Each call builds a new adapter that replaces any previous one.
        MyCollectAdapter adapter = new MyCollectAdapter(this, list);
        rlvContent.setAdapter(adapter);
        // The listener captures the same final list the adapter displays, so the tapped position
        // indexes the matching entry.
        adapter.hotNewsClickItem(new MyCollectAdapter.HotNewsClickInterface() {
            @Override
            public void onClickItem(int position) {
                Intent intent = new Intent(MyCollectActivity.this, HotNewsDetailActivity.class);
                intent.putExtra("hotNewsId", list.get(position).getArticleId());
                intent.putExtra(IntentConfig.HotNewTitle, list.get(position).getTitle());
                intent.putExtra(IntentConfig.PayNumber, list.get(position).getPrice());
                intent.putExtra(IntentConfig.HotNewType, list.get(position).getType());
                // A cover of "a.jpg" is sent as PIC_ADRESS + "a.jpg"; a null cover leaves the
                // PhotoUrl extra out entirely.
                String cover = list.get(position).getCusUrl();//图片链接
                if (cover != null) {
                    intent.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS + cover);
                }
                startActivity(intent);
            }
        });
    }


    @Override
    public int getLayoutId() {
        // The binding requires this layout to contain iv_back, title_tv, rl_search, rlv_content
        // and tv_no_data.
        return R.layout.layout_recycle_pull;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
