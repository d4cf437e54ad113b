/*
 * Lets a doctor view and edit the receipt text patients receive for morning, afternoon and evening
 * booking slots. On creation it fetches the saved template through a GsonRequest. It fills each
 * slot's time label and text box only when the server returns a non-empty time for that slot. Time
 * labels open a picker whose callback writes the chosen time back into the label, and the example
 * buttons paste a fixed template into a slot's box. The right-hand title button validates the
 * slots and posts all six values as a form to the same endpoint; both requests go through the
 * inherited mQueue, and a confirmed save closes the screen.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.ReceiptBean;
import com.dalretia.hospital.doctor.bean.ReceiptRootBean;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.callback.CallBackSelectInterface;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DataSelectUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class SettingReceiptActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView titleTvRight;
    @BindView(R.id.select_time_am)
    TextView selectTimeAm;
    @BindView(R.id.et_receipt_am)
    EditText etReceiptAm;
    @BindView(R.id.tv_receipt_notify)
    TextView tvReceiptNotify;
    @BindView(R.id.bt_use_example)
    TextView btUseExample;
    @BindView(R.id.select_time_bm)
    TextView selectTimeBm;
    @BindView(R.id.et_receipt_pm)
    EditText etReceiptPm;
    @BindView(R.id.select_time_em)
    TextView selectTimeEm;
    @BindView(R.id.et_receipt_em)
    EditText etReceiptEm;

    /**
     * Receipt texts read from the three boxes during a save attempt; each is assigned only when
     * its slot's time label no longer shows the placeholder.
     */
    private String etAm;
    private String etBm;
    private String etEm;
    /**
     * Fixed sample receipt pasted into any of the three boxes by the example buttons; its XX
     * markers are inserted as-is.
     */
    String example = "请携带就诊者的身份证、医保卡、等有效证件到XX医院XX楼XX层挂号缴费，挂号内容为XX科室XX医生，挂号成功后到XX导诊台扫码排队，等待叫号。如有疑问，可随时进行在线交流。";

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView();
    }

    /**
     * Makes the right-hand title text visible so it can act as the save button handled in
     * onViewClicked, then starts the template fetch.
     */
    private void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        MobclickAgent.onEvent(this, "ReopenCallBack");
        titleTv.setText("患者预约回执设置");
        titleTvRight.setVisibility(View.VISIBLE);
        titleTvRight.setTextColor(getResources().getColor(R.color.workself));
        titleTvRight.setText(getResources().getString(R.string.save));
        getSettingReceipt();
    }

    /**
     * 获取回执模板信息
     */
    private void getSettingReceipt() {
        // Fetch and save use the same endpoint; the save side sends form parameters through
        // GsonRequestForm instead.
        String url = HttpUtils.HTTPS_URL + HttpListManager.SettingReceipt;
        GsonRequest<ReceiptRootBean> request = new GsonRequest<>(url, ReceiptRootBean.class,
         new Response.Listener<ReceiptRootBean>() {
                    @Override
                    public void onResponse(ReceiptRootBean result) {
                        // A null parsed body or a non-zero errcode is ignored silently, leaving
                        // the views as the layout defined them.
                        if (result == null) {
                            return;
                        }
                        if (result.getErrcode() == 0) {
                            managerData(result.getResult());
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error text is searched for Volley's NoConnectionError class name to
                        // choose the offline message; every other failure shows the generic
                        // server-error dialog.
                        String errorString = error.toString();
                        if (errorString != null && errorString.contains("NoConnectionError")) {
                            DialogUtil.showDialog(SettingReceiptActivity.this, "提示", getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(SettingReceiptActivity.this, "提示", getString(R.string.server_error));
                        }
                    }
                });
        // mQueue comes from BaseActivity and runs the request asynchronously, so managerData fills
        // the views after initView has already returned.
        mQueue.add(request);
    }

    /**
     * Each slot is filled as a pair: its receipt text is set only when its time is non-empty, so a
     * slot with no time keeps its layout text in both views. For example, a result with moningTime
     * "08:00" and an empty noonTime fills only the morning label and box.
     */
    private void managerData(ReceiptBean result) {
        if (result == null) {
            return;
        }
        String moningTime = result.getMoningTime();
        if (!TextUtils.isEmpty(moningTime)) {
            selectTimeAm.setText(moningTime);
            etReceiptAm.setText(result.getMoningReceipt());
        }
        String afterNoonTime = result.getAfterNoonTime();
        if (!TextUtils.isEmpty(afterNoonTime)) {
            selectTimeBm.setText(afterNoonTime);
            etReceiptPm.setText(result.getAfterNoonReceipt());
        }
        // The server's noon fields feed the third slot, whose views and validation message use the
        // em (evening) names.
        String noonTime = result.getNoonTime();
        if (!TextUtils.isEmpty(noonTime)) {
            selectTimeEm.setText(noonTime);
            etReceiptEm.setText(result.getNoonReceipt());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_receipt;
    }

    /**
     * A single handler serves every clickable view; t2 and t4 act as the example buttons for the
     * afternoon and evening boxes, mirroring bt_use_example for the morning box.
     */
    @OnClick({R.id.iv_back, R.id.bt_use_example, R.id.tv_right, R.id.select_time_am, R.id.t2, R.id.select_time_bm, R.id.select_time_em, R.id.t4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.select_time_am:
                // The picker result arrives later through the callback; only the message string is
                // written into the label, and the save step reads it back from there.
                DataSelectUtils.initTimePickerCallback(this, new CallBackSelectInterface() {
                    @Override
                    public void selectValues(int type, String message) {
                        selectTimeAm.setText(message);
                    }
                });
                break;
            case R.id.bt_use_example:
                // isFastClick filters repeated taps; a paste replaces whatever the box already
                // held.
                if (!AppHelper.isFastClick()) {
                    etReceiptAm.setText(example);
                }
                break;
            case R.id.select_time_bm:
                DataSelectUtils.initTimePickerCallback(this, new CallBackSelectInterface() {
                    @Override
                    public void selectValues(int type, String message) {
                        selectTimeBm.setText(message);
                    }
                });
                break;
            case R.id.select_time_em:
                DataSelectUtils.initTimePickerCallback(this, new CallBackSelectInterface() {
                    @Override
                    public void selectValues(int type, String message) {
                        selectTimeEm.setText(message);
                    }
                });
                break;
            case R.id.t2:
                if (!AppHelper.isFastClick()) {
                    etReceiptPm.setText(example);
                }
                break;
            case R.id.t4:
                if (!AppHelper.isFastClick()) {
                    etReceiptEm.setText(example);
                }
                break;
            case R.id.tv_right:
                // Validation runs slot by slot. A label equal to 请选择时间 counts as no chosen time,
                // so that slot's time is sent as an empty string and its box is not checked. A
                // chosen time with an empty box shows a toast and returns before any request is
                // made, so nothing is saved until every timed slot has text.
                String amText = selectTimeAm.getText().toString();
                String amTime = "";
                if (!"请选择时间".equals(amText)) {
                    amTime = amText;
                    etAm = etReceiptAm.getText().toString();
                    if (TextUtils.isEmpty(etAm)) {
                        ToastUtils.mytoast(this, "请填写上午取号流程");
                        return;
                    }
                }
                String bmText = selectTimeBm.getText().toString();
                String bmTime = "";
                if (!"请选择时间".equals(bmText)) {
                    bmTime = bmText;
                    etBm = etReceiptPm.getText().toString();
                    if (TextUtils.isEmpty(etBm)) {
                        ToastUtils.mytoast(this, "请填写下午取号流程");
                        return;
                    }
                }
                String emText = selectTimeEm.getText().toString();
                String emTime = "";
                if (!"请选择时间".equals(emText)) {
                    emTime = emText;
                    etEm = etReceiptEm.getText().toString();
                    if (TextUtils.isEmpty(etEm)) {
                        ToastUtils.mytoast(this, "请填写晚上取号流程");
                        return;
                    }
                }
                toSubmitReceipt(amTime, etAm, bmTime, etBm, emTime, etEm);
                break;
        }
    }

    /**
     * 提交模板设置
     */
    private void toSubmitReceipt(String amText, String e1, String pmText, String e2, String emText, String e3) {
        // The analytics event is logged before the request, so it counts save attempts rather than
        // confirmed saves.
        MobclickAgent.onEvent(this, "REsave");
        String url = HttpUtils.HTTPS_URL + HttpListManager.SettingReceipt;
        Map<String, String> params = new HashMap<>();
        params.put("moningTime", amText);
        params.put("moningReceipt", e1);
        params.put("afterNoonTime", pmText);
        params.put("afterNoonReceipt", e2);
        params.put("noonTime", emText);
        params.put("noonReceipt", e3);
        GsonRequestForm<RequestRootBean> request = new GsonRequestForm<>(url, params, RequestRootBean.class,
                new Response.Listener<RequestRootBean>() {
                    @Override
                    public void onResponse(RequestRootBean result) {
                        if (result == null) {
                            return;
                        }
                        // Only errcode 0 confirms the save and closes the screen; any other code
                        // leaves the screen open without a message.
                        if (result.getErrcode() == 0) {
                            ToastUtils.mytoast(SettingReceiptActivity.this, "保存成功");
                            SettingReceiptActivity.this.finish();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String errorString = error.toString();
                        if (errorString != null && errorString.contains("NoConnectionError")) {
                            DialogUtil.showDialog(SettingReceiptActivity.this, "提示", getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(SettingReceiptActivity.this, "提示", getString(R.string.server_error));
                        }
                    }
                });
        mQueue.add(request);
    }
}
