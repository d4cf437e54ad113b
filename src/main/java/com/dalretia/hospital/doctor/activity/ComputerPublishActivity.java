/*
 * Lets a doctor scan a QR code with the camera and act on what it contains. Tapping the scan label
 * checks camera permission and then opens the ZXing CaptureActivity, whose result returns through
 * onActivityResult under request code 11002. Text containing "qclogin" is posted with stored
 * credentials to the code-login endpoint, text containing "DetailY" opens
 * PublishArticlefyActivity, and any other text is parsed for a numeric doctor ID to open
 * DoctorDesActivity. Network replies are shown as a toast or dialog, and a successful login closes
 * the screen.
 */
package com.dalretia.hospital.doctor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.RequestRootEmptyBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

public class ComputerPublishActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.tv_qr_login)
    TextView tvQrLogin;
    /**
     * Reused by both scan-result branches that start another screen; startQrCode declares its own
     * local intent, which hides this field.
     */
    private Intent intent;

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        //状态栏使用浅色模式（深色图标）
        QMUIStatusBarHelper.setStatusBarLightMode(ComputerPublishActivity.this);
        title_tv.setText("电脑端发布");
    }

    @OnClick({R.id.iv_back, R.id.tv_qr_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_qr_login:
                // Returns early when AppHelper.isFastClick() reports true, so neither the
                // analytics event nor the scan starts for that tap.
                if (AppHelper.isFastClick()) {
                    return;
                }
                MobclickAgent.onEvent(ComputerPublishActivity.this, "PCLOGscan");
                startQrCode();
                break;
        }
    }

    /**
     * 进入扫码
     */
    private void startQrCode() {
        // 申请相机权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Without camera permission this only asks for it under request code 11003 and
            // returns, so scanning does not start in this call.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 11003);
            return;
        }
        // 二维码扫码
        Intent intent = new Intent(this, CaptureActivity.class);
        // The request code 11002 must match the check in onActivityResult, or the scan result is
        // ignored.
        startActivityForResult(intent, 11002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == 11002 && resultCode == RESULT_OK) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Only a result_type of 1 is handled; any other value, an empty string or a null
                // string does nothing.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");

                    if (!TextUtils.isEmpty(result)) {
                        // Checks are ordered, so text containing both "qclogin" and "DetailY" goes
                        // to login.
                        if (result.contains("qclogin")) {
                            toLoginQr(result);
                        } else if (result.contains("DetailY")) {
                            MobclickAgent.onEvent(ComputerPublishActivity.this, "PUback");
                            intent = new Intent(this, PublishArticlefyActivity.class);
                            intent.putExtra("webUrl", result);
                            intent.putExtra(IntentConfig.Type, DataCommon.OpenWeb);
                            startActivity(intent);
                        } else {
                            Integer doctorId;
                            try {
                                // Takes the text after the last "/" up to the first "?", so
                                // ".../doctor/123?a=1" gives 123. A missing "?" (indexOf is -1), a
                                // "?" before the last "/", or non-numeric text throws, and the
                                // catch below drops the scan silently.
                                doctorId = Integer.valueOf(result.substring(result.lastIndexOf("/") + 1, result.indexOf("?")));
                            } catch (RuntimeException e) {
                                return;
                            }
                            intent = new Intent(this, DoctorDesActivity.class);
                            intent.putExtra(IntentConfig.DoctorUrl, doctorId);
                            intent.putExtra(IntentConfig.DoctorState, "扫码");
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    /**
     * 扫码网页登录
     *
     * @param uuid 扫码得到的内容
     */
    private void toLoginQr(String uuid) {
        String doctorUrl = HttpUtils.HTTPS_URL + "/doctor/codelogin";

        Map<String, String> map = new HashMap<>();
        // The code field packs the stored phone number and password into one query-style string;
        // the scanned text is sent unchanged as uuid.
        map.put("code", "usersname=" + SPUtil.getQrPhoneNumber() + "&password=" + SPUtil.getQrPassword());
        map.put("uuid", uuid);

        GsonRequestForm<RequestRootEmptyBean> stringRequest = new GsonRequestForm<>(doctorUrl, map, RequestRootEmptyBean.class, new Response.Listener<RequestRootEmptyBean>() {
            @Override
            public void onResponse(RequestRootEmptyBean response) {
                if (response != null) {
                    // An errcode of 0 means success and closes this screen; any other code shows
                    // the server's errmsg. A null response does nothing.
                    if (response.getErrcode() == 0) {
                        ToastUtils.mytoast(ComputerPublishActivity.this, "登录成功");
                        finish();
                    } else {
                        ToastUtils.mytoast(ComputerPublishActivity.this, response.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String s = error.toString();
                // Tells failure types apart by the error's string form: text containing
                // "NoConnectionError" gets the no-connection message, and every other failure gets
                // the server-error message.
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(ComputerPublishActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(ComputerPublishActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        // Sending is asynchronous; the listeners above run later, after the request finishes.
        mQueue.add(stringRequest);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain iv_back, title_tv and tv_qr_login for the bindings and click
        // handler above.
        return R.layout.activity_computer_publish;
    }

}
