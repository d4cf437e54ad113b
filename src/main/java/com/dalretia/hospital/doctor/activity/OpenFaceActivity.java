/*
 * Lets a doctor switch the offline consultation on or off, set its price, and open related
 * settings and help pages. The starting switch state and price come from the launching intent.
 * Tapping the switch changes only the local isOpen value and its icon; nothing is sent until save.
 * Save reads the price field, posts turn, price and a type of 3 as a form request, and on success
 * returns RESULT_OK with the new isOpen, sets IntentConfig.Refresh to 1 and closes the screen.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.MoneyValueFilter;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class OpenFaceActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.tv_switch_title)
    TextView tvSwitchTitle;
    @BindView(R.id.rl_setting_order)
    RelativeLayout rlSettingOrder;
    @BindView(R.id.rl_patient_receipt)
    RelativeLayout rlPatientReceipt;
    @BindView(R.id.rl_face_des)
    RelativeLayout rlFaceDes;
    @BindView(R.id.rl_platform_server)
    RelativeLayout rlPlatformServer;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.bt_save)
    TextView btSave;

    /**
     * Found by findViewById in createView rather than bound, so it is null until createView runs.
     */
    private TextView tv_switch_name;

    /**
     * 1 means enabled and any other value disabled. It starts from the Is_Open extra (0 when
     * absent) and is flipped by the switch.
     */
    private int isOpen;
    /**
     * Starts from the Price extra and is overwritten with the field's text when saving.
     */
    private String price;
    private EditText tv_print_count;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_face;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        titleTv.setText("线下面诊");
        tv_switch_name = (TextView) view.findViewById(R.id.tv_switch_name);
        tv_print_count = (EditText) view.findViewById(R.id.tv_print_count);
        tv_print_count.setFilters(new InputFilter[]{new MoneyValueFilter()});
        isOpen = getIntent().getIntExtra(IntentConfig.Is_Open, 0);
        price = getIntent().getStringExtra(IntentConfig.Price);

        if (isOpen == 1) {
            ivSwitch.setImageResource(R.drawable.icon_switch_open);
            tv_switch_name.setText("已开启");
        } else {
            ivSwitch.setImageResource(R.drawable.icon_switch_close);
            tv_switch_name.setText("已关闭");
        }
        // A missing Price extra gives null, which shows as an empty field, so saving then stops at
        // the empty-price check.
        tv_print_count.setText(price);
    }

    /**
     * Reused by the navigation branches. The success callback builds its own local Intent instead.
     */
    private Intent intent;

    @OnClick({R.id.iv_back, R.id.rl_setting_order, R.id.rl_patient_receipt,
            R.id.rl_face_des, R.id.rl_platform_server, R.id.iv_switch, R.id.bt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_setting_order:
                MobclickAgent.onEvent(this, "FAnumber");
                intent = new Intent(this, SettingOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_patient_receipt:
                MobclickAgent.onEvent(this, "FAreceipt");
                intent = new Intent(this, SettingReceiptActivity.class);
                startActivity(intent);

                break;
            case R.id.rl_face_des:
                // isFastClick filters quick repeat taps before opening help pages and before
                // saving. The settings rows and the switch have no such guard.
                if (!AppHelper.isFastClick()) {
                    MobclickAgent.onEvent(this, "FAservice");
                    toHelp(HttpListManager.Url_FaceDes, "线下预约面诊服务说明");
                }
                break;
            case R.id.rl_platform_server:
                if (!AppHelper.isFastClick()) {
                    MobclickAgent.onEvent(this, "FAsettlement");
                    toHelp(HttpListManager.Url_PlatformServer, "平台服务费说明");
                }
                break;
            case R.id.iv_switch:
                MobclickAgent.onEvent(this, "FAstatechange");
                // Only local state changes here. The server learns of it when save sends isOpen as
                // turn.
                if (isOpen == 1) {
                    ivSwitch.setImageResource(R.drawable.icon_switch_close);
                    tv_switch_name.setText("已关闭");
                    isOpen = 0;
                } else {
                    ivSwitch.setImageResource(R.drawable.icon_switch_open);
                    tv_switch_name.setText("已开启");
                    isOpen = 1;
                }
                break;
            case R.id.bt_save:
                if (!AppHelper.isFastClick()) {
                    // docType 3 is sent as the request's type field.
                    toSys("0", 3); //3:线下面诊
                }
        }
    }

    private void toHelp(String url, String title) {
        intent = new Intent(this, HelpActivity.class);
        intent.putExtra("webUrl", url);
        intent.putExtra(IntentConfig.Title, title);
        startActivity(intent);
    }


    //设置价格
    private void toSys(String switchs, int docType) {
        // The price is taken as the typed string, for example "50.5". An empty field stops here
        // with a toast, before any request is built.
        price = tv_print_count.getText().toString();
        if (TextUtils.isEmpty(price)) {
            ToastUtils.mytoast(this, "价格不可为空");
            return;
        }

        String url = HttpUtils.HTTPS_URL + HttpListManager.ServerPrice;
        Map<String, Object> map = new HashMap<String, Object>();

        // turn carries isOpen, which is 0 or 1 at this point.
        map.put("turn", isOpen);
        if (TextUtils.isEmpty(price))
            map.put("price", 0);
        else
            map.put("price", price);
        map.put("type", docType);
        GsonRequestForm<RequestRootBean> gsonRequestForm = new GsonRequestForm<RequestRootBean>(url, map, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean rootBean) {
                if (rootBean == null)
                    return;
                if (rootBean.getErrcode() == 0) {
                    ToastUtils.mytoast(OpenFaceActivity.this, "设定成功");
                    Intent intent = new Intent();
                    intent.putExtra(IntentConfig.Is_Open, isOpen);
                    // -1 is Activity.RESULT_OK, so the caller's onActivityResult receives the new
                    // switch state under Is_Open.
                    setResult(-1, intent);
                    // Sets the shared static IntentConfig.Refresh to 1, so other code that reads
                    // it can tell that a setting changed.
                    IntentConfig.Refresh = 1;
                    finish();
                } else {
                    // A rejected save shows the server's errmsg and keeps the screen open for
                    // another attempt.
                    ToastUtils.mytoast(OpenFaceActivity.this, rootBean.getErrmsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog shows the no-connection or server-error string, chosen by whether the
                // error text contains NoConnectionError. No loading dialog was shown for this
                // request, so none is dismissed.
                String str = error.toString();
                if (str != null && str.contains("NoConnectionError")) {
                    DialogUtil.showDialog(OpenFaceActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(OpenFaceActivity.this, "提示", getString(R.string.server_error));
                }

            }
        });

        // Adding the request to the Volley queue dispatches it, and its callbacks are delivered on
        // the main thread.
        mQueue.add(gsonRequestForm);
    }
}
