/*
 * Shows a doctor's order list in a pull-to-load-more RecyclerView, loaded page by page through
 * Volley GET requests that send the doctor id, state=4 and the page number. initView sets the page
 * to 1 and fetches, and every load-more adds one to the field pager before fetching again.
 * managerData rebuilds the adapter on page 1 and appends later pages to the same shared list. The
 * error handler rolls pager back, and the receive and refuse requests reset it to 1 before
 * reloading. Tapping a row's detail hands that row's prefixed customer id to
 * OpenChatUtils.chatMyP2p.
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

public class OrderListPingFragment extends BaseFragment {
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;

    /**
     * Last requested page, starting at 1; managerData tests this field, not the page argument of
     * initData, to decide between rebuilding and appending.
     */
    private int pager = 1;
    private OrderListAdapter orderListAdapter;
    /**
     * List the adapter is built on for page 1, then cleared or extended in place; callback
     * positions index into it.
     */
    private List<OrderListDesBean> netInquiryDesBeanList = new ArrayList<>();

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recycle_pull;
    }

    /**
     * Creates the fragment with an empty argument Bundle; no values are passed in.
     */
    public static OrderListPingFragment newInstance() {
        Bundle args = new Bundle();
        OrderListPingFragment fragment = new OrderListPingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        rlvContent.setLinearLayout();
        // Refresh and load-more both begin disabled; load-more is enabled only once a response
        // reports hasNext > 0.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);

        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Raises the page before fetching, e.g. 2 becomes 3 and the URL ends in page=3;
                // the error handler restores it on failure.
                pager = pager + 1;
                initData(pager);
            }
        });
        // Page 1 makes the first successful response create the adapter instead of appending.
        pager = 1;
        initData(pager);
    }


    /**
     * Shows the loading dialog, queues a GET for the page and passes the parsed OrderListRootBean
     * to managerData; either callback dismisses the dialog.
     */
    private void initData(int page) {
        showLoadDialog();
        // Base URL plus the OrderList path and the stored doctor id, then the fixed state=4 and
        // the page number.
        String urlStr = HttpUtils.HTTPS_URL + HttpListManager.OrderList + SPUtil.getDoctorId() + "&state=4&page=" + page;
        GsonRequest<OrderListRootBean> requestInquiry = new GsonRequest<OrderListRootBean>(urlStr, OrderListRootBean.class, new Response.Listener<OrderListRootBean>() {
            @Override
            public void onResponse(OrderListRootBean response) {
                dismissLoadDialog();
                // A null body or a non-zero errcode shows the empty view in place of the list.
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
                // Ends the load-more indicator so another attempt is possible.
                rlvContent.setPullLoadMoreCompleted();
                // Reverses the onLoadMore increment, e.g. a failed page 2 sets pager back to 1;
                // page 1 itself is never lowered.
                if (page > 1) {
                    pager = page - 1;
                }
                // The toString text begins with the exception class name, so NoConnectionError
                // gets the no-connection message and any other error the server-error message.
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(requestInquiry);
    }


    /**
     * Puts one page of results into the shared list and adapter and registers the row click
     * callback again.
     */
    private void managerData(final OrderListBean result) {
        // Stops the load-more indicator before the early return can skip it.
        rlvContent.setPullLoadMoreCompleted();
        // A null result or an empty page swaps the list for the empty view, for any page number.
        if (result == null || result.getList().size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        // Load-more stays on only while hasNext > 0, so the last page stops further requests.
        if (result.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }

        List<OrderListDesBean> list = result.getList();
        // Page 1 clears the list and builds a new adapter on it, passing the same 4 sent as the
        // request state.
        if (pager == 1) {
            netInquiryDesBeanList.clear();
            netInquiryDesBeanList.addAll(list);
            orderListAdapter = new OrderListAdapter(mActivity, netInquiryDesBeanList, 4);
            rlvContent.setAdapter(orderListAdapter);
        } else {
            netInquiryDesBeanList.addAll(list);
            // Later pages are added to the end, and the same list instance is handed to the
            // adapter again.
            orderListAdapter.setRefeshData(netInquiryDesBeanList);
        }

        // Only onDesPosition does anything; the other two callbacks are empty.
        orderListAdapter.setReceiveOnclick(new CallBackReceiveOnClick() {
            @Override
            public void receivePosition(int position) {
            }

            @Override
            public void noReceivePosition(int position) {
            }

            @Override
            public void onDesPosition(int position) {
                IntentConfig.bxysType = DataCommon.ChatList;
                // The chat id joins DataCommon.YunXin with the tapped row's customer id from the
                // shared list.
                String patientYXId = DataCommon.YunXin + netInquiryDesBeanList.get(position).getCustomerId();
                OpenChatUtils.chatMyP2p(mActivity, patientYXId, "");
            }
        });
    }

    //不接诊理由
    private void showDialogUnReceive(final int patientYXId) {
        // Inflates alert_unreceive for a refusal reason; the int argument becomes the payRecordId
        // of the refusal request.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_unreceive, null);
        final TextView tv_close = view.findViewById(R.id.tv_close);
        final TextView tv_submit = view.findViewById(R.id.tv_submit);
        final EditText et_question_content = view.findViewById(R.id.et_question_content);
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        // The custom view is set after show(), because AlertDialog fills its window during show().
        dialog.show();
        dialog.getWindow().setContentView(view);
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        // A ColorDrawable with no color is transparent, leaving only the layout's own background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // Clearing FLAG_ALT_FOCUSABLE_IM allows the EditText to open the soft keyboard inside the
        // dialog.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = et_question_content.getText().toString().trim();
                // Trimming first means whitespace-only input is rejected with a toast and the
                // dialog stays open.
                if (TextUtils.isEmpty(str)) {
                    ToastUtils.mytoast(mActivity, "拒绝理由不能为空");
                    return;
                }
                toSubmitRefusal(str, patientYXId);
                // The dialog is dismissed as soon as the request is queued, not when the reply
                // arrives.
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts payRecordId and reason as form fields to /api/doctors/unreceives; errcode 0 shows a
     * success toast and reloads from page 1.
     */
    private void toSubmitRefusal(String reason, int payRecordId) {
        String urlStr = HttpUtils.HTTPS_URL + "/api/doctors/unreceives";
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("payRecordId", payRecordId);
        mMap.put("reason", reason);
        GsonRequestForm<RequestRootBean> requestForm = new GsonRequestForm<RequestRootBean>(urlStr, mMap, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                // A null body or a non-zero errcode produces no message.
                if (response != null && response.getErrcode() == 0) {
                    ToastUtils.mytoast(mActivity, "拒绝接诊成功");
                    pager = 1;
                    initData(pager);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Same error split as the list fetch, without a loading dialog or a page rollback.
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(requestForm);
    }


    /**
     * Posts payRecordId alone to /api/doctors/receives; on errcode 0 it shows a toast and fetches
     * the list again from page 1.
     */
    private void receivesPatient(int payRecordId) {
        String urlStr = HttpUtils.HTTPS_URL + "/api/doctors/receives";
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("payRecordId", payRecordId);
        GsonRequestForm<RequestRootBean> requestForm = new GsonRequestForm<RequestRootBean>(urlStr, mMap, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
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
            public void onErrorResponse(VolleyError error) {
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(requestForm);
    }


}
