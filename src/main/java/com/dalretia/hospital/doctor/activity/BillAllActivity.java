/*
 * Shows the signed-in user's balance-detail list in a RecyclerView. initView sets the status bar
 * and title, then getBillList sends one Volley request whose JSON is parsed into BillAllRootBean.
 * On success, managerData builds a BillAllAdapter over the returned list. The empty-result code
 * swaps the list for a no-data message, and network failures show a dialog. The loading dialog
 * opened before the request is dismissed at the top of both listeners, so every finished request
 * closes it.
 */
package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.BillAllAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.BillAllBean;
import com.dalretia.hospital.doctor.bean.BillAllRootBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.List;

public class BillAllActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.recycler_base)
    RecyclerView rlvContent;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * This layout must contain all four ids bound above, since each binding lookup requires them.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_recycle_base;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the @BindView fields and the @OnClick back handler into this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        //黑色
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        title_tv.setText(getResources().getString(R.string.str_bill));
        // The list is requested once here, and nothing in this class reloads it later.
        getBillList();
    }

    /**
     * 获取账单列表
     */
    private void getBillList() {
        // Opened before the request is queued; both the response and error listeners dismiss it
        // first thing.
        showLoadDialog();
        // The stored user id is appended as the customerId query parameter, and GsonRequest parses
        // the reply into BillAllRootBean.
        String url = HttpUtils.HTTPS_URL + "/api/v3/my/getBalanceDetail?customerId=" + SPUtil.getUserId();
        GsonRequest<BillAllRootBean> mGsonRequest = new GsonRequest<BillAllRootBean>(url, BillAllRootBean.class, new Response.Listener<BillAllRootBean>() {
            @Override
            public void onResponse(BillAllRootBean response) {
                dismissLoadDialog();
                // A null body, or an errcode matching none of the three branches, leaves the views
                // as they were.
                if (response != null) {
                    // errcode 0 hides the no-data text and shows the list before the adapter is
                    // filled.
                    if (response.getErrcode() == 0) {
                        tvNoData.setVisibility(View.GONE);
                        rlvContent.setVisibility(View.VISIBLE);
                        managerData(response.getResult());
                    } else if (response.getErrcode() == DataCommon.SysEmpty) {
                        tvNoData.setVisibility(View.VISIBLE);
                        rlvContent.setVisibility(View.GONE);
                        tvNoData.setText("暂无帐单数据");
                    } else if (response.getErrcode() == 20003) {
                        breakLogin();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // Throwable.toString begins with the class name, so a Volley NoConnectionError is
                // detected by its text. Other failures, such as timeouts, fall through to the
                // server-error dialog.
                String message = error.toString();
                if (message != null && message.contains("NoConnectionError")) {
                    DialogUtil.showDialog(BillAllActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(BillAllActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        // Volley delivers both listeners on the main thread, so they can change views directly.
        mQueue.add(mGsonRequest);
    }

    private void managerData(List<BillAllBean> result) {
        // A null list returns before any layout manager or adapter is set, so the recycler shows
        // no rows.
        if (result == null) {
            return;
        }
        // A new layout manager and adapter are created on each call, and the adapter receives the
        // list as returned.
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        BillAllAdapter adapter = new BillAllAdapter(this, result);
        rlvContent.setAdapter(adapter);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes this screen. The tap arrives through the binding's debounced listener.
        finish();
    }
}
