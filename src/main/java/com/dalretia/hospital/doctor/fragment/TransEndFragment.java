package com.dalretia.hospital.doctor.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.TransEndAdapter;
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
 * 已结束的转诊
 */
public class TransEndFragment extends BaseFragment {

    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    @BindView(R.id.loadpic)
    ImageView loadpic;
    @BindView(R.id.load_rl)
    RelativeLayout loadRl;

    private int pager = 1;

    private TransEndAdapter transEndAdapter;

    private List<NetInquiryDesBean> netInquiryDesBeanList = new ArrayList<>();

    public static TransEndFragment newInstance() {
        Bundle bundle = new Bundle();
        TransEndFragment fragment = new TransEndFragment();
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
                pager++;
                initData(pager);
            }
        });
        pager = 1;
        initData(pager);
    }

    private void initData(int p) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.TransUrl + DataCommon.TypeEnd + "_" + p;
        GsonRequest<NetInquiryRootBean> mGsonRequest = new GsonRequest<>(url, NetInquiryRootBean.class, new Response.Listener<NetInquiryRootBean>() {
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
                if (p > 1) {
                    pager = p - 1;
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
        if (list == null) {
            list = new ArrayList<>();
        }
        if (pager == 1 && list.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        }
        if (pager == 1) {
            netInquiryDesBeanList.clear();
            netInquiryDesBeanList.addAll(list);
            transEndAdapter = new TransEndAdapter(mActivity, netInquiryDesBeanList);
            rlvContent.setAdapter(transEndAdapter);
        } else {
            netInquiryDesBeanList.addAll(list);
            transEndAdapter.setRefeshData(netInquiryDesBeanList);
        }
        transEndAdapter.setOnClick(new CallBackChattingPosition() {
            @Override
            public void setChatTo(int position) {
                String yunXinId = DataCommon.YunXin + netInquiryDesBeanList.get(position).getCustomerId();
                OpenChatUtils.chatP2p(mActivity, yunXinId);
                IntentConfig.otherPartyID = netInquiryDesBeanList.get(position).getCustomerId();
                IntentConfig.otherPartyName = netInquiryDesBeanList.get(position).getCustomerName();
            }
        });
    }
}
