package com.dalretia.hospital.doctor.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.MySelfPageActivity;
import com.dalretia.hospital.doctor.activity.PatientListActivity;
import com.dalretia.hospital.doctor.activity.ReferralActivity;
import com.dalretia.hospital.doctor.adapter.InquiringPatientAdapter;
import com.dalretia.hospital.doctor.bean.PatientListBean;
import com.dalretia.hospital.doctor.bean.PatientListRootBean;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.bean.WorkOfficePatientBean;
import com.dalretia.hospital.doctor.callback.CallBackWorkDataInter;
import com.dalretia.hospital.doctor.callback.CallBackWorkPatientInter;
import com.dalretia.hospital.doctor.chatting.OpenChatUtils;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 待开启最新状态的接诊
 */
public class TransferPatientFragment extends BaseFragment {
    @BindView(R.id.rlv_inquiring_patient)
    RecyclerView rlvInquiringPatient;
    @BindView(R.id.rl_patient_empty)
    RelativeLayout rlPatientEmpty;
    Unbinder unbinder;
    @BindView(R.id.bt_setting_to)
    TextView btSettingTo;
    @BindView(R.id.rl_to_setting)
    RelativeLayout rlToSetting;
    @BindView(R.id.tv_patient_empty)
    TextView tvPatientEmpty;
    @BindView(R.id.tv_more)
    TextView tvMore;

    private int online;
    private String begood, brief;
    private Intent intent;
    //工作台
    private CallBackWorkDataInter callBackWorkDataInter;

    public static TransferPatientFragment newInstance() {

        Bundle args = new Bundle();

        TransferPatientFragment fragment = new TransferPatientFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_inquiring_patient;
    }

    @Override
    protected void initView() {
        // 列表形式展示
        rlvInquiringPatient.setLayoutManager(new LinearLayoutManager(mActivity));

        //医生权限。如果是住院医师，直接显示患者为空。否则查请求转诊列表
        if (DataCommon.Inpatient.equals(SPUtil.getDoctorTitle())) {
            rlPatientEmpty.setVisibility(View.VISIBLE);
            tvPatientEmpty.setText("对不起，住院医师不能开启相关服务。");
            tvMore.setVisibility(View.GONE);

        } else {
            //获取转院接诊列表
            toGetInquiringList();
        }
    }

    /*
     * 转院接诊列表
     * /api/doctors/consultation/2
     */
    private void toGetInquiringList() {

        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/doctors/consultation/2";
        GsonRequest<PatientListRootBean> request = new GsonRequest<>(url, PatientListRootBean.class,
                new Response.Listener<PatientListRootBean>() {
                    @Override
                    public void onResponse(PatientListRootBean response) {
                        dismissLoadDialog();
                        if (response != null) {
                            if (response.getErrcode() == 0) {

                                rlvInquiringPatient.setVisibility(View.VISIBLE);
                                rlToSetting.setVisibility(View.GONE);
                                //数据处理，展示列表数据
                                manageData(response.getResult());

                            } else if (response.getErrcode() == DataCommon.SysEmpty) {
                                //没有问诊的列表。显示无数据

                                rlvInquiringPatient.setVisibility(View.GONE);
                                rlToSetting.setVisibility(View.GONE);
                                rlPatientEmpty.setVisibility(View.VISIBLE);
                                tvPatientEmpty.setText("没有未处理的患者");
                                toSettingInfo(response.getResult());
                            } else if (response.getErrcode() == DataCommon.Authority) {
                                //接诊配置权限错误
                                rlvInquiringPatient.setVisibility(View.GONE);
                                rlToSetting.setVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.GONE);
                                toSettingInfo(response.getResult());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String s = error.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /*
     * 查看接诊设置状态。从未质询列表中的结果里获取设置信息
     */
    private void toSettingInfo(WorkOfficePatientBean result) {

        if (result == null) {

            return;
        }

        //线上接诊状态
        online = result.getOnline();
        //擅长领域
        begood = result.getBegood();
        //个人简介
        brief = result.getBrief();

        if (result.getStudio() == null) {
            return;
        }
        //将未处理的患者设置到工作台
        callBackWorkDataInter.onCallUnRead(result.getUntreated().getOnLine(),
                result.getUntreated().getReferral(),
                result
                        .getUntreated().getUnLine()
        );

    }

    /*
     * 数据处理
     */
    private void manageData(WorkOfficePatientBean result) {
        if (result == null) {
            return;
        }
        final List<PatientListBean> list = result.getList();

        if (list == null) {
            return;
        }

        final InquiringPatientAdapter adapter = new InquiringPatientAdapter(mActivity, list);
        rlvInquiringPatient.setAdapter(adapter);
        adapter.setOnClickBt(new CallBackWorkPatientInter() {
            @Override
            public void onClickCheckMore(int position) {
                //查看更多转院的
                Intent intent = new Intent(mActivity, PatientListActivity.class);
                intent.putExtra(IntentConfig.PatentType, DataCommon.Patient_Referral);
                startActivity(intent);
            }

            @Override
            public void onClickReceive(int position) {
                MobclickAgent.onEvent(mActivity,"TRSagree");
                receivesPatient(list.get(position).getPayRecordId());
            }

            @Override
            public void onClickNoReceive(int position) {
                MobclickAgent.onEvent(mActivity,"TRSdis");
                int id = list.get(position).getPayRecordId();
                //弹出不接诊配置弹框
                showDialogUnReceive(id);
            }

            @Override
            public void onClickChatting(int position) {
                //与患者聊天
                OpenChatUtils.chatP2p(mActivity, DataCommon.YunXin
                        + list.get(position).getCustomerId());
                IntentConfig.otherPartyID = list.get(position).getCustomerId();
                IntentConfig.otherPartyName = list.get(position).getCustomerName();
            }

            @Override
            public void onCallPhone(String phone) {

            }
        });

    }

    /**
     * 拒绝接诊消息提交
     */
    private void toSubmitRefusal(String reason, int payRecordId) {
        //提交数据
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/doctors/unreceives";
        Map<String, Object> map = new HashMap<>();
        map.put("payRecordId", payRecordId);
        map.put("reason", reason);
        GsonRequestForm<RequestRootBean> formRequest = new GsonRequestForm<>(url,
                map, RequestRootBean.class,
                new Response.Listener<RequestRootBean>() {
                    @Override
                    public void onResponse(RequestRootBean response) {
                        dismissLoadDialog();
                        if (response != null&&response.getErrcode()==0) {
                                ToastUtils.mytoast(mActivity, "拒绝接诊成功");
                            //刷新页面
                            toGetInquiringList();

                        }else if (response != null) {
                            ToastUtils.mytoast(mActivity,response.getErrmsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String s = error.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(formRequest);
    }

    /*
     * 弹出不执行接诊的配置弹框
     */
    private void showDialogUnReceive(final int patientYXId) {
        // 获取Dialog布局
        View dialog_view = LayoutInflater.from(mActivity).inflate(R.layout.alert_unreceive, null);
        final TextView tv_close = (TextView) dialog_view.findViewById(R.id.tv_close);
        final TextView tv_submit = (TextView) dialog_view.findViewById(R.id.tv_submit);
        final EditText et_question_content = (EditText) dialog_view.findViewById(R.id.et_question_content);

        // 创建弹框
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        dialog.show();
        dialog.getWindow().setContentView(dialog_view);
        // 点击空白处不消失
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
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
                final String reason = et_question_content.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.mytoast(mActivity, "拒绝理由不能为空");
                    return;
                }
                //                提交数据
                toSubmitRefusal(reason, patientYXId);
                dialog.dismiss();

            }
        });


    }

    /**
     * 接受接诊
     */
    private void receivesPatient(int id) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/doctors/receives";
        Map<String, Object> map = new HashMap<>();
        map.put("payRecordId",id);
        GsonRequestForm<RequestRootBean> formRequest = new GsonRequestForm<>(url,
                map, RequestRootBean.class,
                new Response.Listener<RequestRootBean>() {
                    @Override
                    public void onResponse(RequestRootBean response) {
                        dismissLoadDialog();
                        if (response != null) {
                            if (response.getErrcode() == 0) {

                                    ToastUtils.mytoast(mActivity, "接诊成功");
                                    //刷新未处理列表
                                    toGetInquiringList();

                            }
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String s = error.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(formRequest);

    }

    public void setCallBack(CallBackWorkDataInter callBackWorkDataInter) {
        this.callBackWorkDataInter = callBackWorkDataInter;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == IntentConfig.Request_Open_Referral) {
                //通过判断返回的数据是哪个开启的转院--转科的开启后返回。重新刷新数据
                int type = data.getIntExtra(IntentConfig.Open_Type, 0);
                if (DataCommon.Patient_Referral == type) {
                    toGetInquiringList();

                }
            }
        }
    }


    @OnClick({R.id.rl_to_setting, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_to_setting:
                //去接诊设置页面
                /*
                 * 需要开通线上问诊，并设置了擅长领域和个人简介才可以
                 */
                if (online == 0) {
                    ToastUtils.mytoast(mActivity, "请先开通线上问诊");
                    return;
                }
                //擅长领域或者简介为空的情况下吧提示完善
                if (TextUtils.isEmpty(begood) || "0".equals(begood)) {
                    ToastUtils.mytoast(mActivity, "请设置擅长领域");
                    intent = new Intent(mActivity, MySelfPageActivity.class);
                    startActivity(intent);
                } else if (TextUtils.isEmpty(brief) || "0".equals(brief)) {
                    ToastUtils.mytoast(mActivity, "请设置个人简介");
                    intent = new Intent(mActivity, MySelfPageActivity.class);
                    startActivity(intent);

                } else {
                    MobclickAgent.onEvent(mActivity,"Workatrsset");
                    intent = new Intent(mActivity, ReferralActivity.class);
                    intent.putExtra(IntentConfig.Open_Type, DataCommon.Patient_Referral);
                    //是否开启过----非 1 没开启。
                    intent.putExtra(IntentConfig.Is_Open, 0);
                    startActivityForResult(intent, IntentConfig.Request_Open_Referral);
                }
                break;
            case R.id.tv_more:
                //查看未处理更多
                Intent intent = new Intent(mActivity, PatientListActivity.class);
                intent.putExtra(IntentConfig.PatentType, DataCommon.Patient_Referral);
                startActivity(intent);
                break;
        }
    }

}
