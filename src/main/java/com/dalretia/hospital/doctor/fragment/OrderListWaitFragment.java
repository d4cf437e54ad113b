/*
 * Shows a doctor's paged list of orders fetched with state 5 and lets a tapped order open a
 * one-to-one chat with its customer. initView sets up the pull-to-load list and requests page 1;
 * initData sends the GET, and its success path hands the page to managerData, which either builds
 * a fresh adapter (page 1) or appends to the shared list. The pager field and
 * netInquiryDesBeanList are shared by the load-more listener, both request callbacks and the item
 * click callback. The refuse and receive helpers post a form for a payRecordId and, on success,
 * reload from page 1.
 */
package com.dalretia.hospital.doctor.fragment;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.OrderListAdapter;
import com.dalretia.hospital.doctor.bean.OrderListBean;
import com.dalretia.hospital.doctor.bean.OrderListDesBean;
import com.dalretia.hospital.doctor.bean.OrderListRootBean;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.callback.CallBackReceiveOnClick;
import com.dalretia.hospital.doctor.chatting.OpenChatUtils;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListWaitFragment extends BaseFragment {

    /**
     * Filled in by the generated view binding, so the layout from initLayoutId must contain both
     * ids.
     */
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;

    private OrderListAdapter orderListAdapter;
    /**
     * Current 1-based page; load-more raises it before requesting and a failed request lowers it
     * again.
     */
    private int pager = 1;
    /**
     * Backing list for every loaded page; the adapter gets this same list, so click positions
     * index straight into it.
     */
    private List<OrderListDesBean> netInquiryDesBeanList = new ArrayList<>();

    /**
     * Builds the fragment with an empty argument Bundle; nothing reads arguments here.
     */
    public static OrderListWaitFragment newInstance() {
        Bundle args = new Bundle();
        OrderListWaitFragment fragment = new OrderListWaitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Pull-down refresh stays off, and load-more starts off until managerData sees a page
        // reporting hasNext > 0.
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);


        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                //拖动刷新监听
            }

            @Override
            public void onLoadMore() {
                //上拉加载监听
                pager += 1;
                initData(pager);
            }
        });

        // Resetting here means a recreated view always starts from the first page.
        pager = 1;
        initData(pager);
    }

    /**
     * The parameter shadows the field: the URL uses the page requested, while callbacks compare
     * against it and write the field through OrderListWaitFragment.this.
     */
    private void initData(int pager) {
        // The loading dialog is dismissed in both the success and error listeners, so each request
        // shows and hides it exactly once.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.OrderList + SPUtil.getDoctorId() + "&state=" + 5 + "&page=" + pager;
        GsonRequest<OrderListRootBean> req = new GsonRequest<OrderListRootBean>(url,
                OrderListRootBean.class,
                                                                                new Response.Listener<OrderListRootBean>() {
                                                                                    @Override
                                                                                    public void onResponse(OrderListRootBean response) {
                                                                                        dismissLoadDialog();
                                                                                        // A null body or any non-zero errcode swaps the list
                                                                                        // for the no-data view instead of showing an error
                                                                                        // dialog.
                                                                                        if (response != null && response.getErrcode() == 0) {
                                                                                            managerData(response.getResult());
                                                                                        } else {
                                                                                            tvNoData.setVisibility(View.VISIBLE);
                                                                                            rlvContent.setVisibility(View.GONE);
                                                                                        }
                                                                                    }
                                                                                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                dismissLoadDialog();
                // Ends the load-more spinner so the user can trigger another attempt.
                rlvContent.setPullLoadMoreCompleted();
                if (pager > 1) {
                    OrderListWaitFragment.this.pager = pager - 1;
                }
                String VolleyError = e.toString();
                // Volley's NoConnectionError class name appears in the error's toString, which
                // separates "no network" from every other server or parse failure.
                if (VolleyError != null && VolleyError.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }

            }

        });
        mQueue.add(req);
    }

    /**
     * Turns one page of results into list state; it runs only after a successful response with
     * errcode 0.
     */
    private void managerData(final OrderListBean result) {
        rlvContent.setPullLoadMoreCompleted();
        // An empty page hides the whole list, whatever page number was requested.
        if (result == null || result.getList().size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        // Load-more is re-enabled or disabled per response, so the last page (hasNext 0) stops
        // further requests.
        if (result.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }
        List<OrderListDesBean> netIngquiryLIst = result.getList();
        // Page 1 replaces everything and installs a new adapter; later pages append to the same
        // list and ask the existing adapter to refresh, which needs page 1 to have created it
        // first.
        if (pager == 1) {
            netInquiryDesBeanList.clear();
            netInquiryDesBeanList.addAll(netIngquiryLIst);
            orderListAdapter = new OrderListAdapter(mActivity, netInquiryDesBeanList, 2);
            rlvContent.setAdapter(orderListAdapter);
        } else {
            netInquiryDesBeanList.addAll(netIngquiryLIst);
            orderListAdapter.setRefeshData(netInquiryDesBeanList);
        }
        // Registered again on every successful page, replacing the previous callback on the
        // current adapter.
        orderListAdapter.setReceiveOnclick(new CallBackReceiveOnClick() {
            @Override
            public void onDesPosition(int position) {
                // Position comes from the adapter and indexes the shared list, which holds all
                // loaded pages in order.
                OrderListDesBean listDesBean = netInquiryDesBeanList.get(position);
                // These static DataCommon and IntentConfig values are set before opening the chat
                // so the chat screen can read which order and receive state it belongs to.
                DataCommon.PayRecordId = listDesBean.getPayRecordId();
                DataCommon.ReceiveState = 1;
                // The chat account id is the DataCommon.YunXin prefix joined with the customer id.
                DataCommon.AccountId = DataCommon.YunXin + listDesBean.getCustomerId();
                IntentConfig.bxysType = DataCommon.ChatList;
                OpenChatUtils.chatMyP2p(mActivity, DataCommon.AccountId, "");
            }

            @Override
            public void receivePosition(int position) {

            }

            @Override
            public void noReceivePosition(int position) {

            }
        });
    }

    /**
     * Shows a refusal dialog with a reason box; the argument is passed on to the server as
     * payRecordId.
     */
    private void showDialogUnReceive(final int patientYXId) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_unreceive, null);
        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        final EditText et_question_content = (EditText) view.findViewById(R.id.et_question_content);
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        // The dialog is shown before setContentView because AlertDialog installs its own layout
        // when first shown, which would otherwise replace this custom view.
        dialog.show();

        dialog.getWindow().setContentView(view);
        // Only the two text buttons close it, so a stray tap cannot drop a half-typed reason.
        dialog.setCanceledOnTouchOutside(false);

        // 解决dialog弹出来的时候输入法不自动弹出的问题
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_question_content.getText().toString().trim();
                // A blank or whitespace-only reason keeps the dialog open and shows a toast;
                // nothing is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.mytoast(mActivity, "拒绝理由不能为空");
                    return;
                }
                // The request is queued and the dialog closed at once, without waiting for the
                // server's answer.
                toSubmitRefusal(content, patientYXId);
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts a form with payRecordId and reason; unlike initData it shows no loading dialog.
     */
    private void toSubmitRefusal(String content, int payRecordId) {
        String url = HttpUtils.HTTPS_URL + "/api/doctors/unreceives";
        Map<String, Object> params = new HashMap<>();
        params.put("payRecordId", payRecordId);
        params.put("reason", content);
        GsonRequestForm<RequestRootBean> req = new GsonRequestForm<>(url,
                params,
                RequestRootBean.class,
                                                                     new Response.Listener<RequestRootBean>() {
                                                                         @Override
                                                                         public void onResponse(RequestRootBean response) {
                                                                             // A non-zero errcode is ignored silently; only
                                                                             // success shows a toast and reloads from page 1 so
                                                                             // the list reflects the new state.
                                                                             if (response != null && response.getErrcode() == 0) {
                                                                                 ToastUtils.mytoast(mActivity, "拒绝接诊成功");
                                                                                 pager = 1;
                                                                                 initData(pager);
                                                                             }
                                                                         }
                                                                     }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                String VolleyError = e.toString();
                if (VolleyError != null && VolleyError.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }

            }

        });
        mQueue.add(req);
    }

    /**
     * Posts a form with just payRecordId to accept the order; success follows the same
     * toast-and-reload-from-page-1 path as refusal.
     */
    private void receivesPatient(int patientYXId) {
        String url = HttpUtils.HTTPS_URL + "/api/doctors/receives";
        Map<String, Object> params = new HashMap<>();
        params.put("payRecordId", patientYXId);
        GsonRequestForm<RequestRootBean> req = new GsonRequestForm<>(url,
                params,
                RequestRootBean.class,
                                                                     new Response.Listener<RequestRootBean>() {
                                                                         @Override
                                                                         public void onResponse(RequestRootBean response) {
                                                                             if (response != null && response.getErrcode() == 0) {
                                                                                 ToastUtils.mytoast(mActivity, "接诊成功");
                                                                                 pager = 1;
                                                                                 initData(pager);
                                                                             }
                                                                         }
                                                                     }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                String VolleyError = e.toString();
                if (VolleyError != null && VolleyError.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }

            }

        });
        mQueue.add(req);
    }


    @Override
    protected int initLayoutId() {
        // Layout holding rlv_content and tv_no_data for the binding.
        return R.layout.fragment_recycle_pull;
    }


}
