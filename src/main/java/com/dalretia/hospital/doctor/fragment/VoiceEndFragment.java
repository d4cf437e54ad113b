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

/**
 * <p/>
 * 已结束电话
 * <p/>
 */
public class VoiceEndFragment extends LazyBaseFragment {
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    @BindView(R.id.loadpic)
    ImageView loadpic;
    @BindView(R.id.load_rl)
    RelativeLayout loadRl;
    private boolean isPrepared;
    private boolean isFirstLoad = false;
    /**
     * Pages start at 1. Page 1 replaces the list and later pages append to it.
     */
    private int pager = 1;

    private NetEndAdapter netEndAdapter;
    private List<NetInquiryDesBean> netInquiryDesBeanList;

    public VoiceEndFragment() {
        netInquiryDesBeanList = new ArrayList<>();
    }

    public static VoiceEndFragment newInstance() {
        Bundle args = new Bundle();
        VoiceEndFragment fragment = new VoiceEndFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recycle_pull;
    }

    @Override
    protected void initView() {
        isPrepared = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        //流布局
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        // Layout setup and this listener are repeated on every onStart, and each call replaces the
        // previous listener.
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                pager += 1;
                initData(pager);
            }
        });

        // onStart runs on every restart, so a visible fragment reloads from page 1 and drops
        // appended pages. A fragment that is not visible loads nothing here.
        if (isVisible()) {
            pager = 1;
            initData(pager);
        }
    }

    /**
     * 初始化数据
     */
    private void initData(int pager) {
        dismissLoadDialog();
        // Same paging URL as the admission list but with DataCommon.TypeEnd; page 2 ends in "_2".
        String url = HttpUtils.HTTPS_URL + HttpListManager.VoiceUrl + DataCommon.TypeEnd + "_" + pager;
        GsonRequest<NetInquiryRootBean> gsonRequest = new GsonRequest<>(url, NetInquiryRootBean.class, new Response.Listener<NetInquiryRootBean>() {
            @Override
            public void onResponse(NetInquiryRootBean netInquiryRootBean) {
                dismissLoadDialog();
                // A null body or nonzero errcode shows the empty view, even with earlier pages on
                // screen.
                if (netInquiryRootBean != null && netInquiryRootBean.getErrcode() == 0) {

                    managerData(netInquiryRootBean.getResult());

                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    rlvContent.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                // Rolls back a failed page so the next load-more requests it again. Page 1 is
                // never rolled back.
                if (pager > 1) {
                    VoiceEndFragment.this.pager = pager - 1;
                }
                String error = volleyError.toString();
                if (error != null && error.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    /**
     * 处理数据
     *
     * @param netInquiryBean
     */
    private void managerData(NetInquiryBean netInquiryBean) {
        rlvContent.setPullLoadMoreCompleted();

        if (netInquiryBean == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        if (netInquiryBean.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }
        List<NetInquiryDesBean> netInquiryDesBeanListD = netInquiryBean.getList();

        // Page 1 creates the adapter. Later pages append and use the adapter that page 1 created.
        if (pager == 1) {

            netInquiryDesBeanList.clear();

            netInquiryDesBeanList.addAll(netInquiryDesBeanListD);

            netEndAdapter = new NetEndAdapter(mActivity, netInquiryDesBeanList);

            rlvContent.setAdapter(netEndAdapter);

        } else {

            netInquiryDesBeanList.addAll(netInquiryDesBeanListD);

            netEndAdapter.setRefeshData(netInquiryDesBeanList);
        }

        netEndAdapter.setOnClick(new CallBackChattingPosition() {
            @Override
            public void setChatTo(int position) {
                // The chat account id is DataCommon.YunXin followed by the customer id.
                String yunxinID = DataCommon.YunXin + netInquiryDesBeanList.get(position).getCustomerId();
                OpenChatUtils.chatP2p(mActivity, yunxinID);
                // The other party's id and name go into static IntentConfig fields and are
                // overwritten on each click.
                IntentConfig.otherPartyID = netInquiryDesBeanList.get(position).getCustomerId();
                IntentConfig.otherPartyName = netInquiryDesBeanList.get(position).getCustomerName();
            }
        });
    }
}
