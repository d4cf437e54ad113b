/*
 * Shows a paged list of released articles (state=2 on /api/release) with pull-to-refresh and
 * load-more, and lets the user take one down through a confirm dialog. initView wires the
 * listeners and loads page 1. getHotNews sends a Volley GET and hands a successful result to
 * managerData, which either replaces or extends the list depending on the shared pager field.
 * Tapping an item opens showDialog, whose confirm button calls toUnderArt; a successful takedown
 * reloads page 1. The srl view is the empty state: it is shown instead of rlvContent when there is
 * no data, and its own swipe also reloads page 1.
 */
package com.dalretia.hospital.doctor.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.SendReleasedAdapter;
import com.dalretia.hospital.doctor.bean.HosNewsBaseBean;
import com.dalretia.hospital.doctor.bean.HosNewsBean;
import com.dalretia.hospital.doctor.bean.HostNewsRootBean;
import com.dalretia.hospital.doctor.callback.CallBackSendRelease;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendReleasedFragment extends BaseFragment {
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Last page requested; raised before a load-more request and lowered again if that request
     * fails.
     */
    private int pager = 1;//默认为第1页
    private SendReleasedAdapter adapter;
    /**
     * Accumulated items across pages, used to turn a clicked position into an articleId.
     */
    private List<HosNewsBean> list = new ArrayList<>();
    /**
     * Kept as a field so the dialog's button listeners can dismiss the current dialog instance.
     */
    private Dialog dialogCode;

    public static SendReleasedFragment newInstance() {
        Bundle args = new Bundle();
        SendReleasedFragment fragment = new SendReleasedFragment();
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
        // Load-more stays off until a response reports hasNext greater than 0.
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
                // Example: after pages 1 and 2, pager becomes 3 and page 3 is requested; if it
                // fails the error handler sets pager back to 2.
                pager += 1;
                getHotNews(pager);//加载更多
            }
        });
        pager = 1;
        getHotNews(pager);//获取数据
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; progress is shown by the load dialog that
                // getHotNews opens.
                srl.setRefreshing(false);
                pager = 1;
                getHotNews(1);
            }
        });
    }

    /**
     * 获取已发布
     *
     * @param page
     */
    private void getHotNews(final int page) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/release?state=2&page=" + page;//2已发布
        GsonRequest<HostNewsRootBean> mRequest = new GsonRequest<HostNewsRootBean>(Request.Method.GET, url, HostNewsRootBean.class, null,
                new Response.Listener<HostNewsRootBean>() {

                    @Override
                    public void onResponse(HostNewsRootBean m) {
                        dismissLoadDialog();
                        // A null body, or any errcode other than 0, SysEmpty or 20003, leaves the
                        // views as they were.
                        if (m != null) {
                            int errcode = m.getErrcode();
                            if (errcode == 0) {//0:成功
                                srl.setVisibility(View.GONE);
                                rlvContent.setVisibility(View.VISIBLE);
                                managerData(m.getResult());
                            } else if (errcode == DataCommon.SysEmpty) {//没有数据
                                srl.setVisibility(View.VISIBLE);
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
                        // Undoes the increment from onLoadMore so the same page is asked for next
                        // time; page 1 needs no rollback.
                        if (page > 1) {
                            pager = page - 1;
                        }
                        String erros = error.toString();
                        // Throwable.toString() starts with the exception's class name, so a Volley
                        // NoConnectionError is told apart from other failures by text.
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
        // Ends any pull or load-more animation, whatever the result holds.
        rlvContent.setPullLoadMoreCompleted();
        if (jsuccess == null) {
            srl.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        } else {
            if (jsuccess.getHasNext() > 0) {
                rlvContent.setPushRefreshEnable(true);
            } else {
                rlvContent.setPushRefreshEnable(false);
            }
            List<HosNewsBean> result = jsuccess.getList();
            // A null list stops here, but an empty list falls through, so on page 1 the list and
            // adapter are reset to empty.
            if (result == null || result.size() == 0) {
                srl.setVisibility(View.VISIBLE);
                rlvContent.setVisibility(View.GONE);
                if (result == null) {
                    return;
                }
            }
            // The branch follows the pager field rather than the requested page, so a refresh that
            // set pager to 1 always replaces the items.
            if (pager == 1) {
                list.clear();
                list.addAll(result);
                // The adapter is built from the response's list while clicks are resolved through
                // the list field, which holds the same items on page 1.
                adapter = new SendReleasedAdapter(mActivity, jsuccess.getList());
                rlvContent.setAdapter(adapter);
            } else {
                list.addAll(result);
                // Later pages pass the whole accumulated list back to the existing adapter.
                adapter.setRefeshData(list);
            }
            //点击事件
            adapter.setOnItemClick(new CallBackSendRelease() {
                @Override
                public void setOnItemClick(int position) {
                    int articleId = list.get(position).getArticleId();
                    showDialog(articleId);
                }
            });
        }
    }

    /**
     * 文章下架
     *
     * @param articleId
     */
    private void toUnderArt(int articleId) {
        // Sends articleId in the request params to /api/sarticles; unlike getHotNews, no load
        // dialog is shown.
        String url = HttpUtils.HTTPS_URL + "/api/sarticles";
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", articleId);
        GsonRequestForm<HostNewsRootBean> mRequest = new GsonRequestForm<HostNewsRootBean>(url, params, HostNewsRootBean.class,
                new Response.Listener<HostNewsRootBean>() {
                    @Override
                    public void onResponse(HostNewsRootBean m) {
                        if (m != null) {
                            int errcode = m.getErrcode();
                            if (errcode == 0) {//0:成功
                                ToastUtils.mytoast(mActivity, "下架成功");
                                // Reloads from page 1 so the list matches the server after the
                                // takedown.
                                pager = 1;
                                getHotNews(pager);
                            }else if (errcode == 20003) {
                                breakLogin();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String erros = error.toString();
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
     * Builds a new dialog on each tap, with cancel and take-down buttons bound to the given
     * articleId.
     */
    private void showDialog(final int articleId) {
        View alertView = LayoutInflater.from(mActivity).inflate(
                R.layout.alert_publish, null);
        dialogCode = new Dialog(getActivity());
        Window mWindow = dialogCode.getWindow();
        // A transparent window background leaves only the inflated layout visible.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The title feature is requested before any content is added to the window, as Android
        // requires.
        dialogCode.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCode.show();
        TextView btUnder = (TextView) alertView
                .findViewById(R.id.bt_under);//下架
        TextView tvCancel = (TextView) alertView
                .findViewById(R.id.tv_cancel);//取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCode.dismiss();
            }
        });
        btUnder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request runs asynchronously, so the dialog closes before the takedown result
                // arrives.
                toUnderArt(articleId);
                dialogCode.dismiss();
            }
        });
        // The inflated view is placed in the window after show(); the button listeners were
        // attached before this.
        mWindow.setContentView(alertView);
    }
}
