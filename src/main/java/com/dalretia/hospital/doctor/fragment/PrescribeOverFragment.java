/*
 * Shows a paged list of prescriptions loaded over HTTP with a Volley GsonRequest. initView
 * requests page 1, and each load-more gesture asks for the next page. Successful responses go to
 * manager, which either rebuilds the adapter or appends to the list it holds. A failed request
 * steps the page counter back and shows an error dialog. Tapping an item opens
 * PrescribeListActivity for that entry.
 */
package com.dalretia.hospital.doctor.fragment;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.PrescribeListActivity;
import com.dalretia.hospital.doctor.adapter.PrescribeManagerAdapter;
import com.dalretia.hospital.doctor.bean.PresciptionBean;
import com.dalretia.hospital.doctor.bean.PrescriptionManagerBean;
import com.dalretia.hospital.doctor.bean.PrescriptionManagerRootBean;
import com.dalretia.hospital.doctor.callback.CallBackPrescriptionManager;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PrescribeOverFragment extends BaseFragment{
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    /**
     * Number of the last page requested, starting at 1; manager reads this field, not the
     * request's argument, to choose between rebuilding and appending.
     */
    private int pager = 1;
    private List<PresciptionBean> prescAllList = new ArrayList<>();
    private PrescribeManagerAdapter caseManagerAdapter;
    public static PrescribeOverFragment newInstance() {
        Bundle args = new Bundle();
        PrescribeOverFragment fragment = new PrescribeOverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Both gestures start off; load-more is switched on only after a response reports further
        // pages.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setLinearLayout();
        pager=1;
        getHotNews(pager);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                pager++;
                getHotNews(pager);
            }
        });
    }

    /**
     * Builds the page URL from the base path, "1_" and the page number, shows the loading dialog
     * and queues the request on mQueue; both listeners close the dialog and end the list's loading
     * state first.
     */
    private void getHotNews(int pager) {
        String url= HttpUtils.HTTPS_URL+ HttpListManager.PrescribeManager+"1_"+pager;
        showLoadDialog();
        GsonRequest<PrescriptionManagerRootBean>gsonRequest=new GsonRequest<>(url,PrescriptionManagerRootBean.class,
                new Response.Listener<PrescriptionManagerRootBean>() {
            @Override
            public void onResponse(PrescriptionManagerRootBean response) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                if (response!=null){
                    // A null response or a nonzero errcode only ends loading: no dialog appears
                    // and pager stays advanced.
                    if (response.getErrcode()==0){
                         manager(response.getResult());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                // The parameter shadows the field, so this rolls the field back: if page 3 fails,
                // pager returns to 2 and the next load-more asks for page 3 again.
                if (pager > 1) {
                    PrescribeOverFragment.this.pager = pager - 1;
                }
                String s = error.toString();
                // Throwable.toString includes the error's class name, so a missing connection gets
                // its own message; any other failure shows the server-error text.
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    private void manager(PrescriptionManagerBean result) {
        // A hasNext above zero enables load-more; zero or below disables it so no further page is
        // requested.
        if (result.getHasNext() > 0) {
            rlvContent.setPushRefreshEnable(true);
        } else {
            rlvContent.setPushRefreshEnable(false);
        }
        List<PresciptionBean> prescList = result.getList();
        // Page 1 replaces the list and builds a new adapter over it; later pages append to the
        // same list and pass it to the existing adapter.
        if (pager==1){
            prescAllList.clear();
            prescAllList.addAll(prescList);
            caseManagerAdapter = new PrescribeManagerAdapter(mActivity, prescAllList);
            rlvContent.setAdapter(caseManagerAdapter);
        }else {
            prescAllList.addAll(prescList);
            caseManagerAdapter.setRefreshAdapter(prescAllList);
        }
        // The click listener is set again on each response and reads prescAllList at click time,
        // so a position indexes the whole accumulated list.
        caseManagerAdapter.setOnItemClick(new CallBackPrescriptionManager() {
            @Override
            public void onItemClick(int position) {
                int payRecordId = prescAllList.get(position).getPayRecordId();
                Intent intent=new Intent(mActivity,PrescribeListActivity.class);
                intent.putExtra(IntentConfig.PrescriptId,payRecordId);
                startActivity(intent);
            }
        });
    }
    @Override
    protected int initLayoutId() {
        // The layout must contain the view rlv_content bound above.
        return R.layout.fragment_recycle_pull;
    }
}
