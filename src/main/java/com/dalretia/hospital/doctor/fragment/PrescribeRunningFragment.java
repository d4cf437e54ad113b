/*
 * Shows a paged list of prescriptions and fetches each page over Volley into one shared list,
 * prescAllList. initView requests page 1, and each load-more gesture increments pager and calls
 * getHotNews. A successful response goes to manager, which either rebuilds the adapter for page 1
 * or appends to the list and refreshes the adapter. On a network error, pager is rolled back so
 * that the next load-more asks for the same page again. Tapping a row opens PrescriptionActivity
 * with that row's pay record id and creation time.
 */
package com.dalretia.hospital.doctor.fragment;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.PrescriptionActivity;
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

public class PrescribeRunningFragment extends BaseFragment {
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    /**
     * Created when page 1 arrives and reused for later pages, so it stays null until the first
     * successful page-1 response.
     */
    private PrescribeManagerAdapter caseManagerAdapter;
    /**
     * 1-based page counter: incremented before a load-more request and rolled back if that request
     * fails.
     */
    private int pager = 1;
    /**
     * Holds rows from all pages loaded so far; item-click positions index into this list.
     */
    private List<PresciptionBean> prescAllList = new ArrayList<>();

    public static PrescribeRunningFragment newInstance(){
        Bundle args = new Bundle();
        PrescribeRunningFragment fragment = new PrescribeRunningFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_recycle_pull;
    }

    @Override
    protected void initView() {
        // Both gestures start disabled; manager turns on load-more only when a response reports a
        // next page.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setLinearLayout();
        pager = 1;
        getHotNews(pager);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Incrementing before the request makes manager see pager > 1 and append instead
                // of replacing.
                pager++;
                getHotNews(pager);
            }
        });

    }
    private void getHotNews(int pageIndex){
        // Page 3, for example, gives HTTPS_URL + PrescribeManager + "0_3".
        String url = HttpUtils.HTTPS_URL + HttpListManager.PrescribeManager+"0_"+pageIndex;
        showLoadDialog();
        GsonRequest<PrescriptionManagerRootBean> request = new GsonRequest<PrescriptionManagerRootBean>(url, PrescriptionManagerRootBean.class, new Response.Listener<PrescriptionManagerRootBean>() {
            @Override
            public void onResponse(PrescriptionManagerRootBean response) {
                dismissLoadDialog();
                // Ends the loading indicator whatever the error code, so another load-more can
                // start.
                rlvContent.setPullLoadMoreCompleted();
                if(response!=null){
                    // Only error code 0 changes the list; a null response or any other code leaves
                    // it as it was, without a message.
                    if(response.getErrcode()==0){
                        manager(response.getResult());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                // If loading page 3 fails, pager goes back to 2, so the next load-more asks for
                // page 3 again; page 1 is never rolled back.
                if (pageIndex > 1) {
                    pager = pageIndex - 1;
                }
                String result = error.toString();
                // A NoConnectionError shows the no-connection message; any other Volley error
                // shows the server-error message.
                if(result!=null&&result.contains("NoConnectionError")){
                    DialogUtil.showDialog(mActivity,"提示",mActivity.getString(R.string.no_connection));
                }else{
                    DialogUtil.showDialog(mActivity,"提示",mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);

    }

    private void manager(PrescriptionManagerBean result) {
        // hasNext > 0 enables load-more; otherwise it is disabled, so no request is made past the
        // last page.
        if(result.getHasNext()>0){
            rlvContent.setPushRefreshEnable(true);
        }else{
            rlvContent.setPushRefreshEnable(false);
        }
        List<PresciptionBean> list = result.getList();
        // Page 1 clears prescAllList, refills it and installs a new adapter over it. Later pages
        // append rows and pass the same list to setRefreshAdapter.
        if (pager == 1) {
            prescAllList.clear();
            prescAllList.addAll(list);
            caseManagerAdapter = new PrescribeManagerAdapter(mActivity, prescAllList);
            rlvContent.setAdapter(caseManagerAdapter);
        } else {
            prescAllList.addAll(list);
            caseManagerAdapter.setRefreshAdapter(prescAllList);
        }
        // Reset on every response; it reads prescAllList when a row is clicked, so positions in
        // appended pages resolve as well.
        caseManagerAdapter.setOnItemClick(new CallBackPrescriptionManager() {
            @Override
            public void onItemClick(int position) {
                int uid = prescAllList.get(position).getPayRecordId();
                String time = prescAllList.get(position).getCreateTime();
                breakDes(uid,time);
            }
        });
    }

    private void breakDes(int uid,String time) {
        // The detail screen receives the pay record id, the creation time and a State flag that is
        // always true from here.
        Intent intent = new Intent(mActivity, PrescriptionActivity.class);
        intent.putExtra(IntentConfig.CaseManager,uid);
        intent.putExtra(IntentConfig.Time,time);
        intent.putExtra(IntentConfig.State,true);
        startActivity(intent);
    }
}
