/*
 * Shows the pre-diagnosis results for the symptoms picked on earlier screens. On creation it reads
 * age, sex and the acute flag from the launching Intent. It joins the symptoms held in
 * DoctorData's two shared selection lists into one comma-terminated string and POSTs it, with the
 * stored latitude and longitude, to /api/diseases. A reply with errcode 0 and a non-empty result
 * list goes to PreResultAdapter together with the same joined symptom text. Network failures show
 * a dialog instead. The request is sent once, from initView, after the RecyclerView's layout
 * manager is set.
 */
package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.PreResultAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.PreResultBean;
import com.dalretia.hospital.doctor.bean.PreResultRootBean;
import com.dalretia.hospital.doctor.common.DoctorData;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreResultActivity extends BaseActivity {
    private static final String TAG = "PreResultActivity";
    @BindView(R.id.top)
    View top;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rcl_result)
    RecyclerView rclResult;
    /**
     * Filled from Intent extras in initView and sent unchanged as request parameters; null when
     * the launching Intent lacks the extra.
     */
    private String age, sex, acute;
    /**
     * Kept as a field so the adapter gets exactly the symptom text that was sent; each
     * getNetResult call appends to it again.
     */
    private StringBuilder stringBuilder = new StringBuilder("");

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_result;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView(view);

    }

    private void initView(View view) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText(getResources().getString(R.string.pre_result));
        sex = getIntent().getStringExtra(IntentConfig.Sex);
        acute = getIntent().getStringExtra(IntentConfig.Acute);
        age = getIntent().getStringExtra(IntentConfig.Age);
        // The layout manager is set before the request goes out, so managerData can attach the
        // adapter as soon as the reply arrives.
        rclResult.setLayoutManager(new LinearLayoutManager(this));

        getNetResult();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    // 请求预诊结果
    private void getNetResult() {
        showLoadDialog();
        // 拼接已选症状
        for (int i = 0; i < DoctorData.selectListString.size(); i++) {
            stringBuilder.append(DoctorData.selectListString.get(i) + ",");
        }
        for (int i = 0; i < DoctorData.selectListSkinString.size(); i++) {
            stringBuilder.append(DoctorData.selectListSkinString.get(i) + ",");
        }
        String gpsUrl = HttpUtils.HTTPS_URL + "/api/diseases";
        Map<String, String> map = new HashMap<>();
        map.put("age", age);
        map.put("content", stringBuilder.toString());
        map.put("isAcute", acute);
        map.put("latitude", SPUtil.getLatitude());
        map.put("longitude", SPUtil.getLongitude());
        map.put("sex", sex);
        // The map supplies the request parameters, and the reply body is parsed into
        // PreResultRootBean.
        GsonRequest<PreResultRootBean> gsonRequest = new GsonRequest<>(Request.Method.POST, gpsUrl, PreResultRootBean.class, map,
                new Response.Listener<PreResultRootBean>() {
                    @Override
                    public void onResponse(PreResultRootBean response) {
                        // The loading dialog is dismissed before the reply is checked, so a null
                        // reply or a non-zero errcode just leaves the list empty with no message.
                        dismissLoadDialog();
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                managerData(response.getResult());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // Failures are sorted by the error's text: anything containing NoConnectionError
                // gets the no-connection message, and every other error gets the server-error
                // message.
                String phoneError = error.toString();
                if (phoneError != null && phoneError.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PreResultActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PreResultActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    // 展示预诊结果
    private void managerData(List<PreResultBean> result) {
        // A null or empty result leaves the RecyclerView without an adapter, so nothing is drawn.
        if (result != null && result.size() != 0) {
            PreResultAdapter preResultAdapter = new PreResultAdapter(this, result, stringBuilder);
            rclResult.setAdapter(preResultAdapter);
        }
    }
}
