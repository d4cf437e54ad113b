/*
 * Screen for completing a prescription. It loads one prescription by the id passed in the Intent
 * and fills in the patient header, doctor name and signature. In the case-management mode it also
 * fills the saved diagnosis, drugs and pharmacists. The diagnosis and each drug come back from
 * child screens through onActivityResult, and the drug rows are rebuilt from drugsList whenever
 * that list changes. Submitting posts the fields kept from the load, together with the current
 * diagnosis text and drugs, then closes with RESULT_OK on success.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dalretia.hospital.doctor.bean.GetBean;
import com.dalretia.hospital.doctor.bean.PrescriptionAgeBean;
import com.dalretia.hospital.doctor.bean.PrescriptionDrugsBean;
import com.dalretia.hospital.doctor.bean.PrescriptionRootBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：补录处方界面
 */
public class PrescriptionMarkActivity extends BaseActivity {

    private static final String TAG = "PrescriptionMarkActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView titleTvRight;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @BindView(R.id.tv_patient_age)
    TextView tvPatientAge;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_visit_date)
    TextView tvVisitDate;
    @BindView(R.id.bt_edit)
    TextView btEdit;
    @BindView(R.id.line_tentative_diagnosis)
    TextView lineTentativeDiagnosis;
    @BindView(R.id.rl_add_drug)
    RelativeLayout rlAddDrug;
    @BindView(R.id.ll_drug_content)
    LinearLayout llDrugContent;
    @BindView(R.id.iv_doctor_sign)
    ImageView ivDoctorSign;
    @BindView(R.id.tv_diagnosis)
    TextView tvDiagnosis;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_sex_title)
    TextView tvSexTitle;
    @BindView(R.id.tv_age_title)
    TextView tvAgeTitle;
    @BindView(R.id.ll_patient_info)
    LinearLayout llPatientInfo;
    @BindView(R.id.tv_department_title)
    TextView tvDepartmentTitle;
    @BindView(R.id.ll_visit)
    LinearLayout llVisit;
    @BindView(R.id.tentative_diagnosis_title)
    TextView tentativeDiagnosisTitle;
    @BindView(R.id.rl_tentative_diagnosis)
    RelativeLayout rlTentativeDiagnosis;
    @BindView(R.id.tv_rp)
    TextView tvRp;
    @BindView(R.id.iv_add_drug)
    ImageView ivAddDrug;
    @BindView(R.id.ll_drug)
    LinearLayout llDrug;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_check_one)
    TextView tvCheckOne;
    @BindView(R.id.tv_check_two)
    TextView tvCheckTwo;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_department_count)
    TextView tvDepartmentCount;
    /**
     * The string fields from sex through age are not assigned anywhere here; orderNo, sign and
     * customerId are set in managerData and later sent by toSumbit.
     */
    private String sex;
    private String department;
    private String createDate;
    private String patientName;
    private String orderNo;
    private String age;
    private String sign;
    private int customerId;
    /**
     * Id read from the launching Intent (0 when absent); it is used for the load URL and sent as
     * both prescriptionId and payRecordId on submit.
     */
    private int prescriptId;
    /**
     * Chosen in initView from the Intent type; managerData only copies diagnosis, drugs and
     * pharmacists from the server when it is true.
     */
    private boolean isReMark = false;
    /**
     * Single source for the drug rows and the submitted drugs; in case-management mode it is
     * replaced by the server's list, otherwise it starts empty and grows through the drug picker.
     */
    private List<PrescriptionDrugsBean> drugsList = new ArrayList<>();

    @Override
    public void createView(View v, Bundle savedInstanceState) {
        initView();
    }

    /**
     * Sets up the title bar with a visible submit action on the right, then starts the load.
     */
    private void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("开具处方");
        titleTvRight.setVisibility(View.VISIBLE);
        titleTvRight.setTextColor(getResources().getColor(R.color.workself));
        titleTvRight.setText(getResources().getString(R.string.submit));
        Intent intent = getIntent();
        String type = intent.getStringExtra(IntentConfig.Type);
        prescriptId = intent.getIntExtra(IntentConfig.PrescriptId, 0);
        // The request runs asynchronously, so managerData runs later from the response callback
        // and reads isReMark, which is assigned just below.
        getManagerCase(prescriptId);
        if (DataCommon.ManagerCase.equals(type)) {
            isReMark = true;
        } else {
            isReMark = false;
        }
    }

    /**
     * The loading dialog is dismissed in both callbacks, so it stays up only until a response or
     * an error arrives.
     */
    private void getManagerCase(int prescriptionId) {
        showLoadDialog();
        // The id is appended straight to the path, e.g. id 42 gives HTTPS_URL + MyPrescription +
        // "42".
        String url = HttpUtils.HTTPS_URL + HttpListManager.MyPrescription + prescriptionId;
        GsonRequest mMsgListRequest = new GsonRequest<PrescriptionRootBean>(url, PrescriptionRootBean.class,
                new Response.Listener<PrescriptionRootBean>() {
                    @Override
                    public void onResponse(PrescriptionRootBean prescriptionRootBean) {
                        dismissLoadDialog();
                        if (prescriptionRootBean != null) {
                            // Only errcode 0 fills the screen; a null body or any other code
                            // dismisses the dialog and leaves the views blank with no message.
                            if (prescriptionRootBean.getErrcode() == 0) {
                                managerData(prescriptionRootBean.getResult());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                String error = volleyError.toString();
                // Volley's no-connection error names its class in toString, so that text picks the
                // no-connection dialog; every other failure gets the server-error dialog.
                if (error != null && error.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PrescriptionMarkActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PrescriptionMarkActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(mMsgListRequest);
    }

    /**
     * Copies header data into the views and keeps preCode, customerId and the signature path in
     * fields, because toSumbit sends them back unchanged.
     */
    private void managerData(PrescriptionAgeBean ageBean) {
        tvOrderNumber.setText("处方号：" + ageBean.getPreCode());
        orderNo = ageBean.getPreCode();
        customerId = ageBean.getCustomerId();
        sign = ageBean.getDoctorUrl();
        tvPatientName.setText(ageBean.getPatientName());
        tvPatientAge.setText(ageBean.getAge());
        tvPatientSex.setText(ageBean.getSex());
        tvDepartment.setText(ageBean.getDepartment());
        tvVisitDate.setText("日期：" + ageBean.getTime());
        tvDepartmentCount.setText(ageBean.getDiagnosticCode());
        if (isReMark) {
            //补录处方
            tvDiagnosis.setText(ageBean.getDiagResult());
            // The server list replaces the field object, so later additions and deletions act on
            // that list.
            drugsList = ageBean.getDrugsList();
            addDrugView();
            tvCheckTwo.setText("审核药师：" + ageBean.getModifyUserb());
            tvCheckOne.setText("调配药师：" + ageBean.getModifyUser());
        }
        tvDoctorName.setText(ageBean.getDoctorName());
        // The signature path is prefixed with the picture host for display, while sign keeps the
        // bare path for submission.
        Glide.with(this).load(HttpUtils.PIC_ADRESS + ageBean.getDoctorUrl()).into(ivDoctorSign);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drug_suggest;
    }

    @OnClick({R.id.iv_back, R.id.bt_edit, R.id.rl_add_drug, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the diagnosis picker and passes the current text, if any, so that it can
            // preselect; request code 110 routes the answer back in onActivityResult.
            case R.id.bt_edit:
                //补录处方
                if (AppHelper.isFastClick()) {
                    return;
                }
                String diagnosis = tvDiagnosis.getText().toString();
                Intent intent = new Intent(this, SelectDiagnoseActivity.class);
                if (!TextUtils.isEmpty(diagnosis)) {
                    //传递参数
                    intent.putExtra("diagnosis", diagnosis);
                }
                //进行编辑，需要传递处方编号
                intent.putExtra(IntentConfig.PrescriptId, prescriptId);
                intent.putExtra(IntentConfig.Type, DataCommon.Mark);
                startActivityForResult(intent, 110);
                break;
            case R.id.rl_add_drug:
                // The cap is checked before opening the picker: with four drugs the picker opens,
                // and once a fifth is added the next tap only shows the limit toast.
                if (drugsList.size() == 5) {
                    ToastUtils.mytoast(this, "处方药品最多不能超过5个");
                    return;
                }
                Intent mintent = new Intent(this, AdddrugsActivity.class);
                startActivityForResult(mintent, 111);
                break;
            case R.id.tv_right:
                //提交处方数据
                if (AppHelper.isFastClick()) {
                    return;
                }
                String diagnosis1 = tvDiagnosis.getText().toString();
                // Only the diagnosis is required here; drugsList is sent as it stands.
                if (TextUtils.isEmpty(diagnosis1)) {
                    ToastUtils.mytoast(this, "诊断不能为空");
                    return;
                }
                toSumbit(diagnosis1);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a form request from the fields kept by managerData, the logged-in doctor id and the
     * current drug rows; success ends the screen with a result.
     */
    private void toSumbit(String diagnosis) {
        String url = HttpUtils.HTTPS_URL + "/api/prescription/";
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("doctorId", SPUtil.getDoctorId());
        params.put("prescriptionId", prescriptId);
        params.put("payRecordId", prescriptId);
        params.put("doctorUrl", sign);
        params.put("preCode", orderNo);
        params.put("diagResult", diagnosis);
        List<String> drugs = new ArrayList<>();
        // Each drug is turned into its own JSON string, so "drugs" is a list of strings such as
        // {"drugName":"A",...}, not nested objects; dosageForm is shown on screen but left out
        // here.
        for (int i = 0; i < drugsList.size(); i++) {
            Map<String, Object> param = new HashMap<>();
            param.put("drugName", drugsList.get(i).getDrugName());
            param.put("specifications", drugsList.get(i).getSpecifications());
            param.put("dosage", drugsList.get(i).getDosage());
            param.put("usages", drugsList.get(i).getUsages());
            param.put("drugsId", drugsList.get(i).getDrugsId());
            drugs.add(new Gson().toJson(param));
        }
        params.put("drugs", drugs);
        GsonRequestForm mAddButtonRequest = new GsonRequestForm<GetBean>(url, params, GetBean.class,
                new Response.Listener<GetBean>() {
                    @Override
                    public void onResponse(GetBean getBean) {
                        if (getBean != null) {
                            if (getBean.getErrcode() == 0) {
                                ToastUtils.mytoast(PrescriptionMarkActivity.this, "提交成功");
                                Intent intent = new Intent();
                                // -1 is the value of RESULT_OK, so the caller sees a successful
                                // result.
                                setResult(-1, intent);
                                finish();
                            } else {
                                // Any nonzero errcode shows the same fixed order-ended message,
                                // whatever the server's reason.
                                ToastUtils.mytoast(PrescriptionMarkActivity.this, "订单已结束");
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String error = volleyError.toString();
                if (error != null && error.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PrescriptionMarkActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PrescriptionMarkActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(mAddButtonRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen changes nothing, because only RESULT_OK is handled.
        if (resultCode == RESULT_OK) {
            if (requestCode == 110)  //诊断
            {
                // Joins the chosen diagnoses with ";" and puts no separator after the last one,
                // e.g. ["A","B","C"] gives "A;B;C"; an empty list clears the text.
                StringBuilder sb = new StringBuilder();
                ArrayList<String> list = data.getStringArrayListExtra("diagnosis");
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        sb.append(list.get(i));
                    } else {
                        sb.append(list.get(i) + ";");
                    }
                }
                tvDiagnosis.setText(sb.toString());
            } else if (requestCode == 111) {
                // Reads the picked drug back under the same keys the picker is expected to set;
                // quantity is read under a literal non-ASCII key rather than a constant, so both
                // screens must use the identical string.
                String drugName = data.getStringExtra("drugName");
                String drugType = data.getStringExtra("drugType");
                String drugSpec = data.getStringExtra("drugSpec");
                String drugNum = data.getStringExtra("药品数量");
                String drugUse = data.getStringExtra("drugUse");
                // A missing drug id falls back to 0 and is sent that way on submit.
                int drugId = data.getIntExtra(IntentConfig.DrugId, 0);
                PrescriptionDrugsBean bean = new PrescriptionDrugsBean();
                bean.setDrugName(drugName);
                bean.setDosageForm(drugType);
                bean.setDosage(drugNum);
                bean.setSpecifications(drugSpec);
                bean.setUsages(drugUse);
                bean.setDrugsId(drugId);

                // Appends after the existing rows, so the new drug gets the next order number when
                // the list is redrawn.
                drugsList.add(bean);
                addDrugView();
            }
        }
    }

    /**
     * Redraws every drug row from drugsList, clearing the container first so that rows are never
     * duplicated; it runs after a load, an add and each delete.
     */
    private void addDrugView() {
        llDrug.removeAllViews();
        for (int i = 0; i < drugsList.size(); i++) {
            View dialogView = View.inflate(this, R.layout.item_add_drug, null);
            TextView btEdit = dialogView.findViewById(R.id.bt_drug_edit);
            TextView tvDrugName = dialogView.findViewById(R.id.tv_drug_name);
            TextView tvDrugSpec = dialogView.findViewById(R.id.tv_drug_spec);
            TextView tvDrugNumber = dialogView.findViewById(R.id.tv_drug_number);
            TextView tvDrugType = dialogView.findViewById(R.id.tv_drug_type);
            TextView tvDrugUser = dialogView.findViewById(R.id.tv_drug_user);
            TextView tvDrugOrder = dialogView.findViewById(R.id.tv_drug_order);

            // The name line combines name, spec and dosage, e.g. "X   10mg*2", and the number
            // field repeats the dosage as "*2".
            tvDrugName.setText(drugsList.get(i).getDrugName() + "   " + drugsList.get(i).getSpecifications()
                    + "*" + drugsList.get(i).getDosage());
            tvDrugNumber.setText("*" + drugsList.get(i).getDosage());
            tvDrugType.setText(drugsList.get(i).getDosageForm());
            tvDrugUser.setText("用法：" + drugsList.get(i).getUsages());
            // Order numbers are 1-based, following list position.
            tvDrugOrder.setText((i + 1) + "");

            // The loop index is copied into a local because the anonymous listener needs an
            // effectively final value.
            int position = i;
            btEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing by the captured index stays correct because every removal redraws
                    // all rows, so each row's index always matches its current place in drugsList.
                    drugsList.remove(position);
                    addDrugView();
                }
            });
            llDrug.addView(dialogView);
        }

    }
}
