/*
 * Shows a paged list fetched from the video endpoint for the DataCommon.TypeRun category and
 * connects each row's actions to server calls. initView resets the shared pager field to 1 and
 * calls initData, which passes a successful response to managerData. A load-more gesture advances
 * pager before the next initData call, and a failed load moves it back. managerData either
 * rebuilds the adapter over the shared list (page 1) or appends to that list, then re-attaches the
 * row callbacks. Those callbacks open a video call, post a mark-end request that reloads page 1 on
 * success, or check signing status before opening the drug suggestion screen.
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

public class VideoRunFragment extends BaseFragment {

    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    @BindView(R.id.loadpic)
    ImageView loadpic;
    @BindView(R.id.load_rl)
    RelativeLayout loadRl;
    /**
     * Number of the last requested page; starts at 1, is advanced by load-more and is reset to 1
     * by initView and after a successful mark-end. managerData reads it to choose between
     * replacing and appending rows.
     */
    private int pager = 1;
    private NetRunAdapter netRunAdapter;
    /**
     * Backing list shared with the adapter. Page 1 clears and refills it, later pages append to
     * it, and the chat callback looks up rows in it by position.
     */
    private List<NetInquiryDesBean> netInquiryDesBeanList = new ArrayList<>();

    /**
     * Creates the fragment with an empty arguments bundle; the shown code reads no arguments from
     * it.
     */
    public static VideoRunFragment newInstance() {
        Bundle bundle = new Bundle();

        VideoRunFragment videoRun = new VideoRunFragment();
        videoRun.setArguments(bundle);

        return videoRun;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recycle_pull;
    }

    @Override
    protected void initView() {

        rlvContent.setLinearLayout();
        // Pull-down refresh stays off. Push loading also stays off until managerData sees a
        // response whose hasNext is above zero.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The field is advanced before the request so that managerData sees a page above 1
                // and appends. initData's error listener undoes this step if the request fails.
                pager++;
                initData(pager);
            }
        });

        pager = 1;
        initData(pager);
    }


    /**
     * Requests one page and hands its result to managerData. The parameter shadows the field, and
     * the error listener uses the parameter's value to move the field back: if a load-more from
     * page 2 to 3 fails, the field returns to 2 and the next load-more asks for page 3 again.
     */
    private void initData(int pager) {
        showLoadDialog();
        // The page number follows an underscore, so page 2 is requested as VideoUrl, then TypeRun,
        // then "_2".
        String url = HttpUtils.HTTPS_URL + HttpListManager.VideoUrl + DataCommon.TypeRun + "_" + pager;

        GsonRequest<NetInquiryRootBean> request = new GsonRequest<NetInquiryRootBean>(
                url, NetInquiryRootBean.class, new Response.Listener<NetInquiryRootBean>() {
            @Override
            public void onResponse(NetInquiryRootBean root) {
                dismissLoadDialog();
                // A null body or a non-zero errcode hides the list behind the no-data view, even
                // when earlier pages are already on screen.
                if ((root != null) && (root.getErrcode() == 0)) {
                    managerData(root.getResult());
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    rlvContent.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // The load-more spinner is stopped here because managerData, which normally stops
                // it, is not reached on failure.
                rlvContent.setPullLoadMoreCompleted();
                // Page 1 is never moved back, so the field stays at 1 or above.
                if (pager > 1) {
                    VideoRunFragment.this.pager = pager - 1;
                }
                String errorstr = error.toString();
                // Volley errors are told apart by their toString text. A no-connection error shows
                // the no-connection message, and any other error shows the generic server-error
                // message.
                if ((errorstr != null) && (errorstr.contains("NoConnectionError"))) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    private void managerData(NetInquiryBean root) {
        rlvContent.setPullLoadMoreCompleted();
        if (root == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }

        // hasNext above zero turns push loading on so that onLoadMore can fetch the next page.
        // Zero or less turns it off at the last page.
        if (root.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }

        List<NetInquiryDesBean> tempList = root.getList();
        // Page 1 clears the list and installs a new adapter over it. Later pages append to the
        // same list and pass it back to the existing adapter so it refreshes.
        if (pager == 1) {
            netInquiryDesBeanList.clear();
            netInquiryDesBeanList.addAll(tempList);
            netRunAdapter = new NetRunAdapter(mActivity, netInquiryDesBeanList, DataCommon.TypeRun, DataCommon.Patient_Video);
            rlvContent.setAdapter(netRunAdapter);
        } else {
            netInquiryDesBeanList.addAll(tempList);
            netRunAdapter.setRefeshData(netInquiryDesBeanList);
        }

        // 聊天
        netRunAdapter.setOnClick(new CallBackChattingPosition() {

            @Override
            public void setChatTo(int position) {
                // The row position indexes the shared list. The call target is DataCommon.YunXin
                // followed by that row's customer id, opened as a video call.
                ChattingUtils.toChattingVoice(mActivity, DataCommon.YunXin + netInquiryDesBeanList.get(position).getCustomerId(), AVChatType.VIDEO);
            }
        });

        // 结束问诊 / 开方
        netRunAdapter.setMarkEnd(new CallBackMarkEnd() {

            @Override
            public void setOtcId(int payRecordId) {
                getHaveSign(payRecordId);
            }

            @Override
            public void setMarkIdTo(int payRecordId) {
                toMarkEnd(payRecordId);
            }
        });
    }

    /**
     * Posts payRecordId to the mark-end endpoint. On errcode 0 it shows a toast and reloads from
     * page 1, which rebuilds the adapter and drops any appended pages.
     */
    private void toMarkEnd(int payRecordId) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.MarkEndUrl;

        Map<String, Object> params = new HashMap<>();
        params.put("payRecordId", payRecordId);

        GsonRequest<RequestRootBean> request = new GsonRequest<RequestRootBean>(Request.Method.POST,
                url, RequestRootBean.class, params, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean root) {
                dismissLoadDialog();
                if ((root != null) && (root.getErrcode() == 0)) {
                    ToastUtils.mytoast(mActivity, "结束问诊成功");
                    pager = 1;
                    initData(pager);
                } else {
                    // Shows the server's errmsg when a body came back, otherwise the generic
                    // server-error string.
                    ToastUtils.mytoast(mActivity, root != null ? root.getErrmsg() : mActivity.getString(R.string.server_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorstr = error.toString();
                if ((errorstr != null) && (errorstr.contains("NoConnectionError"))) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * 查询开方权限与电子签名状态，满足条件时进入用药建议页
     */
    public void getHaveSign(final int payRecordId) {
        // Runs without the load dialog. Only errcode 0 leads anywhere: prescriptionControl and
        // signCertificate must both be above zero to open the drug suggestion screen. A positive
        // prescriptionControl with signCertificate at zero or below shows the signature prompt,
        // and prescriptionControl at zero or below shows a toast. A null body or any other errcode
        // shows nothing.
        String url = HttpUtils.HTTPS_URL + HttpListManager.DoctorSign;
        GsonRequest<SysWalletBean> request = new GsonRequest<>(url, SysWalletBean.class, new Response.Listener<SysWalletBean>() {
            @Override
            public void onResponse(SysWalletBean response) {
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        int prescriptionControl = response.getResult().getPrescriptionControl();
                        int signCertificate = response.getResult().getSignCertificate();
                        if (prescriptionControl > 0) {
                            if (signCertificate > 0) {
                                Intent intent = new Intent(mActivity, DrugSuggestActivity.class);
                                // The row's payRecordId is passed under IntentConfig.PrescriptId,
                                // together with the OpenOTCChatList type.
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
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorstr = error.toString();
                if ((errorstr != null) && (errorstr.contains("NoConnectionError"))) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }


    // 显示带有取消和确定按钮的电子签名提示框
    private void showNotify() {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.alert_update, null);
        final AlertDialog notifyDialog = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown first because AlertDialog builds its own content while show()
        // creates it. Replacing the window content afterwards keeps the inflated layout in place.
        notifyDialog.show();
        notifyDialog.getWindow().setContentView(v);
        // Taps outside the dialog do not dismiss it.
        notifyDialog.setCanceledOnTouchOutside(false);
        // A ColorDrawable built without a color is transparent, so only the inflated layout's own
        // background is visible.
        notifyDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        RelativeLayout updateCancel = (RelativeLayout) v.findViewById(R.id.update_dialog_cancel);
        RelativeLayout updateOk = (RelativeLayout) v.findViewById(R.id.update_dialog_ok);
        TextView title = (TextView) v.findViewById(R.id.update_diglog_data);
        TextView tv_updata = (TextView) v.findViewById(R.id.tv_updata);
        TextView update_dialog_info = (TextView) v.findViewById(R.id.update_dialog_info);
        title.setText("温馨提示");// 提示
        tv_updata.setText("去签名");
        update_dialog_info.setText("您还未上传电子签名");
        updateCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                notifyDialog.dismiss();
            }
        });
        // Closes the prompt, then opens the signing screen. getHaveSign runs again only when the
        // prescribe action is triggered again.
        updateOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                notifyDialog.dismiss();
                Intent intent = new Intent(getActivity(), SignNameOtcActivity.class);
                getActivity().startActivity(intent);
            }
        });

    }
}
