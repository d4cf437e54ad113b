/*
 * Shows a paged list of articles from /api/release with state=1, using the same pull-to-refresh,
 * load-more and empty-view switching as the released-articles screen but with no item click
 * handling. Reloads run through getHotNews and managerData, with the shared pager field tracking
 * the current page. onResume also reloads page 1 when the static IntentConfig.Refresh flag is 1
 * and then clears it, so another screen can ask for a refresh.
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
import com.dalretia.hospital.doctor.adapter.SendReviewAdapter;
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

public class SendReviewFragment extends BaseFragment {
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.srl)
    SwipeRefreshLayout tvNoData;
    /**
     * Last page requested; the error handler lowers it again when a load-more fails.
     */
    private int pager = 1;//默认为第1页
    private SendReviewAdapter adapter;
    private List<HosNewsBean> list = new ArrayList<>();

    public static SendReviewFragment newInstance() {
        Bundle args = new Bundle();
        SendReviewFragment fragment = new SendReviewFragment();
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
        // Load-more is enabled only once managerData sees hasNext greater than 0.
        rlvContent.setPushRefreshEnable(false);
        //下拉刷新,上拉加载的监听
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pager = 1;
                getHotNews(1);
            }

            @Override
            public void onLoadMore() {
                // Example: from page 2 this asks for page 3; a failure puts pager back to 2.
                pager += 1;
                getHotNews(pager);//加载更多
            }
        });
        pager = 1;
        getHotNews(pager);//获取数据
        tvNoData.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once because getHotNews shows its own load
                // dialog.
                tvNoData.setRefreshing(false);
                pager = 1;
                getHotNews(1);
            }
        });
    }

    /**
     * 按页获取数据
     *
     * @param page
     */
    private void getHotNews(final int page) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/release?state=1&page=" + page;
        GsonRequest<HostNewsRootBean> mRequest = new GsonRequest<HostNewsRootBean>(Request.Method.GET, url, HostNewsRootBean.class, null,
                new Response.Listener<HostNewsRootBean>() {

                    @Override
                    public void onResponse(HostNewsRootBean m) {
                        dismissLoadDialog();
                        // Stops pull and load animations before the result is examined, including
                        // for null or error responses.
                        rlvContent.setPullLoadMoreCompleted();
                        // A null body, or an errcode other than 0, SysEmpty or 20003, changes
                        // nothing on screen.
                        if (m != null) {
                            int errcode = m.getErrcode();
                            if (errcode == 0) {//0:成功
                                tvNoData.setVisibility(View.GONE);
                                rlvContent.setVisibility(View.VISIBLE);
                                managerData(m.getResult());
                            } else if (errcode == DataCommon.SysEmpty) {//没有数据
                                tvNoData.setVisibility(View.VISIBLE);
                                rlvContent.setVisibility(View.GONE);
                            }else if (errcode == 20003) {
                                // Error code 20003 is passed to breakLogin() from the base
                                // fragment.
                                breakLogin();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                        rlvContent.setPullLoadMoreCompleted();
                        // Rolls back the load-more increment so the failed page is requested again
                        // next time.
                        if (page > 1) {
                            pager = page - 1;
                        }
                        String erros = error.toString();
                        // The exception's toString() begins with its class name, which is how a
                        // NoConnectionError is told apart.
                        if (null != erros && erros.contains("NoConnectionError")) {
                            ToastUtils.mytoast(mActivity, "提示:网络连接失败，请检查网络设置");
                        } else {
                            ToastUtils.mytoast(mActivity, "提示:服务器连接失败");
                        }
                    }
                });
        mQueue.add(mRequest);
    }


    /**
     * 数据处理JSON
     *
     * @param jsuccess
     */
    private void managerData(HosNewsBaseBean jsuccess) {
        rlvContent.setPullLoadMoreCompleted();
        if (jsuccess == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        } else {
            if (jsuccess.getHasNext() > 0) {
                rlvContent.setPushRefreshEnable(true);
            } else {
                rlvContent.setPushRefreshEnable(false);
            }
            List<HosNewsBean> result = jsuccess.getList();
            // A null list returns here; an empty list continues, so a page-1 response clears the
            // list and installs an empty adapter.
            if (result == null || result.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
                rlvContent.setVisibility(View.GONE);
                if (result == null) {
                    return;
                }
            }
            // Page 1 replaces the items and installs a new adapter; later pages append and hand
            // the full list to the existing adapter.
            if (pager == 1) {
                list.clear();
                list.addAll(result);
                adapter = new SendReviewAdapter(mActivity, jsuccess.getList());
                rlvContent.setAdapter(adapter);
            } else {
                list.addAll(result);
                adapter.setRefeshData(list);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is static, so any code that sets it to 1 triggers one reload here; resetting it
        // to 0 keeps later resumes from reloading again.
        if (IntentConfig.Refresh == 1) {
            pager = 1;
            getHotNews(1);
            IntentConfig.Refresh = 0;
        }
    }
}
