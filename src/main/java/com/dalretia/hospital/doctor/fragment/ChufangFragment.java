/*
 * Shows a doctor's server list, one page at a time, in a pull-to-load-more recycler view, with a
 * placeholder when a page comes back empty. A Volley GET fills the list, and the shared pager
 * counter decides whether a response replaces the rows or is appended to them. A failed load rolls
 * the counter back. Each row offers two actions: open a one-to-one chat, or run a
 * signing-permission request. Depending on that request's result, the doctor is asked to choose a
 * drug type, sent straight to DrugSuggestActivity, or prompted to upload a signature.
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
import com.dalretia.hospital.doctor.activity.SignNameOtcActivity;
import com.dalretia.hospital.doctor.adapter.ChufangOneAdapter;
import com.dalretia.hospital.doctor.bean.ChufangPatientOneBean;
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

public class ChufangFragment extends BaseFragment {
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;

    /**
     * 1-based index of the last page requested. It is incremented before a load-more request and
     * decremented by onLoadFailed, so a failed page is requested again next time.
     */
    private int pager = 1;
    private ChufangOneAdapter netRunAdapter;
    /**
     * Rows from every page loaded so far. The adapter is given this same list, and the row
     * callbacks read from it by position.
     */
    private List<ChufangPatientOneBean.ResultBean.ListBean> list = new ArrayList<>();
    /**
     * Pay record id of the row last chosen through onDoctorHomePager. The signing check is
     * asynchronous, so drugSuggest reads this field only after the check returns.
     */
    private int payRecordId;

    public static ChufangFragment newInstance() {
        Bundle args = new Bundle();
        ChufangFragment fragment = new ChufangFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_send_released;
    }

    @Override
    protected void initView() {
        // Both pull directions start disabled; managerData turns load-more on only when the server
        // reports another page.
        rlvContent.setLinearLayout();
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        //上拉刷新
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The counter is advanced first so that managerData sees pager > 1 and appends
                // instead of replacing. For example, from page 1 this requests page 2.
                pager++;
                getChufangPatient(1, pager);
            }
        });
        // Starting at page 1 makes managerData build a fresh adapter.
        pager = 1;
        getChufangPatient(1, pager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // IntentConfig.Refresh is a static flag. When it is 1, the list reloads from page 1, and
        // resetting it to 0 keeps later resumes from reloading again.
        if (IntentConfig.Refresh == 1) {
            pager = 1;
            getChufangPatient(1, 1);
            IntentConfig.Refresh = 0;
        }
    }


    private void getChufangPatient(int type, int page) {
        String requestUrl = HttpUtils.HTTPS_URL + HttpListManager.ChufangPatientUrl_one
                + "?doctorId=" + SPUtil.getDId() + "&page=" + page;
        GsonRequest<ChufangPatientOneBean> request = new GsonRequest<>(
                Request.Method.GET, requestUrl, ChufangPatientOneBean.class, null,
                new Response.Listener<ChufangPatientOneBean>() {
                    @Override
                    public void onResponse(ChufangPatientOneBean response) {
                        // Only errcode 0 counts as success. A null body or any other code goes
                        // through onLoadFailed, the same as a network error.
                        if (response != null && response.getErrcode() == 0) {
                            managerData(response.getResult());
                        } else {
                            onLoadFailed();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onLoadFailed();
                // The error text is checked for NoConnectionError to tell a missing network from a
                // server failure, and each case gets its own toast.
                String err = error.toString();
                if (err != null && err.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(mActivity, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(request);
    }

    private void onLoadFailed() {
        rlvContent.setPullLoadMoreCompleted();
        // Undoes the increment from onLoadMore so the next load-more asks for the same page. For
        // example, a failed page 3 leaves pager at 2, and page 1 is never lowered.
        if (pager > 1) {
            pager--;
        }
    }

    private void managerData(ChufangPatientOneBean.ResultBean resultBean) {
        // The loading indicator is stopped before any early return so the view never stays in its
        // loading state.
        rlvContent.setPullLoadMoreCompleted();
        // A null result shows the placeholder and leaves the existing rows and adapter untouched.
        if (resultBean == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            return;
        }
        // A hasNext above 0 enables load-more; 0 or less disables it, so the last page stops
        // further requests.
        if (resultBean.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }

        List<ChufangPatientOneBean.ResultBean.ListBean> mlist = resultBean.getList();
        // The placeholder depends only on this page's items. A null list is replaced with an empty
        // one so the addAll calls below cannot fail.
        if (mlist == null || mlist.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
            if (mlist == null) {
                mlist = new ArrayList<>();
            }
        } else {
            tvNoData.setVisibility(View.GONE);
            rlvContent.setVisibility(View.VISIBLE);
        }
        // Page 1 clears the rows and builds a new adapter over the list. Later pages append to the
        // list and pass the same list back to the adapter.
        if (pager == 1) {
            list.clear();
            list.addAll(mlist);
            netRunAdapter = new ChufangOneAdapter(mActivity, list, 1);
            rlvContent.setAdapter(netRunAdapter);
        } else {
            list.addAll(mlist);
            netRunAdapter.setRefeshData(list);
        }
        // The row callback is set again after every load and looks rows up in list by position.
        netRunAdapter.setToHuanzhe(new CallBackToDoctorInter() {
            @Override
            public void onClickToDoctor(int position) {
                IntentConfig.otherPartyID = list.get(position).getCustomerId();
                IntentConfig.otherPartyName = list.get(position).getPatientName();
                // The chat account id is DataCommon.YunXin followed by the customer id. The party
                // id and name are stored in static IntentConfig fields before the chat opens.
                String accid = DataCommon.YunXin + list.get(position).getCustomerId();
                OpenChatUtils.chatP2p(mActivity, accid);
            }

            @Override
            public void onDoctorHomePager(int position) {
                // The id is stored in a field rather than passed on, because drugSuggest runs
                // later, inside the signing request's callback.
                payRecordId = list.get(position).getOldPayRecordId();
                getHaveSign(payRecordId);
            }
        });
    }

    //医生签名
    public void getHaveSign(final int id) {
        // The URL carries no row data, so the request is the same whichever row was clicked.
        String requestUrl = HttpUtils.HTTPS_URL + HttpListManager.DoctorSign;
        GsonRequest<SysWalletBean> request = new GsonRequest<>(requestUrl, SysWalletBean.class, new Response.Listener<SysWalletBean>() {
            @Override
            public void onResponse(SysWalletBean bean) {
                // A null bean or a non-zero errcode ends here silently, with no toast.
                if (bean != null && bean.getErrcode() == 0) {
                    int prescriptionControl = bean.getResult().getPrescriptionControl();
                    int signCertificate = bean.getResult().getSignCertificate();
                    // prescriptionControl > 0 is checked first, then signCertificate > 0. For
                    // example, control 1 with certificate 0 opens the signature prompt, while
                    // control 0 shows a toast whatever the certificate is.
                    if (prescriptionControl > 0) {
                        if (signCertificate > 0) {
                            // Doctors matching these Department or SecondDepartment values choose
                            // between the two drug types; all others go straight to DrugEnglish.
                            if ("中医科".equals(DataCommon.Department) || "中西医结合".equals(DataCommon.Department)
                                    || "全科".equals(DataCommon.SecondDepartment)) {
                                selectDrugType();
                            } else {
                                drugSuggest(DataCommon.DrugEnglish);
                            }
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
                String err = error.toString();
                if (err != null && err.contains("NoConnectionError")) {
                    ToastUtils.mytoast(mActivity, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(mActivity, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(request);
    }

    //选择药方
    private void selectDrugType() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_drug_suggest, null);
        final AlertDialog alert_dialog = new AlertDialog.Builder(getActivity()).create();
        // The dialog is shown before its window gets the custom content view. The window
        // background is replaced with an empty ColorDrawable so the layout draws without the
        // default frame.
        alert_dialog.show();
        alert_dialog.getWindow().setContentView(view);//设置弹出框加载的布局
        // Touching outside does not close the dialog; each of its three buttons cancels it.
        alert_dialog.setCanceledOnTouchOutside(false);
        alert_dialog.getWindow().setBackgroundDrawable(new ColorDrawable());//将属性设置给窗体
        TextView tvChinese = (TextView) view.findViewById(R.id.tv_drug_chinese);
        TextView tvEnglish = (TextView) view.findViewById(R.id.tv_drug_english);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_drug_cancel);
        tvChinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each choice cancels the dialog first, then starts DrugSuggestActivity with the
                // matching type.
                alert_dialog.cancel();
                drugSuggest(DataCommon.DrugChinese);
            }
        });
        tvEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert_dialog.cancel();
                drugSuggest(DataCommon.DrugEnglish);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert_dialog.cancel();
            }
        });
    }


    //拟方
    private void drugSuggest(String type) {
        Intent intent = new Intent(mActivity, DrugSuggestActivity.class);
        // The activity receives payRecordId from the last onDoctorHomePager click, the chosen drug
        // type, and DataCommon.OpenOTCChatList as its Type.
        intent.putExtra(IntentConfig.PrescriptId, payRecordId);
        intent.putExtra(IntentConfig.DrugSuggestType, type);
        intent.putExtra(IntentConfig.Type, DataCommon.OpenOTCChatList);
        startActivity(intent);
    }

    private void showNotify() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.alert_update, null);
        final AlertDialog alert_dialog = new AlertDialog.Builder(getActivity()).create();
        alert_dialog.show();
        alert_dialog.getWindow().setContentView(view);//设置弹出框加载的布局
        alert_dialog.setCanceledOnTouchOutside(false);
        alert_dialog.getWindow().setBackgroundDrawable(new ColorDrawable());//将属性设置给窗体
        RelativeLayout update_cancle = (RelativeLayout) view.findViewById(R.id.update_dialog_cancel);
        RelativeLayout update_confirm = (RelativeLayout) view.findViewById(R.id.update_dialog_ok);
        TextView title = (TextView) view.findViewById(R.id.update_diglog_data);
        TextView tv_updata = (TextView) view.findViewById(R.id.tv_updata);
        TextView update_dialog_info = (TextView) view.findViewById(R.id.update_dialog_info);
        // The alert_update layout is reused for this prompt, with its title, button and message
        // texts overwritten.
        title.setText("温馨提示");
        tv_updata.setText("去签名");
        update_dialog_info.setText("您还未上传电子签名");
        update_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert_dialog.dismiss();
            }
        });
        update_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert_dialog.dismiss();
                // Confirming closes the dialog and opens SignNameOtcActivity. Nothing here reruns
                // the signing check when that activity returns.
                Intent intent = new Intent(ChufangFragment.this.getActivity(), SignNameOtcActivity.class);
                ChufangFragment.this.getActivity().startActivity(intent);
            }
        });
    }
}
