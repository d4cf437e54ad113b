/*
 * Shows a paged list of prescription patients for the signed-in doctor, requested with state 4,
 * and opens a chat or a prescription screen when a row is clicked. initView configures the list
 * and asks for page 1. Load-more gestures raise pager and request the following page, and
 * managerData rebuilds the adapter on page 1 or appends to the shared list afterwards. pager is
 * the only paging state and is stepped back when a request fails, so a retry fetches the same
 * page. getHaveSign separately checks prescribing permission and signature status before opening
 * drug suggestions or a signature prompt.
 */
package com.dalretia.hospital.doctor.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.DrugSuggestActivity;
import com.dalretia.hospital.doctor.activity.PrescriptionActivity;
import com.dalretia.hospital.doctor.activity.SignNameOtcActivity;
import com.dalretia.hospital.doctor.adapter.ChufangAdapter;
import com.dalretia.hospital.doctor.bean.ChufangPatientBean;
import com.dalretia.hospital.doctor.bean.SysWalletBean;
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

public class Chufang4Fragment extends BaseFragment {
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    /**
     * Page number of the most recent request, starting at 1. It is raised before a load-more
     * request and lowered on failure, so a failed page 2 leaves it at 1.
     */
    private int pager = 1;
    private ChufangAdapter netRunAdapter;
    /**
     * Accumulated rows from all loaded pages, shared by the adapter and the click handlers, so
     * adapter positions index directly into it.
     */
    private List<ChufangPatientBean.ResultBean.PatientsBean.ListBean> list = new ArrayList<>();

    public static Chufang4Fragment newInstance() {
        // Attaches an empty arguments bundle.
        Bundle args = new Bundle();
        Chufang4Fragment fragment = new Chufang4Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_send_released;
    }

    @Override
    protected void initView() {
        // Refresh by pulling down is never enabled. Load-more begins disabled and managerData
        // enables it only when hasNext is above zero.
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request so the URL carries the new number; the
                // failure paths revert it.
                pager = pager + 1;
                getChufangPatient(4, pager);
            }
        });
        pager = 1;
        getChufangPatient(4, pager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getChufangPatient(int state, int page) {
        // Builds the query from the doctor id, the list state (4 here) and the page number.
        String url = HttpUtils.HTTPS_URL + HttpListManager.ChufangPatientUrl + "?doctorId=" + SPUtil.getDId() +
                "&state=" + state + "&page=" + page;
        GsonRequest<ChufangPatientBean> gsonRequest = new GsonRequest<ChufangPatientBean>(Request.Method.GET, url, ChufangPatientBean.class,
                null, new Response.Listener<ChufangPatientBean>() {
            @Override
            public void onResponse(final ChufangPatientBean object) {
                // Success needs a non-null body with errcode 0; otherwise the indicator is stopped
                // and pager goes back one.
                if (object != null && object.getErrcode() == 0) {
                    managerData(object.getResult().getPatients());
                } else {
                    rlvContent.setPullLoadMoreCompleted();
                    // The guard keeps pager at 1 or more when page 1 fails.
                    if (pager > 1) {
                        pager = pager - 1;
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The load-more indicator is stopped before anything else so the list stays usable
                // after a failure.
                rlvContent.setPullLoadMoreCompleted();
                if (pager > 1) {
                    pager = pager - 1;
                }
                String err = error.toString();
                // The error's toString carries Volley's class name, so a NoConnectionError gets
                // the offline toast and every other error gets the server toast.
                if (err != null && err.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(mActivity, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    /**
     * Stops the indicator and applies one page. A null patients object switches to the empty view
     * and returns; otherwise hasNext turns load-more on or off.
     */
    private void managerData(final ChufangPatientBean.ResultBean.PatientsBean object) {
        rlvContent.setPullLoadMoreCompleted();
        if (object == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        if (object.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }
        List<ChufangPatientBean.ResultBean.PatientsBean.ListBean> itemlis = object.getList();
        // Null or empty pages show the empty view. Only a null list returns here; an empty one
        // continues, so page 1 still clears the list and installs a new adapter.
        if (itemlis == null || itemlis.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        }
        if (itemlis == null) {
            return;
        }
        // On page 1 the list is refilled and a new adapter with state 4 is built over that same
        // list object; later pages append and pass the grown list to the existing adapter.
        if (pager == 1) {
            list.clear();
            list.addAll(itemlis);
            netRunAdapter = new ChufangAdapter(mActivity, list, 4);
            rlvContent.setAdapter(netRunAdapter);
        } else {
            list.addAll(itemlis);
            netRunAdapter.setRefeshData(list);
        }
        // The callback is replaced after each page and reads list when clicked, so any loaded row
        // resolves correctly.
        netRunAdapter.setToHuanzhe(new CallBackToDoctorInter() {
            @Override
            public void onClickToDoctor(int position) {
                // Partner id and name are stored in static IntentConfig fields, and bxysType is
                // set to the chat-list type before the chat opens; the chat account id is
                // DataCommon.YunXin followed by the customer id.
                IntentConfig.otherPartyID = list.get(position).getCustomerId();
                IntentConfig.otherPartyName = list.get(position).getPatientName();
                String usid = DataCommon.YunXin + list.get(position).getCustomerId();
                IntentConfig.bxysType = DataCommon.ChatList;
                OpenChatUtils.chatMyP2p(mActivity, usid, DataCommon.ChatList);
            }

            @Override
            public void onDoctorHomePager(int position) {
                // Opens the prescription screen with this row's payment record id and creation
                // date, and State set to true.
                Intent intent = new Intent(mActivity, PrescriptionActivity.class);
                intent.putExtra(IntentConfig.CaseManager, list.get(position).getPayRecordId());
                intent.putExtra(IntentConfig.Time, list.get(position).getCreateDate());
                intent.putExtra(IntentConfig.State, true);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks the server for the doctor's prescribing status. With prescriptionControl above zero, a
     * signCertificate above zero opens drug suggestions for payRecordId and zero or less shows the
     * signature prompt; prescriptionControl zero or less shows a toast. A null body or non-zero
     * errcode leaves the screen unchanged.
     */
    public void getHaveSign(final int payRecordId) {
        String url = HttpUtils.HTTPS_URL + HttpListManager.DoctorSign;
        GsonRequest<SysWalletBean> gsonRequest = new GsonRequest<SysWalletBean>(url, SysWalletBean.class, new Response.Listener<SysWalletBean>() {
            @Override
            public void onResponse(final SysWalletBean object) {
                if (object != null && object.getErrcode() == 0) {
                    int flag = object.getResult().getPrescriptionControl();
                    int signCertificate = object.getResult().getSignCertificate();
                    if (flag > 0) {
                        if (signCertificate > 0) {
                            Intent intent = new Intent(mActivity, DrugSuggestActivity.class);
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
                // Chooses the offline or server toast the same way as the list request; there is
                // no page to roll back here.
                String err = error.toString();
                if (err != null && err.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(mActivity, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    /**
     * Shows a two-button dialog saying no electronic signature is uploaded; the confirm button
     * leads to the signature screen.
     */
    private void showNotify() {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.alert_update, null);
        final AlertDialog updateDialog = new AlertDialog.Builder(getActivity()).create();
        // Content is swapped only after show, because AlertDialog sets up its own content on first
        // show and would replace an earlier custom view.
        updateDialog.show();
        updateDialog.getWindow().setContentView(inflate);
        // The dialog ignores taps outside its window.
        updateDialog.setCanceledOnTouchOutside(false);
        // A color-less ColorDrawable is transparent, so it replaces the default dialog background
        // behind the custom layout.
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        RelativeLayout updateLayoutCancel = (RelativeLayout) inflate.findViewById(R.id.update_dialog_cancel);
        RelativeLayout updateLayoutOK = (RelativeLayout) inflate.findViewById(R.id.update_dialog_ok);
        TextView updateTitle = (TextView) inflate.findViewById(R.id.update_diglog_data);
        TextView updateOK = (TextView) inflate.findViewById(R.id.tv_updata);
        TextView updateMessage = (TextView) inflate.findViewById(R.id.update_dialog_info);
        updateTitle.setText("温馨提示");
        updateOK.setText("去签名");
        updateMessage.setText("您还未上传电子签名");
        updateLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        updateLayoutOK.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is closed before the signature activity starts so it is not
                        // showing on return.
                        updateDialog.dismiss();
                        Intent mIntent = new Intent(getActivity(), SignNameOtcActivity.class);
                        getActivity().startActivity(mIntent);
                    }
                }
        );
    }
}
