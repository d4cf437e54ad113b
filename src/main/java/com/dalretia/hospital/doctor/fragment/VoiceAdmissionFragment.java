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

/**
 * Paged list of voice consultations of type DataCommon.TypeInquiry. For each entry the doctor can
 * accept, refuse or open the patient details. The pager field holds the last page requested.
 */
public class VoiceAdmissionFragment extends BaseFragment {

    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;

    /**
     * Pages start at 1. Page 1 replaces the list and later pages append to it.
     */
    private int pager = 1;

    private NetInquiryAdapter netInquiryAdapter;

    /**
     * Holds every loaded page in order, so adapter positions index straight into it. It is created
     * once here and never replaced.
     */
    private List<NetInquiryDesBean> netInquiryDesBeanList;

    public VoiceAdmissionFragment() {
        netInquiryDesBeanList = new ArrayList<>();
    }

    public static VoiceAdmissionFragment newInstance() {
        Bundle args = new Bundle();
        VoiceAdmissionFragment fragment = new VoiceAdmissionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recycle_pull;
    }

    @Override
    protected void initView() {
        //流布局
        rlvContent.setLinearLayout();
        // Pull-to-refresh stays off. Load-more is switched on only in managerData, when the server
        // reports another page.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The counter moves forward before the request is sent; the error listener steps
                // it back if that page fails.
                pager += 1;
                initData(pager);
            }
        });

        // Reset to 1 so the first response takes the replace branch in managerData.
        pager = 1;
        initData(pager);
    }


    /**
     * 初始化数据
     */
    private void initData(int pager) {
        // The parameter shadows the field, and the listeners below read the parameter.
        showLoadDialog();
        // The page number follows an underscore, so page 3 ends the URL in "_3".
        String url = HttpUtils.HTTPS_URL + HttpListManager.VoiceUrl + DataCommon.TypeInquiry + "_" + pager;
        final GsonRequest<NetInquiryRootBean> gsonRequest = new GsonRequest<>(url, NetInquiryRootBean.class, new Response.Listener<NetInquiryRootBean>() {
            @Override
            public void onResponse(NetInquiryRootBean netInquiryRootBean) {
                dismissLoadDialog();
                // A null body or any nonzero errcode hides the list and shows the empty view, even
                // when earlier pages are already on screen.
                if (netInquiryRootBean != null && netInquiryRootBean.getErrcode() == 0) {

                    managerData(netInquiryRootBean.getResult());

                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    rlvContent.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                // Rolls the counter back so the next load-more asks for the same page again: a
                // failed page 3 leaves the field at 2. Page 1 is never rolled back.
                if (pager > 1) {
                    VoiceAdmissionFragment.this.pager = pager - 1;
                }
                String error = volleyError.toString();
                // VolleyError.toString() starts with the error's class name, so this matches a
                // NoConnectionError. Every other failure is reported as a server error.
                if (error != null && error.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    /**
     * 处理数据
     *
     * @param netInquiryBean
     */
    private void managerData(NetInquiryBean netInquiryBean) {
        // Stops the loading indicator before the early return below.
        rlvContent.setPullLoadMoreCompleted();

        if (netInquiryBean == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        // Any positive hasNext enables load-more; zero or a negative value turns it off.
        if (netInquiryBean.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }
        List<NetInquiryDesBean> netInquiryDesBeanListD = netInquiryBean.getList();

        // Page 1 builds a new adapter. Later pages use the adapter that an earlier page 1 created.
        if (pager == 1) {

            netInquiryDesBeanList.clear();

            netInquiryDesBeanList.addAll(netInquiryDesBeanListD);

            netInquiryAdapter = new NetInquiryAdapter(mActivity, netInquiryDesBeanList);

            rlvContent.setAdapter(netInquiryAdapter);

        } else {

            netInquiryDesBeanList.addAll(netInquiryDesBeanListD);

            netInquiryAdapter.setRefeshData(netInquiryDesBeanList);
        }

        // The callbacks are set again after every page. Positions index the accumulated list, and
        // each action uses that entry's payRecordId.
        netInquiryAdapter.setReceiveOnclick(new CallBackReceiveOnClick() {
            @Override
            public void receivePosition(int position) {
                int patientYXId = netInquiryDesBeanList.get(position).getPayRecordId();

                receivesPatient(patientYXId);
            }

            @Override
            public void noReceivePosition(int position) {
                int patientYXId = netInquiryDesBeanList.get(position).getPayRecordId();

                showDialogUnReceive(patientYXId);
            }

            @Override
            public void onDesPosition(int position) {
                Intent mIntent = new Intent(mActivity, PatientDesActivity.class);
                mIntent.putExtra(IntentConfig.Patident_Id, netInquiryDesBeanList.get(position).getPayRecordId());
                mActivity.startActivity(mIntent);
            }
        });
    }

    /**
     * 拒绝接诊
     */
    private void showDialogUnReceive(final int patientYXId) {
        //dialog参数设置
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_unreceive, null);
        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        final EditText et_question_content = (EditText) view.findViewById(R.id.et_question_content);
        //创建alertDialog.builder
        final AlertDialog alertDialog = new AlertDialog.Builder(mActivity).create();
        // Shown before setContentView because AlertDialog installs its own layout when first
        // shown, which would replace a view set earlier.
        alertDialog.show();
        //将自定义的样式文件放入到AlertDialog中
        alertDialog.getWindow().setContentView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        // A ColorDrawable with no color is transparent, so only the custom layout's own background
        // shows.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // AlertDialog sets this flag when it has no text field of its own, which would keep the
        // soft keyboard from opening for the reason field.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String reason = et_question_content.getText().toString().trim();
                // A reason made only of spaces counts as empty, and the dialog stays open.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.mytoast(mActivity, "拒绝理由不能为空");
                    return;
                }

                toSubmitRefusal(reason, patientYXId);

                // Closes at once without waiting for the server, so a failure dialog appears after
                // this one is gone.
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 提交拒绝理由
     */
    private void toSubmitRefusal(String reason, int patientYXId) {
        // Posts payRecordId and reason as form fields. On success the list reloads from page 1; a
        // nonzero errcode shows nothing.
        String httpUrl = HttpUtils.HTTPS_URL + "/api/doctors/unreceives";
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("payRecordId", patientYXId);
        requestData.put("reason", reason);//理由
        GsonRequestForm<RequestRootBean> loginRequest = new GsonRequestForm<RequestRootBean>(httpUrl, requestData, RequestRootBean.class,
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
                String errorMsg = error.toString();
                if (errorMsg != null && errorMsg.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(loginRequest);
    }

    /**
     * 接诊
     */
    private void receivesPatient(int patientYXId) {
        // Same flow as toSubmitRefusal without a reason: success reloads from page 1, and a
        // nonzero errcode shows nothing.
        String httpUrl = HttpUtils.HTTPS_URL + "/api/doctors/receives";
        Map<String, Object> requestData = new HashMap<>();
        requestData.put("payRecordId", patientYXId);
        GsonRequestForm<RequestRootBean> loginRequest = new GsonRequestForm<RequestRootBean>(httpUrl, requestData, RequestRootBean.class,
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
                String errorMsg = error.toString();
                if (errorMsg != null && errorMsg.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(loginRequest);
    }
}
