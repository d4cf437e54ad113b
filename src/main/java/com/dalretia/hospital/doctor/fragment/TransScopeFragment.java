/*
 * Shows the paged list of consultations of type DataCommon.TypeScope, using the same adapter as
 * the running list, and lets the doctor open a chat or send a review reminder for an entry.
 * initView requests page 1, and scrolling to the bottom raises pager and requests the next page.
 * managerData replaces or appends rows depending on pager, and a successful reminder reloads from
 * page 1.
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
import com.dalretia.hospital.doctor.adapter.TransRunAdapter;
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

public class TransScopeFragment extends BaseFragment {

    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    @BindView(R.id.loadpic)
    ImageView loadpic;
    @BindView(R.id.load_rl)
    RelativeLayout loadRl;

    /**
     * Page of the latest request. A failed or rejected follow-up page steps it back down, so the
     * next scroll retries the same page.
     */
    private int pager = 1;

    private TransRunAdapter transRunAdapter;

    private List<NetInquiryDesBean> netInquiryDesBeanList = new ArrayList<>();

    public static TransScopeFragment newInstance() {
        Bundle bundle = new Bundle();
        TransScopeFragment fragment = new TransScopeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recycle_pull;
    }

    @Override
    protected void initView() {
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);

        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                //上拉加载  在这请求数据
                pager++;
                initData(pager);
            }
        });
        pager = 1;
        initData(pager);
    }

    private void initData(int p) {
        showLoadDialog();
        // Same URL scheme as the running list but with DataCommon.TypeScope, so page 2 ends in
        // TypeScope followed by "_2".
        String url = HttpUtils.HTTPS_URL + HttpListManager.TransUrl + DataCommon.TypeScope + "_" + p;
        GsonRequest mGsonRequest = new GsonRequest<>(url, NetInquiryRootBean.class, new Response.Listener<NetInquiryRootBean>() {
            @Override
            public void onResponse(NetInquiryRootBean response) {
                dismissLoadDialog();
                if (response != null && response.getErrcode() == 0) {
                    managerData(response.getResult());
                } else if (pager == 1) {
                    tvNoData.setVisibility(View.VISIBLE);
                    rlvContent.setVisibility(View.GONE);
                } else {
                    rlvContent.setPullLoadMoreCompleted();
                    pager--;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                // Rolls back the field itself. After a failed request for page 4, pager returns to
                // 3. Page 1 is never lowered.
                if (pager > 1) {
                    pager--;
                }
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(mGsonRequest);
    }

    private void managerData(NetInquiryBean bean) {
        // Stops the spinner before anything else, so it also ends on the empty-result return.
        rlvContent.setPullLoadMoreCompleted();
        if (bean == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        if (bean.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }
        List<NetInquiryDesBean> list = bean.getList();
        // Page 1 starts a new adapter over the cleared list. Later pages append and refresh the
        // existing adapter.
        if (pager == 1) {
            netInquiryDesBeanList.clear();
            netInquiryDesBeanList.addAll(list);
            // The adapter is told this is the TypeScope list. It is the same adapter class used
            // for running consultations.
            transRunAdapter = new TransRunAdapter(mActivity, netInquiryDesBeanList, DataCommon.TypeScope);
            rlvContent.setAdapter(transRunAdapter);
        } else {
            netInquiryDesBeanList.addAll(list);
            transRunAdapter.setRefeshData(netInquiryDesBeanList);
        }
        transRunAdapter.setOnClick(new CallBackChattingPosition() {
            @Override
            public void setChatTo(int chatId) {
                // Opens a chat with the customer and records their ID and name in IntentConfig's
                // static fields. This list leaves DataCommon.PayRecordId unchanged.
                String yunXinId = DataCommon.YunXin + netInquiryDesBeanList.get(chatId).getCustomerId();
                OpenChatUtils.chatP2p(mActivity, yunXinId);
                IntentConfig.otherPartyID = netInquiryDesBeanList.get(chatId).getCustomerId();
                IntentConfig.otherPartyName = netInquiryDesBeanList.get(chatId).getCustomerName();
            }
        });
        transRunAdapter.setMarkEnd(new CallBackMarkEnd() {
            @Override
            public void setMarkIdTo(int payRecordId) {
                // In this list, the adapter's mark action sends the review reminder.
                toMarkScope(payRecordId);
            }

            @Override
            public void setOtcId(int otcId) {

            }
        });
    }

    private void toMarkScope(int payRecordId) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.MarkScopeUrl;
        // The form body holds only payRecordId.
        Map map = new HashMap<>();
        map.put("payRecordId", payRecordId);
        GsonRequest mGsonRequest = new GsonRequest<>(Request.Method.POST, url, RequestRootBean.class, map, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                dismissLoadDialog();
                // Success reloads from page 1. Any other outcome, including a null response, shows
                // the reminder-failed toast.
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
                // A NoConnectionError gets its own message. All other Volley errors show the
                // server-error text.
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(mGsonRequest);

    }
}
