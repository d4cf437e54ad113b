/*
 * Shows a paged list from the video endpoint for the DataCommon.TypeScope category, using the same
 * loading flow as VideoRunFragment. initView loads page 1, load-more advances the shared pager
 * field, a failed load moves it back, and managerData replaces or appends rows and re-attaches the
 * row callbacks. A row can open a video call or post its record to the mark-scope endpoint, which
 * reloads page 1 on success. Only setMarkIdTo sends a request; the setOtcId callback has an empty
 * body.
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
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.ChattingUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoScopeFragment extends BaseFragment {

    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    @BindView(R.id.loadpic)
    ImageView loadpic;
    @BindView(R.id.load_rl)
    RelativeLayout loadRl;
    /**
     * Last requested page, starting at 1. managerData reads it to decide between a fresh adapter
     * and appending rows.
     */
    private int pager = 1;
    private NetRunAdapter netRunAdapter;
    /**
     * List owned by this fragment and handed to the adapter. The chat callback indexes it by row
     * position, so rows and list entries must stay in the same order.
     */
    private List<NetInquiryDesBean> netInquiryDesBeanList = new ArrayList<>();

    public static VideoScopeFragment newInstance() {
        Bundle bundle = new Bundle();

        VideoScopeFragment videoScope = new VideoScopeFragment();
        videoScope.setArguments(bundle);

        return videoScope;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recycle_pull;
    }

    @Override
    protected void initView() {

        rlvContent.setLinearLayout();
        // Both pull gestures start off. Push loading is turned on only once a response reports
        // hasNext above zero.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Advanced before the request so that managerData appends. A failed request moves
                // it back by one.
                pager++;
                initData(pager);
            }
        });

        pager = 1;
        initData(pager);
    }


    /**
     * The parameter shadows the field. The error listener uses it to move the field back, for
     * example from 4 to 3 after a failed load of page 4, so a retry asks for the same page.
     */
    private void initData(int pager) {
        showLoadDialog();
        // The URL ends in the page number after an underscore, for example "_1" on the first load.
        String url = HttpUtils.HTTPS_URL + HttpListManager.VideoUrl + DataCommon.TypeScope + "_" + pager;

        GsonRequest<NetInquiryRootBean> request = new GsonRequest<NetInquiryRootBean>(
                url, NetInquiryRootBean.class, new Response.Listener<NetInquiryRootBean>() {
            @Override
            public void onResponse(NetInquiryRootBean root) {
                dismissLoadDialog();
                // Any non-zero errcode or null body swaps the list for the no-data view.
                if ((root != null) && (root.getErrcode() == 0)) {
                    managerData(root.getResult());
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    rlvContent.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // Stopped here because a failed request never reaches managerData, which is where
                // the spinner normally stops.
                rlvContent.setPullLoadMoreCompleted();
                // Page 1 is never moved back, so the field never drops below 1.
                if (pager > 1) {
                    VideoScopeFragment.this.pager = pager - 1;
                }
                String errorstr = error.toString();
                // A no-connection error is recognized by its toString text; every other error
                // shows the server-error message.
                if ((errorstr != null) && (errorstr.contains("NoConnectionError"))) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    private void managerData(NetInquiryBean root) {
        // The spinner is stopped before the null check so that it also ends when the result is
        // empty.
        rlvContent.setPullLoadMoreCompleted();
        if (root == null){
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }

        // Push loading follows hasNext: above zero allows another onLoadMore, zero or less stops
        // it.
        if (root.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }

        List<NetInquiryDesBean> tempList = root.getList();
        // Page 1 replaces the list contents and sets a new adapter. Later pages append to the same
        // list and refresh the existing adapter with it.
        if (pager == 1) {
            netInquiryDesBeanList.clear();
            netInquiryDesBeanList.addAll(tempList);
            netRunAdapter = new NetRunAdapter(mActivity, netInquiryDesBeanList, DataCommon.TypeScope, DataCommon.Patient_Video);
            rlvContent.setAdapter(netRunAdapter);
        } else {
            netInquiryDesBeanList.addAll(tempList);
            netRunAdapter.setRefeshData(netInquiryDesBeanList);
        }

        // Re-attached on every page because page 1 creates a new adapter without callbacks.
        netRunAdapter.setOnClick(new CallBackChattingPosition() {

            @Override
            public void setChatTo(int position) {
                // The position is used as an index into the shared list. The call target is
                // DataCommon.YunXin plus that row's customer id, opened as a video call.
                ChattingUtils.toChattingVoice(mActivity, DataCommon.YunXin + netInquiryDesBeanList.get(position).getCustomerId(), AVChatType.VIDEO);
            }
        });

        netRunAdapter.setMarkEnd(new CallBackMarkEnd() {

            @Override
            public void setOtcId(int payRecordId) {

            }

            @Override
            public void setMarkIdTo(int payRecordId) {
                toMarkScope(payRecordId);
            }
        });
    }

    /**
     * Posts payRecordId to the mark-scope endpoint. Only errcode 0 counts as success; it shows a
     * toast and reloads page 1, which replaces the adapter.
     */
    private void toMarkScope(int payRecordId) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.MarkScopeUrl;

        Map<String, Object> params = new HashMap<>();
        params.put("payRecordId", payRecordId);

        GsonRequest<RequestRootBean> request = new GsonRequest<RequestRootBean>(Request.Method.POST,
                url, RequestRootBean.class, params, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean root) {
                dismissLoadDialog();
                if ((root != null) && (root.getErrcode() == 0)) {
                    ToastUtils.mytoast(mActivity, "提醒评价成功");
                    pager = 1;
                    initData(pager);
                } else {
                    // A null body and a non-zero errcode both show the same fixed failure toast,
                    // without the server's message.
                    ToastUtils.mytoast(mActivity, "提醒评价失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorstr = error.toString();
                // Network errors are split by toString text into the no-connection message and the
                // generic server-error message.
                if ((errorstr != null) && (errorstr.contains("NoConnectionError"))) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }
}
