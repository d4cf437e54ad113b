/*
 * Handles phone-and-password sign-in for doctors. Login, registration and code login all wait on
 * the doctor agreement, which counts as accepted when the "start" SharedPreferences holds a
 * nonzero APP_Tag. createView sets up the password field. If launched with the Landfall state it
 * clears the saved user; otherwise, when SPUtil reports a saved login and the agreement is
 * accepted, it goes straight to toNext. A login tap validates the input and toLogin posts the
 * phone plus the MD5 of the password; on errcode 0, toBreakHome stores the returned profile
 * through SPUtil, logs into chat and routes by doctor state.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.bean.LoginBean;
import com.dalretia.hospital.doctor.bean.LoginRootBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.ChattingUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.Md5Utils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号密码登录页面（启动页）
 */
public class AccountloginActivity extends BaseActivity {

    @BindView(R.id.icon_back)
    ImageView iconBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_pw_show)
    ImageView ivPwShow;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget_pw)
    TextView tvForgetPw;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;

    /**
     * Shared by every navigation branch; only the most recently built Intent is kept.
     */
    private Intent intent;
    //密码是否明文显示
    private boolean pwShow = false;
    //医生协议弹框
    private AlertDialog protocolDialog;
    //是否已拒绝医生协议
    private boolean protocolRefused = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The code-login layout is reused here: the eye toggle, forgot-password and code-login
        // links are shown, and the get-code button is hidden.
        ivPwShow.setVisibility(View.VISIBLE);
        getCode.setVisibility(View.GONE);
        tvForgetPw.setVisibility(View.VISIBLE);
        tvCodeLogin.setVisibility(View.VISIBLE);
        // Starts masked so the field matches pwShow being false.
        etPw.setTransformationMethod(PasswordTransformationMethod.getInstance());

        // A missing extra reads as 0, so a normal launch falls through to the auto-login check.
        int state = getIntent().getIntExtra(IntentConfig.State, 0);
        if (state == DataCommon.Landfall) {
            //在其它设备登录，云信已下线
            SPUtil.clearUser();
            DialogUtil.showDialog(this, "提示", "您的账号已在其它设备登录，请重新登录");
        } else if (SPUtil.isLogin() && isAgree()) {
            //已登录，直接进入
            toNext(SPUtil.getIdentity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // protocolRefused keeps the dialog from reopening on every resume after a refusal. The
        // flag lives only in this instance, so a recreated activity asks again, and tapping login
        // still opens the dialog.
        if (!isAgree() && !protocolRefused) {
            showProtocolDialog();
        }
        // Page timing: this onPageStart pairs with the onPageEnd in onPause.
        MobclickAgent.onPageStart("Logpagetime");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Logpagetime");
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.icon_back, R.id.iv_pw_show, R.id.tv_login, R.id.tv_register, R.id.tv_forget_pw, R.id.tv_code_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.iv_pw_show://显示、隐藏密码
                pwShow = !pwShow;
                if (pwShow) {
                    // HideReturnsTransformationMethod shows the characters as typed;
                    // PasswordTransformationMethod masks them.
                    etPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the display mode is switched.
                etPw.setSelection(etPw.getText().length());
                break;
            case R.id.tv_login://登录
                MobclickAgent.onEvent(AccountloginActivity.this, "Logbtn");
                // Login, register and code login all require the agreement; forgot-password does
                // not.
                if (!isAgree()) {
                    showProtocolDialog();
                    return;
                }
                // The request is built only when AppHelper.isFastClick returns false.
                if (!AppHelper.isFastClick()) {
                    String phone = etPhone.getText().toString().trim();
                    if (!AppHelper.isPhoneNum(phone)) {
                        ToastUtils.mytoast(AccountloginActivity.this, "请输入正确的手机号码");
                        return;
                    }
                    // Unlike the phone number, the password is not trimmed, so only fully empty
                    // text is rejected and leading or trailing spaces are sent as part of it.
                    String pw = etPw.getText().toString();
                    if (TextUtils.isEmpty(pw)) {
                        ToastUtils.mytoast(AccountloginActivity.this, "请输入密码");
                        return;
                    }
                    hideSoftKey();
                    toLogin(phone, pw);
                }
                break;
            case R.id.tv_register://注册
                if (!isAgree()) {
                    showProtocolDialog();
                    return;
                }
                if (!AppHelper.isFastClick()) {
                    intent = new Intent(this, RegisterNewsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_forget_pw://忘记密码
                if (!AppHelper.isFastClick()) {
                    intent = new Intent(this, ForgetPwActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_code_login://验证码登录
                if (!isAgree()) {
                    showProtocolDialog();
                    return;
                }
                if (!AppHelper.isFastClick()) {
                    intent = new Intent(this, CodeLoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * @return 是否已同意医生协议
     */
    private boolean isAgree() {
        // A missing key reads as 0 (not agreed); the dialog's 同意 button writes 1, and any nonzero
        // value counts as agreed.
        SharedPreferences start = getSharedPreferences("start", MODE_PRIVATE);
        return start.getInt("APP_Tag", 0) != 0;
    }

    /**
     * 医生协议：同意后才能登录
     */
    private void showProtocolDialog() {
        // Returns early while a dialog is visible, so calls from onResume and from button taps do
        // not stack dialogs.
        if (protocolDialog != null && protocolDialog.isShowing()) {
            return;
        }
        // Not cancelable, so it closes only through one of its three buttons, each of which
        // dismisses an AlertDialog.
        protocolDialog = new AlertDialog.Builder(this)
                .setTitle("医生协议")
                .setMessage("请您阅读并同意《医生协议》，同意后才能登录使用百姓医生。")
                .setCancelable(false)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        protocolRefused = false;
                        // commit writes synchronously, so the next isAgree call already sees 1.
                        getSharedPreferences("start", MODE_PRIVATE).edit().putInt("APP_Tag", 1).commit();
                        DoctorApplication.getApplication().initAgreed();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stops onResume from reopening the dialog; a later tap on login, register
                        // or code login still shows it.
                        protocolRefused = true;
                        ToastUtils.mytoast(AccountloginActivity.this, "同意医生协议后才能登录");
                    }
                })
                .setNeutralButton("查看协议", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This button also dismisses the dialog. When the user comes back,
                        // onResume shows it again because neither the stored tag nor
                        // protocolRefused has changed.
                        Intent webIntent = new Intent(AccountloginActivity.this, WebDesActivity.class);
                        webIntent.putExtra("webUrl", HttpUtils.HTTPS_URL + HttpUtils.CONTRACT_ADRESS);
                        webIntent.putExtra("webTitle", "医生协议");
                        startActivity(webIntent);
                    }
                })
                .create();
        protocolDialog.show();
    }

    private void toLogin(String phone, String pw) {
        // The loading dialog is dismissed in both the success and the error callback.
        showLoadDialog();
        String URL = HttpUtils.HTTPS_URL + HttpListManager.LoginUrl;
        Map<String, String> maps = new HashMap<>();
        maps.put("phoneNumber", phone);
        // Only the MD5 of the password is sent, in the passWord form field.
        maps.put("passWord", Md5Utils.encode(pw));
        GsonRequest<LoginRootBean> mgson = new GsonRequest<LoginRootBean>(Request.Method.POST, URL, LoginRootBean.class, maps, new Response.Listener<LoginRootBean>() {
            @Override
            public void onResponse(LoginRootBean response) {
                dismissLoadDialog();
                // A null response only closes the loading dialog, with no message.
                if (response != null) {
                    int errcode = response.getErrcode();
                    String errmsg = response.getErrmsg();
                    // errcode 0 means success; any other code shows the server's errmsg as a
                    // toast.
                    if (errcode == 0) {
                        toBreakHome(response);
                    } else {
                        ToastUtils.mytoast(AccountloginActivity.this, errmsg);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // Matching on the text NoConnectionError separates a lost network from every other
                // Volley failure, such as a timeout or a server error, which gets the server
                // message instead.
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    ToastUtils.mytoast(AccountloginActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(AccountloginActivity.this, "提示:服务器连接失败");
                }
            }
        });
        // mQueue comes from BaseActivity; the callbacks run once the queued request finishes.
        mQueue.add(mgson);
    }

    private void toBreakHome(LoginRootBean res) {
        LoginBean loginBean = res.getResult();
        // Without a result nothing is stored and no navigation happens, and no message is shown.
        if (loginBean == null) return;

        // These saved values are what createView's later auto-login reads back through
        // SPUtil.isLogin and SPUtil.getIdentity.
        SPUtil.saveUserId(loginBean.getCustomerId(), loginBean.getPassWord(), loginBean.getPhoneNumber(), res.getTokenId());
        SPUtil.saveYunXin(loginBean.getYunxinId(), loginBean.getYunxinToken());

        // Chat login is called right after the chat id and token are stored.
        ChattingUtils.toLogin();

        SPUtil.saveQrInfo(loginBean.getPhoneNumber(), loginBean.getPassWord());
        SPUtil.saveType(loginBean.getType());

        // The doctor state is saved as the identity for later auto-login and also picks the next
        // screen in toNext.
        int state = loginBean.getDoctorState();
        SPUtil.saveIdentity(state);
        SPUtil.saveTitle(loginBean.getTitle());
        SPUtil.saveDId(loginBean.getDoctorId());
        SPUtil.saveOpenDrug(loginBean.isDrugs());//判断是否开通处方权限

        NimUIKit.setAccount(loginBean.getYunxinId());

        SPUtil.saveName(loginBean.getLoginName());

        // Checks the stored session before leaving; if the check fails, the user stays on this
        // page with a toast.
        if (!SPUtil.isLogin()) {
            ToastUtils.mytoast(AccountloginActivity.this, "登录失败，请重新登录");
            return;
        }
        toNext(state);
    }

    /**
     * 未填写资料进入资料填写，否则进入主页
     */
    private void toNext(int state) {
        // NoIdentity leads to the profile form; any other state value goes to the home screen.
        if (state == DataCommon.NoIdentity) {
            intent = new Intent(AccountloginActivity.this, DoctorInputInfoActivity.class);
        } else {
            intent = new Intent(AccountloginActivity.this, CustomRedActivity.class); //进入主页
        }
        startActivity(intent);
        // finish removes the login page, so Back from the next screen does not return here.
        finish();
    }
}
