/*
 * Searches lab test entries by a typed keyword and lists the matches. A tap on the search text
 * trims the input, rejects empty input with a toast, and otherwise calls getLabData. getLabData
 * encodes the key into a query and, on success, hands the result to managerData. Each match opens
 * either LabItemActivity, for a branch whose children are fetched there by id, or LabDesActivity,
 * for a leaf whose text is passed along as extras. The list and the no-data text swap visibility
 * depending on the server's errcode.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.dalretia.hospital.doctor.adapter.LabRightItemAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.LabBean;
import com.dalretia.hospital.doctor.bean.LabRootBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

/**
 * 化验搜索
 */

public class LabSearchActivity extends BaseActivity {
    @BindView(R.id.iv_back_pre)
    ImageView ivBack;
    @BindView(R.id.et_search_pre)
    EditText etHistorysearch;
    @BindView(R.id.tv_search_pre)
    TextView tvSearchDaquan;
    @BindView(R.id.rlv_lab)
    RecyclerView rlvLavItem;
    @BindView(R.id.tv_nodata_daquan)
    TextView tvNodataDaquan;
    /**
     * Reused on every item tap; each tap assigns a new Intent before starting it, so no extras
     * carry over between taps.
     */
    private Intent intent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lab_search;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        etHistorysearch.setHint("输入疾病症状等关键字查询");
    }


    @OnClick({R.id.iv_back_pre, R.id.tv_search_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_pre:
                finish();
                break;
            case R.id.tv_search_pre:
                // The keyboard is hidden before the key is read, on both the empty and the
                // non-empty path.
                hideSoftKey();
                String key = etHistorysearch.getText().toString().trim();

                // Input of only spaces trims to empty and gets the toast, so no request is sent.
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.mytoast(LabSearchActivity.this, "请输入查询关键字");
                } else {
                    getLabData(key);
                }
                break;
        }
    }

    /**
     * 化验搜索获取数据
     *
     * @param key
     */
    private void getLabData(String key) {
        showLoadDialog();
        // Uri.encode escapes the key so that spaces and non-ASCII characters form a valid query
        // value; for example, "a b" becomes "a%20b".
        String historyUrl = HttpUtils.HTTPS_URL + "/api/shemes?name=" + Uri.encode(key);
        GsonRequest<LabRootBean> labLabRootBeanGsonRequest = new GsonRequest<LabRootBean>(Request.Method.GET, historyUrl, LabRootBean.class, null,
                new Response.Listener<LabRootBean>() {
                    @Override
                    public void onResponse(LabRootBean labRootBean) {
                        dismissLoadDialog();
                        // errcode 0 shows the list and hides the no-data text even if the result
                        // is null or empty; any other code or a null body shows the no-data text.
                        if (labRootBean != null && labRootBean.getErrcode() == 0) {
                            rlvLavItem.setVisibility(View.VISIBLE);
                            tvNodataDaquan.setVisibility(View.GONE);
                            List<LabBean> result = labRootBean.getResult();
                            managerData(result, key);
                        } else {
                            rlvLavItem.setVisibility(View.GONE);
                            tvNodataDaquan.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error, the visibility of the list and the no-data text stays as it
                // was.
                dismissLoadDialog();
                checkError(volleyError);
            }
        });
        mQueue.add(labLabRootBeanGsonRequest);
    }

    private void managerData(List<LabBean> result, String key) {
        // With a null result the list stays visible but keeps the adapter from any earlier search.
        if (result == null) {
            return;
        }
        //LabSearchActivity直接搜索出结果，与LabItemActivity都用LabRightItemAdapter，都是LabBean格式
        LabRightItemAdapter adapter = new LabRightItemAdapter(this, result, "LabSearch", key);
        rlvLavItem.setAdapter(adapter);
        rlvLavItem.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClick(new LabRightItemAdapter.OnClickItemInter() {
            @Override
            public void setOnItemClickListener(int position) {
                LabBean labBean = result.get(position);
                int isLeaf = labBean.getIsLeaf();
                //0----跳转到LabItem页面---1-------LabDes页面
                if (isLeaf == 0) {
                    intent = new Intent(LabSearchActivity.this, LabItemActivity.class);
                    intent.putExtra(IntentConfig.LabId, labBean.getInspectionSchemeId());
                } else {
                    // A leaf passes its id, its name and four text fields under the keys
                    // LabDesActivity reads.
                    intent = new Intent(LabSearchActivity.this, LabDesActivity.class);
                    intent.putExtra(IntentConfig.LabId, labBean.getInspectionSchemeId());
                    intent.putExtra(IntentConfig.LabName, labBean.getInspectionSchemeName());
                    intent.putExtra(IntentConfig.LabDes, labBean.getDescription());
                    intent.putExtra(IntentConfig.LabRefer, labBean.getReferenceValue());
                    intent.putExtra(IntentConfig.LabClinical, labBean.getClinicalSignificance());
                    intent.putExtra(IntentConfig.LabAttention, labBean.getAttentionMatters());
                }
                startActivity(intent);
            }
        });
    }


}
