/*
 * Shows one level of a lab test tree, fetched from the server by scheme id. createView reads the
 * id from the Intent and calls getDesItem, whose response goes to managerData to build the list.
 * Tapping a branch item calls getDesItem again with that item's id, so deeper levels replace the
 * list inside this same Activity. Tapping a leaf opens LabDesActivity with the item's text passed
 * as extras.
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.LabRightItemAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.LabBean;
import com.dalretia.hospital.doctor.bean.LabRootBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;

import java.util.List;

/**
 * 化验项目
 */

public class LabItemActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rl_lab_item)
    RecyclerView rlvLavItem;


    @Override
    public int getLayoutId() {
        return R.layout.activity_lab_item;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        titleTv.setText(getResources().getString(R.string.laboratory));
        // Without the extra the id is 0, and the request is still sent.
        int inspectionSchemeId = getIntent().getIntExtra(IntentConfig.LabId, 0);
        getDesItem(inspectionSchemeId);
    }

    /**
     * 点击进入详情，或下级
     *
     * @param inspectionSchemeId
     */
    private void getDesItem(int inspectionSchemeId) {
        // The loading dialog is dismissed in both the success and the error callback, so each call
        // opens and closes it once.
        showLoadDialog();
        // The id is added as a path segment; for example, id 12 gives HTTPS_URL +
        // "/api/shemes/12".
        String historyUrl = HttpUtils.HTTPS_URL + "/api/shemes/" + inspectionSchemeId ;
        GsonRequest<LabRootBean> labLabRootBeanGsonRequest = new GsonRequest<LabRootBean>(Request.Method.GET, historyUrl, LabRootBean.class, null,
                new Response.Listener<LabRootBean>() {
                    @Override
                    public void onResponse(LabRootBean labRootBean) {
                        dismissLoadDialog();
                        // Only errcode 0 updates the list; a null body or any other code just
                        // closes the dialog and leaves the current list showing.
                        if (labRootBean != null && labRootBean.getErrcode() == 0) {
                            List<LabBean> result = labRootBean.getResult();
                            managerData(result);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                checkError(volleyError);
            }
        });
        // Queued on the shared Volley queue, whose callbacks run on the main thread, so they may
        // touch views directly.
        mQueue.add(labLabRootBeanGsonRequest);
    }

    private void managerData(List<LabBean> result) {
        // A null result leaves the previous adapter in place.
        if (result == null) {
            return;
        }
        //LabItemActivity与LabSearchActivity都用LabRightItemAdapter，都是LabBean格式
        LabRightItemAdapter adapter = new LabRightItemAdapter(this, result, "LabItem", "");
        rlvLavItem.setAdapter(adapter);
        rlvLavItem.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClick(new LabRightItemAdapter.OnClickItemInter() {
            @Override
            public void setOnItemClickListener(int position) {
                // The click reads from the same list the adapter was built from, so the position
                // maps straight into it.
                LabBean labBean = result.get(position);
                int isLeaf = labBean.getIsLeaf();
                //0----跳转到一样的页面，1-------LabDes页面
                if (isLeaf == 0) {
                    int inspectionSchemeId = labBean.getInspectionSchemeId();
                    // Drilling down reuses this screen, so the back icon finishes the Activity
                    // rather than going back to the upper level.
                    getDesItem(inspectionSchemeId);
                } else {
                    Intent intent = new Intent(LabItemActivity.this, LabDesActivity.class);
                    // These keys match the ones LabDesActivity reads, so any added field needs the
                    // same key on both sides.
                    intent.putExtra(IntentConfig.LabId, labBean.getInspectionSchemeId());
                    intent.putExtra(IntentConfig.LabName, labBean.getInspectionSchemeName());
                    intent.putExtra(IntentConfig.LabDes, labBean.getDescription());
                    intent.putExtra(IntentConfig.LabRefer, labBean.getReferenceValue());
                    intent.putExtra(IntentConfig.LabClinical, labBean.getClinicalSignificance());
                    intent.putExtra(IntentConfig.LabAttention, labBean.getAttentionMatters());
                    startActivity(intent);
                }

            }
        });
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
