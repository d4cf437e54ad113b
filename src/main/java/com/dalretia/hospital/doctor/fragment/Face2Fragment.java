/*
 * Shows a paged list of face-to-face consultation requests for the signed-in doctor, fetched with
 * state 4 and shown through a FaceAdapter built with flag 3. initView loads page 1 with
 * pull-to-refresh off, and each load-more event raises pager and requests the next page.
 * managerData either replaces the accumulated list on page 1 or appends to it, and enables
 * load-more only while the server's hasNext is above 0. A failed request moves pager back one page
 * so that a retry asks for the same page. Row callbacks open the patient's files or a one-to-one
 * chat from the shared list.
 */
package com.dalretia.hospital.doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.FamilyFilesActivity;
import com.dalretia.hospital.doctor.adapter.FaceAdapter;
import com.dalretia.hospital.doctor.bean.FamilyPatientBean;
import com.dalretia.hospital.doctor.callback.CallBackToDoctorInter;
import com.dalretia.hospital.doctor.chatting.OpenChatUtils;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class Face2Fragment extends BaseFragment {
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    /**
     * Page last requested, starting at 1; raised by load-more and lowered again when that request
     * fails.
     */
    private int pager = 1;
    /**
     * All rows loaded across pages, in order; shared with the adapter and read by the row
     * callbacks.
     */
    private List<FamilyPatientBean.ResultBean.PageInfoBean.ListBean> list = new ArrayList<>();
    private FaceAdapter adapter;

    public static Face2Fragment newInstance() {
        Bundle mBundle = new Bundle();
        Face2Fragment mF = new Face2Fragment();
        mF.setArguments(mBundle);
        return mF;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_send_released;
    }

    @Override
    protected void initView() {
        // Load-more starts disabled and only managerData enables it, once the server reports a
        // further page.
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            // Empty on purpose, since pull-down refresh is never enabled for this list.
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Raised before the request, e.g. from 1 to 2; the error listener restores 1 if
                // page 2 fails.
                pager++;
                getFacePatient(4, pager);
            }
        });
        // Back to 1 so the first reply clears the list and creates the adapter.
        pager = 1;
        getFacePatient(4, pager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * 获取面对面会诊的申请信息
     */
    private void getFacePatient(int status, final int page) {
        // The URL holds doctor id, state and page; here state is always 4, e.g. page 3 gives
        // ...?doctorId=<id>&state=4&page=3.
        String realUrl = HttpUtils.HTTPS_URL + HttpListManager.FacePatientUrl + "?doctorId=" + SPUtil.getDId() + "&state=" + status + "&page=" + page;
        GsonRequest<FamilyPatientBean> request = new GsonRequest<FamilyPatientBean>(Request.Method.GET, realUrl, FamilyPatientBean.class, null, new Response.Listener<FamilyPatientBean>() {
            @Override
            public void onResponse(FamilyPatientBean familyPatientBean) {
                // Replies that are null or carry a nonzero errcode are ignored, so the list keeps
                // its current rows.
                if (familyPatientBean != null && familyPatientBean.getErrcode() == 0) {
                    FamilyPatientBean.ResultBean result = familyPatientBean.getResult();
                    FamilyPatientBean.ResultBean.PageInfoBean pageInfo = result.getPageInfo();
                    managerData(pageInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Ends the loading indicator, which managerData would otherwise end on success.
                rlvContent.setPullLoadMoreCompleted();
                // Restores the counter from the captured page: if page 3 fails, pager becomes 2;
                // if page 1 fails it stays 1.
                if (page > 1) {
                    pager = page - 1;
                }
                String error = volleyError.toString();
                if (error != null) {
                    // The no-connection case is found by its class name in toString; every other
                    // Volley error gets the server-failure message.
                    if (error.contains("NoConnectionError")) {
                        ToastUtils.mytoast(mActivity, "提示:网络连接失败，请检查网络设置");
                    } else {
                        ToastUtils.mytoast(mActivity, "提示:服务器连接失败");
                    }
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * Applies one page reply: null pageInfo only shows the no-data view; otherwise it sets
     * load-more from hasNext, then rebuilds on page 1 or appends on later pages.
     */
    private void managerData(FamilyPatientBean.ResultBean.PageInfoBean pageInfo) {
        // First step, so every reply that gets here stops the loading indicator.
        rlvContent.setPullLoadMoreCompleted();
        if (pageInfo == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        } else {
            int hasNext = pageInfo.getHasNext();
            if (hasNext > 0) {
                rlvContent.setPushRefreshEnable(true);
            } else {
                rlvContent.setPushRefreshEnable(false);
            }
            List<FamilyPatientBean.ResultBean.PageInfoBean.ListBean> list2 = pageInfo.getList();
            // A null list is swapped for an empty one before the checks, so the addAll calls below
            // never see null.
            if (list2 == null) {
                list2 = new ArrayList<>();
            }
            // An empty page hides the list and shows the no-data view.
            if (list2 == null || list2.size() == 0) {
                tvNoData.setVisibility(View.VISIBLE);
                rlvContent.setVisibility(View.GONE);
            }
            // Page 1 builds a new adapter over list with flag 3; later pages add rows and pass the
            // whole list to setRefeshData.
            if (pager == 1) {
                list.clear();
                list.addAll(list2);
                adapter = new FaceAdapter(mActivity, list, 3);
                rlvContent.setAdapter(adapter);
            } else {
                list.addAll(list2);
                adapter.setRefeshData(list);
            }
            // Set again after each page; the callbacks read list when clicked, so the indexes
            // reach rows from all loaded pages.
            adapter.setToHuanzhe(new CallBackToDoctorInter() {
                @Override
                public void onClickToDoctor(int pager) {
                    Intent intent = new Intent(mActivity, FamilyFilesActivity.class);
                    intent.putExtra(IntentConfig.Patident_Id, list.get(pager).getCustomerId());
                    intent.putExtra("huanzheName",list.get(pager).getLoginName());
                    startActivity(intent);
                }

                @Override
                public void onDoctorHomePager(int position) {
                    // Stores the patient as the other chat party in IntentConfig's static fields;
                    // the chat id is DataCommon.YunXin plus the customer id.
                    IntentConfig.otherPartyID = list.get(position).getCustomerId();
                    IntentConfig.otherPartyName = list.get(position).getLoginName();
                    String eid = DataCommon.YunXin+list.get(position).getCustomerId();
                    OpenChatUtils.chatP2p(mActivity,eid);
                }
            });
        }
    }
}
