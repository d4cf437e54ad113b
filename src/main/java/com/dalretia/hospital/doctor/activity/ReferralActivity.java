/*
 * Screen that lets a doctor switch one online service on or off and, for the inquiry type, set its
 * price. The caller passes the service type and the current on/off state as intent extras.
 * initView labels the screen from these extras, then getPriceData fetches the current prices and
 * managerData fills the price field and the hint. Tapping the switch only flips isOpen locally.
 * The save button sends isOpen, the price and the type in one form request through toSys, and on
 * success returns the type and the new state to the caller with RESULT_OK and finishes.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.dalretia.hospital.doctor.bean.PriceBean;
import com.dalretia.hospital.doctor.bean.PriceRootBean;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 开通在线服务
 */

public class ReferralActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.rl_online_des)
    RelativeLayout rlOnlineDes;
    @BindView(R.id.rl_divide_des)
    RelativeLayout rlDivideDes;
    @BindView(R.id.tv_state_title)
    TextView tvStateTitle;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.count_price)
    TextView countPrice;
    @BindView(R.id.des_one)
    TextView desOne;
    @BindView(R.id.des_two)
    TextView desTwo;
    @BindView(R.id.bt_save)
    TextView btSave;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_price_count)
    TextView tvPriceCount;
    /**
     * Service type read from the intent. It is compared against DataCommon.Patient_Inquiring and
     * Patient_Referral to choose labels, help pages, analytics events and whether a price must be
     * typed. It is 0 when the extra is absent.
     */
    private int openType;
    /**
     * Price text prepared by the save button and handed to toSys.
     */
    private String string;
    //开通服务 1  未开通服务 0
    private int isOpen = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_referral;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {

        initView();
    }

    private void initView() {
        // Missing extras fall back to 0, so the switch starts off, and a type matching neither
        // constant leaves the texts set by the layout untouched.
        openType = getIntent().getIntExtra(IntentConfig.Open_Type, 0);
        isOpen = getIntent().getIntExtra(IntentConfig.Is_Open, 0);
        if (DataCommon.Patient_Inquiring == openType) {
            titleTv.setText("在线问诊服务");
        } else if (DataCommon.Patient_Referral == openType) {
            titleTv.setText("转诊(转入)咨询服务");
            tvPay.setText("转诊(转入)咨询费用");
            desOne.setText("转诊(转入)咨询服务说明");
            desTwo.setText("转诊(转入)咨询费用及分成结算说明");
        }
        // Only the value 1 counts as on; any other value shows the closed switch icon.
        if (isOpen == 1) {
            ivState.setImageResource(R.drawable.icon_switch_open);
            tvStateTitle.setText("开启服务");

        } else {
            ivState.setImageResource(R.drawable.icon_switch_close);
            tvStateTitle.setText("开启服务");
        }

        // Prices are requested after openType is read, because managerData branches on it when the
        // response arrives.
        getPriceData();
    }

    private void getPriceData() {
        // The dialog is dismissed in both the success and the error callback, so it closes however
        // the request ends.
        showLoadDialog();
        String path = HttpUtils.HTTPS_URL + HttpListManager.ServerPrice;
        GsonRequest<PriceRootBean> request = new GsonRequest<PriceRootBean>(path, PriceRootBean.class, new Response.Listener<PriceRootBean>() {
            @Override
            public void onResponse(PriceRootBean object) {
                dismissLoadDialog();
                // A null body or a non-zero errcode is ignored without a message, and the fields
                // keep the values from the layout.
                if (null != object && object.getErrcode() == 0) {
                    managerData(object.getResult());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                checkError(error);
            }
        });
        // Nothing is sent until the request is queued. Volley delivers its callbacks on the main
        // thread, so they may update views directly.
        mQueue.add(request);
    }

    /**
     * 价格获取
     *
     * @param result
     */
    private void managerData(PriceBean result) {
        // A response without a result leaves the price field and the hint unchanged.
        if (null == result) {
            return;
        }
        // Both branches put the consultation price in the edit field; only the hint differs.
        // Inquiries show the doctor title with the online price, while other types show the income
        // expected after division, e.g. a real price of 80 shows as "预计分成后收入80元".
        if (DataCommon.Patient_Inquiring == openType) {
            etPrice.setText(result.getConsulationPrice());
            tvPriceCount.setText(SPUtil.getDoctorTitle() + "设置的费用可是" + result.getOnlinePrice() + "元");
        } else {
            etPrice.setText(result.getConsulationPrice());
            tvPriceCount.setText("预计分成后收入" + result.getRealPrice() + "元");
        }
    }


    @OnClick({R.id.iv_back, R.id.rl_online_des, R.id.rl_divide_des, R.id.iv_state, R.id.bt_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_save:
                // Taps that AppHelper.isFastClick reports as too fast are ignored, so a quick
                // double press does not send two save requests.
                if (!AppHelper.isFastClick()) {
                    if (DataCommon.Patient_Inquiring == openType) {
                        // The trimmed text only has to be non-blank; it is not parsed as a number
                        // here, so any non-blank text reaches the server.
                        string = etPrice.getText().toString().trim();
                        if (TextUtils.isEmpty(string)) {
                            ToastUtils.mytoast(this, "请输入金额");
                            return;
                        }
                    } else {
                        //转诊开通的时候 价格默认为0
                        string = "0";
                    }
                    // The current isOpen goes into the same request, so the switch state and the
                    // price are saved together.
                    toSys(string, openType);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            // Only the local flag and the icon change here; nothing is sent until save, and
            // leaving through the back icon discards the toggle.
            case R.id.iv_state:
                //开通状态的修改
                if (DataCommon.Patient_Inquiring == openType) {
                    MobclickAgent.onEvent(this, "Askstatechange");
                } else if (DataCommon.Patient_Referral == openType) {
                    MobclickAgent.onEvent(this, "TRstatechange");
                }
                // Flips between 1 and 0; any value other than 1 is treated as off and becomes 1.
                if (isOpen == 1) {
                    ivState.setImageResource(R.drawable.icon_switch_close);
                    tvStateTitle.setText("开启服务");
                    isOpen = 0;
                } else {
                    ivState.setImageResource(R.drawable.icon_switch_open);
                    tvStateTitle.setText("开启服务");
                    isOpen = 1;
                }
                break;
            case R.id.rl_divide_des:
                // The help page depends on the type; a type matching neither constant opens
                // nothing.
                if (!AppHelper.isFastClick()) {
                    if (DataCommon.Patient_Inquiring == openType) {
                        MobclickAgent.onEvent(this, "Asksettlement");
                        toHelp(HttpListManager.Url_Divide, "在线咨询费用及分成结算说明");
                    } else if (DataCommon.Patient_Referral == openType) {
                        MobclickAgent.onEvent(this, "TRsettlement");
                        toHelp(HttpListManager.Referral_Des, "患者转入费用及结算说明");
                    }
                }
                break;
            case R.id.rl_online_des:
                if (!AppHelper.isFastClick()) {
                    if (DataCommon.Patient_Inquiring == openType) {
                        MobclickAgent.onEvent(this, "Askservice");
                        toHelp(HttpListManager.OnLine_Server, "在线咨询服务说明");
                    } else if (DataCommon.Patient_Referral == openType) {
                        MobclickAgent.onEvent(this, "TRservice");
                        toHelp(HttpListManager.Referral_Server, "转诊服务说明");
                    }
                }
                break;
        }
    }

    /**
     * The address goes under the literal key "webUrl" and the title under IntentConfig.Title, so
     * these keys must match what HelpActivity reads.
     */
    private void toHelp(String urlValue, String title) {
        Intent intent = new Intent(this, HelpActivity.class);
        intent.putExtra("webUrl",urlValue);
        intent.putExtra(IntentConfig.Title,title);
        startActivity(intent);
    }

    /**
     * 开启 ，修改价格
     */
    private void toSys(final String price, final int openType) {
        // Uses the same endpoint path as the price fetch, here with form parameters.
        String url = HttpUtils.HTTPS_URL+HttpListManager.ServerPrice;
        Map<String,Object> map = new HashMap<>();
        // turn carries isOpen as 0 or 1, price the string from the save button and type the
        // openType parameter.
        map.put("turn",isOpen);
        map.put("price",price);
        map.put("type",openType);
        GsonRequestForm<RequestRootBean> request = new GsonRequestForm<RequestRootBean>(url, map, RequestRootBean.class,
                new Response.Listener<RequestRootBean>() {
                    @Override
                    public void onResponse(RequestRootBean requestRootBean) {
                        // A null response does nothing and the screen stays open; a non-zero
                        // errcode shows the server's message instead.
                        if (null != requestRootBean) {
                            if (requestRootBean.getErrcode() == 0) {
                                ToastUtils.mytoast(ReferralActivity.this, "设定成功");
                                Intent intent = new Intent();
                                // The caller gets back the type and the new state, so it can
                                // update its own display.
                                intent.putExtra(IntentConfig.Open_Type, openType);
                                intent.putExtra(IntentConfig.Is_Open, isOpen);
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                ToastUtils.mytoast(ReferralActivity.this, requestRootBean.getErrmsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the screen stays open with its values, so the user can save again.
                checkError(volleyError);
            }
        });
        mQueue.add(request);
    }

}
