/*
 * Searches clinical pathways by name through a paged GET request and shows the matches in a
 * load-more list; tapping a row opens a detail screen. A search click stores the trimmed keyword,
 * resets pager to 1 and sends the request. Reaching the end of the list increments pager and
 * requests the next page with the stored keyword. A successful reply goes to managerData, which
 * replaces the rows on page 1 and appends them on later pages. A failed first page goes to
 * showNoData, which empties the list and shows the no-data text in its place. A failed later page
 * rolls pager back by one.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 临床路径搜索
 */
public class SearchPathWayActivity extends BaseActivity {

    @BindView(R.id.iv_back_pre)
    ImageView ivBackPre;
    @BindView(R.id.et_search_pre)
    EditText etSearchPre;
    @BindView(R.id.tv_search_pre)
    TextView tvSearchPre;
    @BindView(R.id.rlv_pathway_data)
    PullLoadMoreRecyclerView rlvPath;
    @BindView(R.id.nodata_tv_surgeon)
    TextView nodataTvSurgeon;
    @BindView(R.id.search_rl_surgeon)
    RelativeLayout searchRlSurgeon;

    /**
     * Holds the keyword of the last accepted search, so load-more keeps using it even if the
     * search box has been edited since.
     */
    private String searchKey = "";
    /**
     * One-based number of the page most recently requested. The response callbacks read this
     * field, not the page argument.
     */
    private int pager = 1;
    /**
     * The same list instance is handed to the adapter. It is cleared and refilled in place rather
     * than replaced.
     */
    private List<PathWayRootBean.PathWayBean> pathList = new ArrayList<>();
    private PathWayAdapter pathWayAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_pathway;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        etSearchPre.setHint("输入临床路径名称查询");
        tvSearchPre.setText("搜索");
        nodataTvSurgeon.setText("暂无相关临床路径");
        nodataTvSurgeon.setVisibility(View.GONE);
        rlvPath.setLinearLayout();
        // Load-more stays off until managerData learns from a response that another page exists.
        rlvPath.setPullRefreshEnable(false);
        rlvPath.setPushRefreshEnable(false);
        rlvPath.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request. Every failure branch that handles a later page
                // decrements it again, so the same page is retried.
                pager++;
                searchPathWay(pager, searchKey);
            }
        });
    }

    @OnClick({R.id.iv_back_pre, R.id.tv_search_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_pre:
                finish();
                break;
            case R.id.tv_search_pre:
                hideSoftKey();
                String key = etSearchPre.getText().toString().trim();
                // Empty or whitespace-only input only shows a toast. The previous keyword, page
                // and rows stay as they were.
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.mytoast(SearchPathWayActivity.this, "请输入查询关键字");
                    return;
                }
                searchKey = key;
                // Resetting to 1 makes managerData clear the old results before adding the new
                // ones.
                pager = 1;
                searchPathWay(pager, searchKey);
                break;
        }
    }

    private void searchPathWay(int page, String key) {
        showLoadDialog();
        // Uri.encode keeps spaces and non-ASCII characters intact in the query. For example, page
        // 2 with key "a b" ends in "?page=2&name=a%20b".
        String url = HttpUtils.HTTPS_URL + HttpListManager.Clinicals + "?page=" + page + "&name=" + Uri.encode(key);
        GsonRequest<PathWayRootBean> request = new GsonRequest<PathWayRootBean>(url, PathWayRootBean.class,
                new Response.Listener<PathWayRootBean>() {
                    @Override
                    public void onResponse(PathWayRootBean response) {
                        dismissLoadDialog();
                        // Stops the load-more indicator for every outcome before the result is
                        // inspected.
                        rlvPath.setPullLoadMoreCompleted();
                        if (response != null && response.getErrcode() == 0) {
                            managerData(response.getResult());
                        } else if (response != null && response.getErrcode() == 20003) {
                            breakLogin();
                        } else if (pager == 1) {
                            showNoData();
                        } else {
                            pager--;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                rlvPath.setPullLoadMoreCompleted();
                // Only pages after the first are rolled back, so pager never drops below 1. For
                // example, a failure while pager is 3 leaves it at 2, and the next load-more
                // requests 3 again.
                if (pager > 1) {
                    pager--;
                }
                checkError(error);
            }
        });
        mQueue.add(request);
    }

    private void managerData(PathWayRootBean.PathWayListBean result) {
        // A missing result leaves the rows, pager and load-more flag unchanged.
        if (result == null || result.getList() == null) {
            return;
        }
        // A hasNext of 0 turns load-more off, so scrolling stops requesting pages once the server
        // reports the end.
        rlvPath.setPushRefreshEnable(result.getHasNext() > 0);
        // Page 1 replaces the rows and later pages append. For example, 10 rows from page 1 plus
        // 10 from page 2 give 20 rows.
        if (pager == 1) {
            pathList.clear();
        }
        pathList.addAll(result.getList());
        // After an append this count can only be 0 when no page so far has returned any rows.
        if (pathList.size() == 0) {
            showNoData();
            return;
        }
        nodataTvSurgeon.setVisibility(View.GONE);
        searchRlSurgeon.setVisibility(View.VISIBLE);
        rlvPath.setVisibility(View.VISIBLE);
        // The adapter and its click callback are created once. Later calls only refresh it with
        // the same list, and the callback reads pathList by position so it always sees the current
        // rows.
        if (pathWayAdapter == null) {
            pathWayAdapter = new PathWayAdapter(this, pathList);
            rlvPath.setAdapter(pathWayAdapter);
            pathWayAdapter.setClickItem(new CallBackSelectItemInter() {
                @Override
                public void onClickItem(int position) {
                    PathWayRootBean.PathWayBean pathWayBean = pathList.get(position);
                    Intent intent = new Intent(SearchPathWayActivity.this, HealthCrowDesActivity.class);
                    intent.putExtra(IntentConfig.Title, pathWayBean.getTitle());
                    intent.putExtra(IntentConfig.ArticleId, pathWayBean.getContent());
                    startActivity(intent);
                }
            });
        } else {
            pathWayAdapter.setRefreshAdapter(pathList);
        }
    }

    /**
     * Clears the shared list and refreshes the adapter so that stale rows do not reappear when a
     * later search shows the list again.
     */
    private void showNoData() {
        pathList.clear();
        if (pathWayAdapter != null) {
            pathWayAdapter.setRefreshAdapter(pathList);
        }
        nodataTvSurgeon.setVisibility(View.VISIBLE);
        searchRlSurgeon.setVisibility(View.GONE);
        rlvPath.setVisibility(View.GONE);
    }
}
