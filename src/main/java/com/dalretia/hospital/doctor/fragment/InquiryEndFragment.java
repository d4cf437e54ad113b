/*
 * Shows a paged list fetched with the DataCommon.TypeEnd type, and opens a peer-to-peer chat with
 * the customer of a tapped row. Paging works as in InquiryAdmissionFragment: the pager field is
 * advanced by load-more, rolled back on failure, and read by managerData to replace or append
 * rows. Setup and the page-1 load run in onStart rather than initView, so the list reloads from
 * the start each time the fragment starts.
 */
package com.dalretia.hospital.doctor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.NetEndAdapter;
import com.dalretia.hospital.doctor.bean.NetInquiryBean;
import com.dalretia.hospital.doctor.bean.NetInquiryDesBean;
import com.dalretia.hospital.doctor.bean.NetInquiryRootBean;
import com.dalretia.hospital.doctor.callback.CallBackChattingPosition;
import com.dalretia.hospital.doctor.chatting.OpenChatUtils;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InquiryEndFragment extends LazyBaseFragment {

    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    @BindView(R.id.loadpic)
    ImageView loadpic;
    @BindView(R.id.load_rl)
    RelativeLayout loadRl;
    private boolean isFirstLoad = false;
    private boolean isPrepared;

    private NetEndAdapter netEndAdapter;
    private int pager = 1;
    private List<NetInquiryDesBean> netInquiryDesBeanList = new ArrayList<>();

    public static InquiryEndFragment newInstance() {
        Bundle args = new Bundle();

        InquiryEndFragment fragment = new InquiryEndFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        isPrepared = true;
    }

    /**
     * Runs on every start, so returning to this fragment resets pager to 1 and replaces the whole
     * list. The listener is set again each time as well.
     */
    @Override
    public void onStart() {
        super.onStart();
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                pager++;
                initData(pager);
            }
        });
        pager = 1;
        initData(pager);
    }

    private void initData(int pagers) {
        showLoadDialog();
        // Same URL scheme as InquiryAdmissionFragment with the TypeEnd segment; page 2 ends in
        // DataCommon.TypeEnd + "_2".
        String url = HttpUtils.HTTPS_URL + HttpListManager.InquiryUrl + DataCommon.TypeEnd + "_" + pagers;
        GsonRequest<NetInquiryRootBean> request = new GsonRequest<>(url,
                NetInquiryRootBean.class, new Response.Listener<NetInquiryRootBean>() {
            @Override
            public void onResponse(NetInquiryRootBean response) {
                dismissLoadDialog();
                if (response != null && response.getErrcode() == 0) {
                    NetInquiryBean netInquiryBean = response.getResult();
                    managerData(netInquiryBean);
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
                // Keeps pager at 1 or above, so a failed page is requested again on the next
                // scroll.
                if (pager > 1) {
                    pager--;
                }
                String error_type = error.toString();
                if (error_type != null && error_type.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    private void managerData(NetInquiryBean netInquiryBean) {

        rlvContent.setPullLoadMoreCompleted();

        if (netInquiryBean == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }

        // Shows the list again if an earlier empty or failed load switched to the no-data view.
        tvNoData.setVisibility(View.GONE);
        rlvContent.setVisibility(View.VISIBLE);

        // load-more is only available while the server reports further pages
        if (netInquiryBean.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }

        List<NetInquiryDesBean> list = netInquiryBean.getList();

        // Page 1 rebuilds the adapter over a cleared list; later pages append and refresh the
        // existing adapter with the same list.
        if (pager == 1) {
            netInquiryDesBeanList.clear();
            netInquiryDesBeanList.addAll(list);
            netEndAdapter = new NetEndAdapter(mActivity, netInquiryDesBeanList);
            rlvContent.setAdapter(netEndAdapter);
        } else {
            netInquiryDesBeanList.addAll(list);
            netEndAdapter.setRefeshData(netInquiryDesBeanList);
        }

        netEndAdapter.setOnClick(new CallBackChattingPosition() {
            @Override
            public void setChatTo(int position) {
                // The chat id is DataCommon.YunXin followed by the row's customer id.
                String chatId = DataCommon.YunXin + netInquiryDesBeanList.get(position).getCustomerId();
                OpenChatUtils.chatP2p(mActivity, chatId);
                // Stores the customer id and patient name in static IntentConfig fields; this
                // happens after chatP2p is called.
                IntentConfig.otherPartyID = netInquiryDesBeanList.get(position).getCustomerId();
                IntentConfig.otherPartyName = netInquiryDesBeanList.get(position).getPatientName();
            }
        });
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recycle_pull;
    }

}
