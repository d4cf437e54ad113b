/*
 * Shows the doctor's in-progress inquiries as a paged list and lets the doctor open a patient
 * chat, end an inquiry, or start a prescription from a row. Each resume resets paging to 1 and
 * fetches again, and a swipe-up load-more fetches the next page. managerData turns each response
 * into either a new adapter (page 1) or rows appended to the existing list, and re-registers the
 * row callbacks. Row taps go to chat, which writes shared static fields in DataCommon and
 * IntentConfig, or to toMarkEnd, which POSTs and then reloads page 1, or to getHaveSign, which
 * checks signing status before opening DrugSuggestActivity or the signature prompt. The pager and
 * the accumulated row list are the state these paths share.
 */
package com.dalretia.hospital.doctor.fragment;

import android.annotation.SuppressLint;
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

/**
 * 进行中问诊列表
 */

public class InquiryRunFragment extends LazyBaseFragment {

    /**
     * Views are assigned by InquiryRunFragment_ViewBinding from fragment_recycle_pull; rlvContent
     * holds the list, and tvNoData is shown in its place when a load yields nothing.
     */
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    @BindView(R.id.load_rl)
    RelativeLayout loadRl;
    @BindView(R.id.loadpic)
    ImageView loadpic;
    private boolean isPrepared;
    private boolean isFirstLoad = false;
    /**
     * Page number of the most recent request: onLoadMore increments it, a failed later page steps
     * it back by one, and a resume or a successful end-inquiry resets it to 1. managerData reads
     * it to choose between replacing and appending rows.
     */
    private int pager = 1;
    /**
     * Holds the rows of all loaded pages in order. The adapter is built on this same list, and the
     * chat callback indexes it by adapter position, so both must describe the same rows.
     */
    private List<NetInquiryDesBean> netInquiryDesBeanList = new ArrayList<>();
    private NetRunAdapter netRunAdapter;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recycle_pull;
    }

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static InquiryRunFragment newInstance() {
        Bundle args = new Bundle();
        InquiryRunFragment fragment = new InquiryRunFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Only marks the fragment prepared; list setup and the first load happen in onResume.
        isPrepared = true;
    }


    /**
     * Configures rlvContent again on every resume. Pull-to-refresh stays off, and load-more stays
     * off until a response reports more pages. It then reloads from page 1, so the list is current
     * whenever the doctor comes back from chat or prescribing.
     */
    @Override
    public void onResume() {
        super.onResume();
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The pager advances before the request is sent; if that request fails, the error
                // listener steps it back. For example, if page 3 fails, pager returns to 2 and the
                // next swipe asks for page 3 again.
                pager++;
                initData(pager);
            }
        });
        pager = 1;
        initData(pager);
    }

    /**
     * Sends a GET for one page. The URL is the base address, the inquiry path, the running-type
     * value, "_" and the page number, so page 2 ends in "_2". Volley runs the listeners later on
     * the main thread, after this method returns.
     */
    private void initData(int page) {
        // 获取问诊列表
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.InquiryUrl + DataCommon.TypeRun + "_" + page;
        GsonRequest<NetInquiryRootBean> request = new GsonRequest<>(url, NetInquiryRootBean.class, new Response.Listener<NetInquiryRootBean>
                () {
            @Override
            public void onResponse(NetInquiryRootBean response) {
                dismissLoadDialog();
                // Success needs both a non-null response and errcode 0. Any other reply hides the
                // whole list in favour of the empty view, even if earlier pages were already
                // shown.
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
                // Page 1 needs no rollback, because pager is already 1.
                if (page > 1) {
                    pager = page - 1;
                }
                String strerr = error.toString();
                // The error's text includes Volley's error class name, so a NoConnectionError gets
                // the no-connection message and any other failure gets the server-error message.
                if (strerr != null && strerr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * Stops the load-more spinner first, so the list never stays in its loading state after a
     * reply. It then handles an empty result, sets load-more from hasNext, merges the rows, and
     * wires the row actions.
     */
    private void managerData(NetInquiryBean result) {
        rlvContent.setPullLoadMoreCompleted();
        if (result == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        tvNoData.setVisibility(View.GONE);
        rlvContent.setVisibility(View.VISIBLE);
        // A hasNext of zero or less turns load-more off, so no onLoadMore call follows the last
        // page.
        if (result.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }
        List<NetInquiryDesBean> list = result.getList();
        // Page 1 clears the list and builds a fresh adapter on it. Later pages append to the same
        // list and ask the existing adapter to refresh.
        if (pager == 1) {
            netInquiryDesBeanList.clear();
            netInquiryDesBeanList.addAll(list);
            netRunAdapter = new NetRunAdapter(mActivity, netInquiryDesBeanList, DataCommon.TypeRun, DataCommon.Patient_Inquiring);
            rlvContent.setAdapter(netRunAdapter);
        } else {
            netInquiryDesBeanList.addAll(list);
            netRunAdapter.setRefeshData(netInquiryDesBeanList);
        }
        // The callbacks are set after every page because page 1 may have just created a new
        // adapter without them.
        netRunAdapter.setOnClick(new CallBackChattingPosition() {
            @Override
            public void setChatTo(int position) {
                // The chat account is the YunXin prefix followed by the customer id. The pay
                // record id and the patient's id and name go into static fields for the chat and
                // later screens to read.
                String accid = DataCommon.YunXin + netInquiryDesBeanList.get(position).getCustomerId();
                DataCommon.PayRecordId = String.valueOf(netInquiryDesBeanList.get(position).getPayRecordId());
                OpenChatUtils.chatP2p(mActivity, accid);
                IntentConfig.otherPartyID = netInquiryDesBeanList.get(position).getCustomerId();
                IntentConfig.otherPartyName = netInquiryDesBeanList.get(position).getPatientName();
            }
        });
        netRunAdapter.setMarkEnd(new CallBackMarkEnd() {
            @Override
            public void setMarkIdTo(int payRecordId) {
                // Receives the pay record id of the row whose inquiry is to be ended.
                toMarkEnd(payRecordId);
            }

            @Override
            public void setOtcId(int positon) {
                // setOtcId receives a row position, not an id, and getHaveSign passes it on
                // unchanged.
                getHaveSign(positon);
            }
        });
    }

    // 标注结束服务
    private void toMarkEnd(int id) {
        showLoadDialog();
        // POSTs the pay record id to MarkEndUrl. On errcode 0 it shows a toast and reloads from
        // page 1. A nonzero errcode shows the server's errmsg, and a null response only closes the
        // loading dialog.
        String url = HttpUtils.HTTPS_URL + HttpListManager.MarkEndUrl;
        Map<String, Object> map = new HashMap<>();
        map.put("payRecordId", id);
        GsonRequest<RequestRootBean> request = new GsonRequest<>(Request.Method.POST, url, RequestRootBean.class, map, new Response
                .Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                dismissLoadDialog();
                if (response != null && response.getErrcode() == 0) {
                    ToastUtils.mytoast(mActivity, "结束问诊成功");
                    pager = 1;
                    initData(pager);
                } else if (response != null) {
                    ToastUtils.mytoast(mActivity, response.getErrmsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String strerr = error.toString();
                if (strerr != null && strerr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }


    /**
     * Fetches the doctor's signing status without a loading dialog. Prescribing goes ahead only
     * when both prescriptionControl and signCertificate are above zero. With control but no
     * certificate the signature prompt appears, and without control a toast says the uploaded
     * material does not qualify. A null response or nonzero errcode does nothing.
     */
    public void getHaveSign(final int position) {
        String url = HttpUtils.HTTPS_URL + HttpListManager.DoctorSign;
        GsonRequest<SysWalletBean> request = new GsonRequest<>(url, SysWalletBean.class, new Response.Listener<SysWalletBean>() {
            @Override
            public void onResponse(SysWalletBean response) {
                if (response != null && response.getErrcode() == 0) {
                    int yesSignCommitm = response.getResult().getPrescriptionControl();
                    int signCertificate = response.getResult().getSignCertificate();
                    if (yesSignCommitm > 0) {
                        if (signCertificate > 0) {
                            Intent intent = new Intent(mActivity, DrugSuggestActivity.class);
                            // The row position from the adapter is sent as the PrescriptId extra,
                            // and the OTC chat-list type tells DrugSuggestActivity where it was
                            // opened from.
                            intent.putExtra(IntentConfig.PrescriptId, position);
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
                String strerr = error.toString();
                if (strerr != null && strerr.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * 弹出窗口 提示去上传电子签名
     */
    @SuppressLint("InflateParams")
    private void showNotify() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The layout is inflated with no parent because the dialog window, not a view group,
        // becomes its container.
        View view = inflater.inflate(R.layout.alert_update, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .create();
        alertDialog.show();
        // The custom view is set on the window after show(), replacing the content that the
        // AlertDialog set up when shown.
        alertDialog.getWindow().setContentView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        // A ColorDrawable built with no color is transparent, so only the inflated layout's own
        // background is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        RelativeLayout cancel = (RelativeLayout) view
                .findViewById(R.id.update_dialog_cancel);
        RelativeLayout ok = (RelativeLayout) view
                .findViewById(R.id.update_dialog_ok);
        TextView title = (TextView) view
                .findViewById(R.id.update_diglog_data);
        TextView okText = (TextView) view
                .findViewById(R.id.tv_updata);
        TextView context = (TextView) view
                .findViewById(R.id.update_dialog_info);
        title.setText("温馨提示");
        okText.setText("去签名");
        context.setText("您还未上传电子签名");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Confirming closes the prompt before opening SignNameOtcActivity, so it is not left over
        // that screen.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent in = new Intent(getActivity(), SignNameOtcActivity.class);
                getActivity().startActivity(in);
            }
        });
    }
}
