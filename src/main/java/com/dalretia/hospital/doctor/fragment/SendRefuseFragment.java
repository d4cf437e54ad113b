/*
 * Lists releases with state 3 from /api/release page by page, using a pull-to-refresh / load-more
 * list with a SwipeRefreshLayout (held in tvNoData) as the empty view. initView requests page 1
 * and routes the list gestures and the swipe refresh to getHotNews, and onResume reloads page 1
 * when the static IntentConfig.Refresh flag is 1. Successful responses pass through managerData,
 * which uses pager to decide whether to replace or append rows in list. Failures decrement pager
 * and show a toast, choosing the message by whether the error is a NoConnectionError.
 */
package com.dalretia.hospital.doctor.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.SendRefuseAdapter;
import com.dalretia.hospital.doctor.bean.HosNewsBaseBean;
import com.dalretia.hospital.doctor.bean.HosNewsBean;
import com.dalretia.hospital.doctor.bean.HostNewsRootBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SendRefuseFragment extends BaseFragment {
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    /**
     * A SwipeRefreshLayout, not a text view, shown in place of rlvContent when there are no rows.
     */
    @BindView(R.id.srl)
    SwipeRefreshLayout tvNoData;
    /**
     * 1-based current page; reset to 1 by every refresh path and incremented by load-more.
     */
    private int pager = 1;
    private SendRefuseAdapter adapter;
    private List<HosNewsBean> list = new ArrayList<>();

    public static SendRefuseFragment newInstance() {
        Bundle args = new Bundle();
        SendRefuseFragment fragment = new SendRefuseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_send_lower;
    }

    @Override
    protected void initView() {
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(true);
        // Load-more is enabled later, only when a response has hasNext > 0.
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pager = 1;
                getHotNews(1);
            }

            @Override
            public void onLoadMore() {
                pager++;
                getHotNews(pager);
            }
        });
        pager = 1;
        getHotNews(pager);
        tvNoData.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the swipe spinner right away and relies on the loading dialog while page 1
                // reloads.
                tvNoData.setRefreshing(false);
                pager = 1;
                getHotNews(1);
            }
        });


    }

    private void getHotNews(int pageIndex) {
        showLoadDialog();
        // Same endpoint as SendLowerFragment with state=3; page 1 gives HTTPS_URL +
        // "/api/release?state=3&page=1".
        String url = HttpUtils.HTTPS_URL + "/api/release?state=3&page=" + pageIndex;
        GsonRequest<HostNewsRootBean> touTiaoRequest = new GsonRequest<HostNewsRootBean>(Request.Method.GET, url, HostNewsRootBean.class, null, new Response.Listener<HostNewsRootBean>() {
            @Override
            public void onResponse(HostNewsRootBean response) {
                dismissLoadDialog();
                if (response != null) {
                    // Code 0 shows the list; DataCommon.SysEmpty shows the empty view; 20003 calls
                    // breakLogin; other codes leave the screen as it is.
                    if (response.getErrcode() == 0) {
                        tvNoData.setVisibility(View.GONE);
                        rlvContent.setVisibility(View.VISIBLE);
                        managerData(response.getResult());
                    } else if (response.getErrcode() == DataCommon.SysEmpty) {
                        tvNoData.setVisibility(View.VISIBLE);
                        rlvContent.setVisibility(View.GONE);
                    } else if (response.getErrcode() == 20003) {
                        breakLogin();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                // A failed load of page 4 sets pager back to 3, so the next load-more asks for
                // page 4 again; pager never drops below 1.
                if (pager > 1) {
                    pager--;
                }
                String s = error.toString();
                // Volley's error toString includes the error class name, which this check looks
                // for to tell a missing connection from other failures.
                if (s != null && s.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity, "提示:网络连接失败，请检查网络设置");
                } else
                    ToastUtils.mytoast(mActivity, "提示:服务器连接失败");
            }
        });
        mQueue.add(touTiaoRequest);
    }

    /**
     * 反馈数据
     *
     * @param result
     */
    private void managerData(HosNewsBaseBean result) {
        rlvContent.setPullLoadMoreCompleted();
        if (result == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        // hasNext > 0 enables load-more; 0 or less disables it, so the list stops asking for
        // further pages.
        if (result.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }
        List<HosNewsBean> list1 = result.getList();
        // A missing list becomes an empty one so the code below can add it and build an adapter
        // without a null.
        if (list1 == null) {
            list1 = new ArrayList<>();
        }
        // Unlike SendLowerFragment, an empty page shows the empty view but does not return, so a
        // page-1 adapter is still built over the empty list.
        if (list1 == null || list1.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        }
        // Page 1 clears list, refills it and builds a new adapter; later pages append and pass the
        // whole of list to setRefeshData.
        if (pager == 1) {
            list.clear();
            list.addAll(list1);
            adapter = new SendRefuseAdapter(mActivity, list1);
            rlvContent.setAdapter(adapter);
        } else {
            list.addAll(list1);
            adapter.setRefeshData(list);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 once when the shared static flag is 1, then clears it; SendLowerFragment
        // clears the same flag, so only the first fragment resumed reloads.
        if (IntentConfig.Refresh == 1) {
            pager = 1;
            getHotNews(1);
            IntentConfig.Refresh = 0;
        }
    }
}
