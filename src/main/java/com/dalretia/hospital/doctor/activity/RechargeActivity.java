/*
 * Lets the user enter an amount, places a top-up order with the server and hands the returned
 * prepay fields to the WeChat SDK. Control runs from the pay button through input checks to
 * toRecharge, then to toPay on a valid server reply. The payment outcome comes back later as a
 * MessagePayEvent, which is why the activity registers on EventBus in createView and unregisters
 * in onDestroy. Only a "success" event closes the page with RESULT_OK.
 */
package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.MessagePayEvent;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.MoneyValueFilter;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 钱包充值：微信支付
 */
public class RechargeActivity extends BaseActivity {

    /**
     * Filled by ButterKnife from the layout ids in the annotations before the fields are used.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("充值");
        // MoneyValueFilter is applied to every keystroke, so the text read at pay time has already
        // passed through it.
        etMoney.setFilters(new InputFilter[]{new MoneyValueFilter()});
        // Registering here, not in onStart, keeps the activity listening while the WeChat app is
        // in front, so the result still arrives.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check keeps onDestroy from failing if createView never got as far as
        // registering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pay:
                // Drops a tap that follows the previous one too quickly, so a second order is not
                // placed.
                if (AppHelper.isFastClick()) return;
                String money = etMoney.getText().toString().trim();
                // Empty or unparsable text leaves price at 0, which the check below rejects; for
                // example "abc" gives 0 and shows the prompt.
                double price = 0;
                if (!TextUtils.isEmpty(money)) {
                    try {
                        price = Double.parseDouble(money);
                    } catch (NumberFormatException e) {
                        price = 0;
                    }
                }
                // Negative and zero amounts are rejected as well, for example "0.00" parses to
                // 0.0.
                if (price <= 0) {
                    ToastUtils.mytoast(this, "请输入充值金额");
                    return;
                }
                hideSoftKey();
                // The trimmed text is sent, not the parsed double, so "10.50" goes to the server
                // as typed instead of as 10.5.
                toRecharge(money);
                break;
        }
    }

    /**
     * 下单后调起微信支付，支付结果由 MessagePayEvent 通知
     */
    private void toRecharge(String money) {
        // The dialog is dismissed in both the success and the error listener, so every outcome of
        // the request closes it.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.PayRechargeUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", SPUtil.getUserId());
        // The amount is the string from the input field; customerId comes from stored user data.
        params.put("price", money);
        GsonRequestForm<JsonObject> request = new GsonRequestForm<JsonObject>(url, params, JsonObject.class,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        dismissLoadDialog();
                        // A reply without errcode counts as a failed order, not a success.
                        if (response == null || !response.has("errcode")) {
                            ToastUtils.mytoast(RechargeActivity.this, "下单失败，请稍后重试");
                            return;
                        }
                        int errcode = response.get("errcode").getAsInt();
                        // Error code 20003 is handed to breakLogin instead of being shown as a
                        // message.
                        if (errcode == 20003) {
                            breakLogin();
                            return;
                        }
                        // A zero errcode is still treated as a failure unless result is a JSON
                        // object, since toPay reads the prepay fields from it; the server's
                        // errmsg, or an empty string, is shown.
                        if (errcode != 0 || !response.has("result") || !response.get("result").isJsonObject()) {
                            ToastUtils.mytoast(RechargeActivity.this, string(response, "errmsg"));
                            return;
                        }
                        toPay(response.getAsJsonObject("result"));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String str = error.toString();
                // Volley's error string includes the exception class name, so a NoConnectionError
                // gets a network hint and every other error gets the server message.
                if (str != null && str.contains("NoConnectionError")) {
                    ToastUtils.mytoast(RechargeActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(RechargeActivity.this, "提示:服务器连接失败");
                }
            }
        });
        // mQueue comes from the base activity; the listeners run on the main thread, so they can
        // touch views directly.
        mQueue.add(request);
    }

    private void toPay(JsonObject result) {
        IWXAPI api = DoctorApplication.getIwxapi(this);
        PayReq req = new PayReq();
        // The app id is a fixed constant; the other six values come from the server's result, and
        // a missing key leaves its field empty.
        req.appId = DataCommon.WeChatPay;
        req.partnerId = string(result, "partnerid");
        req.prepayId = string(result, "prepayid");
        req.packageValue = string(result, "package");
        req.nonceStr = string(result, "noncestr");
        req.timeStamp = string(result, "timestamp");
        req.sign = string(result, "sign");
        // sendReq returns false when the SDK cannot hand the request to WeChat; a true result only
        // means the request was sent, not that the payment succeeded.
        if (!api.sendReq(req)) {
            ToastUtils.mytoast(this, "支付未完成，请确认已安装微信");
        }
    }

    /**
     * Delivered on the main thread, so setResult and finish are called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessagePayEvent messagePayEvent) {
        // Any message other than "success" is ignored, so the page stays open after a cancelled or
        // failed payment.
        if ("success".equals(messagePayEvent.getMessage())) {
            ToastUtils.mytoast(this, "充值成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    private static String string(JsonObject object, String key) {
        // Returns "" for a missing key or a JSON null, so absent prepay fields become empty
        // strings instead of throwing.
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
