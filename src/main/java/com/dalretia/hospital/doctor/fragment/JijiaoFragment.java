/*
 * Shows a paged list of articles fetched with a fixed level of 16, plus a search bar that opens
 * the patient search screen. initView reveals the search bar, sets up the list and requests page
 * 1. getNetData calls the articles endpoint and passes a successful result to manageData.
 * manageData enables load-more while more pages exist, builds the adapter on page 1 or appends on
 * later pages, and wires item clicks to the article screen. The pager field is shared between the
 * load-more listener, the error path and manageData.
 */
package com.dalretia.hospital.doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.SearchPatientActivity;
import com.dalretia.hospital.doctor.adapter.JijiaoListAdapter;
import com.dalretia.hospital.doctor.bean.HosNewsBean;
import com.dalretia.hospital.doctor.bean.NewsInfoBean;
import com.dalretia.hospital.doctor.bean.NewsListRootBean;
import com.dalretia.hospital.doctor.bean.NewsPicBean;
import com.dalretia.hospital.doctor.bean.NewsRootBean;
import com.dalretia.hospital.doctor.chatting.activity.TeamG2Activity;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class JijiaoFragment extends BaseFragment {
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    /**
     * Current page number. It is raised before each load-more request and lowered when that
     * request fails.
     */
    private int pager = 1;
    /**
     * Every article loaded so far; the adapter and the click handler index into it by position.
     */
    private List<HosNewsBean> hosNewsBeanList = new ArrayList<HosNewsBean>();
    /**
     * Built on page 1 with the first result's activity data, then reused for appended pages.
     */
    private JijiaoListAdapter adapter;


    public static JijiaoFragment newInstance() {
        Bundle bundle = new Bundle();
        JijiaoFragment fragment = new JijiaoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // The search bar is hidden by default in this layout and shown only here.
        rl_search.setVisibility(View.VISIBLE);
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(false);
        // Load-more is off until a response reports another page.
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The field is raised before the call so manageData appends the reply instead of
                // replacing the list.
                pager += 1;
                getNetData(16,pager);
            }
        });
        pager = 1;
        getNetData(16,pager);
    }

    @OnClick({R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
               Intent intent = new Intent(mActivity, SearchPatientActivity.class);
               // The type extra tells the search screen which list it was opened from.
               intent.putExtra("type", "Jijiao");
               startActivity(intent);
                break;
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recycle_pull;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 获取图文资讯的相关信息
     */
    private void getNetData(int level,int pager) {
        // Level and page are joined with an underscore in the path; page 2 requests
        // "/api/v2/articles/index/16_2".
        String urls = HttpUtils.HTTPS_URL + "/api/v2/articles/index/" + level + "_" + pager;
        GsonRequest<NewsListRootBean> newsRequest = new GsonRequest<NewsListRootBean>(urls, NewsListRootBean.class, new Response.Listener<NewsListRootBean>() {
            @Override
            public void onResponse(NewsListRootBean newsListRootBean) {
                if (newsListRootBean != null) {
                    // A nonzero errcode shows the empty view. A null body changes nothing.
                    if (newsListRootBean.getErrcode() == 0) {
                        NewsRootBean newsRootBean = newsListRootBean.getResult();
                        manageData(newsRootBean);
                    }else {
                        tvNoData.setVisibility(View.VISIBLE);
                        rlvContent.setVisibility(View.GONE);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                rlvContent.setPullLoadMoreCompleted();
                // This pager is the parameter: if page 3 fails, the field becomes 2, so the next
                // load-more retries page 3.
                if (pager > 1) {
                    JijiaoFragment.this.pager = pager - 1;
                }
                String result = volleyError.toString();
                // Offline errors, recognised by NoConnectionError in the error text, get a network
                // message, and all other errors get a server message.
                if (result != null && result.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity, "提示:网络连接失败，请检查网络设置");
                }else {
                    ToastUtils.mytoast(mActivity, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(newsRequest);
    }

    private void manageData(NewsRootBean newsRootBean) {
        // A missing result or missing page info shows the empty view and hides the list.
        if (newsRootBean == null || newsRootBean.getPageInfo() == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        NewsInfoBean pageInfo = newsRootBean.getPageInfo();
        rlvContent.setPullLoadMoreCompleted();
        // A hasNext above zero enables load-more, and any other value disables it.
        if (pageInfo.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        }else {
            rlvContent.setPushRefreshEnable(false);
        }

        // Used only when building the adapter on page 1; later pages ignore it.
        NewsPicBean activity = newsRootBean.getActivity();
        List<HosNewsBean> newsBeanList = pageInfo.getList();
        if (newsBeanList == null || newsBeanList.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        // Page 1 clears the list and binds a new adapter. Later pages append and refresh the
        // existing adapter with the whole list.
        if (pager == 1) {
            hosNewsBeanList.clear();

            hosNewsBeanList.addAll(newsBeanList);

            adapter = new JijiaoListAdapter(mActivity, hosNewsBeanList, activity);
            rlvContent.setAdapter(adapter);
        }else {
            hosNewsBeanList.addAll(newsBeanList);
            adapter.refershContent(hosNewsBeanList);
        }

        // Registered again after each page, and it reads hosNewsBeanList at click time, so
        // positions cover all loaded articles.
        adapter.hotNewsClickItem(new JijiaoListAdapter.HotNewsClickInterface() {
            @Override
            public void onClickItem(int position) {

                double price = hosNewsBeanList.get(position).getPrice();

                Intent intent = new Intent(mActivity, TeamG2Activity.class);
                intent.putExtra("hotNewsId",hosNewsBeanList.get(position).getArticleId());
                intent.putExtra(IntentConfig.HotNewTitle,hosNewsBeanList.get(position).getTitle());
                intent.putExtra(IntentConfig.HotNewType, hosNewsBeanList.get(position).getType());
                intent.putExtra(IntentConfig.PayNumber, price);
                String cusUrl = hosNewsBeanList.get(position).getCusUrl();
                // The photo URL extra is added only when the article has a cusUrl, prefixed with
                // HttpUtils.PIC_ADRESS.
                if (cusUrl != null) {
                    intent.putExtra(IntentConfig.PhotoUrl, HttpUtils.PIC_ADRESS + cusUrl);
                }
                // The fixed "jijiao" docId marks that the article screen was opened from this
                // list.
                intent.putExtra("docId","jijiao");

                startActivity(intent);
            }
        });
    }
}
