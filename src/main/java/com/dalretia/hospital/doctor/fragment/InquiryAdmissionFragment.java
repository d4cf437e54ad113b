/*
 * Shows a paged list of entries fetched with the DataCommon.TypeInquiry type and lets the doctor
 * receive or refuse each entry, or open its details. initView sets up the list and requests page
 * 1. Each load-more scroll increments the shared pager field and requests the next page, and
 * managerData then either rebuilds the backing list (page 1) or appends to it. Receiving goes
 * through receivesPatient. Refusing goes through a dialog that collects a reason and calls
 * toSubmitRefusal. On success both reset pager to 1 and reload from the start, so the acted-on row
 * drops out with fresh server data.
 */
package com.dalretia.hospital.doctor.fragment;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.dalretia.hospital.doctor.activity.PatientDesActivity;
import com.dalretia.hospital.doctor.adapter.NetInquiryAdapter;
import com.dalretia.hospital.doctor.bean.NetInquiryBean;
import com.dalretia.hospital.doctor.bean.NetInquiryDesBean;
import com.dalretia.hospital.doctor.bean.NetInquiryRootBean;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.callback.CallBackReceiveOnClick;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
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

public class InquiryAdmissionFragment extends BaseFragment {

    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    private NetInquiryAdapter netInquiryAdapter;
    /**
     * Page number of the most recent request, starting at 1. The load-more listener advances it,
     * the error handler rolls it back, and managerData reads it to choose between replacing and
     * appending.
     */
    private int pager = 1;
    /**
     * Backing list shared with the adapter. Click callbacks look up rows by adapter position in
     * this list, so it must hold every loaded page in display order.
     */
    private List<NetInquiryDesBean> netInquiryDesBeanList = new ArrayList<>();

    /**
     * Arguments are an empty Bundle; the fragment takes no parameters.
     */
    public static InquiryAdmissionFragment newInstance() {

        Bundle args = new Bundle();

        InquiryAdmissionFragment fragment = new InquiryAdmissionFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        rlvContent.setLinearLayout();
        // Pull-to-refresh stays off for good. Load-more starts off and is switched on by
        // managerData only when the server reports another page.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Advanced before the request is sent; if that request fails, the error handler
                // steps it back so the same page is asked for again on the next scroll.
                pager++;
                initData(pager);
            }
        });
        // Reset so the first load always replaces the list rather than appending.
        pager = 1;
        initData(pager);
    }


    private void initData(int pagers) {
        showLoadDialog();
        // The page number follows an underscore, so page 3 ends the URL in DataCommon.TypeInquiry
        // + "_3".
        String url = HttpUtils.HTTPS_URL + HttpListManager.InquiryUrl + DataCommon.TypeInquiry + "_" + pagers;
        GsonRequest<NetInquiryRootBean> request = new GsonRequest<>(url,
                NetInquiryRootBean.class, new Response.Listener<NetInquiryRootBean>() {
            @Override
            public void onResponse(NetInquiryRootBean response) {
                dismissLoadDialog();
                // Only errcode 0 counts as success; a null body or any other code shows the
                // no-data view instead of the list.
                if (response != null && response.getErrcode() == 0) {
                    NetInquiryBean netInquiryBean = response.getResult();
                    managerData(netInquiryBean);
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    rlvContent.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // Ends the load-more indicator so another scroll can trigger a retry.
                rlvContent.setPullLoadMoreCompleted();
                // Keeps pager at 1 or above. For example, a failed request for page 2 returns
                // pager to 1, and the next scroll asks for page 2 again.
                if (pager > 1) {
                    pager--;
                }
                String error_type = error.toString();
                // The message shown is chosen by matching the error class name inside toString;
                // every other failure gets the server-error text.
                if (error_type != null && error_type.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    private void managerData(NetInquiryBean netInquiryBean) {

        // Stops the load-more indicator first, so it also ends on the null branch that returns
        // early.
        rlvContent.setPullLoadMoreCompleted();

        if (netInquiryBean == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }

        // load-more is only available while the server reports further pages
        if (netInquiryBean.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }

        List<NetInquiryDesBean> list = netInquiryBean.getList();

        // Page 1 clears the list and installs a new adapter, which drops rows from earlier loads
        // after a receive or refusal. Later pages append and hand the same list to setRefeshData.
        if (pager == 1) {
            netInquiryDesBeanList.clear();
            netInquiryDesBeanList.addAll(list);
            netInquiryAdapter = new NetInquiryAdapter(mActivity, netInquiryDesBeanList);
            rlvContent.setAdapter(netInquiryAdapter);
        } else {
            netInquiryDesBeanList.addAll(list);
            netInquiryAdapter.setRefeshData(netInquiryDesBeanList);
        }

        // Set again after every page. The callbacks read netInquiryDesBeanList at click time, so
        // positions map to the current combined list.
        netInquiryAdapter.setReceiveOnclick(new CallBackReceiveOnClick() {
            @Override
            public void receivePosition(int position) {
                receivesPatient(netInquiryDesBeanList.get(position).getPayRecordId());
            }

            @Override
            public void noReceivePosition(int position) {
                // Only the pay record id goes to the refusal dialog; the reason is gathered there.
                int payId = netInquiryDesBeanList.get(position).getPayRecordId();
                showDialogUnReceive(payId);
            }

            @Override
            public void onDesPosition(int position) {
                Intent intent = new Intent(mActivity, PatientDesActivity.class);
                // The details screen gets the row's pay record id under IntentConfig.Patident_Id.
                intent.putExtra(IntentConfig.Patident_Id, netInquiryDesBeanList.get(position).getPayRecordId());
                mActivity.startActivity(intent);
            }
        });
    }


    /**
     * Builds a custom refusal dialog for one pay record id. The close button dismisses it; submit
     * sends the typed reason.
     */
    private void showDialogUnReceive(final int patientYXId) {
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.alert_unreceive, null);
        TextView tvClose = (TextView) dialogView.findViewById(R.id.tv_close);
        TextView tvSubmit = (TextView) dialogView.findViewById(R.id.tv_submit);
        final EditText et_question_content = (EditText) dialogView.findViewById(R.id.et_question_content);

        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        // show() is called before setContentView on the window, so the custom layout replaces the
        // dialog's whole window content.
        dialog.show();


        dialog.getWindow().setContentView(dialogView);

        dialog.setCanceledOnTouchOutside(false);
        // An empty ColorDrawable removes the default window background behind the custom layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText in the custom layout open the soft
        // keyboard.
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
                // The reason is trimmed, so whitespace-only input counts as empty: a toast appears
                // and the dialog stays open.
                String content = et_question_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.mytoast(mActivity, "拒绝理由不能为空");
                    return;
                } else {
                    toSubmitRefusal(content, patientYXId);
                    // The dialog closes right after the request is queued, before any response
                    // arrives.
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Form-posts payRecordId and reason to the refusal endpoint. On errcode 0 it shows a toast and
     * reloads page 1; any other code shows nothing, and network or server errors open a dialog.
     */
    private void toSubmitRefusal(String content, int yxId) {
        String url = HttpUtils.HTTPS_URL + "/api/doctors/unreceives";
        Map<String, Object> maps = new HashMap<>();
        maps.put("payRecordId", yxId);
        maps.put("reason", content);
        GsonRequestForm<RequestRootBean> request = new GsonRequestForm<>(url, maps, RequestRootBean.class,
                new Response.Listener<RequestRootBean>() {
                    @Override
                    public void onResponse(RequestRootBean response) {
                        if (response != null && response.getErrcode() == 0) {
                            ToastUtils.mytoast(mActivity, "拒绝接诊成功");
                            pager = 1;
                            initData(pager);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String error_type = error.toString();
                if (error_type != null && error_type.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * Form-posts only payRecordId to the receive endpoint. Responses and errors are handled as in
     * toSubmitRefusal, with a success toast and a reload from page 1.
     */
    private void receivesPatient(int patid) {
        String url = HttpUtils.HTTPS_URL + "/api/doctors/receives";
        Map<String, Object> maps = new HashMap<>();
        maps.put("payRecordId", patid);
        GsonRequestForm<RequestRootBean> request = new GsonRequestForm<>(url, maps, RequestRootBean.class,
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
            public void onErrorResponse(VolleyError error) {
                String error_type = error.toString();
                if (error_type != null && error_type.contains("NoConnectionError")) {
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
        // Uses the same pull-to-load list layout as InquiryEndFragment.
        return R.layout.fragment_recycle_pull;
    }
}
