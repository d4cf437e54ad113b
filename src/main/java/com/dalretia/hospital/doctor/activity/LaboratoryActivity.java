/*
 * Shows lab test schemes as a two-pane browser: a category list on the left and the items of the
 * selected category on the right. setTouch sends every GET request and picks the endpoint from its
 * scheme id and the common/all flag. managerData then fills whichever pane matches that id.
 * Loading a category list immediately starts a second request for its first category, so each mode
 * switch ends with both panes filled. The two tab buttons set the shared isCommon flag, which is
 * read when building requests and when choosing the item adapter's type string. Tapping an item
 * opens either a sub-list screen or a detail screen.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.LabItemAdapter;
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
 * 化验单检查
 */

public class LaboratoryActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_search_analysis)
    TextView etSearchAnalysis;
    @BindView(R.id.tv_analysis_usual)
    TextView tvAnalysisUsual;
    @BindView(R.id.tv_analysis_all)
    TextView tvAnalysisAll;
    @BindView(R.id.lv_analys1)
    ListView lvAnalys1;
    @BindView(R.id.rlv_lav_item)
    RecyclerView rlvLavItem;
    @BindView(R.id.iv_net_error_fl)
    ImageView ivNetErrorFl;
    /**
     * Header row naming the selected category; it is visible only in common mode, and setTouch
     * hides it when the full category list is requested.
     */
    @BindView(R.id.ll_changyong)
    LinearLayout ll_changyong;
    @BindView(R.id.tv_changyong)
    TextView tv_changyong;

    //true_常用分类  false_全部分类
    private boolean isCommon = true;
    private Intent intent;

    /**
     * Rebuilt on each setTouch call; each request reads it when it is constructed, so a later call
     * does not change a request already queued.
     */
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_huayandan;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {

        initView();
    }


    /**
     * @Title: initView
     * @Description: 初始化控件
     */
    private void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText(getResources().getString(R.string.laboratory));
        // Starts in common mode with scheme id 0, which requests the category list rather than
        // items.
        setTouch(isCommon, 0);
    }

    /**
     * 加载化验单分类，sechemId 不为 0 时加载该分类下的项目
     */
    private void setTouch(boolean common, final int sechemId) {
        showLoadDialog();
        // A nonzero id means the items of that scheme are wanted, and it takes precedence over the
        // common flag; for example setTouch(false, 12) requests /api/shemes/12 and leaves the
        // header row as it was.
        if (sechemId != 0)//详情接口
        {
            url = HttpUtils.HTTPS_URL + "/api/shemes/" + sechemId;
        } else {
            if (common)//常用化验单
            {
                url = HttpUtils.HTTPS_URL + "/api/shemes/common";
                ll_changyong.setVisibility(View.VISIBLE);
            } else {//全部化验单
                url = HttpUtils.HTTPS_URL + "/api/shemes/floor";
                ll_changyong.setVisibility(View.GONE);
            }
        }
        GsonRequest<LabRootBean> getRoot = new GsonRequest<>(Request.Method.GET, url, LabRootBean.class, null, new Response.Listener<LabRootBean>() {
            @Override
            public void onResponse(LabRootBean root) {
                dismissLoadDialog();
                // A null body or a nonzero errcode is dropped without a message, leaving both
                // panes unchanged.
                if (root != null && root.getErrcode() == 0) {
                    List<LabBean> result = root.getResult();
                    // The same scheme id is passed back so managerData knows which pane the list
                    // belongs to.
                    managerData(result, sechemId);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                String error = volleyError.toString();
                //无连接错误
                if (error != null && error.contains("NoConnectionError")) {
                    ToastUtils.mytoast(LaboratoryActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(LaboratoryActivity.this, "提示:服务器连接失败");
                }
            }
        });
        // The request runs asynchronously; Volley calls either listener back on the main thread,
        // so they can touch views directly.
        mQueue.add(getRoot);
    }

    /**
     * 处理获取的分类或分类下的项目
     */
    private void managerData(final List<LabBean> result, final int sechemId) {
        if (result == null) {
            return;
        }

        // Id 0 means the list holds categories for the left pane.
        if (sechemId == 0)//分类列表
        {
            final LabItemAdapter labItemAdapter = new LabItemAdapter(this, result);
            lvAnalys1.setAdapter(labItemAdapter);
            if (!result.isEmpty()) {
                // Auto-selects the first category: this starts a second request for its items and
                // shows its name in the header. An empty list skips this step, and the right pane
                // keeps whatever it last showed.
                setTouch(isCommon, result.get(0).getInspectionSchemeId());//重置默认
                tv_changyong.setText(result.get(0).getInspectionSchemeName());
            }
            lvAnalys1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // selectIndex is set on the adapter before the refresh so the tapped row is
                    // highlighted.
                    labItemAdapter.selectIndex = i;
                    labItemAdapter.notifyDataSetChanged();
                    setTouch(isCommon, result.get(i).getInspectionSchemeId());
                    tv_changyong.setText(result.get(i).getInspectionSchemeName());
                }
            });
        } else//分类下的项目
        {
            // The type string follows the mode at the moment the items arrive: Laboratory for
            // common, LabItem for all.
            String type = "Laboratory";
            if (isCommon) {//常用
                type = "Laboratory";
            } else {//全部
                type = "LabItem";
            }

            LabRightItemAdapter rightAdapter = new LabRightItemAdapter(this, result, type, "");
            rlvLavItem.setAdapter(rightAdapter);
            // A new adapter and layout manager are set on each load, so the earlier item list and
            // its click handler are replaced.
            rlvLavItem.setLayoutManager(new LinearLayoutManager(this));
            rightAdapter.setOnItemClick(new LabRightItemAdapter.OnClickItemInter() {
                @Override
                public void setOnItemClickListener(int i) {
                    LabBean bean = result.get(i);
                    // isLeaf 0 marks a scheme that has children, which opens as another list by
                    // id; any other value is a test item whose text fields go to the detail
                    // screen.
                    if (bean.getIsLeaf() == 0) {
                        intent = new Intent(LaboratoryActivity.this, LabItemActivity.class);
                        intent.putExtra(IntentConfig.LabId, bean.getInspectionSchemeId());
                    } else {
                        intent = new Intent(LaboratoryActivity.this, LabDesActivity.class);
                        intent.putExtra(IntentConfig.LabName, bean.getInspectionSchemeName());
                        intent.putExtra(IntentConfig.LabDes, bean.getDescription());
                        intent.putExtra(IntentConfig.LabRefer, bean.getReferenceValue());
                        intent.putExtra(IntentConfig.LabClinical, bean.getClinicalSignificance());
                        intent.putExtra(IntentConfig.LabAttention, bean.getAttentionMatters());
                        intent.putExtra(IntentConfig.LabId, bean.getInspectionSchemeId());
                    }
                    startActivity(intent);
                }
            });
        }
    }

    @OnClick({R.id.iv_back, R.id.et_search_analysis, R.id.tv_analysis_usual, R.id.tv_analysis_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_search_analysis://搜索
                intent = new Intent(this, LabSearchActivity.class);
                startActivity(intent);
                break;
            // The two tabs are restyled as a pair: the chosen one turns white on its selected
            // drawable and the other takes the base colour. The category list is then reloaded for
            // the new mode.
            case R.id.tv_analysis_usual:
                tvAnalysisAll.setTextColor(getResources().getColor(R.color.color_base));
                tvAnalysisAll.setBackgroundResource(R.drawable.tv_bound_room);
                tvAnalysisUsual.setTextColor(Color.WHITE);
                tvAnalysisUsual.setBackgroundResource(R.drawable.tv_bound_character);
                isCommon = true;
                setTouch(isCommon, 0);
                break;
            case R.id.tv_analysis_all:
                tvAnalysisUsual.setTextColor(getResources().getColor(R.color.color_base));
                tvAnalysisUsual.setBackgroundResource(R.drawable.tv_bound_character_no);
                tvAnalysisAll.setTextColor(Color.WHITE);
                tvAnalysisAll.setBackgroundResource(R.drawable.tv_bound_room_no);
                isCommon = false;
                setTouch(isCommon, 0);
                break;
        }
    }
}
