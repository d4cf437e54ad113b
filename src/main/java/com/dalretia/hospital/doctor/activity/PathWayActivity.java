/*
 * Shows a paged list of clinical pathways that can be refreshed or extended with pull gestures.
 * The pager field holds the current page: refresh resets it to 1, load-more increments it, and
 * getPathWay requests that page. managerData replaces the list on page 1 and appends on later
 * pages. It switches between the list and the no-data text, and enables further loading from the
 * server's hasNext. Tapping an item opens HealthCrowDesActivity with the item's title and content,
 * and the search bar opens SearchPathWayActivity.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.PathWayAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.PathWayRootBean;
import com.dalretia.hospital.doctor.callback.CallBackSelectItemInter;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 临床路径
 */
public class PathWayActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.plv_pathway)
    PullLoadMoreRecyclerView plvPathway;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Page of the latest request. It starts at 1 and steps back by one when a load-more request
     * fails.
     */
    private int pager = 1;
    private List<PathWayRootBean.PathWayBean> pathList = new ArrayList<>();
    private PathWayAdapter pathWayAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_path_way;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("临床路径");
        plvPathway.setLinearLayout();
        plvPathway.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pager = 1;
                getPathWay(pager);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the error listener has to step it
                // back if the request fails.
                pager++;
                getPathWay(pager);
            }
        });
        getPathWay(pager);
    }

    private void getPathWay(int page) {
        showLoadDialog();
        // The page goes in as a query parameter. For example, page 3 gives Clinicals + "?page=3".
        String url = HttpUtils.HTTPS_URL + HttpListManager.Clinicals + "?page=" + page;
        GsonRequest<PathWayRootBean> request = new GsonRequest<PathWayRootBean>(url, PathWayRootBean.class,
                new Response.Listener<PathWayRootBean>() {
                    @Override
                    public void onResponse(PathWayRootBean response) {
                        dismissLoadDialog();
                        // The pull indicator is closed on every reply so the list can be pulled
                        // again.
                        plvPathway.setPullLoadMoreCompleted();
                        if (response != null) {
                            int errcode = response.getErrcode();
                            if (errcode == 0) {
                                managerData(response.getResult());
                            } else if (errcode == DataCommon.SysEmpty && pager == 1) {
                                tvNoData.setVisibility(View.VISIBLE);
                                plvPathway.setVisibility(View.GONE);
                            } else if (errcode == 20003) {
                                breakLogin();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                plvPathway.setPullLoadMoreCompleted();
                // Only load-more failures are undone. A failed request for page 4 sets pager back
                // to 3, so the next pull asks for 4 again. A failed page 1 stays at 1.
                if (pager > 1) {
                    pager--;
                }
                checkError(error);
            }
        });
        mQueue.add(request);
    }

    private void managerData(PathWayRootBean.PathWayListBean result) {
        if (result == null || result.getList() == null) {
            return;
        }
        // Pull-up loading stays enabled only while the server reports more pages, meaning hasNext
        // is above 0.
        plvPathway.setPushRefreshEnable(result.getHasNext() > 0);
        // Page 1 replaces the list, and later pages append to it.
        if (pager == 1) {
            pathList.clear();
        }
        pathList.addAll(result.getList());
        // The no-data text is shown when the merged list is empty, for example when the first page
        // has zero rows.
        if (pathList.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            plvPathway.setVisibility(View.GONE);
            return;
        }
        tvNoData.setVisibility(View.GONE);
        plvPathway.setVisibility(View.VISIBLE);
        // The adapter is created once around the shared list. Later responses hand the same list
        // to setRefreshAdapter.
        if (pathWayAdapter == null) {
            pathWayAdapter = new PathWayAdapter(this, pathList);
            plvPathway.setAdapter(pathWayAdapter);
            pathWayAdapter.setClickItem(new CallBackSelectItemInter() {
                @Override
                public void onClickItem(int position) {
                    // The position indexes pathList directly, so the adapter's rows must stay in
                    // the same order as this list.
                    PathWayRootBean.PathWayBean pathWayBean = pathList.get(position);
                    Intent intent = new Intent(PathWayActivity.this, HealthCrowDesActivity.class);
                    intent.putExtra(IntentConfig.Title, pathWayBean.getTitle());
                    // The item's content is sent under the ArticleId key.
                    intent.putExtra(IntentConfig.ArticleId, pathWayBean.getContent());
                    startActivity(intent);
                }
            });
        } else {
            pathWayAdapter.setRefreshAdapter(pathList);
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_search:
                startActivity(new Intent(this, SearchPathWayActivity.class));
                break;
        }
    }
}
