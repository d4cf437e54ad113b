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
import com.dalretia.hospital.doctor.bean.WorkOfficeInfo;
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

/**
 * 类的描述：问诊患者
 */
public class InquiringPatientFragment extends BaseFragment {

    @BindView(R.id.rlv_inquiring_patient)
    RecyclerView rlvInquiringPatient;
    @BindView(R.id.rl_patient_empty)
    RelativeLayout rlPatientEmpty;
    @BindView(R.id.bt_setting_to)
    TextView btSettingTo;
    @BindView(R.id.rl_to_setting)
    RelativeLayout rlToSetting;
    @BindView(R.id.tv_patient_empty)
    TextView tvPatientEmpty;
    @BindView(R.id.tv_more)
    TextView tvMore;
    private Intent intent;
    private CallBackWorkDataInter callBackWorkDataInter;
    private String begood;
    private String brief;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_inquiring_patient;
    }

    public static InquiringPatientFragment newInstance(int type){
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        InquiringPatientFragment fragment=new InquiringPatientFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        toGetInquiringList();
    }

    private void toGetInquiringList() {
        showLoadDialog();
        String requestUrl = HttpUtils.HTTPS_URL + "/api/doctors/consultation/1";
        GsonRequest<PatientListRootBean> mPatientListRequest = new GsonRequest<PatientListRootBean>(requestUrl, PatientListRootBean.class, new Response.Listener<PatientListRootBean>() {
            @Override
            public void onResponse(PatientListRootBean response) {
                dismissLoadDialog();
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        toSettingInfo(response.getResult());
                        if (DataCommon.Inpatient.equals(SPUtil.getDoctorTitle())) {
                            rlPatientEmpty.setVisibility(View.VISIBLE);
                            tvPatientEmpty.setText("对不起，住院医师不能开启相关服务。");
                            tvMore.setVisibility(View.GONE);
                        } else {
                            rlvInquiringPatient.setVisibility(View.VISIBLE);
                            rlToSetting.setVisibility(View.GONE);
                            manageData(response.getResult());
                            //有数据
                        }
                    } else if (response.getErrcode() == DataCommon.SysEmpty) {
                        toSettingInfo(response.getResult());
                        //没有未处理的问诊患者
                        //住院医师提示不能开启相关服务，其他医师提示没有未处理的患者
                        if (DataCommon.Inpatient.equals(SPUtil.getDoctorTitle())) {
                            rlPatientEmpty.setVisibility(View.VISIBLE);
                            tvPatientEmpty.setText("对不起，住院医师不能开启相关服务。");
                            tvMore.setVisibility(View.GONE);
                        } else {
                            rlvInquiringPatient.setVisibility(View.GONE);
                            rlToSetting.setVisibility(View.GONE);
                            rlPatientEmpty.setVisibility(View.VISIBLE);
                            tvPatientEmpty.setText("没有未处理的患者");
                        }
                    } else if (response.getErrcode() == DataCommon.Authority) {
                        //未设置
                        //显示去设置快捷服务
                        toSettingInfo(response.getResult());

                        if (DataCommon.Inpatient.equals(SPUtil.getDoctorTitle())) {
                            rlPatientEmpty.setVisibility(View.VISIBLE);
                            tvPatientEmpty.setText("对不起，住院医师不能开启相关服务。");
                        } else {
                            rlvInquiringPatient.setVisibility(View.GONE);
                            rlToSetting.setVisibility(View.VISIBLE);
                        }
                        tvMore.setVisibility(View.GONE);

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorName = error.toString();
                if (errorName != null && errorName.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(mPatientListRequest);
    }

    private void toSettingInfo(WorkOfficePatientBean result) {
        if (result == null) {
            return;
        }
        begood = result.getBegood();
        brief = result.getBrief();
        WorkOfficeInfo office = result.getStudio();
        if (office == null) {
            return;
        }
        if (callBackWorkDataInter != null) {
            callBackWorkDataInter.onCallBack(office.getBackGroundUrl(), office.getDoctorUrl(), office.getStudioName(),
                    office.getSign(), office.getAddress());

            callBackWorkDataInter.onCallUnRead(result.getUntreated().getOnLine(),
                    result.getUntreated().getReferral(), result.getUntreated().getUnLine());
        }

    }

    private void manageData(WorkOfficePatientBean result) {
        rlvInquiringPatient.setLayoutManager(new LinearLayoutManager(mActivity));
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
            public void onClickReceive(int position) {
                MobclickAgent.onEvent(mActivity, "ASKagree");
                receivesPatient(list.get(position).getPayRecordId());
            }

            @Override
            public void onClickNoReceive(int position) {
                MobclickAgent.onEvent(mActivity, "ASKdis");
                //不接诊
                int payRecordID = list.get(position).getPayRecordId();
                showDialogUnReceive(payRecordID);
            }

            @Override
            public void onClickChatting(int position) {
                OpenChatUtils.chatP2p(mActivity, DataCommon.YunXin + list.get(position).getCustomerId());
                IntentConfig.otherPartyID = list.get(position).getCustomerId();
                IntentConfig.otherPartyName = list.get(position).getCustomerName();
            }

            @Override
            public void onCallPhone(String trim) {

            }

            @Override
            public void onClickCheckMore(int position) {//查看更多
                Intent intent = new Intent(mActivity, PatientListActivity.class);
                intent.putExtra(IntentConfig.PatentType, DataCommon.Patient_Inquiring);
                startActivity(intent);
            }
        });

    }

    //弹出不接诊对话框
    private void showDialogUnReceive(final int patientYXId) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_unreceive, null);
        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
        TextView tvSumit = (TextView) view.findViewById(R.id.tv_submit);
        final EditText et_question_content = (EditText) view.findViewById(R.id.et_question_content);
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//关闭对话框
                dialog.dismiss();
            }
        });
        tvSumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//提交原因
                String reason = et_question_content.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.mytoast(mActivity, "拒绝理由不能为空");
                    return;
                }
                toSubmitRefusal(reason, patientYXId);
                dialog.dismiss();
            }
        });
    }

    //提交拒绝的理由
    private void toSubmitRefusal(final String reason, final int patientYXId) {
        showLoadDialog();
        String requestUrl = HttpUtils.HTTPS_URL + "/api/doctors/unreceives";
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("payRecordId", patientYXId);
        mParams.put("reason", reason);

        GsonRequestForm<RequestRootBean> requestEntity = new GsonRequestForm<RequestRootBean>(requestUrl, mParams, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                dismissLoadDialog();
                if (response == null) {
                    return;
                }
                if (response.getErrcode() == 0) {
                    ToastUtils.mytoast(mActivity, "拒绝接诊成功");
                    //刷新问诊患者
                    toGetInquiringList();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorName = error.toString();
                if (errorName != null && errorName.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }

        });
        mQueue.add(requestEntity);
    }

    //接诊
    private void receivesPatient(int payRecordId) {
        showLoadDialog();
        String requestUrl = HttpUtils.HTTPS_URL + "/api/doctors/receives";
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("payRecordId", payRecordId);
        GsonRequestForm<RequestRootBean> requestEntity = new GsonRequestForm<RequestRootBean>(requestUrl, mParams, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                dismissLoadDialog();
                if (response == null) {
                    return;
                }
                if (response.getErrcode() == 0) {
                    ToastUtils.mytoast(mActivity, "接诊成功");
                    //刷新问诊患者
                    toGetInquiringList();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String errorName = error.toString();
                if (errorName != null && errorName.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }

        });
        mQueue.add(requestEntity);
    }

    public void setCallBack(CallBackWorkDataInter callBackWorkDataInter) {
        this.callBackWorkDataInter = callBackWorkDataInter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (IntentConfig.Request_Open_Referral == requestCode) {//开启或关闭服务
                int openType = data.getIntExtra(IntentConfig.Open_Type, 0);
                if (DataCommon.Patient_Inquiring == openType) {
                   toGetInquiringList();
                }
            }
        }

    }


    @OnClick({R.id.rl_to_setting, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_to_setting:
                MobclickAgent.onEvent(mActivity, "Workaskset");
                if (TextUtils.isEmpty(begood) || "0".equals(begood)) {
                    //擅长领域
                    ToastUtils.mytoast(mActivity, "请设置擅长领域");
                    intent = new Intent(mActivity, MySelfPageActivity.class);
                    startActivity(intent);
                } else {
                    if (TextUtils.isEmpty(brief) || "0".equals(brief)) {
                        //个人简介
                        ToastUtils.mytoast(mActivity, "请设置个人简介");
                        intent = new Intent(mActivity, MySelfPageActivity.class);
                        startActivity(intent);
                    } else {
                        //跳转转诊
                        intent = new Intent(mActivity, ReferralActivity.class);
                        intent.putExtra(IntentConfig.Open_Type, DataCommon.Patient_Inquiring);
                        intent.putExtra(IntentConfig.Is_Open, 0);
                        startActivityForResult(intent, IntentConfig.Request_Open_Referral);
                    }
                }
                break;

            case R.id.tv_more:
                Intent moreIntent = new Intent(mActivity, PatientListActivity.class);
                moreIntent.putExtra(IntentConfig.PatentType, DataCommon.Patient_Inquiring);
                startActivity(moreIntent);
                break;
        }
    }
}
