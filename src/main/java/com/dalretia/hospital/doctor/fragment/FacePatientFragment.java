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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.OpenFaceActivity;
import com.dalretia.hospital.doctor.activity.PatientListActivity;
import com.dalretia.hospital.doctor.adapter.InquiringPatientAdapter;
import com.dalretia.hospital.doctor.bean.DateListPatientBean;
import com.dalretia.hospital.doctor.bean.PatientListBean;
import com.dalretia.hospital.doctor.bean.PatientListRootBean;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.bean.WorkOfficePatientBean;
import com.dalretia.hospital.doctor.callback.CallBackWorkPatientInter;
import com.dalretia.hospital.doctor.chatting.OpenChatUtils;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.CallPhoneUtils;
import com.dalretia.hospital.doctor.utils.DateUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 面诊患者：按预约日期查看待处理的面诊患者
 */
public class FacePatientFragment extends BaseFragment {

    @BindView(R.id.tv_date_all)
    TextView tvDateAll;
    @BindView(R.id.rl_date_all)
    RelativeLayout rlDateAll;
    @BindView(R.id.tv_date_one)
    TextView tvDateOne;
    @BindView(R.id.rl_date_one)
    RelativeLayout rlDateOne;
    @BindView(R.id.tv_date_two)
    TextView tvDateTwo;
    @BindView(R.id.rl_date_two)
    RelativeLayout rlDateTwo;
    @BindView(R.id.tv_date_three)
    TextView tvDateThree;
    @BindView(R.id.rl_date_three)
    RelativeLayout rlDateThree;
    @BindView(R.id.tv_date_four)
    TextView tvDateFour;
    @BindView(R.id.rl_date_four)
    RelativeLayout rlDateFour;
    @BindView(R.id.tv_date_five)
    TextView tvDateFive;
    @BindView(R.id.rl_date_five)
    RelativeLayout rlDateFive;
    @BindView(R.id.tv_date_six)
    TextView tvDateSix;
    @BindView(R.id.rl_date_six)
    RelativeLayout rlDateSix;
    @BindView(R.id.tv_date_seven)
    TextView tvDateSeven;
    @BindView(R.id.rl_date_seven)
    RelativeLayout rlDateSeven;
    @BindView(R.id.ll_face_date)
    LinearLayout llFaceDate;
    @BindView(R.id.rlv_inquiring_patient)
    RecyclerView rlvInquiringPatient;
    @BindView(R.id.iv_patient_empty)
    ImageView ivPatientEmpty;
    @BindView(R.id.tv_patient_empty)
    TextView tvPatientEmpty;
    @BindView(R.id.rl_patient_empty)
    RelativeLayout rlPatientEmpty;
    @BindView(R.id.tv_empty_notify)
    TextView tvEmptyNotify;
    @BindView(R.id.bt_setting_to)
    TextView btSettingTo;
    @BindView(R.id.rl_to_setting)
    RelativeLayout rlToSetting;
    @BindView(R.id.tv_more)
    TextView tvMore;

    private List<RelativeLayout> rlDateList = new ArrayList<>();
    private List<TextView> tvDateList = new ArrayList<>();
    private List<DateListPatientBean> weeks = new ArrayList<>();
    //选中的日期，空为全部
    private String day = "";

    public static FacePatientFragment newInstance() {
        Bundle bundle = new Bundle();
        FacePatientFragment fragment = new FacePatientFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_face_patient;
    }

    @Override
    protected void initView() {
        rlDateList.add(rlDateAll);
        rlDateList.add(rlDateOne);
        rlDateList.add(rlDateTwo);
        rlDateList.add(rlDateThree);
        rlDateList.add(rlDateFour);
        rlDateList.add(rlDateFive);
        rlDateList.add(rlDateSix);
        rlDateList.add(rlDateSeven);

        tvDateList.add(tvDateAll);
        tvDateList.add(tvDateOne);
        tvDateList.add(tvDateTwo);
        tvDateList.add(tvDateThree);
        tvDateList.add(tvDateFour);
        tvDateList.add(tvDateFive);
        tvDateList.add(tvDateSix);
        tvDateList.add(tvDateSeven);

        tvDateAll.setText("全部");
        llFaceDate.setVisibility(View.GONE);
        rlvInquiringPatient.setLayoutManager(new LinearLayoutManager(mActivity));
        if (DataCommon.Inpatient.equals(SPUtil.getDoctorTitle())) {
            //住院医师不能开启面诊
            rlvInquiringPatient.setVisibility(View.GONE);
            rlToSetting.setVisibility(View.GONE);
            rlPatientEmpty.setVisibility(View.VISIBLE);
            tvPatientEmpty.setText("对不起，住院医师不能开启相关服务。");
            tvMore.setVisibility(View.GONE);
        } else {
            changeDateState(0);
        }
    }

    /**
     * 选择日期：0 为全部，1~7 为返回的七天
     */
    private void changeDateState(int position) {
        if (position > weeks.size()) {
            return;
        }
        for (int i = 0; i < rlDateList.size(); i++) {
            if (i == position) {
                rlDateList.get(i).setBackgroundResource(R.drawable.corner_circle_week);
                tvDateList.get(i).setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                rlDateList.get(i).setBackgroundResource(R.color.white);
                tvDateList.get(i).setTextColor(mActivity.getResources().getColor(R.color.text));
            }
        }
        if (position == 0) {
            day = "";
        } else {
            day = DateUtils.getCurrentYear() + "-" + weeks.get(position - 1).getDay();
        }
        getFacePatient();
    }

    //获取面诊患者
    private void getFacePatient() {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.GetPatientListUrl + DataCommon.Patient_Face + "?date=" + day;
        GsonRequest<PatientListRootBean> request = new GsonRequest<>(url, PatientListRootBean.class,
                new Response.Listener<PatientListRootBean>() {
                    @Override
                    public void onResponse(PatientListRootBean response) {
                        dismissLoadDialog();
                        if (response == null) {
                            return;
                        }
                        if (response.getErrcode() == 0) {
                            showWeeks(response.getResult());
                            manageData(response.getResult());
                        } else if (response.getErrcode() == DataCommon.SysEmpty) {
                            showWeeks(response.getResult());
                            showEmpty();
                        } else if (response.getErrcode() == DataCommon.Authority) {
                            //未开通面诊服务
                            llFaceDate.setVisibility(View.GONE);
                            rlvInquiringPatient.setVisibility(View.GONE);
                            rlPatientEmpty.setVisibility(View.GONE);
                            rlToSetting.setVisibility(View.VISIBLE);
                            tvEmptyNotify.setText("您还未开通面诊服务");
                            btSettingTo.setText("去设置");
                            tvMore.setVisibility(View.GONE);
                        } else if (response.getErrcode() == 20003) {
                            breakLogin();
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
        mQueue.add(request);
    }

    //可预约的七天
    private void showWeeks(WorkOfficePatientBean result) {
        if (result == null || result.getWeeks() == null || result.getWeeks().size() == 0) {
            return;
        }
        weeks.clear();
        weeks.addAll(result.getWeeks());
        llFaceDate.setVisibility(View.VISIBLE);
        for (int i = 0; i < weeks.size() && i + 1 < tvDateList.size(); i++) {
            tvDateList.get(i + 1).setText(weeks.get(i).getWeek() + "\n" + weeks.get(i).getDay());
        }
    }

    private void showEmpty() {
        rlvInquiringPatient.setVisibility(View.GONE);
        rlToSetting.setVisibility(View.GONE);
        rlPatientEmpty.setVisibility(View.VISIBLE);
        tvPatientEmpty.setText("没有未处理的患者");
        tvMore.setVisibility(View.VISIBLE);
    }

    private void manageData(WorkOfficePatientBean result) {
        final List<PatientListBean> list = result == null ? null : result.getList();
        if (list == null || list.size() == 0) {
            showEmpty();
            return;
        }
        rlToSetting.setVisibility(View.GONE);
        rlPatientEmpty.setVisibility(View.GONE);
        rlvInquiringPatient.setVisibility(View.VISIBLE);
        tvMore.setVisibility(View.VISIBLE);
        InquiringPatientAdapter adapter = new InquiringPatientAdapter(mActivity, list);
        rlvInquiringPatient.setAdapter(adapter);
        adapter.setOnClickBt(new CallBackWorkPatientInter() {
            @Override
            public void onClickReceive(int position) {
                receivesPatient(list.get(position).getPayRecordId());
            }

            @Override
            public void onClickNoReceive(int position) {
                showDialogUnReceive(list.get(position).getPayRecordId());
            }

            @Override
            public void onClickChatting(int position) {
                OpenChatUtils.chatP2p(mActivity, DataCommon.YunXin + list.get(position).getCustomerId());
                IntentConfig.otherPartyID = list.get(position).getCustomerId();
                IntentConfig.otherPartyName = list.get(position).getCustomerName();
            }

            @Override
            public void onCallPhone(String phone) {
                CallPhoneUtils.callPhone(mActivity, phone);
            }

            @Override
            public void onClickCheckMore(int position) {
                Intent intent = new Intent(mActivity, PatientListActivity.class);
                intent.putExtra(IntentConfig.PatentType, DataCommon.Patient_Face);
                startActivity(intent);
            }
        });
    }

    //弹出不接诊对话框
    private void showDialogUnReceive(final int payRecordId) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_unreceive, null);
        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
        TextView tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        final EditText et_question_content = (EditText) view.findViewById(R.id.et_question_content);
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String reason = et_question_content.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.mytoast(mActivity, "拒绝理由不能为空");
                    return;
                }
                toSubmitRefusal(reason, payRecordId);
                dialog.dismiss();
            }
        });
    }

    //提交拒绝的理由
    private void toSubmitRefusal(String reason, int payRecordId) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/doctors/unreceives";
        Map<String, Object> map = new HashMap<>();
        map.put("payRecordId", payRecordId);
        map.put("reason", reason);
        GsonRequestForm<RequestRootBean> request = new GsonRequestForm<>(url, map, RequestRootBean.class,
                new Response.Listener<RequestRootBean>() {
                    @Override
                    public void onResponse(RequestRootBean response) {
                        dismissLoadDialog();
                        if (response != null && response.getErrcode() == 0) {
                            ToastUtils.mytoast(mActivity, "拒绝接诊成功");
                            getFacePatient();
                        } else if (response != null) {
                            ToastUtils.mytoast(mActivity, response.getErrmsg());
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
        mQueue.add(request);
    }

    //接诊
    private void receivesPatient(int payRecordId) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/doctors/receives";
        Map<String, Object> map = new HashMap<>();
        map.put("payRecordId", payRecordId);
        GsonRequestForm<RequestRootBean> request = new GsonRequestForm<>(url, map, RequestRootBean.class,
                new Response.Listener<RequestRootBean>() {
                    @Override
                    public void onResponse(RequestRootBean response) {
                        dismissLoadDialog();
                        if (response != null && response.getErrcode() == 0) {
                            ToastUtils.mytoast(mActivity, "接诊成功");
                            getFacePatient();
                        } else if (response != null) {
                            ToastUtils.mytoast(mActivity, response.getErrmsg());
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
        mQueue.add(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == IntentConfig.Request_Face) {
            //开通面诊后刷新
            changeDateState(0);
        }
    }

    @OnClick({R.id.rl_date_all, R.id.rl_date_one, R.id.rl_date_two, R.id.rl_date_three, R.id.rl_date_four,
            R.id.rl_date_five, R.id.rl_date_six, R.id.rl_date_seven, R.id.bt_setting_to, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_date_all:
                changeDateState(0);
                break;
            case R.id.rl_date_one:
                changeDateState(1);
                break;
            case R.id.rl_date_two:
                changeDateState(2);
                break;
            case R.id.rl_date_three:
                changeDateState(3);
                break;
            case R.id.rl_date_four:
                changeDateState(4);
                break;
            case R.id.rl_date_five:
                changeDateState(5);
                break;
            case R.id.rl_date_six:
                changeDateState(6);
                break;
            case R.id.rl_date_seven:
                changeDateState(7);
                break;
            case R.id.bt_setting_to:
                //去设置面诊服务
                Intent intent = new Intent(mActivity, OpenFaceActivity.class);
                intent.putExtra(IntentConfig.Is_Open, 0);
                startActivityForResult(intent, IntentConfig.Request_Face);
                break;
            case R.id.tv_more:
                Intent moreIntent = new Intent(mActivity, PatientListActivity.class);
                moreIntent.putExtra(IntentConfig.PatentType, DataCommon.Patient_Face);
                startActivity(moreIntent);
                break;
        }
    }
}
