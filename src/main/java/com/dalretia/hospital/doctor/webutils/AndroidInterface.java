/*
 * Exposes two methods to the article web page: one starts a paid-reading order, the other goes
 * back. Each method moves its work to the UI thread. payArticle posts the article id, user id and
 * stored price to the server and opens WeChat Pay with the returned prepay fields. goBack steps
 * back in the web history or closes the activity. The price and id are fixed when the object is
 * built.
 */
package com.dalretia.hospital.doctor.webutils;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.google.gson.JsonObject;
import com.prim.primweb.core.PrimWeb;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能  文章详情网页调用的方法（网页中 window.android.xxx）：付费阅读、返回
 */
public class AndroidInterface {

    /**
     * Used only by goBack, to step back through the page's history.
     */
    private final PrimWeb agentWeb;
    private final Activity activity;
    //文章价格
    private final double payNumber;
    //文章 id
    private final int hotNewsId;

    public AndroidInterface(PrimWeb agentWeb, Activity activity, double payNumber, int hotNewsId) {
        this.agentWeb = agentWeb;
        this.activity = activity;
        this.payNumber = payNumber;
        this.hotNewsId = hotNewsId;
    }

    /**
     * 微信支付阅读文章：下单后调起微信支付，支付结果由 MessagePayEvent 通知页面
     */
    @JavascriptInterface
    public void payArticle() {
        // JavaScript bridge calls arrive on a WebView background thread, so the order request is
        // posted to the UI thread, where toasts can be shown.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestPay();
            }
        });
    }

    /**
     * 网页返回：网页不能再返回时关闭页面
     */
    @JavascriptInterface
    public void goBack() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!agentWeb.handlerBack()) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Unlike the top-up screen, this shows no loading dialog and gives no special handling to any
     * error code.
     */
    private void requestPay() {
        final IWXAPI api = DoctorApplication.getIwxapi(activity);
        String url = HttpUtils.HTTPS_URL + HttpListManager.PayArticle;
        Map<String, Object> params = new HashMap<>();
        params.put("articleId", hotNewsId);
        params.put("customerId", SPUtil.getUserId());
        // The price sent is the stored double, not a value from the page, so the page cannot
        // change the amount.
        params.put("price", payNumber);
        GsonRequestForm<JsonObject> request = new GsonRequestForm<>(url, params, JsonObject.class,
                new Response.Listener<JsonObject>() {
                    @Override
                    public void onResponse(JsonObject response) {
                        // Any non-zero errcode, or a result that is not an object, produces the
                        // same generic order-failed toast; the server's message is not shown.
                        if (response == null || !response.has("errcode") || response.get("errcode").getAsInt() != 0
                                || !response.has("result") || !response.get("result").isJsonObject()) {
                            ToastUtils.mytoast(activity, "下单失败，请稍后重试");
                            return;
                        }
                        JsonObject result = response.getAsJsonObject("result");
                        PayReq req = new PayReq();
                        req.appId = DataCommon.WeChatPay;
                        req.partnerId = string(result, "partnerid");
                        req.prepayId = string(result, "prepayid");
                        req.packageValue = string(result, "package");
                        req.nonceStr = string(result, "noncestr");
                        req.timeStamp = string(result, "timestamp");
                        req.sign = string(result, "sign");
                        // A false return means WeChat could not be reached; a true return does not
                        // mean the payment is complete.
                        if (!api.sendReq(req)) {
                            ToastUtils.mytoast(activity, "支付未完成，请确认已安装微信");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every network failure gets the same server-connection message, with no separate
                // check for a missing connection.
                ToastUtils.mytoast(activity, "提示:服务器连接失败");
            }
        });
        // Uses the application-wide request queue, since this class has no queue of its own.
        DoctorApplication.getRequestQueue(activity).add(request);
    }

    private static String string(JsonObject object, String key) {
        // Returns "" when the key is absent or JSON null, so a short reply yields empty PayReq
        // fields.
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
