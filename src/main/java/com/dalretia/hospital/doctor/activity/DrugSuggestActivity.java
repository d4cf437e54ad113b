/*
 * Lets a doctor write a prescription for one patient: it shows the patient header, collects a
 * diagnosis and up to five drugs, and posts the result to the server. On start, initView reads the
 * launch extras and picks one of three loads: an existing prescription by id, an over-the-counter
 * prescription by id, or fresh patient data keyed by the static accId. Each network callback fills
 * the header views and the shared fields (customerId, sign, orderNo, payRecordId) that toSumbit
 * later sends. Diagnosis text and drugs come back from child screens through onActivityResult.
 * Every change to drugsList is followed by addDrugView, so the rows on screen match the list.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.DrugSuggestBean;
import com.dalretia.hospital.doctor.bean.DrugSuggetRootBean;
import com.dalretia.hospital.doctor.bean.GetBean;
import com.dalretia.hospital.doctor.bean.ManagerCaseRootBean;
import com.dalretia.hospital.doctor.bean.PrescriptionBean;
import com.dalretia.hospital.doctor.bean.PrescriptionDrugsBean;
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
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Volley requests go through mQueue and the views are bound by ButterKnife; both come from
 * BaseActivity or annotations, so no view is null once createView runs.
 */
public class DrugSuggestActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.tv_right)
    TextView tv_right;
    private static final String TAG = "DrugSuggestActivity";
    @BindView(R.id.rl_tentative_diagnosis)
    RelativeLayout rlTentativeDiagnosis;
    @BindView(R.id.tv_check_one)
    TextView tvCheckOne;
    @BindView(R.id.tv_check_two)
    TextView tvCheckTwo;
    @BindView(R.id.tv_diagnosis)
    TextView tvDiagnosis;
    @BindView(R.id.iv_add_drug)
    ImageView ivAddDrug;
    @BindView(R.id.rl_add_drug)
    RelativeLayout rlAddDrug;
    @BindView(R.id.iv_doctor_sign)
    ImageView ivDoctorSign;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @BindView(R.id.tv_patient_age)
    TextView tvPatientAge;
    @BindView(R.id.tv_visit_date)
    TextView tvVisitDate;

    @BindView(R.id.ll_visit)
    LinearLayout llVisit;
    @BindView(R.id.tentative_diagnosis_title)
    TextView tentativeDiagnosisTitle;
    @BindView(R.id.line_tentative_diagnosis)
    TextView lineTentativeDiagnosis;
    @BindView(R.id.ll_drug)
    LinearLayout llDrug;
    @BindView(R.id.tv_department_title)
    TextView tvDepartmentTitle;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_age_title)
    TextView tvAgeTitle;
    @BindView(R.id.tv_rp)
    TextView tvRp;
    @BindView(R.id.tv_name_title)
    TextView tvNameTitle;
    @BindView(R.id.tv_sex_title)
    TextView tvSexTitle;
    @BindView(R.id.ll_drug_content)
    LinearLayout llDrugContent;

    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.ll_patient_info)
    LinearLayout llPatientInfo;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.bt_edit)
    TextView btEdit;
    /**
     * Launch mode read from IntentConfig.Type; it picks the load path in initView and decides
     * whether submitting sets IntentConfig.Refresh.
     */
    private String type;
    private int customerId;
    /**
     * Static, so it outlives any one instance and is shared by all of them; startActivityForResult
     * writes it and getDrugData reads it for the default load path, so a launch that skips that
     * helper reuses the last value.
     */
    private static String accId;
    private String patientName;
    private String sex;
    private String age;
    private String sign;
    private String orderNo;
    private String createDate;
    private int prescriptId;
    private String department;
    private String from;
    /**
     * Compared with DataCommon.DrugChinese to choose which drug picker the add-drug row opens.
     */
    private String drugSuggestType;
    /**
     * Overwritten by each drug returned from the picker, so the value sent as "type" on submit is
     * the one from the most recently added drug.
     */
    private String drugTypeResource;

    /**
     * Starts empty rather than null so the picker result can append at once; toSumbit serialises
     * this list and the add-drug button checks its size against the limit of five.
     */
    private List<PrescriptionDrugsBean> drugsList = new ArrayList<>();
    private int payRecordId;

    /**
     * Stores accId statically before starting the screen, because the intent carries no extras and
     * getDrugData builds its URL from this field.
     */
    public static void startActivityForResult(Activity activity, String accId, int requestCode) {
        DrugSuggestActivity.accId = accId;
        Intent intent = new Intent();
        intent.setClass(activity, DrugSuggestActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drug_suggest;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {

        initView();


    }

    /**
     * Configures the title bar, then picks the initial load from the Type extra. ManagerCase loads
     * a saved prescription, OpenOTCChatList loads OTC data for the given prescription id, and any
     * other value loads fresh patient data for accId with prescriptId left at 0.
     */
    private void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        title_tv.setText("开具处方");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setTextColor(getResources().getColor(R.color.workself));
        tv_right.setText(getResources().getString(R.string.submit));
        Intent intent = getIntent();
         type = intent.getStringExtra(IntentConfig.Type);
         drugSuggestType = intent.getStringExtra(IntentConfig.DrugSuggestType);
        if (DataCommon.ManagerCase.equals(type)) {
             // A missing extra gives 0, so the request asks for /api/prescription/0.
             prescriptId = intent.getIntExtra(IntentConfig.PrescriptId, 0);
            getManagerCase(prescriptId);
        } else if (DataCommon.OpenOTCChatList.equals(type)) {
            prescriptId = intent.getIntExtra(IntentConfig.PrescriptId, 0);
            getDrugData(prescriptId, type);
        } else {
            // An empty type makes getDrugData take its accId branch rather than the OTC URL.
            getDrugData(0, "");
        }
        from = intent.getStringExtra("from");
        // Opens the free-text diagnosis editor with the current text; its answer comes back under
        // request code 112.
        rlTentativeDiagnosis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent diagnosisIntent = new Intent(DrugSuggestActivity.this, DiagnosisActivity.class);
                diagnosisIntent.putExtra("diagnosis", tvDiagnosis.getText().toString());
                startActivityForResult(diagnosisIntent, 112);
            }
        });

    }

    /**
     * 获取开方接口
     * @param prescriptionId
     */
    private void getManagerCase(int prescriptionId) {

        String CheckUrl = HttpUtils.HTTPS_URL + "/api/prescription/" + prescriptionId;

        GsonRequest<ManagerCaseRootBean> request = new GsonRequest<ManagerCaseRootBean>(CheckUrl, ManagerCaseRootBean.class, new Response.Listener<ManagerCaseRootBean>() {
            @Override
            public void onResponse(ManagerCaseRootBean response) {
                if (response != null&&response.getErrcode()==0) {
                    managerCaseData(response.getResult());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String s = error.toString();
                // Volley's error toString includes the exception class name, so a substring match
                // tells a missing network apart from any other failure.
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DrugSuggestActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DrugSuggestActivity.this, "提示", getString(R.string.server_error));
                }
            }
        }


        );

        mQueue.add(request);

    }

    /**
     * Fills the header from a saved prescription and builds one row per drug, including the names
     * of both reviewers. Unlike managerData, it shows the order number and date without a label
     * prefix and does not set sign, orderNo or payRecordId.
     */
    private void managerCaseData(PrescriptionBean result) {

        if (result!=null){
            customerId=result.getCustomerId();
            tvOrderNumber.setText(result.getPreCode());
            tvDiagnosis.setText(result.getDiagResult());
            tvCheckOne.setText("审核师1："+result.getModifyUser());
            tvCheckTwo.setText("审核师2："+result.getModifyUserb());
            tvPatientName.setText(result.getCustomerName());
            tvPatientAge.setText(result.getAge()+"岁");
            tvPatientSex.setText(result.getSex());
            tvDepartment.setText(result.getDepartment());
            tvVisitDate.setText(result.getCreateDate());
            llDrug.removeAllViews();
             // Replaces the working list with the server's list, so later adds and removals edit
             // the loaded drugs.
             drugsList = result.getDrugsList();
            // A null list becomes empty so later add and submit code can call size(); the early
            // return is harmless because the container was already cleared.
            if (null ==drugsList ){
                drugsList = new ArrayList<>();
                return;
            }
            for (int i = 0; i < drugsList.size(); i++) {
                View drugsView = View.inflate(this, R.layout.item_add_drug, null);
                TextView btDrugEdit = (TextView) drugsView.findViewById(R.id.bt_drug_edit);
                TextView tvDrugName = (TextView) drugsView.findViewById(R.id.tv_drug_name);
                TextView tvDrugSpec = (TextView) drugsView.findViewById(R.id.tv_drug_spec);
                TextView tvDrugNumber = (TextView) drugsView.findViewById(R.id.tv_drug_number);
                TextView tvDrugType = (TextView) drugsView.findViewById(R.id.tv_drug_type);
                TextView tvDrugUser = (TextView) drugsView.findViewById(R.id.tv_drug_user);
                TextView tvDrugOrder = (TextView) drugsView.findViewById(R.id.tv_drug_order);
                // Row title is name, three spaces, form, "*", dosage; for example a name of "A",
                // form "tablet" and dosage "2" shows "A   tablet*2".
                tvDrugName.setText(drugsList.get(i).getDrugName() + "   "+drugsList.get(i).getDosageForm()+"*"+drugsList.get(i).getDosage());
                tvDrugNumber.setText("*" + drugsList.get(i).getDosage());
                tvDrugType.setText(drugsList.get(i).getDosageForm());
                tvDrugUser.setText("用法：" + drugsList.get(i).getUsages());
                tvDrugOrder.setText("" +(i+1));
                // Captures the index for this row; deleting one entry rebuilds every row through
                // addDrugView, so the surviving rows get fresh indices and none stays stale.
                int finalI = i;
                btDrugEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drugsList.remove(finalI);
                        addDrugView();
                    }
                });
                llDrug.addView(drugsView);

            }

        }

    }

    /**
     * 获取开方原始数据
     *  @param prescriptionId
     * @param type
     */
    private void getDrugData(int prescriptionId, String type) {

        String url;
        if (DataCommon.OpenOTCChatList.equals(type)) {
            url = HttpUtils.HTTPS_URL + HttpListManager.OpenOTCUrl + prescriptionId;
        } else {
            url = HttpUtils.HTTPS_URL + "/api/prescription/information/" + accId;
        }
        GsonRequest<DrugSuggetRootBean> request = new GsonRequest<DrugSuggetRootBean>(url, DrugSuggetRootBean.class, new Response.Listener<DrugSuggetRootBean>() {
            @Override
            public void onResponse(DrugSuggetRootBean response) {
                if (response != null&&response.getErrcode()==0) {
                    managerData(response.getResult());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String s = error.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DrugSuggestActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DrugSuggestActivity.this, "提示", getString(R.string.server_error));
                }
            }
        }


        );

        mQueue.add(request);

    }

    /**
     * Copies patient, order and doctor data into fields kept for submission and shows them. A null
     * result leaves every field and view untouched.
     */
    private void managerData(DrugSuggestBean result) {
        if (result == null) {
            return;
        }
        customerId = result.getCustomerId();

        patientName = result.getPatientName();
        tvPatientName.setText(patientName);
        // setFlags replaces all paint flags, which clears anti-aliasing, so each underline call is
        // followed by setAntiAlias(true) to restore it; reversing the two calls would lose the
        // smoothing.
        tvPatientName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
        tvPatientName.getPaint().setAntiAlias(true);//抗锯齿
        sex = result.getSex();
        tvPatientSex.setText(sex);
        tvPatientSex.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
        tvPatientSex.getPaint().setAntiAlias(true);//抗锯齿
        age = result.getAge();
        tvPatientAge.setText(age + "岁");
        tvPatientAge.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
        tvPatientAge.getPaint().setAntiAlias(true);//抗锯齿
        department = result.getDepartment();
        tvDepartment.setText(department);
        tvDepartment.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
        tvDepartment.getPaint().setAntiAlias(true);//抗锯齿

        createDate = result.getCreateDate();
        tvVisitDate.setText("日期：" + createDate);
        orderNo = result.getOrderNo();
        tvOrderNumber.setText("处方号：" + orderNo);
         sign = result.getSign();
        tvDoctorName.setText(result.getDoctorName());
        // Loads the doctor's signature image from the picture host by the path in sign, with disk
        // caching off so a replaced image on the server is fetched again rather than read from the
        // disk cache.
        Glide
                .with(this)
                .load(HttpUtils.PIC_ADRESS + sign)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                )
                .into(ivDoctorSign);
        payRecordId = result.getPayRecordId();

    }

    /**
     * Handles the four bound clicks. Request codes tie each child screen to a branch in
     * onActivityResult: 110 for diagnosis selection and 111 for adding a drug; 112 is used by the
     * diagnosis row listener set in initView.
     */
    @OnClick({  R.id.iv_back, R.id.rl_add_drug,R.id.tv_right, R.id.bt_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_edit:
                // A tap that AppHelper.isFastClick reports as too quick is ignored, which keeps a
                // double tap from opening the screen twice.
                if (AppHelper.isFastClick()) {
                    return;
                }
                String diseaseName1 = tvDiagnosis.getText().toString();
                Intent intent = new Intent();
                intent.setClass(DrugSuggestActivity.this, SelectDiagnoseActivity.class);
                if (!TextUtils.isEmpty(diseaseName1)) {
                    intent.putExtra("diagnosis", diseaseName1);
                }
                // Passes the patient and prescription ids with Type set to DataCommon.Mark, so the
                // selection screen knows the context it was opened from.
                intent.putExtra("customId", customerId);
                intent.putExtra(IntentConfig.PrescriptId, prescriptId);
                intent.putExtra(IntentConfig.Type, DataCommon.Mark);
                startActivityForResult(intent, 110);
                break;
            case R.id.rl_add_drug:
                // The cap is checked only when the button is tapped. With five drugs the picker is
                // not opened, so the onActivityResult path for 111 cannot push the list past five
                // through this button.
                if (drugsList != null && drugsList.size() == 5) {
                    ToastUtils.mytoast(this, "处方药品最多不能超过5个");
                    return;
                }
                if (DataCommon.DrugChinese.equals(drugSuggestType)){
                    Intent intent1222 = new Intent(this, DrugSuggestChineseActivity.class);
                    startActivityForResult(intent1222,111);
                }else {
                    Intent intent1 = new Intent(this, AdddrugsActivity.class);
                    startActivityForResult(intent1, 111);
                }
                break;

            case R.id.tv_right:
                // The same debounce as the edit button; here it also keeps a double tap from
                // posting the prescription twice.
                if (AppHelper.isFastClick()) {
                    return;
                }
                String diagnosis = tvDiagnosis.getText().toString();
                if (TextUtils.isEmpty(diagnosis)) {
                    ToastUtils.mytoast(this, "诊断不能为空");
                    return;
                }
                // Submission needs a non-empty diagnosis and at least one drug; either failure
                // shows a toast and sends nothing.
                if (drugsList == null || drugsList.size() == 0) {
                    ToastUtils.mytoast(this, "请添加处方药品");
                    return;
                }
                toSumbit(diagnosis);
                // The request in toSumbit is only queued at this point, so the refresh flag is set
                // before the server answers and stays set even if the submit fails.
                if (DataCommon.OpenOTCChatList.equals(type)) {
                    IntentConfig.Refresh = 1;
                }
                break;
        }
    }

    /**
     * Posts the prescription as a form to /api/prescription/ with patient, doctor, order and
     * diagnosis fields plus the drug list, then branches on the from extra once the server accepts
     * it. A non-zero errcode shows the server's errmsg and keeps the screen open.
     */
    private void toSumbit(String diagnosis) {
        String url = HttpUtils.HTTPS_URL + "/api/prescription/";
        Map<String, Object> map = new HashMap<>();
        map.put("customerId", customerId);
        map.put("doctorId", SPUtil.getDoctorId());
        map.put("prescriptionId", prescriptId);
        map.put("doctorUrl", sign);
        map.put("preCode", orderNo);
        map.put("diagResult", diagnosis);
        map.put("payRecordId", prescriptId);

        // Each drug is turned into its own JSON object string, and the list of strings goes under
        // "drugs". With two drugs the value is a two-element list, not one JSON array string.
        List<String> jsonList = new ArrayList<>();
        for (int i = 0; i < drugsList.size(); i++) {
            Map<String, Object> drugMap = new HashMap<>();
            drugMap.put("drugName", drugsList.get(i).getDrugName());
            drugMap.put("dosageForm", drugsList.get(i).getDosageForm());
            drugMap.put("specifications", drugsList.get(i).getSpecifications());
            drugMap.put("dosage", drugsList.get(i).getDosage());
            drugMap.put("usages", drugsList.get(i).getUsages());
            drugMap.put("drugsId", drugsList.get(i).getDrugsId());

            Gson gson = new Gson();
            String gsonString = gson.toJson(drugMap);
            jsonList.add(gsonString);
        }

        map.put("drugs", jsonList);
        map.put("type",drugTypeResource);

        GsonRequestForm<GetBean> request = new GsonRequestForm<GetBean>(url, map, GetBean.class, new Response.Listener<GetBean>() {
            @Override
            public void onResponse(GetBean response) {
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        ToastUtils.mytoast(DrugSuggestActivity.this, "提交成功");

                        // For "p2p_chufang" the screen sets IntentConfig.myChufang to 1 and closes
                        // without setting a result.
                        if (from != null && from.equals("p2p_chufang")) {
                            IntentConfig.myChufang = 1;
                            finish();
                        } else if (from != null && from.equals("team_chufang")) {
                            Intent intent = new Intent();
                            intent.putExtra("chufang_time", String.valueOf(response.getResult()));
                            intent.putExtra("payRecordId",payRecordId+"");
                            setResult(-1, intent);
                            finish();
                        } else {
                            // Any other source sets RESULT_OK and sends a P2P text message to the
                            // account named by DataCommon.YunXin followed by customerId. For
                            // example, customerId 42 gives that prefix plus "42".
                            Intent intent = new Intent();
                            setResult(-1, intent);
                            SessionTypeEnum sessionType = SessionTypeEnum.P2P;
                            IMMessage textMessage = MessageBuilder.createTextMessage(DataCommon.YunXin + customerId, sessionType, "处方建议已经提交给药师审核。审核通过后,百姓医生将及时告知您");
                            NIMClient.getService(MsgService.class).sendMessage(textMessage, false).setCallback(new RequestCallback<Void>() {
                                @Override
                                public void onSuccess(Void param) {
                                    // The screen closes only when the message is sent; if the send
                                    // fails or throws, the result is already set but the activity
                                    // stays open.
                                    finish();
                                }

                                @Override
                                public void onFailed(int code) {
                                }

                                @Override
                                public void onException(Throwable exception) {
                                }
                            });

                        }

                    } else {
                        ToastUtils.mytoast(DrugSuggestActivity.this, response.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String s = error.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DrugSuggestActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DrugSuggestActivity.this, "提示", getString(R.string.server_error));
                }

            }
        });
        mQueue.add(request);
    }

    /**
     * Only RESULT_OK answers are handled. A "hand" type in the reply is checked before the request
     * code, so any child returning it sets the diagnosis from diseaseName.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String string = data.getStringExtra("type");
            if (string!=null&&string.equals("hand")){
                String diagnosis = data.getStringExtra("diseaseName");
                tvDiagnosis.setText(diagnosis);
            }else if (requestCode == 110) {
                // Joins the selected diagnoses with ";" and no trailing separator; ["A", "B", "C"]
                // becomes "A;B;C".
                StringBuilder stringBuilder = new StringBuilder();
                ArrayList<String> diagnosis = data.getStringArrayListExtra("diagnosis");
                for (int i = 0; i < diagnosis.size(); i++) {
                    if (i == diagnosis.size() - 1) {
                        stringBuilder.append(diagnosis.get(i));
                    } else {
                        stringBuilder.append(diagnosis.get(i) + ";");
                    }
                }
                tvDiagnosis.setText(stringBuilder.toString());
            } else if (requestCode == 111) {
                String drugsName = data.getStringExtra("drugName");
                String drugsType = data.getStringExtra("drugType");
                String drugsSpec = data.getStringExtra("drugSpec");
                String drugsNumber = data.getStringExtra("药品数量");
                String drugsUse = data.getStringExtra("drugUse");
               drugTypeResource = data.getStringExtra("drugResource");
                // A missing drug id becomes 0 and is sent as drugsId 0 on submit.
                int drugsId = data.getIntExtra(IntentConfig.DrugId, 0);
                PrescriptionDrugsBean prescriptionDrugsBean = new PrescriptionDrugsBean();
                prescriptionDrugsBean.setDrugName(drugsName);
                prescriptionDrugsBean.setDosageForm(drugsType);
                prescriptionDrugsBean.setDosage(drugsNumber);
                prescriptionDrugsBean.setSpecifications(drugsSpec);
                prescriptionDrugsBean.setUsages(drugsUse);
                prescriptionDrugsBean.setDrugsId(drugsId);
                prescriptionDrugsBean.setDrugTypeResource(drugTypeResource);
                drugsList.add(prescriptionDrugsBean);
                addDrugView();
            } else if (requestCode == 112) {
                tvDiagnosis.setText(data.getStringExtra("diagnosis"));
            }
        }
    }

    /**
     * Rebuilds every drug row from drugsList. Rows are numbered from 1 in list order, and each
     * delete button removes its entry and calls this method again, so the numbers and captured
     * indices always match the list.
     */
    private void addDrugView() {
        // Clearing first keeps rows from piling up, since this method redraws the whole list on
        // every change.
        llDrug.removeAllViews();
        for (int i = 0; i < drugsList.size(); i++) {
            View drugsView = View.inflate(this, R.layout.item_add_drug, null);
            TextView btDrugEdit = (TextView) drugsView.findViewById(R.id.bt_drug_edit);
            TextView tvDrugName = (TextView) drugsView.findViewById(R.id.tv_drug_name);
            TextView tvDrugSpec = (TextView) drugsView.findViewById(R.id.tv_drug_spec);
            TextView tvDrugNumber = (TextView) drugsView.findViewById(R.id.tv_drug_number);
            TextView tvDrugType = (TextView) drugsView.findViewById(R.id.tv_drug_type);
            TextView tvDrugUser = (TextView) drugsView.findViewById(R.id.tv_drug_user);
            TextView tvDrugOrder = (TextView) drugsView.findViewById(R.id.tv_drug_order);
            tvDrugName.setText(drugsList.get(i).getDrugName() + "   "+drugsList.get(i).getDosageForm()+"*"+drugsList.get(i).getDosage());
            tvDrugNumber.setText("*" + drugsList.get(i).getDosage());
            tvDrugType.setText(drugsList.get(i).getDosageForm());
            tvDrugUser.setText("用法：" + drugsList.get(i).getUsages());
            tvDrugOrder.setText("" +(i+1));
            int finalI = i;
            btDrugEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drugsList.remove(finalI);
                    addDrugView();
                }
            });
            llDrug.addView(drugsView);


        }

    }

}
