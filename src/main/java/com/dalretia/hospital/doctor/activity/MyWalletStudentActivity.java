/*
 * Shows the user's wallet balance and opens the bill, recharge and withdrawal screens. createView
 * calls initView, which sets the title texts and calls getWalletNumber. getWalletNumber queues a
 * GsonRequest for the balance, and its listener writes the result into tvAccountNumber or reports
 * a failure in a dialog. Recharge and withdrawal are started for a result under one request code,
 * so onActivityResult fetches the balance again when either returns RESULT_OK.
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
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.WalletRootBean;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.umeng.analytics.MobclickAgent;

public class MyWalletStudentActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;
    @BindView(R.id.tv_account_number)
    TextView tvAccountNumber;
    @BindView(R.id.rl_recharge)
    RelativeLayout rlRecharge;
    @BindView(R.id.rl_put_forword)
    RelativeLayout rlPutForword;
    /**
     * Holds the most recently built navigation intent; each click case overwrites it before
     * starting its screen.
     */
    private Intent intent;
    /**
     * One request code shared by both result-returning screens; onActivityResult compares against
     * it.
     */
    private int RequestCode = 0;

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        titleTv.setText(getResources().getString(R.string.my_wallet));
        titleTvRight.setText(getResources().getString(R.string.str_bill));
        getWalletNumber();
    }

    //获取钱包数量
    private void getWalletNumber() {
        // The user id goes in as a query parameter, e.g. a user id of 42 gives HTTPS_URL +
        // "/api/pay/balance?customerId=42".
        String ENPOINT = HttpUtils.HTTPS_URL + "/api/pay/balance?customerId=" + SPUtil.getUserId();
        GsonRequest<WalletRootBean> request = new GsonRequest<WalletRootBean>(ENPOINT, WalletRootBean.class,
                new com.android.volley.Response.Listener<WalletRootBean>() {
                    @Override
                    public void onResponse(final WalletRootBean response) {
                        // A null response, or an errcode other than 0 or 20003, leaves the shown
                        // balance unchanged and shows no message.
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                tvAccountNumber.setText(response.getResult());
                            } else if (response.getErrcode() == 20003) {
                                //跳转到登录界面
                                breakLogin();
                            }
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The kind of failure is told apart only by text: an error whose string contains
                // NoConnectionError gets the no-connection dialog, and every other failure gets
                // the server-error dialog.
                String errorInfo = error.toString();
                if (errorInfo != null && errorInfo.contains("NoConnectionError")) {
                    DialogUtil.showDialog(MyWalletStudentActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(MyWalletStudentActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        // mQueue is not declared in this class; the request runs asynchronously, so the balance
        // text is set after initView has already returned.
        mQueue.add(request);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_wallet;
    }

    /**
     * One handler serves all four clickable views and branches on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.title_tv_right, R.id.rl_recharge, R.id.rl_put_forword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_tv_right:
                //账单
                MobclickAgent.onEvent(MyWalletStudentActivity.this, "Wallist");
                intent = new Intent(MyWalletStudentActivity.this, BillAllActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_recharge:
                //充值
                MobclickAgent.onEvent(MyWalletStudentActivity.this, "Walrecharge");
                intent = new Intent(MyWalletStudentActivity.this, RechargeActivity.class);
                // Started for a result so that a successful recharge can refresh the balance
                // through onActivityResult.
                startActivityForResult(intent, RequestCode);
                break;
            case R.id.rl_put_forword:
                //提现
                MobclickAgent.onEvent(MyWalletStudentActivity.this, "Walcash");
                intent = new Intent(MyWalletStudentActivity.this, PutForgetActivity.class);
                // Withdrawal is started with the same request code as recharge, so its success
                // also triggers the reload.
                startActivityForResult(intent, RequestCode);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either screen returning RESULT_OK fetches the balance again; a cancelled or other result
        // leaves the shown value as it is.
        if (requestCode == RequestCode && resultCode == RESULT_OK) {
            getWalletNumber();
        }
    }
}
