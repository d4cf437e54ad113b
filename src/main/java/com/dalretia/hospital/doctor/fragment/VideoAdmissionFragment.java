/*
 * Shows a paged list of video consultations fetched for DataCommon.TypeInquiry and lets the doctor
 * accept or refuse each entry. initView sets up the list and requests page 1, and initData fetches
 * a page and passes its result to managerData. managerData either rebuilds the adapter for page 1
 * or appends rows for later pages, then wires the row callbacks. Accepting calls receivesPatient;
 * refusing opens showDialogUnReceive, which collects a reason and calls toSubmitRefusal. After a
 * successful accept or refuse, pager is reset to 1 and the list reloads, because managerData reads
 * pager to decide between replacing and appending rows.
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
import com.dalretia.hospital.doctor.adapter.NetInquiryAdapter;
import com.dalretia.hospital.doctor.bean.NetInquiryBean;
import com.dalretia.hospital.doctor.bean.NetInquiryDesBean;
import com.dalretia.hospital.doctor.bean.NetInquiryRootBean;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.callback.CallBackReceiveOnClick;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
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
 * 视频问诊 接诊中 初始页面
 */

public class VideoAdmissionFragment extends BaseFragment {
    /**
     * Shown while there are rows, and hidden when a load returns no usable data.
     */
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    /**
     * Shown in place of the list when the response is null, has a nonzero errcode or carries no
     * result.
     */
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;

    /**
     * Page number of the latest requested page, starting at 1. onLoadMore raises it before the
     * request and a failed request rolls it back; managerData treats 1 as replace and any other
     * value as append.
     */
    private int pager = 1;
    /**
     * Created anew on every page-1 load and reused for later pages, so it is null until the first
     * page arrives.
     */
    private NetInquiryAdapter netInquiryAdapter;
    /**
     * Rows of every page loaded so far, in order; the positions passed to the adapter callbacks
     * index into this list.
     */
    private List<NetInquiryDesBean> netInquiryDesBeanList = new ArrayList<>();

    public static VideoAdmissionFragment newInstance() {
        // The fragment is created with an empty argument Bundle; nothing is passed in.
        Bundle args = new Bundle();
        VideoAdmissionFragment fragment = new VideoAdmissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        // The same layout is used by VideoEndFragment; it must contain rlv_content and tv_no_data
        // or the view binding throws.
        return R.layout.fragment_recycle_pull;
    }

    @Override
    protected void initView() {
        rlvContent.setLinearLayout();
        // Pull-down refresh stays off, and push load-more stays off until managerData sees hasNext
        // > 0 on a page.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Reachable only after a page reported hasNext. For example, pager 1 becomes 2 and
                // the request URL ends in _2.
                pager += 1;
                initData(pager);
            }
        });
        // Each time the view is set up, the list starts over from page 1.
        pager = 1;
        initData(pager);
    }

    /**
     * 初始化全部数据
     */
    private void initData(int page) {
        showLoadDialog();
        // The URL is VideoUrl followed by TypeInquiry, an underscore and the page number, so page
        // 3 gives a URL ending in _3. The loading dialog shown just above is dismissed in both
        // callbacks.
        String url = HttpUtils.HTTPS_URL + HttpListManager.VideoUrl + DataCommon.TypeInquiry + "_" + page;

        GsonRequest request = new GsonRequest<>(url, NetInquiryRootBean.class, new Response.Listener<NetInquiryRootBean>() {
            @Override
            public void onResponse(NetInquiryRootBean response) {
                dismissLoadDialog();
                // Only errcode 0 counts as success. Any other code, or a null body, swaps the list
                // for the empty view.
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
                // Ends the load-more spinner; on success managerData does this instead.
                rlvContent.setPullLoadMoreCompleted();
                // Undoes the increment made in onLoadMore so the next load-more retries the same
                // page. For example, a failed page 3 leaves pager at 2, and the next attempt asks
                // for 3 again; page 1 has nothing to undo.
                if (page > 1) {
                    pager = page - 1;
                }
                // Volley's error toString() starts with the exception class name, so this
                // separates a NoConnectionError from every other failure, which is reported as a
                // server error.
                String s = error.toString();
                if (null != s && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        // The request runs asynchronously, and its callbacks are delivered later on the main
        // thread.
        mQueue.add(request);
    }

    /**
     * 展示数据
     *
     * @param netInquiryBean
     */
    private void managerData(NetInquiryBean netInquiryBean) {
        // Stops the load-more indicator before any early return so it never stays spinning.
        rlvContent.setPullLoadMoreCompleted();
        if (null == netInquiryBean) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        // Load-more is enabled only while the server reports more pages, and this is what gates
        // onLoadMore.
        if (netInquiryBean.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }

        List<NetInquiryDesBean> inquiryBeanList = netInquiryBean.getList();

        // The choice uses the field pager, not the request's page. A value of 1 clears the old
        // rows and builds a fresh adapter; any other value appends the new rows and refreshes the
        // existing adapter.
        if (pager == 1) {
            netInquiryDesBeanList.clear();
            netInquiryDesBeanList.addAll(inquiryBeanList);
            netInquiryAdapter = new NetInquiryAdapter(mActivity, netInquiryDesBeanList);
            rlvContent.setAdapter(netInquiryAdapter);
        } else {
            netInquiryDesBeanList.addAll(inquiryBeanList);
            netInquiryAdapter.setRefeshData(netInquiryDesBeanList);
        }

        // The callbacks are set again after every page, replacing the previous set; each one maps
        // the row position to that row's payRecordId.
        netInquiryAdapter.setReceiveOnclick(new CallBackReceiveOnClick() {
            @Override
            public void receivePosition(int postion) {
                // Accepting sends the payRecordId straight to the server without a confirmation
                // step.
                int payRecordId = netInquiryDesBeanList.get(postion).getPayRecordId();
                receivesPatient(payRecordId);
            }

            @Override
            public void noReceivePosition(int postion) {
                int payRecordId = netInquiryDesBeanList.get(postion).getPayRecordId();
                // Refusing first asks for a reason; the payRecordId is carried through the dialog
                // to toSubmitRefusal.
                showDialogUnReceive(payRecordId);
            }

            @Override
            public void onDesPosition(int position) {
                ToastUtils.mytoast(mActivity, "详情");
            }
        });
    }

    /**
     * Opens a modal dialog asking for a refusal reason for the given payRecordId; Close only
     * dismisses it, while Submit checks the reason and sends it.
     */
    private void showDialogUnReceive(int patientYXId) {
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.alert_unreceive, null);

        TextView tvClose = (TextView) dialogView.findViewById(R.id.tv_close);
        TextView tvSubmit = (TextView) dialogView.findViewById(R.id.tv_submit);
        final EditText et_question_content = (EditText) dialogView.findViewById(R.id.et_question_content);

        final AlertDialog dialogUnReceive = new AlertDialog.Builder(mActivity).create();
        // The custom layout is set on the window after show() so that it replaces the content the
        // AlertDialog installs when it is first shown.
        dialogUnReceive.show();
        dialogUnReceive.getWindow().setContentView(dialogView);
        dialogUnReceive.setCanceledOnTouchOutside(false);
        // A ColorDrawable built with no color is transparent, so only the inflated layout's own
        // background shows.
        dialogUnReceive.getWindow().setBackgroundDrawable(new ColorDrawable());
        // An AlertDialog with no input views of its own sets FLAG_ALT_FOCUSABLE_IM, which keeps
        // the soft keyboard away from the EditText; clearing the flag lets the reason be typed.
        dialogUnReceive.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogUnReceive.dismiss();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = et_question_content.getText().toString().trim();
                // A blank or whitespace-only reason shows a toast and keeps the dialog open.
                // Otherwise the refusal is sent, and the dialog closes without waiting for the
                // reply.
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.mytoast(mActivity, "拒绝理由不能为空");
                    return;
                }
                toSubmitRefusal(trim, patientYXId);
                dialogUnReceive.dismiss();
            }
        });
    }

    /**
     * 拒绝
     *
     * @param trim        拒绝理由
     * @param patientYXId
     */
    private void toSubmitRefusal(String trim, int patientYXId) {
        String url = HttpUtils.HTTPS_URL + "/api/doctors/unreceives";
        // Posted as the form fields payRecordId and reason.
        Map<String, Object> map = new HashMap<>();
        map.put("payRecordId", patientYXId);
        map.put("reason", trim);
        GsonRequestForm request = new GsonRequestForm<>(url, map, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                // On success the list reloads from page 1. pager is reset first because
                // managerData reads it to choose between replacing and appending rows.
                if (response != null && response.getErrcode() == 0) {
                    ToastUtils.mytoast(mActivity, "拒绝接诊成功");
                    pager = 1;
                    initData(pager);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Splits a missing connection from any other failure in the same way as initData,
                // but neither a loading dialog nor pager is involved here.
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
     * 接诊
     *
     * @param payRecordId
     */
    private void receivesPatient(int payRecordId) {
        String url = HttpUtils.HTTPS_URL + "/api/doctors/receives";
        Map<String, Object> map = new HashMap<>();
        // Only the payRecordId is sent to accept an entry.
        map.put("payRecordId", payRecordId);
        GsonRequestForm request = new GsonRequestForm<>(url, map, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                // As with refusal, success resets pager and reloads from page 1; a null body or
                // nonzero errcode leaves the list unchanged.
                if (response != null && response.getErrcode() == 0) {
                    ToastUtils.mytoast(mActivity, "接诊成功");
                    pager = 1;
                    initData(pager);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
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
}
