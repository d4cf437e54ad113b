/*
 * Shows a paged list of voice consultations of the TypeScope kind, from which the doctor can open
 * a text chat with a patient or send a reminder to rate the consultation. onResume configures the
 * list and, only while the fragment is visible, loads page 1 through initData, whose successful
 * response goes to managerData to rebuild or extend netInquiryDesBeanList and the NetRunAdapter.
 * toMarkScope posts the reminder and reloads page 1 on success. pager is the shared page cursor,
 * raised by onLoadMore and lowered again when a later page fails.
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

public class VoiceScopeFragment extends LazyBaseFragment {
    private boolean isPrepared;
    /**
     * Page cursor: 1 rebuilds the list, higher values append the fetched page.
     */
    private int pager = 1;
    private boolean isFirstLoad = false;
    /**
     * Recreated on each page-1 load and reused for appended pages.
     */
    private NetRunAdapter netRunAdapter;
    /**
     * Rows of all loaded pages; the click callbacks index into it by adapter position.
     */
    private List<NetInquiryDesBean> netInquiryDesBeanList = new ArrayList<>();

    /**
     * Builds the fragment with an empty argument Bundle.
     */
    public static VoiceScopeFragment newInstance() {
        Bundle bundle = new Bundle();
        VoiceScopeFragment fragment = new VoiceScopeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        isPrepared = true;
    }

    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    @BindView(R.id.loadpic)
    ImageView loadpic;
    @BindView(R.id.load_rl)
    RelativeLayout loadRl;

    @Override
    public void onResume() {
        super.onResume();
        // Reconfigured on every resume: linear layout, pull-to-refresh off, load-more off until a
        // response reports a next page.
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Advances the cursor before fetching; a failure of that page steps it back in the
                // error handler.
                pager++;
                initData(pager);
            }
        });
        // The first page is fetched only while isVisible() is true, so a resume while hidden keeps
        // the current list and cursor.
        if (isVisible()) {
            pager = 1;
            initData(pager);
        }
    }

    /**
     * 获取列表
     *
     * @param pager
     */
    private void initData(int pager) {
        showLoadDialog();
        // The URL ends in TypeScope's value, an underscore and the page number, e.g. "_2" for page
        // 2.
        String url = HttpUtils.HTTPS_URL + HttpListManager.VoiceUrl + DataCommon.TypeScope + "_" + pager;
        GsonRequest request = new GsonRequest<>(url, NetInquiryRootBean.class, new Response.Listener<NetInquiryRootBean>() {
            @Override
            public void onResponse(NetInquiryRootBean netInquiryRootBean) {
                dismissLoadDialog();
                // Only errcode 0 counts as success; anything else swaps the list for the empty
                // view.
                if (netInquiryRootBean != null && netInquiryRootBean.getErrcode() == 0) {
                    // 处理数据
                    managerData(netInquiryRootBean.getResult());
                } else {    //服务器接口数据异常
                    tvNoData.setVisibility(View.VISIBLE);
                    rlvContent.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                // The parameter shadows the field; a failed page n above 1 sets the cursor back to
                // n - 1 so the next push retries page n.
                if (pager > 1) {
                    VoiceScopeFragment.this.pager = pager - 1;
                }
                String toString = volleyError.toString();
                if (toString != null && toString.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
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
        // hasNext above 0 keeps load-more on; 0 switches it off at the last page.
        if (netInquiryBean.getHasNext() > 0) {// 判断是否有下页page>0有下一页 page=0没有下一页
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }
        List<NetInquiryDesBean> temp = netInquiryBean.getList();// 当前页列表
        // Visibility is reset only on page 1; appended pages leave the list and empty view as they
        // were.
        if (pager == 1) {
            tvNoData.setVisibility(View.GONE);
            rlvContent.setVisibility(View.VISIBLE);
            netInquiryDesBeanList.clear();
            netInquiryDesBeanList.addAll(temp);
            netRunAdapter = new NetRunAdapter(mActivity, netInquiryDesBeanList, DataCommon.TypeScope, DataCommon.Patient_Voice);
            rlvContent.setAdapter(netRunAdapter);
        } else {
            netInquiryDesBeanList.addAll(temp);
            netRunAdapter.setRefeshData(netInquiryDesBeanList);
        }
        netRunAdapter.setOnClick(new CallBackChattingPosition() {
            @Override
            public void setChatTo(int position) {
                // Opens a one-to-one chat with the prefixed customer id, then stores that
                // customer's id and name in static IntentConfig fields.
                String chatUserId = DataCommon.YunXin+netInquiryDesBeanList.get(position).getCustomerId();
                OpenChatUtils.chatP2p(mActivity, chatUserId);
                IntentConfig.otherPartyID = netInquiryDesBeanList.get(position).getCustomerId();
                IntentConfig.otherPartyName = netInquiryDesBeanList.get(position).getCustomerName();
            }
        });
        netRunAdapter.setMarkEnd(new CallBackMarkEnd() {
            @Override
            public void setMarkIdTo(int markId) {
                toMarkScope(markId);
            }

            // setOtcId does nothing in this list.
            @Override
            public void setOtcId(int prescriptId) {

            }
        });
    }

    /**
     * 点击提醒评价
     *
     * @param markId
     */
    private void toMarkScope(int markId) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.MarkScopeUrl;
        Map<String, Integer> map = new HashMap<>();
        // The POST body carries the single payRecordId field with the id from the adapter.
        map.put("payRecordId", markId);
        GsonRequest request = new GsonRequest<>(Request.Method.POST, url, RequestRootBean.class, map, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean requestRootBean) {
                dismissLoadDialog();
                // On success the list reloads from page 1; any other errcode or a null body shows
                // a fixed failure toast.
                if (requestRootBean != null && requestRootBean.getErrcode() == 0) {
                    ToastUtils.mytoast(mActivity, "提醒评价成功");
                    pager =1;
                    /*重新获取数据*/
                    initData(pager);
                } else {
                    // 处理失败
                    ToastUtils.mytoast(mActivity, "提醒评价失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String toString = error.toString();
                if (toString != null && toString.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    @Override
    protected int initLayoutId() {
        // The layout must contain the four ids bound above.
        return R.layout.fragment_recycle_pull;
    }
}
