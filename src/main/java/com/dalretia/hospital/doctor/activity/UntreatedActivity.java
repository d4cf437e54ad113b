/*
 * Shows the doctor's untreated prescriptions as a paged list loaded from the server. Each trip to
 * the foreground and each pull-to-refresh reset pager to 1, and load-more raises it before calling
 * getUntreated. getUntreated sends a Volley GsonRequest, and its listener acts on errcode: a
 * result goes to manager, and the empty code either shows the no-data view or stops load-more. The
 * field pager and the list untreatedList are shared by these callbacks. manager merges each page
 * into untreatedList, which the adapter shows directly, and a tap on a row opens
 * PrescriptionActivity for that row's record.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.UntreatedManagerAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.CaseManagerBean;
import com.dalretia.hospital.doctor.bean.CaseManagerRootBean;
import com.dalretia.hospital.doctor.bean.ManagerBean;
import com.dalretia.hospital.doctor.callback.CallBackCaseManager;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 未处理的处方（审核未通过）
 */
public class UntreatedActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.plv_untreated)
    PullLoadMoreRecyclerView plvUntreated;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Current 1-based page. The response callbacks read this field, not the page argument, to
     * decide whether to replace or append.
     */
    private int pager = 1;
    /**
     * The adapter holds this same list, so changing it and calling notifyDataSetChanged is enough
     * to redraw. It is cleared only when page 1 answers.
     */
    private List<ManagerBean> untreatedList = new ArrayList<>();
    /**
     * Created on the first non-empty result. Later pages reuse it.
     */
    private UntreatedManagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_untreated;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        titleTv.setText("未处理处方");
        plvUntreated.setLinearLayout();
        // Load-more starts off. manager turns it on once a page returns items.
        plvUntreated.setPushRefreshEnable(false);
        plvUntreated.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pager = 1;
                getUntreated(pager);
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request. onErrorResponse lowers it again if
                // the load fails.
                pager++;
                getUntreated(pager);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start too, after createView, so the list is fetched from page 1 each time
        // the activity returns.
        pager = 1;
        getUntreated(pager);
    }

    private void getUntreated(int page) {
        showLoadDialog();
        // For example, page 2 gives HTTPS_URL + UntreatedManager + "?page=2".
        String url = HttpUtils.HTTPS_URL + HttpListManager.UntreatedManager + "?page=" + page;
        GsonRequest<CaseManagerRootBean> request = new GsonRequest<CaseManagerRootBean>(
                url, CaseManagerRootBean.class,
                new Response.Listener<CaseManagerRootBean>() {
                    @Override
                    public void onResponse(CaseManagerRootBean response) {
                        // Both callbacks close the dialog and stop the pull indicator before
                        // anything else, so a null or unknown response still ends the loading
                        // state.
                        dismissLoadDialog();
                        plvUntreated.setPullLoadMoreCompleted();
                        if (response != null) {
                            int errcode = response.getErrcode();
                            if (errcode == 0) {
                                manager(response.getResult());
                            } else if (errcode == DataCommon.SysEmpty) {
                                // On page 1 an empty answer hides the list behind the no-data
                                // text. On a later page it only stops further load-more, and the
                                // rows already loaded stay.
                                if (pager == 1) {
                                    untreatedList.clear();
                                    tvNoData.setVisibility(View.VISIBLE);
                                    plvUntreated.setVisibility(View.GONE);
                                } else {
                                    plvUntreated.setPushRefreshEnable(false);
                                }
                            } else if (errcode == 20003) {
                                // Codes other than 0, SysEmpty and 20003 change nothing else.
                                breakLogin();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                plvUntreated.setPullLoadMoreCompleted();
                if (pager > 1) {
                    // Rolls back the page raised by onLoadMore. For example, a failed page 3
                    // leaves pager at 2, so the next load-more asks for page 3 again. Page 1 is
                    // never lowered.
                    pager--;
                }
                checkError(error);
            }
        });
        mQueue.add(request);
    }

    private void manager(CaseManagerBean result) {
        // A missing result or list returns early and keeps the current rows and load-more state.
        if (result == null || result.getList() == null) {
            return;
        }
        if (pager == 1) {
            untreatedList.clear();
        }
        untreatedList.addAll(result.getList());
        // Load-more stays on only while pages bring items. For example, pages of 10, 5 and then 0
        // rows leave 15 rows and load-more switched off.
        plvUntreated.setPushRefreshEnable(result.getList().size() > 0);
        // Can only be true when page 1 returned an empty list.
        if (untreatedList.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            plvUntreated.setVisibility(View.GONE);
            return;
        }
        tvNoData.setVisibility(View.GONE);
        plvUntreated.setVisibility(View.VISIBLE);
        if (adapter == null) {
            adapter = new UntreatedManagerAdapter(this, untreatedList);
            plvUntreated.setAdapter(adapter);
            adapter.setOnItemClick(new CallBackCaseManager() {
                @Override
                public void onItemClick(int position) {
                    // The position indexes untreatedList, the same list the adapter draws from.
                    ManagerBean managerBean = untreatedList.get(position);
                    Intent intent = new Intent(UntreatedActivity.this, PrescriptionActivity.class);
                    intent.putExtra(IntentConfig.CaseManager, managerBean.getPayRecordId());
                    intent.putExtra(IntentConfig.Time, managerBean.getCreateDate());
                    intent.putExtra(IntentConfig.State, true);
                    startActivity(intent);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
