/*
 * Shows the paged list of in-progress consultations and the actions a doctor can take on each one.
 * initView sets up the list and requests page 1. Each scroll to the bottom raises pager and
 * requests the next page, and managerData either rebuilds the adapter for page 1 or appends to
 * netInquiryDesBeanList. Adapter callbacks then open a chat, post an end request that reloads page
 * 1, or check prescribing rights through getHaveSign before opening the OTC drug suggestion
 * screen. pager must match the page just requested, since managerData reads it to choose between
 * replacing and appending.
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
import com.dalretia.hospital.doctor.adapter.TransRunAdapter;
import com.dalretia.hospital.doctor.bean.NetInquiryBean;
import com.dalretia.hospital.doctor.bean.NetInquiryDesBean;
import com.dalretia.hospital.doctor.bean.NetInquiryRootBean;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.bean.SysWalletBean;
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

public class TransRunFragment extends BaseFragment{

    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    @BindView(R.id.loadpic)
    ImageView loadpic;
    @BindView(R.id.load_rl)
    RelativeLayout loadRl;

    /**
     * Page number of the latest request, starting at 1. onLoadMore raises it before requesting and
     * the error path rolls it back, so managerData can tell a first page from an appended one.
     */
    private int pager = 1;

    private TransRunAdapter transRunAdapter;

    /**
     * Backing list handed to the adapter. Page 1 replaces its contents and later pages append to
     * it, and click positions from the adapter index into it.
     */
    private List<NetInquiryDesBean> netInquiryDesBeanList = new ArrayList<>();

    /**
     * The arguments bundle is empty, so the fragment takes no parameters.
     */
    public static TransRunFragment newInstance(){
        Bundle bundle = new Bundle();
        TransRunFragment fragment = new TransRunFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recycle_pull;
    }

    @Override
    protected void initView() {
        // Both gestures start disabled. Push-to-load-more is switched on only once a response
        // reports another page (see managerData).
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
        // Reset before the first load so that managerData treats the response as page 1 and builds
        // a fresh adapter, even if earlier loads left pager raised.
        pager = 1;
        initData(pager);
    }

    private void initData(int p){
        showLoadDialog();
        // The page number is joined to the list type with an underscore, so page 3 of this list
        // ends in DataCommon.TypeRun followed by "_3".
        String url = HttpUtils.HTTPS_URL + HttpListManager.TransUrl + DataCommon.TypeRun + "_" + p;
        GsonRequest mGsonRequest = new GsonRequest<>(url, NetInquiryRootBean.class, new Response.Listener<NetInquiryRootBean>() {
            @Override
            public void onResponse(NetInquiryRootBean response) {
                dismissLoadDialog();
                // Only errcode 0 counts as success. Any other code, or a null response, shows the
                // empty-data view instead of the list.
                if (response != null && response.getErrcode() == 0){
                    managerData(response.getResult());
                }else{
                    tvNoData.setVisibility(View.VISIBLE);
                    rlvContent.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                // Undoes the increment made by onLoadMore. A failed request for page 3 sets pager
                // back to 2, so the next scroll asks for page 3 again. Page 1 stays at 1.
                if (p > 1) {
                    pager = p - 1;
                }
                String errorStr = error.toString();
                // A Volley error's string starts with its class name, so a NoConnectionError gets
                // the no-connection message and every other error gets the server-error message.
                if (errorStr != null && errorStr.contains("NoConnectionError")){
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                }else{
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(mGsonRequest);
    }

    private void managerData(NetInquiryBean bean){
        // Ends the load-more spinner first so that it stops on every path, including the early
        // return for an empty result.
        rlvContent.setPullLoadMoreCompleted();
        if (bean == null){
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        // hasNext above zero means the server has another page, which enables the push gesture
        // that fires onLoadMore.
        if (bean.getHasNext() > 0){
            rlvContent.setPushRefreshEnable(true);
        }else{
            rlvContent.setPushRefreshEnable(false);
        }
        List<NetInquiryDesBean> list = bean.getList();
        // pager still holds the page just requested. Page 1 clears old rows and installs a new
        // adapter. Later pages append and refresh the existing adapter, which must already exist
        // from a page-1 load.
        if (pager==1){
            netInquiryDesBeanList.clear();
            netInquiryDesBeanList.addAll(list);
            transRunAdapter = new TransRunAdapter(mActivity, netInquiryDesBeanList, DataCommon.TypeRun);
            rlvContent.setAdapter(transRunAdapter);
        }else{
            netInquiryDesBeanList.addAll(list);
            transRunAdapter.setRefeshData(netInquiryDesBeanList);
        }
        // Callbacks are attached again after every page. chatId is a position in
        // netInquiryDesBeanList.
        transRunAdapter.setOnClick(new CallBackChattingPosition() {
            @Override
            public void setChatTo(int chatId) {
                // The chat account ID is DataCommon.YunXin followed by the customer ID. The pay
                // record ID and the other party's ID and name go into static fields on DataCommon
                // and IntentConfig, which are shared beyond this fragment.
                String yunXinId = DataCommon.YunXin + netInquiryDesBeanList.get(chatId).getCustomerId();
                DataCommon.PayRecordId = String.valueOf(netInquiryDesBeanList.get(chatId).getPayRecordId());
                OpenChatUtils.chatP2p(mActivity, yunXinId);
                IntentConfig.otherPartyID = netInquiryDesBeanList.get(chatId).getCustomerId();
                IntentConfig.otherPartyName = netInquiryDesBeanList.get(chatId).getCustomerName();
            }
        });
        transRunAdapter.setMarkEnd(new CallBackMarkEnd() {
            @Override
            public void setMarkIdTo(int payRecordId) {
                toMarkEnd(payRecordId);
            }

            @Override
            public void setOtcId(int otcId) {
                // The OTC action passes its ID to getHaveSign, which opens the suggestion screen
                // only after the permission and signature checks pass.
                getHaveSign(otcId);
            }
        });
    }

    private void toMarkEnd(int payRecordId){
        showLoadDialog();
        // POSTs the pay record ID as the only form field.
        String url = HttpUtils.HTTPS_URL + HttpListManager.MarkEndUrl;
        Map map = new HashMap<>();
        map.put("payRecordId", payRecordId);
        GsonRequest mGsonRequest = new GsonRequest<>(Request.Method.POST, url, RequestRootBean.class, map, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                dismissLoadDialog();
                // On success the list reloads from page 1, which rebuilds the adapter from the
                // server's current data.
                if (response != null && response.getErrcode() == 0){
                    ToastUtils.mytoast(mActivity, "结束问诊成功");
                    pager = 1;
                    initData(pager);
                }else if (response != null){
                    // A non-zero errcode shows the server's own message. A null response shows
                    // nothing.
                    ToastUtils.mytoast(mActivity, response.getErrmsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")){
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                }else{
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(mGsonRequest);
    }

   /**
     * Checks the doctor's prescribing permission and electronic signature before opening the OTC suggestion page.
     */
    public void getHaveSign(final int payRecordId) {
        // Unlike the list and end requests, this check shows no load dialog.
        String url = HttpUtils.HTTPS_URL + HttpListManager.DoctorSign;
        GsonRequest<SysWalletBean> mGsonRequest = new GsonRequest<>(url,
                SysWalletBean.class, new Response.Listener<SysWalletBean>() {
            @Override
            public void onResponse(SysWalletBean response) {
                // Only errcode 0 is acted on. The result carries two flags, and a value above zero
                // counts as granted for each one.
                if (response != null && response.getErrcode() == 0) {
                    int prescriptState = response.getResult().getPrescriptionControl();
                    int electCer = response.getResult().getSignCertificate();
                    // Prescribing permission is checked first, then the signature certificate. If
                    // both are granted, DrugSuggestActivity opens. Permission without a
                    // certificate offers the signature dialog. No permission shows a toast saying
                    // the uploaded documents do not meet prescribing requirements.
                    if (prescriptState > 0) {
                        if (electCer > 0) {
                            Intent intent = new Intent(mActivity, DrugSuggestActivity.class);
                            // The ID from the adapter is passed as the PrescriptId extra, with
                            // Type set to DataCommon.OpenOTCChatList.
                            intent.putExtra(IntentConfig.PrescriptId, payRecordId);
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
            public void onErrorResponse(VolleyError error) {
                String errorStr = error.toString();
                if (errorStr != null && errorStr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示",
                            mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示",
                            mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(mGsonRequest);
    }

    private void showNotify() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // Reuses the alert_update layout and overwrites its title, button and message texts with
        // the missing-signature prompt.
        final View updateView = inflater.inflate(R.layout.alert_update, null);

        final AlertDialog roobao = new AlertDialog.Builder(getActivity()).create();
        // show() must come before setContentView on the window. The AlertDialog installs its own
        // content when first shown and would replace a view set earlier.
        roobao.show();
        roobao.getWindow().setContentView(updateView);
        // Outside touches are ignored, so the dialog closes only through its two buttons.
        roobao.setCanceledOnTouchOutside(false);
        // A ColorDrawable with no color is transparent, so only the custom layout is visible.
        roobao.getWindow().setBackgroundDrawable(new ColorDrawable());
        RelativeLayout cancel = (RelativeLayout) updateView
                .findViewById(R.id.update_dialog_cancel);
        RelativeLayout ok = (RelativeLayout) updateView
                .findViewById(R.id.update_dialog_ok);
        TextView update_diglog_data = (TextView) updateView
                .findViewById(R.id.update_diglog_data);
        TextView tv_updata = (TextView) updateView
                .findViewById(R.id.tv_updata);
        TextView update_dialog_info = (TextView) updateView
                .findViewById(R.id.update_dialog_info);
        update_diglog_data.setText("温馨提示");
        tv_updata.setText("去签名");

        update_dialog_info.setText("您还未上传电子签名");
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

				roobao.dismiss();
            }
        });
        // The confirm button closes the dialog and then opens SignNameOtcActivity.
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                roobao.dismiss();

                Intent intent = new Intent(getActivity(),
                        SignNameOtcActivity.class);
                getActivity().startActivity(intent);
            }
        });


    }
}
