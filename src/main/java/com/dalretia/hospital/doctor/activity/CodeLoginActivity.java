/*
 * SMS-code login screen. It reuses the password-login layout, hiding the visibility toggle and the
 * forget-password link and showing a get-code button, and it clears the stored user when created.
 * Get-code checks the phone number, starts a countdown on the button and requests a code; the code
 * from a successful response is kept in the code field. Login compares the typed code with that
 * stored code before POSTing the phone and code. On errcode 0, toBreakHome saves the returned
 * account data and opens the next screen based on the doctor state.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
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
import com.dalretia.hospital.doctor.bean.GetBean;
import com.dalretia.hospital.doctor.bean.LoginBean;
import com.dalretia.hospital.doctor.bean.LoginRootBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.ChattingUtils;
import com.dalretia.hospital.doctor.utils.Logger;
import com.dalretia.hospital.doctor.utils.Md5Utils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.TimeCountUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码登录页面
 */
public class CodeLoginActivity extends BaseActivity {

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

    /**
     * Reused by all navigation branches; toBreakHome relies on one of its branches setting it
     * before startActivity.
     */
    private Intent intent;
    /**
     * Code returned by the last successful get-code response. It stays null until then, and
     * pw.equals(null) is false, so login is rejected as an incorrect code.
     */
    private String code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Adapts the shared layout for code login: the password field becomes the code field.
        ivPwShow.setVisibility(View.GONE);
        getCode.setVisibility(View.VISIBLE);
        etPw.setHint("请输入短信验证码");
        tvForgetPw.setVisibility(View.GONE);
        SPUtil.clearUser();
    }

    @OnClick({R.id.icon_back, R.id.get_code,R.id.tv_login, R.id.tv_register, R.id.tv_forget_pw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                // Each branch is skipped when AppHelper.isFastClick reports a rapid repeat tap.
                if(!AppHelper.isFastClick()){
                    String phone=etPhone.getText().toString().trim();
                    if(!AppHelper.isPhoneNum(phone)){
                        ToastUtils.mytoast(CodeLoginActivity.this,"请输入正确的手机号");
                    }else {
                        // The countdown starts before the request is sent, so the button counts
                        // down whatever the request's outcome.
                        new TimeCountUtil(CodeLoginActivity.this, DataCommon.TimeLong,DataCommon.TimeSpcing, getCode).start();
                        getCode(phone);
                    }
                }
                break;
            case R.id.icon_back:
                finish();
                break;
            case R.id.tv_login://登录

                // The analytics event is recorded on every tap, before the fast-click guard.
                MobclickAgent.onEvent(CodeLoginActivity.this,"Logbtn");
                if(!AppHelper.isFastClick()){
                    String phone=etPhone.getText().toString();
                    if(!AppHelper.isPhoneNum(phone)){
                        ToastUtils.mytoast(CodeLoginActivity.this,"请输入正确的手机号码");
                        return;
                    }
                    String pw=etPw.getText().toString();
                    if(TextUtils.isEmpty(pw)){
                        ToastUtils.mytoast(CodeLoginActivity.this,"请输入验证码");
                        return;
                    }
                    // The check is local: the typed text must equal the code kept from the
                    // get-code response.
                    if(!pw.equals(code)){
                        ToastUtils.mytoast(CodeLoginActivity.this,"验证码不正确");
                        return;
                    }
                    // Passes the stored code, which equals pw at this point.
                    toLogin(phone,code);
                }
                break;
            case R.id.tv_register://注册
                if(!AppHelper.isFastClick()){
                    intent=new Intent(this,RegisterNewsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_forget_pw:
                if(!AppHelper.isFastClick()){
                    intent=new Intent(this,AccountloginActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * POSTs phoneNumber and text as a form map. The loading dialog shown here is dismissed in both
     * callbacks.
     */
    private void toLogin(String phone, String code) {
        showLoadDialog();
        String URL = HttpUtils.HTTPS_URL + HttpListManager.CodeLoginUrl;
        Map<String ,String > maps=new HashMap<>();
        maps.put("phoneNumber",phone);
        maps.put("text",code);
        GsonRequest<LoginRootBean> mgson=new GsonRequest<LoginRootBean>(Request.Method.POST, URL, LoginRootBean.class, maps,new Response.Listener<LoginRootBean>() {
            @Override
            public void onResponse(LoginRootBean response) {
                dismissLoadDialog();
                // A null response only dismisses the dialog; nothing is shown and the screen
                // stays.
                if(response!=null){
                    int errcode=response.getErrcode();
                    String errmsg=response.getErrmsg();
                    // errcode 0 means success; any other value shows the server's errmsg.
                    if(errcode ==0){
                        toBreakHome(response);
                    }else {
                        ToastUtils.mytoast(CodeLoginActivity.this,errmsg);
                    }
                }    //登录成功要关闭当前页面

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();

                // Volley error types are told apart by their toString text: a NoConnectionError
                // gives the network-settings hint, and anything else is reported as a server
                // failure.
                String str=error.toString();
                if(str!=null&&str.contains("NoConnectionError")){
                    ToastUtils.mytoast(CodeLoginActivity.this,"提示:网络连接失败，请检查网络设置");
                }else {
                    ToastUtils.mytoast(CodeLoginActivity.this,"提示:服务器连接失败");

                }

            }

        });
        // Queued on mQueue; the listeners above run later when the reply arrives.
        mQueue.add(mgson);

    }
    /**
     * Saves the returned account, token and chat credentials and then chooses the next screen.
     * With a null result it returns early, so the user stays on this screen.
     */
    private void toBreakHome(LoginRootBean res) {
        LoginBean loginBean=res.getResult();
        if(loginBean==null)return;;

        SPUtil.saveUserId(loginBean.getCustomerId(),loginBean.getPassWord(),loginBean.getPhoneNumber(),res.getTokenId());
        SPUtil.saveYunXin(loginBean.getYunxinId(),loginBean.getYunxinToken());

        ChattingUtils.toLogin();

        SPUtil.saveQrInfo(loginBean.getPhoneNumber(),loginBean.getPassWord());
        SPUtil.saveType(loginBean.getType());

        // The doctor state is both stored and used below to pick the next screen.
        int state=loginBean.getDoctorState();
        SPUtil.saveIdentity(state);
        SPUtil.saveTitle(loginBean.getTitle());
        SPUtil.saveDId(loginBean.getDoctorId());
        SPUtil.saveOpenDrug(loginBean.isDrugs());//判断是否开通处方权限

        NimUIKit.setAccount(loginBean.getYunxinId());


        SPUtil.saveDId(loginBean.getDoctorId());
        SPUtil.saveName(loginBean.getLoginName());

        // A state equal to DataCommon.NoIdentity goes to the info-input screen. Otherwise
        // SPUtil.isLogin() decides between the main screen and account login.
        if(state== DataCommon.NoIdentity){
            intent=new Intent(CodeLoginActivity.this,DoctorInputInfoActivity.class);
        }else {
            if(SPUtil.isLogin()){
                intent=new Intent(CodeLoginActivity.this, CustomRedActivity.class); //进入主页
            }else {
                intent=new Intent(CodeLoginActivity.this, AccountloginActivity.class);
            }

        }
        startActivity(intent);

        // Finishing removes this screen, so back does not return to the login form.
        finish();

    }
    /**
     * onPageStart here pairs with onPageEnd in onPause to time the page.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Logpagetime");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Logpagetime");
        MobclickAgent.onPause(this);
    }

    //获取验证码
    private void getCode(String phone) {
        String URL = HttpUtils.HTTPS_URL + HttpListManager.GetLoginCodeUrl+"?phoneNumber="+phone+"&peopleDoctorId="+ Md5Utils.getData();
        GsonRequest ma = new GsonRequest<GetBean>(Request.Method.GET, URL, GetBean.class, new HashMap<>(), new Response.Listener<GetBean>() {
            @Override
            public void onResponse(GetBean response) {


                Logger.e("tagaaa","  登录获取验证码：   "+response.getErrmsg()+"  "+response.getErrcode());
                // getCode here is the button field, which unbind sets to null. In that case even
                // an errcode 0 reply takes the failure branch and code stays unchanged.
                if(getCode!=null&&response.getErrcode()==0){
                    ToastUtils.mytoast(CodeLoginActivity.this,"验证码已发送");
                    code= response.getResult();
                }else {
                    ToastUtils.mytoast(CodeLoginActivity.this,"验证码发送失败");

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                String str=error.toString();
                if(str!=null&&str.contains("NoConnectionError")){
                    ToastUtils.mytoast(CodeLoginActivity.this,"提示:网络连接失败，请检查网络设置");
                }else {
                    ToastUtils.mytoast(CodeLoginActivity.this,"提示:服务器连接失败");

                }
            }
        });
        mQueue.add(ma);

       
    }




    private void showTitleDialog() {
    }


}
