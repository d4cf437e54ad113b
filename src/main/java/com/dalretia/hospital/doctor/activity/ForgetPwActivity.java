/*
 * Lets a user reset a forgotten password by phone number. Tapping the code button checks the
 * number, starts a countdown on that button and sends a GET; a successful response stores the
 * server's code in the code field. Tapping save checks the phone, the password format and the
 * matching confirmation, and compares the typed code with that stored code. It then POSTs the
 * phone, the encoded password and the stored code. A successful reset saves the confirmation
 * password, calls toLogin and finishes, so save only passes the code check after a code request
 * has succeeded in this activity instance.
 */
package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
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
import com.dalretia.hospital.doctor.bean.GetBean;
import com.dalretia.hospital.doctor.bean.LoginRootBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.Logger;
import com.dalretia.hospital.doctor.utils.Md5Utils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.TimeCountUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 */

public class ForgetPwActivity extends BaseActivity {

    /**
     * Set only by a successful verification-code response and null until then, so the save check
     * rejects any typed code: "123456".equals(null) is false.
     */
    private String code;
    /**
     * Written during save validation before the equality check, so by the time saveInfo runs it
     * equals the password that was sent.
     */
    private String pwAgain;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pw;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        // initData writes to titleTv, so the view fields must already be bound when createView is
        // called.
        initData();
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.et_pw_re)
    EditText etPwRe;
    @BindView(R.id.tv_save)
    TextView tvSave;

    private void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);//状态栏黑色字体
        titleTv.setText(getResources().getString(R.string.str_retrieve_pw));
    }

    @OnClick({R.id.iv_back, R.id.get_code, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.get_code:
                // Ignores a tap that AppHelper.isFastClick reports as too soon after the previous
                // one, so rapid taps don't start several countdowns and requests.
                if (AppHelper.isFastClick()) return;
                String phone = etPhone.getText().toString().trim();
                if (!AppHelper.isPhoneNum(phone)) {
                    ToastUtils.mytoast(this, "请输入正确的手机号");
                    return;
                }
                // The countdown starts before the request is sent and keeps running whether or not
                // the request later succeeds.
                TimeCountUtil time = new TimeCountUtil(ForgetPwActivity.this, DataCommon.TimeLong, DataCommon.TimeSpcing,
                        getCode);
                time.start();
                getCode(phone);
                break;
            case R.id.tv_save:
                if (AppHelper.isFastClick()) return;
                String phone2 = etPhone.getText().toString().trim();
                if (!AppHelper.isPhoneNum(phone2)) {
                    ToastUtils.mytoast(this, "请输入正确的手机号");
                    return;
                }
                // Unlike phone and code, the password is not trimmed, so leading or trailing
                // spaces count toward the format check and the match.
                String pw = etPw.getText().toString();
                if (!AppHelper.isPassWord(pw)) {
                    ToastUtils.mytoast(this, "密码格式不正确");
                    return;
                }
                pwAgain = etPwRe.getText().toString();
                if (!pw.equals(pwAgain)) {
                    ToastUtils.mytoast(this, "两次密码不一致");
                    return;
                }
                String inputCode = etCode.getText().toString().trim();
                // Compared locally against the code from the last successful response; a code
                // request that is still pending or has failed leaves code unchanged.
                if (inputCode == null || !inputCode.equals(code)) {
                    ToastUtils.mytoast(this, "验证码错误");
                    return;
                }
                toSave(phone2, pw);
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode(String s) {
        showLoadDialog_circle();
        // The phone number and the Md5Utils.getData() value are appended as query parameters, and
        // an empty map goes with the GET.
        String url = HttpUtils.HTTPS_URL + "/api/verificationCode?phoneNumber=" + s + "&peopleDoctorId=" + Md5Utils.getData();
        GsonRequest<GetBean> gsonRequest = new GsonRequest<GetBean>(Request.Method.GET, url, GetBean.class,
                new HashMap<>(), new Response.Listener<GetBean>() {

            @Override
            public void onResponse(GetBean o) {
                dismissLoadDialog_circle();
                Logger.e("tagaaa", "忘记密码获取验证码：  " + o.getErrcode() + o.getErrmsg());
                // getCode is set to null when the bindings are cleared, so a response that arrives
                // after unbinding returns here before touching the UI.
                if (getCode == null) return;
                // A non-zero errcode shows nothing to the user and leaves code unchanged; only the
                // log line above records it.
                if (0 == o.getErrcode()) {
                    ToastUtils.mytoast(ForgetPwActivity.this, "验证码已发送");
                    code = o.getResult();
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog_circle();
                String s = volleyError.toString();
                // Throwable.toString begins with the exception's class name, which is how a Volley
                // NoConnectionError is told apart from every other failure, such as a timeout or a
                // server error.
                if (s != null && s.contains("NoConnectionError")) {
                    ToastUtils.mytoast(ForgetPwActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(ForgetPwActivity.this, "提示:服务器连接失败");
                }
            }
        });
        // mQueue comes from BaseActivity; Volley sends the request asynchronously and calls the
        // listeners back on the main thread.
        mQueue.add(gsonRequest);
    }

    /**
     * 重置密码
     */
    private void toSave(String s, String pw) {
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + "/api/doctor/resetPassWord";
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", s);
        // Only the result of Md5Utils.encode is sent, never the raw password.
        map.put("passWord", Md5Utils.encode(pw));
        // Sends the stored server code rather than the typed one; onViewClicked only calls toSave
        // when the two are equal.
        map.put("verificationCode", code);
        GsonRequest<LoginRootBean> gsonRequest = new GsonRequest<LoginRootBean>(Request.Method.POST, url, LoginRootBean.class,
                map, new Response.Listener<LoginRootBean>() {

            @Override
            public void onResponse(LoginRootBean o) {
                dismissLoadDialog_circle();
                if (o == null) return;
                // This local variable shadows the code field, so reading errcode here leaves the
                // stored verification code untouched.
                int code = o.getErrcode();
                String errmsg = o.getErrmsg();
                if (code == 0) {
                    saveInfo(o);
                } else {
                    // Any non-zero errcode is shown to the user as the server's errmsg.
                    ToastUtils.mytoast(ForgetPwActivity.this, errmsg);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog_circle();
                String s = volleyError.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    ToastUtils.mytoast(ForgetPwActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(ForgetPwActivity.this, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    /**
     * Saves pwAgain, which equals the password sent, through SPUtil, then calls toLogin before
     * finish closes this screen.
     */
    private void saveInfo(LoginRootBean loginBean) {
        ToastUtils.mytoast(this, "修改密码成功");
        SPUtil.savePw(pwAgain);
        toLogin();
        finish();
    }
}
