/*
 * Shows the doctor's list of medical records. On creation it sets the title, turns off both
 * refresh and load-more on the list, and fetches page 1 through the shared request queue while a
 * loading dialog is shown. A success response fills the list through a new adapter whose item
 * clicks open one of two record screens. The empty-result code shows a placeholder instead, and a
 * network failure shows a dialog chosen from the text of the error.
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
import com.dalretia.hospital.doctor.adapter.CaseManagerAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.CaseManagerBean;
import com.dalretia.hospital.doctor.bean.CaseManagerRootBean;
import com.dalretia.hospital.doctor.bean.ManagerBean;
import com.dalretia.hospital.doctor.callback.CallBackCaseManager;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class CaseManagerActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.plv_case_manager)
    PullLoadMoreRecyclerView plvCaseManager;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;

    /**
     * Page sent in the query string. It is reset to 1 in initView and never advanced in this
     * class, because paging gestures are disabled.
     */
    private int pager = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_manager;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        titleTv.setText("病历管理");
        // With both gestures off, the single page-1 request made below is the only thing that
        // fills the list.
        plvCaseManager.setPushRefreshEnable(false);
        plvCaseManager.setPullRefreshEnable(false);
        plvCaseManager.setLinearLayout();
        pager = 1;
        getCaseManager(pager);
    }

    /**
     * The parameter shadows the field of the same name. showLoadDialog must be paired with
     * dismissLoadDialog, which is why both listeners call it.
     */
    private void getCaseManager(int pager) {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/doctors/medicals?page="+pager;
        GsonRequest<CaseManagerRootBean> request = new GsonRequest<CaseManagerRootBean>(
                url, CaseManagerRootBean.class,
                new Response.Listener<CaseManagerRootBean>() {
                    @Override
                    public void onResponse(CaseManagerRootBean response) {
                        // Dismissed first, so the dialog closes on every reply, including a null
                        // body.
                        dismissLoadDialog();
                        if (response != null) {
                            int errcode = response.getErrcode();
                            // errcode 0 shows the list and hides the placeholder, and SysEmpty
                            // does the reverse. Any other code changes neither view, so the
                            // previous visibility stays.
                            if (errcode == 0) {
                                tvNoData.setVisibility(View.GONE);
                                plvCaseManager.setVisibility(View.VISIBLE);
                                CaseManagerBean result = response.getResult();
                                manager(result);
                            } else if (errcode == DataCommon.SysEmpty) {
                                tvNoData.setVisibility(View.VISIBLE);
                                plvCaseManager.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String str = error.toString();
                // The error is classified by its string form: text containing NoConnectionError
                // gets the no-connection message, and everything else gets the server-error
                // message.
                if (str != null && str.contains("NoConnectionError")) {
                    DialogUtil.showDialog(CaseManagerActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(CaseManagerActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * A new adapter is built for each response. The click handler indexes result.getList() by
     * adapter position, so the adapter's rows must be in the same order as that list.
     */
    private void manager(CaseManagerBean result) {
        CaseManagerAdapter adapter = new CaseManagerAdapter(this, result);
        plvCaseManager.setAdapter(adapter);
        adapter.setOnItemClick(new CallBackCaseManager() {
            @Override
            public void onItemClick(int position) {
                ManagerBean managerBean = result.getList().get(position);
                Intent intent = new Intent(CaseManagerActivity.this, CaseDesActivity.class);
                intent.putExtra(IntentConfig.CaseManager, managerBean.getPayRecordId());
                // The default target is CaseDesActivity with the pay record id. A positive
                // remedical id replaces the whole intent with CaseActivity under the same extra
                // key. For example, remedicalId 0 opens CaseDesActivity with payRecordId, and
                // remedicalId 7 opens CaseActivity with 7.
                if (managerBean.getRemedicalId() > 0) {
                    intent = new Intent(CaseManagerActivity.this, CaseActivity.class);
                    intent.putExtra(IntentConfig.CaseManager, managerBean.getRemedicalId());
                }
                startActivity(intent);
            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


}
