/*
 * Shows a single request's worth of notices from the server and opens a detail screen for the
 * tapped entry. createView sets the status bar and title, makes the notice text visible and calls
 * getHotNews. getHotNews sends a Volley request and shows a loading dialog that either callback
 * dismisses. A success code passes the result to managerData, which builds a NoticeAdapter over
 * the returned list and attaches an item-click handler that hands the article's id, title, type
 * and publisher photo to HotNewsDetailActivity. Other codes either show an empty-state text or
 * call breakLogin().
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.NoticeAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.HomeBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

public class NoticeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.recycler_base)
    RecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_notice)
    TextView tv_notice;

    //默认最开始加载的页数为第一页
    private int pager = 1;


    @Override
    public int getLayoutId() {
        return R.layout.layout_recycle_base;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        title_tv.setText("执业须知");
        tv_notice.setVisibility(View.VISIBLE);
        getHotNews();
    }

    //获取公告信息
    private void getHotNews() {
        showLoadDialog();
        // The request carries no paging parameters other than those fixed in the path.
        String url = HttpUtils.HTTPS_URL + "/api/v2/articles/index/12_1";
        GsonRequest<HomeBean> gsonRequest = new GsonRequest<HomeBean>(url, HomeBean.class, new Response.Listener<HomeBean>() {
            @Override
            public void onResponse(HomeBean rootBean) {
                dismissLoadDialog();
                // A null body ends silently after the dialog is dismissed, leaving the list as it
                // was.
                if (rootBean == null)
                    return;
                //处理数据
                if (rootBean.getErrcode() == 0) {
                    tvNoData.setVisibility(View.GONE);
                    managerData(rootBean.getResult());
                } else if (rootBean.getErrcode() == DataCommon.SysEmpty) {
                    tvNoData.setText("暂无公告");
                    tvNoData.setVisibility(View.VISIBLE);
                } else if (rootBean.getErrcode() == 20003) {
                    breakLogin();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // Failures are told apart only by the error's string form: text containing
                // NoConnectionError gives the network message, and anything else gives the server
                // message.
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    ToastUtils.mytoast(NoticeActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(NoticeActivity.this, "提示:服务器连接失败");
                }
            }
        });

        //将这个request对象添加到queue当中，会自动发送
        mQueue.add(gsonRequest);
    }

    private void managerData(HomeBean.ResultBean bean) {
        if (bean == null)
            return;

        // getPageInfo() is dereferenced without a check, so a result without page info throws
        // here.
        List<HomeBean.ResultBean.PageInfoBean.ListBean> list = bean.getPageInfo().getList();

        // A new layout manager and adapter are created on each call. The click handler indexes the
        // same list the adapter displays, so a position maps directly to its entry.
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        NoticeAdapter mAdapter = new NoticeAdapter(this, list);
        rlvContent.setAdapter(mAdapter);
        mAdapter.hotNewsClickItem(new NoticeAdapter.HotNewsClickInterface() {
            @Override
            public void onClickItem(int position) {
                Intent intent = new Intent(NoticeActivity.this, HotNewsDetailActivity.class);
                intent.putExtra("hotNewsId", list.get(position).getArticleId());
                intent.putExtra(IntentConfig.HotNewTitle, list.get(position).getTitle());
                intent.putExtra(IntentConfig.HotNewType, list.get(position).getType());
                //发布者头像url,传给详情页
                String phtoUrl = list.get(position).getPublisherPhoto();
                // The photo path is relative, so the picture base address is prepended to it. When
                // the path is null, the PhotoUrl extra is left out entirely.
                if (phtoUrl != null) {
                    phtoUrl = HttpUtils.PIC_ADRESS + phtoUrl;
                    intent.putExtra(IntentConfig.PhotoUrl, phtoUrl);
                }
                startActivity(intent);
            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
