/*
 * Shows a paged list of video consultations fetched for DataCommon.TypeEnd, using the same flow as
 * VideoAdmissionFragment: initView requests page 1, initData fetches a page, and managerData
 * replaces or appends rows depending on pager. Tapping a row opens a peer-to-peer chat with that
 * row's customer and writes the customer's id and name into static IntentConfig fields.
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

/**
 * 视频问诊  已结束
 */

public class VideoEndFragment extends BaseFragment {
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    @BindView(R.id.loadpic)
    ImageView loadpic;
    @BindView(R.id.load_rl)
    RelativeLayout loadRl;

    /**
     * Page last requested, starting at 1; onLoadMore raises it, and a failed request rolls it
     * back.
     */
    private int pager = 1;
    private NetEndAdapter netEndAdapter;
    /**
     * All loaded rows in order; chat taps index into this list by position.
     */
    private List<NetInquiryDesBean> netInquiryDesBeanList = new ArrayList<>();

    public static VideoEndFragment newInstance() {
        Bundle args = new Bundle();
        VideoEndFragment fragment = new VideoEndFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recycle_pull;
    }

    @Override
    protected void initView() {
        rlvContent.setLinearLayout();
        // Load-more stays disabled until a page reports hasNext > 0.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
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

        pager = 1;
        initData(pager);
    }

    /**
     * 初始化全部数据
     */
    private void initData(int page) {
        showLoadDialog();
        // For example, page 2 gives a URL that ends with TypeEnd followed by _2.
        String url = HttpUtils.HTTPS_URL + HttpListManager.VideoUrl + DataCommon.TypeEnd + "_" + page;

        GsonRequest request = new GsonRequest<>(url, NetInquiryRootBean.class, new Response.Listener<NetInquiryRootBean>() {
            @Override
            public void onResponse(NetInquiryRootBean response) {
                dismissLoadDialog();
                if (null != response && response.getErrcode() == 0) {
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
                // Lets the next load-more retry the page that failed: a failed page 2 sets pager
                // back to 1, so the next attempt asks for 2 again.
                if (page > 1) {
                    pager = page - 1;
                }
                String s = error.toString();
                if (null != s && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * 展示数据
     *
     * @param netInquiryBean
     */
    private void managerData(NetInquiryBean netInquiryBean) {
        rlvContent.setPullLoadMoreCompleted();
        if (null == netInquiryBean) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        if (netInquiryBean.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }

        List<NetInquiryDesBean> inquiryBeanList = netInquiryBean.getList();

        // When pager is 1, a fresh adapter is built over the cleared list. Later pages append rows
        // and refresh the adapter already set by the first page.
        if (pager == 1) {
            netInquiryDesBeanList.clear();
            netInquiryDesBeanList.addAll(inquiryBeanList);
            netEndAdapter = new NetEndAdapter(mActivity, netInquiryDesBeanList);
            rlvContent.setAdapter(netEndAdapter);
        } else {
            netInquiryDesBeanList.addAll(inquiryBeanList);
            netEndAdapter.setRefeshData(netInquiryDesBeanList);
        }
        // The listener is replaced after every page and reads rows from netInquiryDesBeanList at
        // tap time.
        netEndAdapter.setOnClick(new CallBackChattingPosition() {
            @Override
            public void setChatTo(int Position) {
                // The chat account is DataCommon.YunXin with the customer id appended.
                String account = DataCommon.YunXin + netInquiryDesBeanList.get(Position).getCustomerId();
                OpenChatUtils.chatP2p(mActivity, account);
                // The static IntentConfig fields are written after the chat is opened and hold the
                // most recently tapped customer.
                IntentConfig.otherPartyID = netInquiryDesBeanList.get(Position).getCustomerId();
                IntentConfig.otherPartyName = netInquiryDesBeanList.get(Position).getCustomerName();
            }
        });
    }

}
