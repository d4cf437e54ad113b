/*
 * Shows one prescription fetched by id: patient details, diagnosis, numbered drug rows, prescriber
 * and pharmacist names, and an optional state with a refusal reason. createView reads the id, a
 * display date and a running flag from the launching intent, then starts getPrescription. Its
 * response feeds managerData, which fills the header and calls addDrugView for the drug list. For
 * a running prescription two buttons appear: re-prescribing first checks the doctor's
 * qualification and signature through getHaveSign, while supplementing opens
 * PrescriptionMarkActivity directly. Both child screens use the same request code, so an OK result
 * from either one reloads the prescription.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.PrescriptionAgeBean;
import com.dalretia.hospital.doctor.bean.PrescriptionDrugsBean;
import com.dalretia.hospital.doctor.bean.PrescriptionRootBean;
import com.dalretia.hospital.doctor.bean.SysWalletBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

/**
 * description：处方详情（已完成 / 进行中的处方，进行中的可重新开方或补录）
 */
public class PrescriptionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView titleTvRight;
    @BindView(R.id.tv_suggest_info)
    TextView tvSuggestInfo;
    @BindView(R.id.tv_drug_title)
    TextView tvDrugTitle;
    @BindView(R.id.rl_prescription)
    RelativeLayout rlPrescription;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_visit_date)
    TextView tvVisitDate;
    @BindView(R.id.rl_drug_date)
    RelativeLayout rlDrugDate;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_sex_title)
    TextView tvSexTitle;
    @BindView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @BindView(R.id.tv_age_title)
    TextView tvAgeTitle;
    @BindView(R.id.tv_patient_age)
    TextView tvPatientAge;
    @BindView(R.id.ll_patient_info)
    LinearLayout llPatientInfo;
    @BindView(R.id.tv_department_title)
    TextView tvDepartmentTitle;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_department_number)
    TextView tvDepartmentNumber;
    @BindView(R.id.tv_department_count)
    TextView tvDepartmentCount;
    @BindView(R.id.ll_visit)
    LinearLayout llVisit;
    @BindView(R.id.tentative_diagnosis_title)
    TextView tentativeDiagnosisTitle;
    @BindView(R.id.tv_diagnosis)
    TextView tvDiagnosis;
    @BindView(R.id.rl_tentative_diagnosis)
    RelativeLayout rlTentativeDiagnosis;
    @BindView(R.id.line_tentative_diagnosis)
    TextView lineTentativeDiagnosis;
    @BindView(R.id.tv_rp)
    TextView tvRp;
    @BindView(R.id.ll_drug)
    LinearLayout llDrug;
    @BindView(R.id.iv_add_drug)
    ImageView ivAddDrug;
    @BindView(R.id.rl_add_drug)
    RelativeLayout rlAddDrug;
    @BindView(R.id.ll_drug_content)
    LinearLayout llDrugContent;
    @BindView(R.id.line_rp)
    TextView lineRp;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.iv_doctor_sign)
    ImageView ivDoctorSign;
    @BindView(R.id.ll_auditor)
    LinearLayout llAuditor;
    @BindView(R.id.tv_check_one)
    TextView tvCheckOne;
    @BindView(R.id.tv_doctor_mark)
    TextView tvDoctorMark;
    @BindView(R.id.iv_mark_sign)
    ImageView ivMarkSign;
    @BindView(R.id.tv_check_two)
    TextView tvCheckTwo;
    @BindView(R.id.tv_doctor_check)
    TextView tvDoctorCheck;
    @BindView(R.id.iv_check_sign)
    ImageView ivCheckSign;
    @BindView(R.id.center_point)
    TextView centerPoint;
    @BindView(R.id.rl_prescription_content)
    RelativeLayout rlPrescriptionContent;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_refuse_reason)
    TextView tvRefuseReason;
    @BindView(R.id.bt_re_open)
    TextView btReOpen;
    @BindView(R.id.bt_re_mark)
    TextView btReMark;
    @BindView(R.id.rl_state)
    RelativeLayout rlState;
    @BindView(R.id.rl_bt_mark)
    RelativeLayout rlBtMark;

    /**
     * Id of the prescription being shown; it is sent in the detail request and passed on to both
     * child screens.
     */
    private int payRecordId;
    /**
     * Optional date from the caller; when it is non-empty it replaces the server's date in the
     * visit-date line.
     */
    private String time;
    //进行中的处方可以重新开方、补录
    private boolean isRunning;

    @Override
    public int getLayoutId() {
        return R.layout.activity_prescription;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("处方详情");
        titleTvRight.setVisibility(View.GONE);
        rlAddDrug.setVisibility(View.GONE);
        tvNameTitle.setText("姓名：");
        tvSexTitle.setText("性别：");
        tvAgeTitle.setText("年龄：");
        tvDepartmentTitle.setText("科室：");
        tentativeDiagnosisTitle.setText("诊断：");
        tvRp.setText("Rp");
        tvDoctor.setText("医师：");
        Intent intent = getIntent();
        // A missing extra gives 0, and the request is still sent with 0 at the end of the URL.
        payRecordId = intent.getIntExtra(IntentConfig.CaseManager, 0);
        time = intent.getStringExtra(IntentConfig.Time);
        isRunning = intent.getBooleanExtra(IntentConfig.State, false);
        btReOpen.setText("重新开方");
        btReMark.setText("补录处方");
        // isRunning defaults to false, so the re-open and supplement buttons stay hidden unless
        // the caller passes true.
        rlBtMark.setVisibility(isRunning ? View.VISIBLE : View.GONE);
        // Hidden until managerData decides from the server's state value whether to show it.
        rlState.setVisibility(View.GONE);
        getPrescription(payRecordId);
    }

    private void getPrescription(int prescriptionId) {
        // The loading dialog is dismissed in both the success and the error listener, so every
        // path through the request closes it.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.MyPrescription + prescriptionId;
        GsonRequest<PrescriptionRootBean> request = new GsonRequest<PrescriptionRootBean>(url, PrescriptionRootBean.class,
                new Response.Listener<PrescriptionRootBean>() {
                    @Override
                    public void onResponse(PrescriptionRootBean response) {
                        dismissLoadDialog();
                        // A null response, or an errcode other than 0 or 20003, leaves the screen
                        // as it is and shows no message.
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                managerData(response.getResult());
                            } else if (response.getErrcode() == 20003) {
                                breakLogin();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                checkError(error);
            }
        });
        mQueue.add(request);
    }

    private void managerData(PrescriptionAgeBean ageBean) {
        // A null result leaves every field showing only the labels set in createView.
        if (ageBean == null) {
            return;
        }
        tvOrderNumber.setText("处方号：" + ageBean.getPreCode());
        tvPatientName.setText(ageBean.getPatientName());
        tvPatientSex.setText(ageBean.getSex());
        tvPatientAge.setText(ageBean.getAge());
        tvDepartment.setText(ageBean.getDepartment());
        tvDepartmentCount.setText(ageBean.getDiagnosticCode());
        // Example: a time of "2020-01-01" from the intent is shown as it is; with time null or "",
        // the server's getTime() value is used instead.
        tvVisitDate.setText("日期：" + (TextUtils.isEmpty(time) ? ageBean.getTime() : time));
        tvDiagnosis.setText(ageBean.getDiagResult());
        addDrugView(ageBean.getDrugsList());
        tvDoctorName.setText(ageBean.getDoctorName());
        // The signature image is loaded only when a path is present, by appending that path to
        // HttpUtils.PIC_ADRESS; otherwise the image view keeps its layout default.
        if (!TextUtils.isEmpty(ageBean.getDoctorUrl())) {
            Glide.with(this).load(HttpUtils.PIC_ADRESS + ageBean.getDoctorUrl()).into(ivDoctorSign);
        }
        tvCheckOne.setText("调配药师：");
        tvDoctorMark.setText(ageBean.getModifyUser());
        tvCheckTwo.setText("审核药师：");
        tvDoctorCheck.setText(ageBean.getModifyUserb());

        String state = ageBean.getState();
        // An empty state hides the whole state block, including the refusal reason, whatever
        // getReasons() returns.
        if (TextUtils.isEmpty(state)) {
            rlState.setVisibility(View.GONE);
        } else {
            rlState.setVisibility(View.VISIBLE);
            tvState.setText(state);
            String reasons = ageBean.getReasons();
            if (TextUtils.isEmpty(reasons)) {
                tvRefuseReason.setVisibility(View.GONE);
            } else {
                tvRefuseReason.setVisibility(View.VISIBLE);
                tvRefuseReason.setText("拒绝理由：" + reasons);
            }
        }
    }

    private void addDrugView(List<PrescriptionDrugsBean> drugsList) {
        // Clearing comes before the null check for two reasons: a reload after onActivityResult
        // does not append a second set of rows, and a null list leaves the section empty.
        llDrug.removeAllViews();
        if (drugsList == null) {
            return;
        }
        for (int i = 0; i < drugsList.size(); i++) {
            PrescriptionDrugsBean drugsBean = drugsList.get(i);
            View drugView = View.inflate(this, R.layout.item_add_drug, null);
            TextView btEdit = drugView.findViewById(R.id.bt_drug_edit);
            TextView tvDrugName = drugView.findViewById(R.id.tv_drug_name);
            TextView tvDrugNumber = drugView.findViewById(R.id.tv_drug_number);
            TextView tvDrugType = drugView.findViewById(R.id.tv_drug_type);
            TextView tvDrugUser = drugView.findViewById(R.id.tv_drug_user);
            TextView tvDrugOrder = drugView.findViewById(R.id.tv_drug_order);
            // The edit button is hidden because this screen only displays the prescription.
            btEdit.setVisibility(View.GONE);
            // Example: drug "A", specification "10g" and dosage "2" give "A   10g*2", with three
            // spaces between the name and the specification.
            tvDrugName.setText(drugsBean.getDrugName() + "   " + drugsBean.getSpecifications() + "*" + drugsBean.getDosage());
            tvDrugNumber.setText("*" + drugsBean.getDosage());
            tvDrugType.setText(drugsBean.getDosageForm());
            tvDrugUser.setText("用法：" + drugsBean.getUsages());
            // Row numbers start at 1: a list of three drugs shows 1, 2 and 3.
            tvDrugOrder.setText((i + 1) + "");
            llDrug.addView(drugView);
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_re_open, R.id.bt_re_mark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_re_open:
                //重新开方
                if (AppHelper.isFastClick()) {
                    return;
                }
                getHaveSign();
                break;
            case R.id.bt_re_mark:
                //补录处方
                if (AppHelper.isFastClick()) {
                    return;
                }
                Intent markIntent = new Intent(this, PrescriptionMarkActivity.class);
                markIntent.putExtra(IntentConfig.PrescriptId, payRecordId);
                markIntent.putExtra(IntentConfig.Type, DataCommon.ManagerCase);
                // Uses DataCommon.DrugSuggest like the re-open path, so onActivityResult treats
                // both results the same way.
                startActivityForResult(markIntent, DataCommon.DrugSuggest);
                break;
        }
    }

    //开方前检查开方资质和电子签名
    private void getHaveSign() {
        // No loading dialog is shown for this check, and a null response or a non-zero errcode
        // does nothing.
        String url = HttpUtils.HTTPS_URL + HttpListManager.DoctorSign;
        GsonRequest<SysWalletBean> request = new GsonRequest<SysWalletBean>(url, SysWalletBean.class, new Response.Listener<SysWalletBean>() {
            @Override
            public void onResponse(SysWalletBean object) {
                if (object != null && object.getErrcode() == 0) {
                    // The checks run in order. A prescription-control value of 0 or less stops
                    // with a toast before the signature is looked at, and the prescribing screen
                    // opens only when both values are above 0.
                    if (object.getResult().getPrescriptionControl() <= 0) {
                        ToastUtils.mytoast(PrescriptionActivity.this, "您上传的资料未满足开方要求!");
                    } else if (object.getResult().getSignCertificate() <= 0) {
                        showNotify();
                    } else {
                        Intent openIntent = new Intent(PrescriptionActivity.this, DrugSuggestActivity.class);
                        openIntent.putExtra(IntentConfig.PrescriptId, payRecordId);
                        openIntent.putExtra(IntentConfig.Type, DataCommon.ManagerCase);
                        startActivityForResult(openIntent, DataCommon.DrugSuggest);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                checkError(error);
            }
        });
        mQueue.add(request);
    }

    private void showNotify() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.alert_update, null);
        final AlertDialog updateDialog = new AlertDialog.Builder(this).create();
        // The custom layout is set on the window after show(), because AlertDialog builds its own
        // content when first shown and would replace a view set earlier.
        updateDialog.show();
        updateDialog.getWindow().setContentView(inflate);
        // Touches outside the dialog do not close it; only the two buttons dismiss it.
        updateDialog.setCanceledOnTouchOutside(false);
        // A ColorDrawable with no color is transparent, so only the inflated layout's own
        // background shows.
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        ((TextView) inflate.findViewById(R.id.update_diglog_data)).setText("温馨提示");
        ((TextView) inflate.findViewById(R.id.tv_updata)).setText("去签名");
        ((TextView) inflate.findViewById(R.id.update_dialog_info)).setText("您还未上传电子签名");
        inflate.findViewById(R.id.update_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        inflate.findViewById(R.id.update_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
                // The dialog is dismissed first, then the signature screen opens with a plain
                // startActivity. No result comes back here, so the doctor must press re-open again
                // afterwards.
                startActivity(new Intent(PrescriptionActivity.this, SignNameOtcActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK, such as the child screen being backed out of,
        // keeps the current content.
        if (requestCode == DataCommon.DrugSuggest && resultCode == RESULT_OK) {
            getPrescription(payRecordId);
        }
    }
}
