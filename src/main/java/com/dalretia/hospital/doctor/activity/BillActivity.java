/*
 * Shows a paged list of bill records, fetching from the uncome or income endpoint according to the
 * Type intent extra. createView sets the title and list, then requests page 1; each load-more
 * gesture increments the shared pager field and requests the next page. A response with errcode 0
 * goes to managerBill, which appends the records to billList and sets or refreshes the adapter. A
 * failed request rolls pager back and shows a toast.
 */
package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.BillAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.BillBean;
import com.dalretia.hospital.doctor.bean.BillDesBean;
import com.dalretia.hospital.doctor.bean.BillRootBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

//财务界面
public class BillActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private BillAdapter billAdapter;

    /**
     * Page to request next, starting at 1; it is incremented before each load-more request and
     * decremented when that request fails, so the next load-more asks for the same page again.
     */
    private int pager = 1;

    /**
     * Records from every page loaded so far; the adapter is always given this whole list, not just
     * the latest page.
     */
    private List<BillDesBean> billList = new ArrayList<>();

    @Override
    public void createView(View rootView, Bundle savedInstanceState) {
        final String type = getIntent().getStringExtra(IntentConfig.Type);
        if ("unCome".equals(type)) {
            titleTv.setText("未入账订单");
        } else if ("inCome".equals(type)) {
            titleTv.setText("已入账订单");
        }
        rlvContent.setLinearLayout();
        // Both gestures start disabled; managerBill turns push (load-more) on only when the server
        // reports more pages.
        rlvContent.setPushRefreshEnable(false);
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                pager++;
                getBillContent(type, pager);
            }
        });
        getBillContent(type, pager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycle_pull;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void getBillContent(final String type, int pager) {
        String url = HttpUtils.HTTPS_URL;
        if ("unCome".equals(type)) {
            // If type matches neither value, url stays the bare HTTPS_URL with no path or page.
            url = url + "/api/uncome?page=" + pager;
        } else if ("inCome".equals(type)) {
            url = url + "/api/income?page=" + pager;
        }
        GsonRequest<BillRootBean> request = new GsonRequest<BillRootBean>(url, BillRootBean.class, new Response.Listener<BillRootBean>() {
            @Override
            public void onResponse(BillRootBean response) {
                // Ends the loading indicator on every response, even when errcode is non-zero and
                // nothing is added.
                rlvContent.setPullLoadMoreCompleted();
                if (response != null) {
                    if (response.getErrcode() == 0) {
                        BillBean billBean = response.getResult();
                        managerBill(billBean);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                rlvContent.setPullLoadMoreCompleted();
                // Here pager is the page that was requested, so a failed page 3 sets the field
                // back to 2; a failed page 1 leaves it at 1.
                if (pager > 1) {
                    BillActivity.this.pager = pager - 1;
                }
                String val = error.toString();
                // Tells a missing connection apart from other failures only by the error's string
                // form.
                if (val != null && val.contains("NoConnectionError")) {
                    ToastUtils.mytoast(BillActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(BillActivity.this, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(request);
    }

    private void managerBill(BillBean billBean) {
        List<BillDesBean> list = billBean.getList();
        billList.addAll(list);
        // A hasNext of 0 marks the last page: load-more is turned off and a new adapter over the
        // full billList replaces any existing one. Otherwise load-more is turned on, and the first
        // page creates the adapter while later pages refresh it with the accumulated list.
        if (billBean.getHasNext() == 0) {
            rlvContent.setPushRefreshEnable(false);
            billAdapter = new BillAdapter(BillActivity.this, billList);
            rlvContent.setAdapter(billAdapter);
        } else {
            rlvContent.setPushRefreshEnable(true);
            if (billAdapter == null) {
                billAdapter = new BillAdapter(BillActivity.this, billList);
                rlvContent.setAdapter(billAdapter);
            } else {
                billAdapter.refershContent(billList);
            }
        }
    }
}
