/*
 * Registers a new account by phone number, then saves the returned login data and opens the
 * profile form for the chosen identity. Tapping get_code checks the number, starts a countdown on
 * the button and requests a code, which is kept in code. Tapping tv_register validates the phone,
 * code, password and repeat in order, then posts them through toRegister. A successful response
 * goes to toBreakInfo, which stores the login data through SPUtil and starts one of three
 * input-info activities in a fresh task. identity holds the chosen option as a view id and is set
 * only by selectIdentity.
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
import com.dalretia.hospital.doctor.utils.Md5Utils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.TimeCountUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册：医生、医学生、药师，注册后登录并填写资料
 */
public class RegisterNewsActivity extends BaseActivity {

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
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_student)
    TextView tvStudent;
    @BindView(R.id.tv_druger)
    TextView tvDruger;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    //服务器返回的验证码
    private String code;
    //选择的身份：R.id.tv_doctor 医生、R.id.tv_student 医学生、R.id.tv_druger 药师
    private int identity = R.id.tv_doctor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_news;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("注册");
        // Starts with the doctor option highlighted, matching the field's default.
        selectIdentity(R.id.tv_doctor);
    }

    @OnClick({R.id.iv_back, R.id.get_code, R.id.tv_doctor, R.id.tv_student, R.id.tv_druger, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.get_code:
                // A rapid repeat tap is ignored. A valid number starts the TimeCountUtil countdown
                // on the getCode view before the request is sent.
                if (!AppHelper.isFastClick()) {
                    String phone = etPhone.getText().toString().trim();
                    if (!AppHelper.isPhoneNum(phone)) {
                        ToastUtils.mytoast(this, "请输入正确的手机号");
                    } else {
                        new TimeCountUtil(this, DataCommon.TimeLong, DataCommon.TimeSpcing, getCode).start();
                        getCode(phone);
                    }
                }
                break;
            case R.id.tv_doctor:
            case R.id.tv_student:
            case R.id.tv_druger:
                // The three identity options share one branch, and the tapped view's id becomes
                // the selection.
                selectIdentity(view.getId());
                break;
            case R.id.tv_register:
                // Here isFastClick returns from the whole method. The checks then run phone, code,
                // password format and repeat match, stopping at the first failure.
                if (AppHelper.isFastClick()) return;
                String phone = etPhone.getText().toString().trim();
                if (!AppHelper.isPhoneNum(phone)) {
                    ToastUtils.mytoast(this, "请输入正确的手机号码");
                    return;
                }
                String inputCode = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(inputCode)) {
                    ToastUtils.mytoast(this, "请输入验证码");
                    return;
                }
                // code stays null until a getCode request succeeds, so any input fails here before
                // that. For example, with "4821" stored, " 4821 " still passes because the input
                // is trimmed.
                if (!inputCode.equals(code)) {
                    ToastUtils.mytoast(this, "验证码不正确");
                    return;
                }
                String pw = etPw.getText().toString();
                if (!AppHelper.isPassWord(pw)) {
                    ToastUtils.mytoast(this, "密码格式不正确");
                    return;
                }
                // Unlike the phone and the code, the passwords are compared untrimmed.
                if (!pw.equals(etPwRe.getText().toString())) {
                    ToastUtils.mytoast(this, "两次密码不一致");
                    return;
                }
                // The keyboard is hidden before toRegister shows its loading dialog.
                hideSoftKey();
                toRegister(phone, pw);
                break;
        }
    }

    /**
     * Records the choice and recolors the three options: color_base when an option's id equals the
     * choice, textNine otherwise. For example, tv_student gives tvStudent color_base and the other
     * two textNine.
     */
    private void selectIdentity(int id) {
        identity = id;
        tvDoctor.setTextColor(getResources().getColor(id == R.id.tv_doctor ? R.color.color_base : R.color.textNine));
        tvStudent.setTextColor(getResources().getColor(id == R.id.tv_student ? R.color.color_base : R.color.textNine));
        tvDruger.setTextColor(getResources().getColor(id == R.id.tv_druger ? R.color.color_base : R.color.textNine));
    }

    /**
     * 获取验证码
     */
    private void getCode(String phone) {
        // The parameters travel in the query string, so the map passed is empty.
        String url = HttpUtils.HTTPS_URL + HttpListManager.GetCodeUrl + "?phoneNumber=" + phone + "&peopleDoctorId=" + Md5Utils.getData();
        GsonRequest<GetBean> request = new GsonRequest<GetBean>(Request.Method.GET, url, GetBean.class, new HashMap<>(), new Response.Listener<GetBean>() {
            @Override
            public void onResponse(GetBean response) {
                // The success toast and the stored code require the getCode view still bound, a
                // non-null response and errcode 0. Anything else shows the failure toast and
                // leaves code unchanged.
                if (getCode != null && response != null && response.getErrcode() == 0) {
                    ToastUtils.mytoast(RegisterNewsActivity.this, "验证码已发送");
                    code = response.getResult();
                } else {
                    ToastUtils.mytoast(RegisterNewsActivity.this, "验证码发送失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    ToastUtils.mytoast(RegisterNewsActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(RegisterNewsActivity.this, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * 注册
     */
    private void toRegister(String phone, String pw) {
        // Both listeners dismiss this dialog before doing anything else.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + HttpListManager.RegisterUrl;
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", phone);
        map.put("passWord", Md5Utils.encode(pw));
        // The stored code is sent, not the typed text; the two were checked equal before this
        // call.
        map.put("verificationCode", code);
        GsonRequest<LoginRootBean> request = new GsonRequest<LoginRootBean>(Request.Method.POST, url, LoginRootBean.class, map, new Response.Listener<LoginRootBean>() {
            @Override
            public void onResponse(LoginRootBean response) {
                dismissLoadDialog();
                if (response == null) return;
                // Only errcode 0 leads on to toBreakInfo; any other code shows errmsg and leaves
                // the user on this screen.
                if (response.getErrcode() == 0) {
                    ToastUtils.mytoast(RegisterNewsActivity.this, "注册成功");
                    toBreakInfo(response);
                } else {
                    ToastUtils.mytoast(RegisterNewsActivity.this, response.getErrmsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    ToastUtils.mytoast(RegisterNewsActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(RegisterNewsActivity.this, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * 保存登录信息，按选择的身份填写资料
     */
    private void toBreakInfo(LoginRootBean res) {
        // A success response without result data skips all saving and falls back to toLogin.
        LoginBean loginBean = res.getResult();
        if (loginBean == null) {
            toLogin();
            return;
        }
        // The token comes from the root response, while every other saved value comes from result.
        SPUtil.saveUserId(loginBean.getCustomerId(), loginBean.getPassWord(), loginBean.getPhoneNumber(), res.getTokenId());
        SPUtil.saveYunXin(loginBean.getYunxinId(), loginBean.getYunxinToken());

        ChattingUtils.toLogin();

        SPUtil.saveQrInfo(loginBean.getPhoneNumber(), loginBean.getPassWord());
        SPUtil.saveType(loginBean.getType());
        SPUtil.saveIdentity(loginBean.getDoctorState());
        SPUtil.saveTitle(loginBean.getTitle());
        SPUtil.saveDId(loginBean.getDoctorId());
        SPUtil.saveOpenDrug(loginBean.isDrugs());

        NimUIKit.setAccount(loginBean.getYunxinId());

        SPUtil.saveName(loginBean.getLoginName());

        // isLogin is checked only after everything is saved. If it reports false, the user goes to
        // toLogin instead of the info form.
        if (!SPUtil.isLogin()) {
            toLogin();
            return;
        }
        Intent intent;
        // identity picks the form: tv_student and tv_druger have their own activities, and any
        // other value, tv_doctor by default, opens DoctorInputInfoActivity.
        if (identity == R.id.tv_student) {
            intent = new Intent(this, StudentInputInfoActivity.class);
        } else if (identity == R.id.tv_druger) {
            intent = new Intent(this, DoctorDrugInputInfoActivity.class);
        } else {
            intent = new Intent(this, DoctorInputInfoActivity.class);
        }
        // NEW_TASK with CLEAR_TASK starts the form as the root of a new task, so Back does not
        // return to registration or to the screens beneath it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
