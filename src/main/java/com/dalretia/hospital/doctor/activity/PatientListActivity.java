package com.dalretia.hospital.doctor.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.PatientAllAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.PatientAllListRootBean;
import com.dalretia.hospital.doctor.bean.PatientListBean;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.bean.WorkOfficeAllPatientBean;
import com.dalretia.hospital.doctor.callback.CallBackWorkPatientInter;
import com.dalretia.hospital.doctor.chatting.OpenChatUtils;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.CallPhoneUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionNeverAskAgain;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatientListActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rlv_patient_all)
    PullLoadMoreRecyclerView rlvPatientAll;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private int patientType;
    private int pager = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_list;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        ininView(view);
    }

    private void ininView(View view) {
        patientType = getIntent().getIntExtra(IntentConfig.PatentType, 0);
        if (DataCommon.Patient_Inquiring == patientType) {
            titleTv.setText("问诊患者");
        } else if (DataCommon.Patient_Referral == patientType) {
            titleTv.setText("转诊患者");
        } else if (DataCommon.Patient_Face == patientType) {
            titleTv.setText("面诊患者");
        }
        rlvPatientAll.setPushRefreshEnable(false);//设置是否可以上拉加载
        rlvPatientAll.setPullRefreshEnable(false);//设置是否可以下拉刷新
        rlvPatientAll.setLinearLayout();
        pager = 1;
        getAllPatient(patientType, pager);
    }

    /**
     * 获取所有患者信息
     */
    private void getAllPatient(final int patientType, final int pager) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/doctors/consultation/" + patientType + "?page=" + pager;
        GsonRequest<PatientAllListRootBean> request = new GsonRequest<>(url, PatientAllListRootBean.class,
                new Response.Listener<PatientAllListRootBean>() {
                    @Override
                    public void onResponse(PatientAllListRootBean datas) {
                        dismissLoadDialog();
                        if (datas != null) {
                            if (datas.getErrcode() == 0) {
                                tvNoData.setVisibility(View.GONE);
                                rlvPatientAll.setVisibility(View.VISIBLE);
                                manageData(datas.getResult(), patientType, pager);
                            } else {
                                tvNoData.setVisibility(View.VISIBLE);
                                rlvPatientAll.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String response = error.toString();
                if (response != null && response.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PatientListActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PatientListActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * 展示患者列表并设置条目点击回调
     */
    private void manageData(WorkOfficeAllPatientBean datas, int patientType, int pager) {
        if (datas == null) return;
        final List<PatientListBean> list = datas.getList().getList();
        final PatientAllAdapter adapter = new PatientAllAdapter(PatientListActivity.this, list);
        rlvPatientAll.setAdapter(adapter);

        adapter.setOnClickBt(new CallBackWorkPatientInter() {
            @Override
            public void onClickReceive(int i) {//接诊
                receivesPatient(list.get(i).getPayRecordId());
            }

            @Override
            public void onClickNoReceive(final int i) {//拒绝接诊
                final int payRecordId = list.get(i).getPayRecordId();
                showDialogUnReceive(payRecordId);
            }

            @Override
            public void onClickChatting(int i) {//聊天
                String patientYunxinId = DataCommon.YunXin + list.get(i).getCustomerId();
                SPUtil.savePatientYunXinId(patientYunxinId);
                OpenChatUtils.chatP2p(PatientListActivity.this, patientYunxinId);
                IntentConfig.otherPartyID = list.get(i).getCustomerId();
                IntentConfig.otherPartyName = list.get(i).getCustomerName();
            }

            @Override
            public void onCallPhone(String pPhone) {//打电话
                if (ActivityCompat.checkSelfPermission(PatientListActivity.this, Manifest.permission.CALL_PHONE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    requestBasicPermission();
                    return;
                }
                CallPhoneUtils.callPhone(PatientListActivity.this, pPhone);
            }

            @Override
            public void onClickCheckMore(int pI) {//选择更多

            }
        });
    }


    private void showDialogUnReceive(final int patientYXId) {
        View view = LayoutInflater.from(this).inflate(R.layout.alert_unreceive, null);
        final TextView tv_close = view.findViewById(R.id.tv_close);
        final TextView tv_submit = view.findViewById(R.id.tv_submit);
        final EditText et_question_content = view.findViewById(R.id.et_question_content);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        //点击对话框（dialog）以外的区域不可以取消对话框
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_question_content.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.mytoast(PatientListActivity.this, "拒绝理由不能为空");
                    return;
                }
                toSubmitRefusal(content, patientYXId);
                dialog.dismiss();
            }
        });
    }

    private void toSubmitRefusal(String refusal, int payRecordId) {
        String url = HttpUtils.HTTPS_URL + "/api/doctors/unreceives";
        Map<String, Object> params = new HashMap<>();
        params.put("payRecordId", payRecordId);
        params.put("reason", refusal);
        GsonRequestForm<RequestRootBean> request =
                new GsonRequestForm<RequestRootBean>(url, params, RequestRootBean.class,
                        new Response.Listener<RequestRootBean>() {
                            @Override
                            public void onResponse(RequestRootBean datas) {
                                if (datas != null) {
                                    if (datas.getErrcode() == 0) {
                                        ToastUtils.mytoast(PatientListActivity.this, "拒绝接诊成功");
                                        pager = 1;
                                        getAllPatient(patientType, pager);
                                    } else {
                                        ToastUtils.mytoast(PatientListActivity.this, "拒绝接诊失败");
                                    }
                                } else {
                                    ToastUtils.mytoast(PatientListActivity.this, "拒绝接诊失败");
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String response = error.toString();
                        if (response != null && response.contains("NoConnectionError")) {
                            DialogUtil.showDialog(PatientListActivity.this, "提示", getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(PatientListActivity.this, "提示", getString(R.string.server_error));
                        }
                    }
                }
                );
        mQueue.add(request);
    }

    /**
     * 接诊
     */
    private void receivesPatient(int payRecordId) {
        String url = HttpUtils.HTTPS_URL + "/api/doctors/receives";
        Map<String, Object> params = new HashMap<>();
        params.put("payRecordId", payRecordId);
        GsonRequestForm<RequestRootBean> request =
                new GsonRequestForm<RequestRootBean>(url, params, RequestRootBean.class,
                        new Response.Listener<RequestRootBean>() {
                            @Override
                            public void onResponse(RequestRootBean datas) {
                                if (datas != null) {
                                    if (datas.getErrcode() == 0) {
                                        ToastUtils.mytoast(PatientListActivity.this, "接诊成功");
                                        pager = 1;
                                        getAllPatient(patientType, pager);
                                    }
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String response = error.toString();
                        if (response != null && response.contains("NoConnectionError")) {
                            DialogUtil.showDialog(PatientListActivity.this, "提示", getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(PatientListActivity.this, "提示", getString(R.string.server_error));
                        }
                    }
                }
                );
        mQueue.add(request);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    private static final int BASIC_PERMISSION_REQUEST_CODE = 101;
    //  需申请的权限列表
    private final String[] BASIC_PERMISSIONS = new String[]{
//            电话权限
            Manifest.permission.CALL_PHONE};

    //申请权限
    private void requestBasicPermission() {
        MPermission.printMPermissionResult(true, this, BASIC_PERMISSIONS);
        MPermission.with(this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    /**
     * 权限管理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        try {
            Toast.makeText(this, "未全部授权，部分功能可能无法正常运行！", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MPermission.printMPermissionResult(false, this, BASIC_PERMISSIONS);
    }
}
