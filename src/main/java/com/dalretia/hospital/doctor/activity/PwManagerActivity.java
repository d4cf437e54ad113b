/*
 * Lets the user change the password. onViewClicked validates the inputs in a fixed order and stops
 * at the first failure with a toast. Only when every check passes does toSave post the old and new
 * passwords, each passed through Md5Utils.encode, to the change-password URL on the shared Volley
 * queue. The response listener closes the loading dialog, then does one of three things: it stores
 * the new encoded password and closes the screen, hands errcode 20003 to breakLogin, or shows the
 * server's message.
 */
package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.dalretia.hospital.doctor.bean.RequestRootEmptyBean;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.Md5Utils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class PwManagerActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_pw_old)
    EditText etPwOld;
    @BindView(R.id.et_pw)
    EditText etPw;
    @BindView(R.id.et_pw_re)
    EditText etPwRe;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pw_manager;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("修改密码");
    }

    /**
     * Both ids are wired to this one method, so the switch on the view id decides the action.
     */
    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // Returns early when AppHelper.isFastClick reports a rapid repeat, so a quick
                // second tap does not send a second request.
                if (AppHelper.isFastClick()) return;
                String oldPw = etPwOld.getText().toString();
                // For the old password only emptiness is checked; the new one must also pass
                // AppHelper.isPassWord.
                if (TextUtils.isEmpty(oldPw)) {
                    ToastUtils.mytoast(this, "请输入原密码");
                    return;
                }
                String pw = etPw.getText().toString();
                if (!AppHelper.isPassWord(pw)) {
                    ToastUtils.mytoast(this, "密码格式不正确");
                    return;
                }
                // The comparison is exact and untrimmed, so "abc123" and "abc123 " count as
                // different.
                if (!pw.equals(etPwRe.getText().toString())) {
                    ToastUtils.mytoast(this, "两次密码不一致");
                    return;
                }
                // This runs last. For example, old "abc123" with new and repeat "abc123" passes
                // the three checks above and is rejected only here.
                if (pw.equals(oldPw)) {
                    ToastUtils.mytoast(this, "新密码不能与原密码相同");
                    return;
                }
                // The keyboard is hidden before toSave shows its loading dialog.
                hideSoftKey();
                toSave(oldPw, pw);
                break;
        }
    }

    /**
     * 修改密码
     */
    private void toSave(String oldPw, final String pw) {
        // Both listeners dismiss this dialog first, including when the response is null.
        showLoadDialog_circle();
        String url = HttpUtils.HTTPS_URL + HttpListManager.ChangePwUrl;
        Map<String, String> map = new HashMap<>();
        // The user id is turned into a string by concatenation, since the parameter map holds only
        // strings.
        map.put("customerId", "" + SPUtil.getUserId());
        // Neither password goes into the map as typed; both pass through Md5Utils.encode.
        map.put("oldPassWord", Md5Utils.encode(oldPw));
        map.put("passWord", Md5Utils.encode(pw));
        GsonRequest<RequestRootEmptyBean> request = new GsonRequest<RequestRootEmptyBean>(Request.Method.POST, url, RequestRootEmptyBean.class,
                map, new Response.Listener<RequestRootEmptyBean>() {
            @Override
            public void onResponse(RequestRootEmptyBean response) {
                dismissLoadDialog_circle();
                if (response == null) return;
                // errcode 0 is success. The encoded new password is saved through SPUtil.savePw
                // before finish, so the stored password reflects the change.
                if (response.getErrcode() == 0) {
                    ToastUtils.mytoast(PwManagerActivity.this, "修改密码成功");
                    SPUtil.savePw(Md5Utils.encode(pw));
                    finish();
                } else if (response.getErrcode() == 20003) {
                    breakLogin();
                } else {
                    ToastUtils.mytoast(PwManagerActivity.this, response.getErrmsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                // A Throwable's string form begins with its class name, so this substring check
                // separates Volley's NoConnectionError from every other failure.
                String s = error.toString();
                if (s != null && s.contains("NoConnectionError")) {
                    ToastUtils.mytoast(PwManagerActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(PwManagerActivity.this, "提示:服务器连接失败");
                }
            }
        });
        // The request runs asynchronously on mQueue, so this method returns before either listener
        // runs.
        mQueue.add(request);
    }
}
