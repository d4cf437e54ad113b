/*
 * Lists the prescription records of one case. The id from the PrescriptId Intent extra is appended
 * to the list endpoint path, and the reply is parsed into PrescriptionListRootBean. On errcode 0
 * the records are bound to PrescribeManagerAdapter. Tapping a row opens PrescriptionActivity with
 * that record's pay-record id and creation time. Pull and push refresh are switched off, so the
 * list is fetched only when the screen is created.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.PrescribeManagerAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.PresciptionBean;
import com.dalretia.hospital.doctor.bean.PrescriptionListRootBean;
import com.dalretia.hospital.doctor.callback.CallBackPrescriptionManager;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

public class PrescribeListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.load_rl)
    RelativeLayout loadRl;

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycle_pull;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        // Both refresh gestures are disabled and a linear layout is set before loading, so no
        // gesture can trigger a second fetch.
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setLinearLayout();
        initView();
    }

    private void initView() {
        titleTv.setText("处方记录");
        // A missing extra yields 0, which is still sent in the request path.
        int id = getIntent().getIntExtra(IntentConfig.PrescriptId, 0);
        getData(id);
    }

    private void getData(int caseId) {
        // Worked example: case id 42 gives HTTPS_URL + PrescribeListManager + "42"; the id is
        // appended to the path, not sent as a parameter.
        String gpsUrl = HttpUtils.HTTPS_URL + HttpListManager.PrescribeListManager + caseId;
        showLoadDialog();
        GsonRequest<PrescriptionListRootBean> gsonRequest = new GsonRequest<>(gpsUrl, PrescriptionListRootBean.class,
                new Response.Listener<PrescriptionListRootBean>() {
                    @Override
                    public void onResponse(PrescriptionListRootBean response) {
                        // The dialog is dismissed before the reply is checked, so a non-zero
                        // errcode shows nothing and no adapter is set.
                        dismissLoadDialog();
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                manager(response.getResult());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // Same error sorting as the other screens: text containing NoConnectionError means
                // no network, and anything else is treated as a server error.
                String phoneError = error.toString();
                if (phoneError != null && phoneError.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PrescribeListActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PrescribeListActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * result is final so the click listener indexes the same list the adapter displays.
     */
    private void manager(final List<PresciptionBean> result) {
        PrescribeManagerAdapter prescribeManagerAdapter = new PrescribeManagerAdapter(this, result);
        rlvContent.setAdapter(prescribeManagerAdapter);
        prescribeManagerAdapter.setOnItemClick(new CallBackPrescriptionManager() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(PrescribeListActivity.this, PrescriptionActivity.class);
                // The pay-record id travels under the CaseManager key and the creation time under
                // Time for PrescriptionActivity to read.
                intent.putExtra(IntentConfig.CaseManager,result.get(position).getPayRecordId());
                intent.putExtra(IntentConfig.Time,result.get(position).getCreateTime());
                startActivity(intent);
            }
        });
    }
}
