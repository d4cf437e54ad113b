/*
 * Shows the doctor's family patients with state 1 as a paged list that grows when the user scrolls
 * to its end. initView sets up the list, attaches a load-more listener and asks for page 1.
 * getFamilyPatient sends a GET through the shared request queue and passes a successful page to
 * managerData. managerData enables load-more only while the server reports another page, rebuilds
 * the adapter on page 1 and appends on later pages. The pager field links all three: load-more
 * raises it before the request, and a failed request lowers it again.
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
import com.dalretia.hospital.doctor.adapter.Jiayi1Adapter;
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

public class Jiayi1Fragment extends BaseFragment{
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;

    /**
     * Created anew for each first page and reused for later pages, so it stays null until a first
     * non-empty page arrives.
     */
    private Jiayi1Adapter netRunAdapter;
    /**
     * Last page requested, starting at 1; managerData reads it to choose between replacing and
     * appending.
     */
    private int pager = 1;
    /**
     * Holds every entry loaded so far; the adapter and the click callbacks index into it by
     * position.
     */
    private List<FamilyPatientBean.ResultBean.PageInfoBean.ListBean> list = new ArrayList<>();

    public static Jiayi1Fragment newInstance() {
        Bundle bundle = new Bundle();
        Jiayi1Fragment fragment = new Jiayi1Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        rlvContent.setLinearLayout();
        // Load-more stays off until a response reports a following page, so scrolling cannot
        // request page 2 before page 1 is in.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Raised before the request so that managerData, which reads the field, treats the
                // reply as a later page and appends it.
                pager += 1;
                getFamilyPatient(1,pager);
            }
        });
        pager = 1;
        getFamilyPatient(1,pager);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_send_released;
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    // 请求数据
    private void getFamilyPatient(int state,int pager) {
        // Example: doctor id 7 on page 2 gives the base address, the patient path and
        // "?doctorId=7&state=1&page=2".
        String urls = HttpUtils.HTTPS_URL + HttpListManager.FamilyPatientUrl
                + "?doctorId=" + SPUtil.getDId()
                + "&state=" + state + "&page=" + pager ;
        GsonRequest<FamilyPatientBean> sendRequest = new GsonRequest<FamilyPatientBean>(Request.Method.GET, urls, FamilyPatientBean.class, null, new Response.Listener<FamilyPatientBean>() {
            @Override
            public void onResponse(FamilyPatientBean familyPatientBean) {
                // A null body or a nonzero errcode is ignored here and leaves the list unchanged.
                if (familyPatientBean != null && familyPatientBean.getErrcode() == 0) {
                    managerData(familyPatientBean.getResult().getPageInfo());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                rlvContent.setPullLoadMoreCompleted();
                // This pager is the method parameter, not the field: if page 3 fails, the field is
                // set to 2, so the next load-more asks for page 3 again. A failure on page 1
                // leaves the field at 1.
                if (pager > 1) {
                    Jiayi1Fragment.this.pager = pager - 1;
                }
                String result = volleyError.toString();
                // A message containing NoConnectionError is reported as a local network failure,
                // and anything else as a server failure.
                if (result != null && result.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity, "提示:网络连接失败，请检查网络设置");
                }else {
                    ToastUtils.mytoast(mActivity, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(sendRequest);
    }


    // 处理返回的数据
    private void managerData(FamilyPatientBean.ResultBean.PageInfoBean pageInfoBean){
        rlvContent.setPullLoadMoreCompleted();
        // With no page info at all, the list is hidden and the empty view is shown.
        if (pageInfoBean == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }

        // A hasNext above zero means another page exists, so load-more is enabled. Otherwise
        // further scrolling requests nothing.
        if (pageInfoBean.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }

        List<FamilyPatientBean.ResultBean.PageInfoBean.ListBean> patientList = pageInfoBean.getList();
        if (patientList == null || patientList.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        // Page 1 clears the list and installs a new adapter. Any later page appends its entries
        // and hands the whole list to the existing adapter.
        if (pager == 1) {
            list.clear();
            list.addAll(patientList);

            netRunAdapter = new Jiayi1Adapter(mActivity,list);
            rlvContent.setAdapter(netRunAdapter);
        } else {
            list.addAll(patientList);
            netRunAdapter.setRefeshData(list);
        }

        // Set again on every response. Because the callbacks read list when clicked, a position
        // refers to the accumulated entries.
        netRunAdapter.setToHuanzhe(new CallBackToDoctorInter() {
            @Override
            public void onClickToDoctor(int position) {
                Intent hzIntent = new Intent(mActivity, FamilyFilesActivity.class);
                hzIntent.putExtra(IntentConfig.Patident_Id, list.get(position).getCustomerId());
                hzIntent.putExtra("huanzheName",list.get(position).getLoginName());
                startActivity(hzIntent);
            }

            @Override
            public void onDoctorHomePager(int position) {
                // 直接进行聊天
                String userName = DataCommon.YunXin + list.get(position).getCustomerId();
                // The chat account name is the DataCommon.YunXin prefix followed by the patient's
                // customer id.
                OpenChatUtils.chatP2p(mActivity,userName);

                // The partner's customer id and patient name are stored in static IntentConfig
                // fields, which other code can read after the chat opens.
                IntentConfig.otherPartyID = list.get(position).getCustomerId();
                IntentConfig.otherPartyName = list.get(position).getPatientName();
            }
        });
    }

}
