/*
 * Lists inquiries awaiting a rating in pages and lets the doctor chat with a patient or send a
 * reminder to rate. Unlike the in-progress list, the list is set up and first loaded once, in
 * initView, rather than on every resume. Responses go through managerData, which either builds a
 * new adapter for page 1 or appends later pages to the shared row list. A successful reminder
 * reloads from page 1, and the prescription action from a row does nothing here.
 */
package com.dalretia.hospital.doctor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.NetRunAdapter;
import com.dalretia.hospital.doctor.bean.NetInquiryBean;
import com.dalretia.hospital.doctor.bean.NetInquiryDesBean;
import com.dalretia.hospital.doctor.bean.NetInquiryRootBean;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.callback.CallBackChattingPosition;
import com.dalretia.hospital.doctor.callback.CallBackMarkEnd;
import com.dalretia.hospital.doctor.chatting.OpenChatUtils;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问诊中的评分
 */

public class InquiryScopeFragment extends LazyBaseFragment {
    /**
     * Views are assigned by InquiryScopeFragment_ViewBinding from the shared fragment_recycle_pull
     * layout.
     */
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    @BindView(R.id.load_rl)
    RelativeLayout loadRl;
    @BindView(R.id.loadpic)
    ImageView loadpic;
    private boolean isPrepared;
    private boolean isFirstLoad = false;
    /**
     * Number of the page most recently requested: load-more increments it, a failed later page
     * rolls it back, and page 1 is used after setup or after a successful reminder.
     */
    private int pager = 1;
    /**
     * Rows of all loaded pages in order; the adapter shows this same list, and chat taps index
     * into it by position.
     */
    private List<NetInquiryDesBean> netInquiryDesBeanList = new ArrayList<>();
    private NetRunAdapter netRunAdapter;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recycle_pull;
    }

    public static InquiryScopeFragment newInstance() {
        Bundle args = new Bundle();
        InquiryScopeFragment fragment = new InquiryScopeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs once after the views are bound. It turns off pull-to-refresh, keeps load-more off until
     * a reply reports more pages, and loads page 1. Returning to the fragment does not reload it.
     */
    @Override
    protected void initView() {
        isPrepared = true;
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so a failure on page 4 steps pager back to 3 and
                // the next swipe retries page 4.
                pager++;
                initData(pager);
            }
        });
        pager = 1;
        initData(pager);
    }

    /**
     * Sends a GET for the rating-stage list. The URL ends in the scope type, "_" and the page, for
     * example "_1" for the first page. Success with errcode 0 goes to managerData, and any other
     * reply replaces the list with the empty view.
     */
    private void initData(int page) {
        // 进行中评分
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.InquiryUrl + DataCommon.TypeScope + "_" + page;
        GsonRequest<NetInquiryRootBean> request = new GsonRequest<>(url, NetInquiryRootBean.class, new Response.Listener<NetInquiryRootBean>
                () {
            @Override
            public void onResponse(NetInquiryRootBean response) {
                dismissLoadDialog();
                if (response != null && response.getErrcode() == 0) {
                    managerData(response.getResult());
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    rlvContent.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                // No rollback on page 1, which stays the starting point.
                if (page > 1) {
                    pager = page - 1;
                }
                String strerr = error.toString();
                // A NoConnectionError in the error's text selects the no-connection message; every
                // other failure gets the server-error one.
                if (strerr != null && strerr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }


    /**
     * Ends the load-more spinner, shows the empty view for a null result, and otherwise sets
     * load-more from hasNext before merging the rows.
     */
    private void managerData(NetInquiryBean result) {
        rlvContent.setPullLoadMoreCompleted();
        if (result == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        // A positive hasNext allows one more swipe-up; zero or less stops load-more after this
        // page.
        if (result.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }
        List<NetInquiryDesBean> list = result.getList();
        // Page 1 replaces the rows and builds a new adapter in scope mode; later pages append and
        // refresh the existing adapter.
        if (pager == 1) {
            netInquiryDesBeanList.clear();
            netInquiryDesBeanList.addAll(list);
            netRunAdapter = new NetRunAdapter(mActivity, netInquiryDesBeanList, DataCommon.TypeScope, DataCommon.Patient_Inquiring);
            rlvContent.setAdapter(netRunAdapter);
        } else {
            netInquiryDesBeanList.addAll(list);
            netRunAdapter.setRefeshData(netInquiryDesBeanList);
        }
        // The callbacks are re-attached after each page so that a newly built adapter also has
        // them.
        netRunAdapter.setOnClick(new CallBackChattingPosition() {
            @Override
            public void setChatTo(int position) {
                // The chat account is the YunXin prefix plus the customer id. The patient's id and
                // name are stored in IntentConfig statics for the chat screen.
                String accid = DataCommon.YunXin + netInquiryDesBeanList.get(position).getCustomerId();
                OpenChatUtils.chatP2p(mActivity, accid);
                IntentConfig.otherPartyID = netInquiryDesBeanList.get(position).getCustomerId();
                IntentConfig.otherPartyName = netInquiryDesBeanList.get(position).getPatientName();
            }
        });
        netRunAdapter.setMarkEnd(new CallBackMarkEnd() {
            @Override
            public void setMarkIdTo(int payRecordId) {
                // The row's pay record id goes to the rating reminder.
                toMarkScope(payRecordId);
            }

            // The prescription action from a row is left empty here, so tapping it has no effect
            // in this list.
            @Override
            public void setOtcId(int positon) {
            }
        });
    }

    // 标注评分
    private void toMarkScope(int id) {
        showLoadDialog();
        // POSTs the pay record id to MarkScopeUrl. On errcode 0 it confirms the reminder with a
        // toast and reloads page 1. A null response or any nonzero errcode shows a fixed failure
        // toast.
        String url = HttpUtils.HTTPS_URL + HttpListManager.MarkScopeUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("payRecordId", id);
        GsonRequest<RequestRootBean> request = new GsonRequest<>(Request.Method.POST, url, RequestRootBean.class, map, new Response
                .Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                dismissLoadDialog();
                if (response != null && response.getErrcode() == 0) {
                    ToastUtils.mytoast(mActivity, "提醒评价成功");
                    pager = 1;
                    initData(pager);
                } else {
                    ToastUtils.mytoast(mActivity, "提醒评价失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String strerr = error.toString();
                if (strerr != null && strerr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }
}
