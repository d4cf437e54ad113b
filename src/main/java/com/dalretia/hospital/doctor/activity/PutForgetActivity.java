/*
 * Lets the user withdraw an amount to either Alipay or WeChat and reports the outcome to the
 * calling screen through setResult. The amount field updates a rounded preview as the user types.
 * The pay button checks the amount and then branches on Select_Pay. The Alipay path opens a dialog
 * that asks for an account and an SMS code: getPhoneCode stores the server's code in the field
 * code, and toSettingOrder submits the account, the amount and that code. The WeChat path
 * authorizes through UMShareAPI, and its result must come back via onActivityResult before
 * toPutForget submits the openid. createView registers with EventBus and onDestroy unregisters, so
 * Event messages reach this screen only while it exists.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.GetBean;
import com.dalretia.hospital.doctor.bean.MessageEvent;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.bean.RequestRootStrBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.EditInputFilter;
import com.dalretia.hospital.doctor.utils.NumberUtils;
import com.dalretia.hospital.doctor.utils.TimeCountUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PutForgetActivity extends BaseActivity {
    private static final int MAX_NUM = 1000;//限制输入框能输入的最大金额
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_select_ali)
    ImageView ivSelectAli;
    @BindView(R.id.iv_select_wechat)
    ImageView ivSelectWechat;
    @BindView(R.id.rl_ali)
    RelativeLayout rlAli;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.bt_pay)
    TextView btPay;
    @BindView(R.id.et_pay_number)
    EditText etPayNumber;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_pay_method)
    TextView tvPayMethod;
    @BindView(R.id.tv_recharge_number)
    TextView tvRechargeNumber;
    @BindView(R.id.tvHint)
    TextView tvHint;
    private Dialog dialog;
    private final int PayAli = 0;//支付宝支付
    private final int PayWeChat = 1;//微信支付
    /**
     * Holds the last rounded amount shown in tvRechargeNumber.
     */
    private double twoDecimal = 100;//保留两位小数的提现金额
    private int Select_Pay = 1;//选择的提现方式：1支付宝，2微信
    /**
     * payNumber is written by the pay button handler before either withdrawal path starts, and
     * toPutForget later reads it from this field.
     */
    private String orderNoWeChat, payNumber, balanceOk;//微信订单号、提现的金额,可提现的金额
    /**
     * Starts empty and is replaced only when getPhoneCode gets errcode 0. Because an empty entry
     * is rejected before the comparison, the starting "" can never match.
     */
    private String code = "";//获取的验证码
    @Override
    public int getLayoutId() {
        return R.layout.activity_put_forget;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        initView();
    }
    private void initView() {
        // Position 0 selects Alipay, so Select_Pay becomes 1 and the icons show the Alipay choice.
        initPay(0);
        titleTv.setText(getResources().getString(R.string.put_forword));
        tvPayMethod.setText("提现到：");
        titleTv.setText(getResources().getString(R.string.put_forword));
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new EditInputFilter(MAX_NUM);//最大输入金额
        // The balance arrives as the "BalanceOk" string extra. When it is missing or empty the
        // hint keeps its layout text.
        balanceOk=getIntent().getStringExtra("BalanceOk");
        if (balanceOk != null && !balanceOk.isEmpty()) {
            // The HTML shows the balance in grey and the trailing label in the accent colour.
            // Tapping tvHint copies balanceOk into the amount field.
            String b = "当前可提现金额：¥" + balanceOk + "       </font><font color='#2DD1B2'>全部提现</font>";
            tvHint.setText(Html.fromHtml("<font color='#999999'>" + b));
        }

        etPayNumber.setFilters(filters);
        etPayNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every edit, including the one made by the tvHint click.
                // Double.parseDouble throws NumberFormatException on text it can't read, so this
                // depends on the field holding a number.
                String str = s.toString();
                if (TextUtils.isEmpty(str)) {
                    tvRechargeNumber.setText("0.0");
                } else {
                    double dou = Double.parseDouble(str);
                    // The preview shows whatever NumberUtils.getTwoDecimal returns for the typed
                    // amount. An empty field shows "0.0" instead.
                    twoDecimal = NumberUtils.getTwoDecimal(dou);
                    tvRechargeNumber.setText(twoDecimal + "");
                }
            }
        });
    }

    /**
     * @param position 选择支付方式
     */
    private void initPay(int position) {
        // Maps a UI position to the Select_Pay code: PayAli (0) gives 1 and PayWeChat (1) gives 2.
        // Any other position leaves both Select_Pay and the icons unchanged.
        switch (position) {
            case PayAli:
                Select_Pay = 1;
                ivSelectAli.setImageResource(R.drawable.ic_select);
                ivSelectWechat.setImageResource(R.drawable.ic_noselect);
                break;
            case PayWeChat:
                Select_Pay = 2;
                ivSelectAli.setImageResource(R.drawable.ic_noselect);
                ivSelectWechat.setImageResource(R.drawable.ic_select);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_ali, R.id.rl_wechat, R.id.bt_pay,R.id.tvHint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvHint:
                etPayNumber.setText(balanceOk);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_ali:
                initPay(PayAli);
                break;
            case R.id.rl_wechat:
                initPay(PayWeChat);
                break;
            case R.id.bt_pay://提现
                // AppHelper.isFastClick gates the withdrawal, so a tap it reports as too quick
                // does nothing.
                if (!AppHelper.isFastClick()) {
                    payNumber = etPayNumber.getText().toString();
                    // These exact strings are rejected as empty. Other zero-valued text such as
                    // "0.000" gets past this check and is caught by the under-1 check below.
                    if (TextUtils.isEmpty(payNumber) || "0".equals(payNumber) || "0.0".equals(payNumber) || "0.00".equals(payNumber)) {
                        ToastUtils.mytoast(this, "提现金额不能为空");
                        return;
                    }
                    // Example: "0.5" passes the empty check and is stopped here, while "1" or
                    // "1.00" continues to the method switch.
                    if(Double.parseDouble(payNumber)<1.0){
                        ToastUtils.mytoast(this,"单笔提现金额不可以小于1元");
                        return;
                    }
                    switch (Select_Pay) {
                        case 2://微信
                            weChat();
                            break;
                        case 1://支付宝
                            aliPayRecharge(payNumber);
                            break;
                    }
                }
                break;
        }
    }

    /**
     * The dialog is stored in the dialog field so that toSettingOrder's response can close it.
     */
    private void aliPayRecharge(String payNumber) {
        View view = LayoutInflater.from(this).inflate(R.layout.alert_add_price, null);
        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Android requires window features to be requested before the dialog is shown, so this
        // call precedes show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        window.setContentView(view);
        TextView getCode = view.findViewById(R.id.get_code);
        EditText etContent = view.findViewById(R.id.et_order);
        EditText etCode = view.findViewById(R.id.et_code);
        RelativeLayout cancel = view.findViewById(R.id.dialog_cancel);
        RelativeLayout ok = view.findViewById(R.id.dialog_ok);
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String order = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(order)) {
                    ToastUtils.mytoast(PutForgetActivity.this, "请输入支付宝号码");
                    return;
                }
                // The countdown runs on the get_code view with DataCommon's duration and interval.
                // It starts before the request is sent.
                TimeCountUtil timeCountUtil=new TimeCountUtil(PutForgetActivity.this, DataCommon.TimeLong, DataCommon.TimeSpcing, getCode);
                timeCountUtil.start();
                getPhoneCode();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account=etContent.getText().toString();
                String etcode=etCode.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    ToastUtils.mytoast(PutForgetActivity.this, "支付宝账号不能为空");
                    return;
                }
                // The typed code must equal the one getPhoneCode saved from the server. An empty
                // field or any mismatch stops the submit.
                if (TextUtils.isEmpty(etcode)||!code.equals(etcode)) {
                    ToastUtils.mytoast(PutForgetActivity.this, "请输入正确的验证码");
                    return;
                }

                // The payNumber used here is this method's parameter, captured when the dialog was
                // built. It is the amount that was checked when the pay button was pressed.
                toSettingOrder(account,payNumber);
            }
        });

    }
    //支付宝
    private void toSettingOrder(String account,String amount) {
        // The account, the amount and the stored verification code go to the server as form
        // parameters.
        String url = HttpUtils.HTTPS_URL + "/api/forward";//支付宝
        Map<String, Object> params = new HashMap<>();
        params.put("account",account);//支付宝账号
        params.put("amount",amount);//提现金额
        params.put("verificationCode",code);//验证码
        GsonRequestForm<RequestRootStrBean> gsonRequestForm = new GsonRequestForm<>(url, params,
                RequestRootStrBean.class, new Response.Listener<RequestRootStrBean>() {
            @Override
            public void onResponse(RequestRootStrBean bean) {
                if (bean != null) {
                    // Any non-null response closes the dialog. On errcode 0 the screen finishes
                    // with RESULT_OK; otherwise the server's errmsg is shown and the user stays
                    // here.
                    dialog.cancel();
                    if (bean.getErrcode() == 0) {
                        ToastUtils.mytoast(PutForgetActivity.this,"提现成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.mytoast(PutForgetActivity.this, bean.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String s = error.toString();
                // The error's toString includes its class name, so this check sends a
                // NoConnectionError to the no_connection message and every other failure to
                // server_error.
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PutForgetActivity.this, "提示", PutForgetActivity.this.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PutForgetActivity.this, "提示", PutForgetActivity.this.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequestForm);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        String msg = event.getMessage();
        if (msg.equals("微信")) {
            toSysNet(orderNoWeChat);
        } else {
            toSysNet(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This balances the register call in createView, so a destroyed screen no longer receives
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void toSysNet(String code) {
        String url = HttpUtils.HTTPS_URL + "/api/callback/android";
        Map<String, Object> params = new HashMap<>();
        // patientId is always sent as 0 from this screen.
        params.put("outTradeNo", code);
        params.put("patientId", 0);
        GsonRequestForm<RequestRootBean> gsonRequestForm = new GsonRequestForm<>(url, params,
                RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean bean) {
                if (bean != null) {
                    // Only errcode 0 finishes the screen, with RESULT_OK. Any other code shows a
                    // failure toast.
                    if (bean.getErrcode() == 0) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.mytoast(PutForgetActivity.this, "提现失败");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String s = error.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PutForgetActivity.this, "提示", PutForgetActivity.this.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PutForgetActivity.this, "提示", PutForgetActivity.this.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequestForm);
    }


    private void weChat() {
        // The outcome arrives asynchronously in umAuthListener. On Android it depends on
        // onActivityResult forwarding the result to UMShareAPI.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The "openid" entry of the platform data is the only value passed on to the
            // withdrawal request.
            String openId = data.get("openid");
            toPutForget(openId);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int i) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };


    private void toPutForget(String openId) {
        String url = HttpUtils.HTTPS_URL + "/api/putForward/android";//微信
        Map<String, Object> params = new HashMap<>();
        params.put("openId", openId);
        // The amount is read from the payNumber field, which the pay button set before weChat()
        // was called.
        params.put("amount", payNumber);
        GsonRequestForm<RequestRootBean> gsonRequestForm = new GsonRequestForm<>(url, params,
                RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean bean) {
                Log.e("tagaaa",bean.getErrcode()+"   "+bean.getErrmsg());
                if (bean != null) {
                    if (bean.getErrcode() == 0) {
                        ToastUtils.mytoast(PutForgetActivity.this,"提现成功");
                        // A WeChat success finishes with RESULT_FIRST_USER, which differs from the
                        // RESULT_OK used by the Alipay path, so the caller can tell the two paths
                        // apart. Only errcode 0 is acted on here.
                        setResult(RESULT_FIRST_USER);
                        finish();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String s = error.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PutForgetActivity.this, "提示", PutForgetActivity.this.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PutForgetActivity.this, "提示", PutForgetActivity.this.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequestForm);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI finish the WeChat authorization and call
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void getPhoneCode(){
        // This GET sends no parameters. On errcode 0 the result string becomes code, which the OK
        // button compares against and toSettingOrder sends back as verificationCode.
        String url=HttpUtils.HTTPS_URL+"/api/api/withdraw";
        GsonRequest<GetBean> gsonRequest=new GsonRequest<>(Request.Method.GET, url, GetBean.class, null, new Response.Listener<GetBean>() {
            @Override
            public void onResponse(GetBean bean) {
                if(bean!=null){
                    if(bean.getErrcode()==0){
                        ToastUtils.mytoast(PutForgetActivity.this, "验证码已发送");
                        code=bean.getResult();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String s = error.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(PutForgetActivity.this, "提示", PutForgetActivity.this.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(PutForgetActivity.this, "提示", PutForgetActivity.this.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequest);
    }
}
