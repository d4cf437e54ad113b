/*
 * Collects one prescription drug entry (name, spec, dosage form, quantity and usage) and returns
 * it to the calling screen through setResult. The name can come from ChooseDrugActivity, whose
 * result fills drugId and chooseName, or it can be typed by hand. On save, a picked drug whose
 * name is unchanged is returned at once with its library id; otherwise addDrug posts the name to
 * the server and returns the id the server gives back. Every result is tagged with
 * DataCommon.DrugEnglish as its source.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.SignRootBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * description：添加处方药品（西药）：从药品库选择或手动录入，填写数量和用法
 */
public class AdddrugsActivity extends BaseActivity {

    /**
     * Request code used to recognise the picker's result in onActivityResult.
     */
    private static final int RequestChooseDrug = 112;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView titleTvRight;
    @BindView(R.id.et_drug_name)
    EditText etDrugName;
    @BindView(R.id.tv_search_drug)
    TextView tvSearchDrug;
    @BindView(R.id.et_drug_spec)
    EditText etDrugSpec;
    @BindView(R.id.et_drug_type)
    EditText etDrugType;
    @BindView(R.id.et_drug_number)
    EditText etDrugNumber;
    @BindView(R.id.et_drug_usage)
    EditText etDrugUsage;

    //从药品库选中的药品
    private int drugId;
    /**
     * The name as returned by the picker; save compares it with the field to tell whether the
     * doctor edited the name after picking.
     */
    private String chooseName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_drugs;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("添加药品");
        titleTvRight.setVisibility(View.VISIBLE);
        titleTvRight.setTextColor(getResources().getColor(R.color.workself));
        titleTvRight.setText(getResources().getString(R.string.save));
        tvSearchDrug.setText("药品库查找");
        etDrugName.setHint("请输入药品名称");
        etDrugSpec.setHint("规格");
        etDrugType.setHint("剂型");
        etDrugNumber.setHint("数量");
        etDrugUsage.setHint("用法，如：口服，一日3次，每次1片");
    }

    @OnClick({R.id.iv_back, R.id.tv_search_drug, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search_drug:
                startActivityForResult(new Intent(this, ChooseDrugActivity.class), RequestChooseDrug);
                break;
            case R.id.tv_right:
                // Save goes ahead only when isFastClick returns false.
                if (AppHelper.isFastClick()) {
                    return;
                }
                String drugName = etDrugName.getText().toString().trim();
                // Name, quantity and usage are required; spec and dosage form may be blank and are
                // returned as empty strings.
                if (TextUtils.isEmpty(drugName)) {
                    ToastUtils.mytoast(this, "请输入药品名称");
                    return;
                }
                if (TextUtils.isEmpty(etDrugNumber.getText().toString().trim())) {
                    ToastUtils.mytoast(this, "请输入药品数量");
                    return;
                }
                if (TextUtils.isEmpty(etDrugUsage.getText().toString().trim())) {
                    ToastUtils.mytoast(this, "请输入用法");
                    return;
                }
                // Example: picking a drug with id 15 and saving without editing its name returns
                // id 15 directly. Renaming it, or never picking one (drugId stays 0), posts the
                // typed name to addDrug first.
                if (drugId != 0 && drugName.equals(chooseName)) {
                    backDrug(drugName, drugId);
                } else {
                    addDrug(drugName);
                }
                break;
        }
    }

    /**
     * 药品库中没有的药品，先录入药品库
     */
    private void addDrug(final String drugsName) {
        // The circle dialog is dismissed in both callbacks.
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + HttpListManager.addDrug;
        Map<String, String> params = new HashMap<>();
        params.put("drugsName", drugsName);
        GsonRequest<SignRootBean> request = new GsonRequest<>(Request.Method.POST, url, SignRootBean.class, params,
                new Response.Listener<SignRootBean>() {
                    @Override
                    public void onResponse(SignRootBean response) {
                        dismissLoadDialog_circle();
                        // errcode 0 carries the new drug id in result; 20003 sends the user back
                        // to login; other codes show errmsg; a null response only closes the
                        // dialog.
                        if (response != null && response.getErrcode() == 0) {
                            backDrug(drugsName, response.getResult());
                        } else if (response != null && response.getErrcode() == 20003) {
                            breakLogin();
                        } else if (response != null) {
                            ToastUtils.mytoast(AdddrugsActivity.this, response.getErrmsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog_circle();
                checkError(volleyError);
            }
        });
        mQueue.add(request);
    }

    /**
     * Reads spec, dosage form, quantity and usage from the fields at save time, so edits made
     * after picking a drug are kept. The quantity uses the key 药品数量 while the other fields use
     * English keys.
     */
    private void backDrug(String drugName, int id) {
        Intent intent = new Intent();
        intent.putExtra("drugName", drugName);
        intent.putExtra("drugSpec", etDrugSpec.getText().toString().trim());
        intent.putExtra("drugType", etDrugType.getText().toString().trim());
        intent.putExtra("药品数量", etDrugNumber.getText().toString().trim());
        intent.putExtra("drugUse", etDrugUsage.getText().toString().trim());
        intent.putExtra("drugResource", DataCommon.DrugEnglish);
        intent.putExtra(IntentConfig.DrugId, id);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries data is applied; cancelling the picker leaves the
        // fields as they were.
        if (requestCode == RequestChooseDrug && resultCode == RESULT_OK && data != null) {
            chooseName = data.getStringExtra("drugName");
            // A missing id reads as 0, which makes save treat the drug as not taken from the
            // library.
            drugId = data.getIntExtra(IntentConfig.DrugId, 0);
            etDrugName.setText(chooseName);
            String drugSpec = data.getStringExtra("drugSpec");
            // Spec and dosage form are overwritten only when present, and usage only when
            // non-empty, so text the doctor already typed stays when the picker sends nothing for
            // it.
            if (drugSpec != null) {
                etDrugSpec.setText(drugSpec);
            }
            String drugType = data.getStringExtra("drugType");
            if (drugType != null) {
                etDrugType.setText(drugType);
            }
            String usage = data.getStringExtra("usage");
            if (!TextUtils.isEmpty(usage)) {
                etDrugUsage.setText(usage);
            }
        }
    }
}
