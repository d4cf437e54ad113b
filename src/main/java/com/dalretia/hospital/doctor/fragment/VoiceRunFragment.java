/*
 * Shows a paged list of voice consultations of the TypeRun kind, from which the doctor can call a
 * patient, end a consultation or move on to prescribing. Each onResume resets to page 1 and calls
 * initData, which queues a Volley GsonRequest on the inherited mQueue; a successful response goes
 * to managerData, which either rebuilds netInquiryDesBeanList and a fresh NetRunAdapter (page 1)
 * or appends to them (later pages). The adapter callbacks lead to toMarkEnd, which posts the end
 * request and reloads page 1, and to getHaveSign, which checks the doctor's prescribing and
 * signature flags before opening DrugSuggestActivity or the showNotify dialog.
 */
package com.dalretia.hospital.doctor.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.DrugSuggestActivity;
import com.dalretia.hospital.doctor.activity.SignNameOtcActivity;
import com.dalretia.hospital.doctor.adapter.NetRunAdapter;
import com.dalretia.hospital.doctor.bean.NetInquiryBean;
import com.dalretia.hospital.doctor.bean.NetInquiryDesBean;
import com.dalretia.hospital.doctor.bean.NetInquiryRootBean;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.bean.SysWalletBean;
import com.dalretia.hospital.doctor.callback.CallBackChattingPosition;
import com.dalretia.hospital.doctor.callback.CallBackMarkEnd;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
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

public class VoiceRunFragment extends LazyBaseFragment {
    private boolean isPrepared;
    /**
     * Page cursor shared by onLoadMore, initData's error handler, managerData and toMarkEnd; 1
     * means the list is rebuilt from scratch, any higher value means the fetched page is appended.
     */
    private int pager = 1;
    private boolean isFirstLoad = false;
    /**
     * Recreated on every page-1 load; later pages reuse it, so managerData relies on a page 1
     * having been applied before any higher page arrives.
     */
    private NetRunAdapter netRunAdapter;
    /**
     * Rows of all loaded pages in order; the adapter is built over this same list and the click
     * callbacks index into it by adapter position.
     */
    private List<NetInquiryDesBean> netInquiryDesBeanList = new ArrayList<>();

    /**
     * Builds the fragment with an empty argument Bundle, so no values are passed in.
     */
    public static VoiceRunFragment newInstance() {
        Bundle bundle = new Bundle();
        VoiceRunFragment fragment = new VoiceRunFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        isPrepared = true;
    }

    /**
     * Views looked up in fragment_recycle_pull; rlvContent and tvNoData are toggled so that only
     * one of them is visible at a time.
     */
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
        // Reconfigured on every resume: linear layout, pull-to-refresh off, and load-more off
        // until managerData sees a next page.
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Advances the cursor before fetching, so with pages 1 and 2 loaded a push fetches
                // page 3; if that request fails the error handler steps the cursor back to 2.
                pager++;
                initData(pager);
            }
        });
        // Every resume starts over from page 1, which replaces the list instead of appending to
        // it.
        pager = 1;
        initData(pager);
    }

    /**
     * 获取列表
     *
     * @param pager
     */
    private void initData(int pager) {
        showLoadDialog();
        // The URL ends in the list type and the page number joined by an underscore; for page 3 it
        // ends in TypeRun's value followed by "_3".
        String url = HttpUtils.HTTPS_URL + HttpListManager.VoiceUrl + DataCommon.TypeRun + "_" + pager;
        GsonRequest request = new GsonRequest<>(url, NetInquiryRootBean.class, new Response.Listener<NetInquiryRootBean>() {
            @Override
            public void onResponse(NetInquiryRootBean netInquiryRootBean) {
                dismissLoadDialog();
                // An errcode of 0 marks success; a null body or any other code hides the list and
                // shows the empty view instead.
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
                // Ends the load-more indicator here because managerData, which normally does it,
                // is not reached on failure.
                rlvContent.setPullLoadMoreCompleted();
                // The parameter shadows the field, hence VoiceRunFragment.this.pager; a failed
                // page n above 1 rolls the cursor back to n - 1 so the next push retries it, while
                // a failed page 1 leaves it at 1.
                if (pager > 1) {
                    VoiceRunFragment.this.pager = pager - 1;
                }
                // Tells a missing connection from other failures by looking for the Volley
                // NoConnectionError class name in the error's text.
                String toString = volleyError.toString();
                if (toString != null && toString.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        // The request runs asynchronously; Volley calls one of the two listeners later on the main
        // thread.
        mQueue.add(request);
    }

    /**
     * 处理数据
     *
     * @param netInquiryBean
     */
    private void managerData(NetInquiryBean netInquiryBean) {
        // Stops the load-more indicator first so it is cleared on every outcome, including the
        // null-result return below.
        rlvContent.setPullLoadMoreCompleted();
        if (netInquiryBean == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        tvNoData.setVisibility(View.GONE);
        rlvContent.setVisibility(View.VISIBLE);
        // hasNext above 0 turns push-to-load-more on; 0 turns it off so onLoadMore cannot ask for
        // a page past the last one.
        if (netInquiryBean.getHasNext() > 0) {// 判断是否有下页page>0有下一页 page=0没有下一页
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }
        List<NetInquiryDesBean> temp = netInquiryBean.getList();// 当前页列表
        // Page 1 clears the list and builds a new adapter over it; later pages append and hand the
        // same list back through setRefeshData.
        if (pager == 1) {
            netInquiryDesBeanList.clear();
            netInquiryDesBeanList.addAll(temp);
            netRunAdapter = new NetRunAdapter(mActivity, netInquiryDesBeanList, DataCommon.TypeRun, DataCommon.Patient_Voice);
            rlvContent.setAdapter(netRunAdapter);
        } else {
            netInquiryDesBeanList.addAll(temp);
            netRunAdapter.setRefeshData(netInquiryDesBeanList);
        }
        //点击对话
        netRunAdapter.setOnClick(new CallBackChattingPosition() {
            @Override
            public void setChatTo(int position) {
                // Starts an audio call with the row's customer, addressed as DataCommon.YunXin
                // followed by the customer id; position indexes the accumulated list across all
                // pages.
                ChattingUtils.toChattingVoice(mActivity, DataCommon.YunXin + netInquiryDesBeanList.get(position).getCustomerId(), AVChatType.AUDIO);
            }
        });
        //点击结束问诊
        netRunAdapter.setMarkEnd(new CallBackMarkEnd() {
            @Override
            public void setMarkIdTo(int markId) {
                toMarkEnd(markId);
            }

            @Override
            public void setOtcId(int prescriptId) {
                getHaveSign(prescriptId);
            }
        });
    }

    /**
     * 点击结束问诊
     *
     * @param markId
     */
    private void toMarkEnd(int markId) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.MarkEndUrl;
        // The POST body carries the single payRecordId field with the id the adapter passed up.
        Map<String, Integer> map = new HashMap<>();
        map.put("payRecordId", markId);
        GsonRequest request = new GsonRequest<>(Request.Method.POST, url, RequestRootBean.class, map, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean requestRootBean) {
                dismissLoadDialog();
                // On success the list is reloaded from page 1 so the ended consultation's new
                // state shows; otherwise the server's errmsg is shown as a toast.
                if (requestRootBean != null && requestRootBean.getErrcode() == 0) {
                    ToastUtils.mytoast(mActivity, "结束问诊成功");
                    pager = 1;
                    /*重新获取数据*/
                    initData(pager);
                } else {
                    // 处理失败
                    ToastUtils.mytoast(mActivity, requestRootBean.getErrmsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same connection-versus-server split as initData, without touching pager or the
                // list.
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
        // The layout must contain the rlv_content, tv_no_data, loadpic and load_rl ids bound
        // above.
        return R.layout.fragment_recycle_pull;
    }

    /**
     * 判断是否上传了电子签名 去开药界面
     *
     * @param prescriptId
     */
    public void getHaveSign(final int prescriptId) {
        // Unlike the other requests, no loading dialog is shown while this check runs.
        String url = HttpUtils.HTTPS_URL + HttpListManager.DoctorSign;
        GsonRequest request = new GsonRequest<>(url, SysWalletBean.class, new Response.Listener<SysWalletBean>() {
            @Override
            public void onResponse(SysWalletBean sysWalletBean) {
                // A null body or a non-zero errcode does nothing at all.
                if (sysWalletBean != null && sysWalletBean.getErrcode() == 0) {
                    int prescriptionControl = sysWalletBean.getResult().getPrescriptionControl();
                    int signCertificate = sysWalletBean.getResult().getSignCertificate();
                    // Two gates in order: prescriptionControl above 0 is required to prescribe at
                    // all, otherwise a toast says the uploaded material falls short; then
                    // signCertificate above 0 opens DrugSuggestActivity with the prescription id
                    // and the OpenOTCChatList type, otherwise showNotify asks for a signature.
                    if (prescriptionControl > 0) {
                        if (signCertificate > 0) {
                            Intent intent = new Intent(mActivity, DrugSuggestActivity.class);
                            intent.putExtra(IntentConfig.PrescriptId, prescriptId);
                            intent.putExtra(IntentConfig.Type, DataCommon.OpenOTCChatList);
                            startActivity(intent);
                        } else {
                            showNotify();
                        }
                    } else {
                        ToastUtils.mytoast(mActivity, "您上传的资料未满足开方要求!");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Failures only show a dialog; nothing is retried.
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

    private void showNotify() {
        // Reuses the alert_update layout and overwrites its three texts with the signature prompt.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.alert_update, null);
        final android.app.AlertDialog builder = new AlertDialog.Builder(getActivity()).create();
        // The window's content is set only after show(), so the inflated view replaces what the
        // dialog would otherwise draw.
        builder.show();
        builder.getWindow().setContentView(inflate);
        // Touches outside the dialog do not close it; the two buttons below do.
        builder.setCanceledOnTouchOutside(false);
        // A ColorDrawable made with no colour is transparent, so only the layout's own background
        // shows.
        builder.getWindow().setBackgroundDrawable(new ColorDrawable());
        RelativeLayout update_cancel = (RelativeLayout) inflate.findViewById(R.id.update_dialog_cancel);
        RelativeLayout update_ok = (RelativeLayout) inflate.findViewById(R.id.update_dialog_ok);
        TextView title = (TextView) inflate.findViewById(R.id.update_diglog_data);
        TextView tv_updata = (TextView) inflate.findViewById(R.id.tv_updata);
        TextView tv_update_dialog_info = (TextView) inflate.findViewById(R.id.update_dialog_info);
        title.setText("温馨提示");
        tv_updata.setText("去签名");
        tv_update_dialog_info.setText("您还未上传电子签名");
        update_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        update_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before opening SignNameOtcActivity; nothing here runs getHaveSign
                // again afterwards, so the prescribe action has to be tapped again.
                builder.dismiss();
                Intent nameActivity = new Intent(getActivity(), SignNameOtcActivity.class);
                getActivity().startActivity(nameActivity);
            }
        });
    }

}
