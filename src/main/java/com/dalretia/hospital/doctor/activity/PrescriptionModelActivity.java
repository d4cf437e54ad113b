/*
 * Loads the current doctor's prescription templates and returns the one the user taps to the
 * screen that started this one. createView sets up the list and calls getModel, whose response
 * goes to managerData. managerData either shows the empty-state text or installs an adapter whose
 * item click finishes the activity with RESULT_OK and the chosen template.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.PrescribeModelAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.PresciptionModelBean;
import com.dalretia.hospital.doctor.bean.PresciptionModelRootBean;
import com.dalretia.hospital.doctor.callback.CallBackPrescriptionManager;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

/**
 * 中药处方模板：选择一个模板带回开方页面
 */
public class PrescriptionModelActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rlv_prescription_model)
    RecyclerView rlvPrescriptionModel;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_prescription_model;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("处方模板");
        tvNoData.setText("暂无模板");
        // Hidden until the response tells whether there are any templates, so it does not flash
        // while loading.
        tvNoData.setVisibility(View.GONE);
        rlvPrescriptionModel.setLayoutManager(new LinearLayoutManager(this));
        getModel();
    }

    private void getModel() {
        showLoadDialog();
        // The doctor id stored by SPUtil is appended to the path, so the list belongs to the
        // signed-in doctor.
        String url = HttpUtils.HTTPS_URL + HttpListManager.GetModel + SPUtil.getDoctorId();
        GsonRequest<PresciptionModelRootBean> request = new GsonRequest<PresciptionModelRootBean>(url, PresciptionModelRootBean.class,
                new Response.Listener<PresciptionModelRootBean>() {
                    @Override
                    public void onResponse(PresciptionModelRootBean response) {
                        dismissLoadDialog();
                        if (response != null) {
                            int errcode = response.getErrcode();
                            if (errcode == 0) {
                                managerData(response.getResult());
                            } else if (errcode == DataCommon.SysEmpty) {
                                managerData(null);
                            } else if (errcode == 20003) {
                                breakLogin();
                            } else {
                                // Any other errcode shows the server's errmsg as a toast and
                                // leaves the view as it was.
                                ToastUtils.mytoast(PrescriptionModelActivity.this, response.getErrmsg());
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

    private void managerData(final List<PresciptionModelBean> result) {
        // Null and zero-size lists take the same path: the empty text shows and the list hides.
        if (result == null || result.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvPrescriptionModel.setVisibility(View.GONE);
            return;
        }
        tvNoData.setVisibility(View.GONE);
        rlvPrescriptionModel.setVisibility(View.VISIBLE);
        // A new adapter is built on each call, so the click handler always indexes into the same
        // list the adapter was built from.
        PrescribeModelAdapter adapter = new PrescribeModelAdapter(this, result);
        rlvPrescriptionModel.setAdapter(adapter);
        adapter.setOnItemClick(new CallBackPrescriptionManager() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The chosen bean goes into the result under the key "json". Because putExtra
                // accepts it, the bean is Serializable or Parcelable, and the caller reads it back
                // under that key.
                intent.putExtra("json", result.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
