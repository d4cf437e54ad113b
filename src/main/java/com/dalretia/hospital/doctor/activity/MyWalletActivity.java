/*
 * Shows the signed-in doctor's wallet. On creation it fetches balances and recent income orders
 * from the server, fills the header amounts, and builds an income list; the same fetch runs again
 * when the recharge or withdraw screen returns success. Data flows from getWalletInfo's network
 * response into managerData, which writes the text views and rebuilds the income list from scratch
 * each time. Taps on the bound rows all go to onViewClicked, which logs an analytics event for
 * some of them and opens the matching screen. The balanceOk field carries the withdrawable amount
 * from the last response to the withdraw screen.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.ComeOrderBean;
import com.dalretia.hospital.doctor.bean.DoctorWalletBean;
import com.dalretia.hospital.doctor.bean.DoctorWalletRootBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * App 我的钱包
 */

public class MyWalletActivity extends BaseActivity{

    /**
     * Text form of the last withdrawable balance received, passed to the withdraw screen. It stays
     * null until the first successful response, so a withdraw tap before then passes a null extra.
     */
    private String balanceOk;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Shared by every branch of onViewClicked; each branch builds a fresh Intent before starting
     * it.
     */
    private Intent intent;
    @BindView(R.id.title_income_count)
    TextView titleIncomeCount;
    @BindView(R.id.ll_income_content)
    LinearLayout llIncomeContent;
    @BindView(R.id.tv_all_income)
    TextView tvAllIncome;
    @BindView(R.id.title_balance)
    TextView titleBalance;
    @BindView(R.id.title_balance_content)
    TextView titleBalanceContent;
    @BindView(R.id.title_income)
    TextView titleIncome;
    @BindView(R.id.title_balance_income)
    TextView titleBalanceIncome;
    @BindView(R.id.rl_income)
    RelativeLayout rlIncome;
    @BindView(R.id.title_uncome)
    TextView titleUncome;
    @BindView(R.id.title_balance_uncome)
    TextView titleBalanceUncome;
    @BindView(R.id.rl_uncome)
    RelativeLayout rlUncome;
    @BindView(R.id.title_bail)
    TextView titleBail;
    @BindView(R.id.title_balance_bail)
    TextView titleBalanceBail;
    @BindView(R.id.rl_bail)
    RelativeLayout rlBail;
    @BindView(R.id.iv_recharge)
    ImageView ivRecharge;
    @BindView(R.id.rl_recharge)
    RelativeLayout rlRecharge;
    @BindView(R.id.iv_withdraw)
    ImageView ivWithdraw;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void createView(View contentView, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("我的钱包");
        // The request is asynchronous, so the page first appears with whatever the layout holds
        // and is filled in when the response arrives.
        getWalletInfo();
    }

    /**
     * Shows a loading dialog that both callbacks dismiss, then queues a request for the current
     * user's balance.
     */
    private void getWalletInfo() {
        showLoadDialog();
        // The user id comes from stored preferences and is appended without encoding as the
        // customerId query value.
        String iniInfoForId = HttpUtils.HTTPS_URL + "/api/v3/my/getMyBalance?customerId=" + SPUtil.getUserId();
        GsonRequest<DoctorWalletRootBean> request1 = new GsonRequest<>(iniInfoForId, DoctorWalletRootBean
                .class, new com.android.volley.Response.Listener<DoctorWalletRootBean>() {
            @Override
            public void onResponse(DoctorWalletRootBean response) {
                dismissLoadDialog();
                if (response != null){
                    // Only errcode 0 counts as success. Any other code just closes the dialog and
                    // leaves the previous values on screen with no message.
                    if (response.getErrcode() == 0){
                        managerData(response.getResult());
                    }
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // A Volley error's toString begins with its exception class name, so a
                // NoConnectionError is recognised by that text. Every other failure, including
                // timeouts and server errors, gets the generic server message.
                String err = error.toString();
                if (err != null && err.contains("NoConnectionError")){
                    ToastUtils.mytoast(MyWalletActivity.this, "提示:网络连接失败，请检查网络设置");
                }else {
                    ToastUtils.mytoast(MyWalletActivity.this, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(request1);
    }

    /**
     * Writes the three amounts with a yuan sign in front (a balance of 12.5 shows as ¥12.5), then
     * rebuilds one row per income order; a null bean leaves the screen unchanged.
     */
    private void managerData(DoctorWalletBean doctorWalletBean) {
        if (doctorWalletBean == null){
            return;
        }
        titleBalanceContent.setText("¥" + doctorWalletBean.getBalance());
        titleBalanceIncome.setText("¥" + doctorWalletBean.getBalanceOk());
        titleBalanceBail.setText("¥" + doctorWalletBean.getTX());
        // Concatenating with an empty string turns whatever type the getter returns into text for
        // the Intent extra.
        balanceOk = "" + doctorWalletBean.getBalanceOk();
        // 刷新时先清掉旧的收入条目
        llIncomeContent.removeAllViews();
        List<ComeOrderBean> incomeOrder = doctorWalletBean.getIncomeOrder();
        // A null or empty order list leaves the container empty after the clear above.
        if (incomeOrder != null && incomeOrder.size() > 0){
            for (int i = 0; i < incomeOrder.size(); i++){
                // Each row is inflated without a parent, so the layout params on its XML root are
                // not applied; addView then gives it the container's defaults.
                View inflate = LayoutInflater.from(this).inflate(R.layout.item_balance, null);
                TextView titleView = inflate.findViewById(R.id.tv_balance_title);
                TextView dateView = inflate.findViewById(R.id.tv_balance_date);
                TextView uncomeView = inflate.findViewById(R.id.tv_uncome_price);
                titleView.setText(incomeOrder.get(i).getDesc());
                dateView.setText(incomeOrder.get(i).getDate());
                uncomeView.setText(incomeOrder.get(i).getAmount());
                llIncomeContent.addView(inflate);
            }
        }
    }

    /**
     * Three of these ids (rl_mingxi, rl_withdraw, rl_shuoming) have no field in this class and are
     * wired only for clicks.
     */
    @OnClick({R.id.iv_back, R.id.rl_mingxi, R.id.rl_recharge, R.id.rl_withdraw, R.id.rl_shuoming,
                            R.id.tv_all_income, R.id.rl_uncome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
//            退出页面
            case R.id.iv_back:
                finish();
                break;
//            账户明细
            case R.id.rl_mingxi:
                MobclickAgent.onEvent(this, "DWallist");
                intent = new Intent(MyWalletActivity.this, BillAllActivity.class);
                startActivity(intent);
                break;
//            充值
            case R.id.rl_recharge:
                MobclickAgent.onEvent(this, "DWalrecharge");
                intent = new Intent(MyWalletActivity.this, RechargeActivity.class);
                // Recharge and withdraw share request code 31, so onActivityResult can refresh
                // after either one with a single check.
                startActivityForResult(intent, 31);
                break;
//            说明
            case R.id.rl_shuoming:
                toHelp(HttpListManager.Url_Fuwu, "收入说明");
                break;
//            提现
            case R.id.rl_withdraw:
                MobclickAgent.onEvent(this, "DWalcash");
                intent = new Intent(MyWalletActivity.this, PutForgetActivity.class);
                // The withdraw screen receives the withdrawable amount as a string under the key
                // BalanceOk.
                intent.putExtra("BalanceOk", balanceOk);
                startActivityForResult(intent, 31);
                break;
//                全部收入明细
            case R.id.tv_all_income:
                intent = new Intent(MyWalletActivity.this, BillActivity.class);
                // Both income links open the same BillActivity and differ only in the type extra,
                // inCome or unCome.
                intent.putExtra(IntentConfig.Type, "inCome");
                startActivity(intent);
                break;
//                未入账收入明细
            case R.id.rl_uncome:
                intent = new Intent(MyWalletActivity.this, BillActivity.class);
                intent.putExtra(IntentConfig.Type, "unCome");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the child screen returned RESULT_OK; a cancel or back press leaves the
        // displayed amounts as they were.
        if (requestCode == 31 && resultCode == RESULT_OK){
            getWalletInfo();
        }
    }

    /**
     * 帮助
     */
    private void toHelp(String url, String title){
        // Opens an in-app help page with the given address and title; the income explanation row
        // uses it.
        Intent intent = new Intent(MyWalletActivity.this, HelpActivity.class);
        intent.putExtra("webUrl", url);
        intent.putExtra(IntentConfig.Title, title);
        startActivity(intent);
    }
}
