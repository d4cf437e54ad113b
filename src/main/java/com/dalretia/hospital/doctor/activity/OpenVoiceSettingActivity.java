/*
 * Lets a doctor load, edit and save the voice or video consultation settings: on/off state, price,
 * a daily time window and a maximum call length. createView finds three views by hand and calls
 * initView, which reads the open type from the Intent, chooses voice or video, and calls
 * getNetData; its response is passed to managerData to fill the screen. Taps on the switch flip
 * the state field, which decides on save whether price and times are checked and sent or blank
 * strings are sent. On success the type and state go back in the result Intent and
 * IntentConfig.Refresh is set before finishing.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.InquirySettingBean;
import com.dalretia.hospital.doctor.bean.InquirySettingRootBean;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DataSelectUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.MoneyValueFilter;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.dalretia.hospital.doctor.utils.WheelSelectUtiles;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class OpenVoiceSettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.tv_time_mill)
    TextView tvTimeMill;
    @BindView(R.id.bt_save)
    TextView btSave;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.state_des)
    TextView stateDes;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.count_price)
    TextView countPrice;
    @BindView(R.id.ll_open)
    LinearLayout llOpen;
    @BindView(R.id.rl_divide_des)
    RelativeLayout rlDivideDes;
    @BindView(R.id.des_server)
    TextView desServer;
    @BindView(R.id.loadpic)
    ImageView loadpic;
    @BindView(R.id.load_rl)
    RelativeLayout loadRl;
    @BindView(R.id.tv_price_change)
    TextView tvPriceChange;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.des_one)
    TextView desOne;
    @BindView(R.id.tv_state_title)
    TextView tvStateTitle;
    /**
     * Set by toSubmit to the voice or video save endpoint.
     */
    private String url;
    /**
     * 1 means enabled, anything else disabled; loaded from the server, flipped by iv_state, sent
     * as "state" on save.
     */
    private int state;

    private TextView tv_time_title;
    private TextView tv_time_setting;
    private TextView tv_switch_name;
    /**
     * Chooses titles, the query suffix, the save endpoint and the help page between voice and
     * video.
     */
    private boolean isVoice = true;
    /**
     * Kept only so it can be echoed back in the result Intent.
     */
    private int openType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_voicel;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        // These three are found with findViewById rather than @BindView; tv_time_setting is
        // handled by this activity's onClick, not onViewClicked.
        tv_time_title = (TextView)view.findViewById(R.id.tv_time_title);
        tv_time_setting = (TextView)view.findViewById(R.id.tv_time_setting);
        tv_switch_name = (TextView)view.findViewById(R.id.tv_switch_name);
        tv_time_setting.setOnClickListener(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent; any value other than DataCommon.Patient_Voice is
        // treated as video.
        openType = intent.getIntExtra(IntentConfig.Open_Type, 0);
        if (DataCommon.Patient_Voice == openType) {
            isVoice = true;
            titleTv.setText("语音问诊");
            tv_time_title.setText("语音问诊最长时间");
        } else {
            isVoice = false;
            titleTv.setText("视频问诊");
            tv_time_title.setText("视频问诊最长时间");
        }
        // Every edit of the price field passes through MoneyValueFilter.
        etPrice.setFilters(new InputFilter[]{new MoneyValueFilter()});
        getNetData();
    }

    private void getNetData() {
        showLoadDialog();
        String urlp = HttpUtils.HTTPS_URL + HttpListManager.SettingVideoUrl;
        if (isVoice) {
            // The same base path serves both kinds; 3 is appended for voice and 4 for video.
            urlp = urlp + 3;
        } else {
            urlp = urlp + 4;
        }
        GsonRequest<InquirySettingRootBean> gsonRequest = new GsonRequest<InquirySettingRootBean>(urlp, InquirySettingRootBean.class, new Response.Listener<InquirySettingRootBean>() {
            @Override
            public void onResponse(InquirySettingRootBean response) {
                // Dismissed before the null check so the dialog closes whatever arrives; a
                // non-zero errcode leaves the screen unchanged without a message.
                dismissLoadDialog();
                if (null == response) {
                    return;
                }
                if (response.getErrcode() == 0) {
                    managerData(response.getResult());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                String error = volleyError.toString();
                // The error kind is told apart only by looking for the class name in the error's
                // string form.
                if (error != null && error.contains("NoConnectionError")) {
                    DialogUtil.showDialog(OpenVoiceSettingActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(OpenVoiceSettingActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    private void managerData(InquirySettingBean bean) {
        if (null == bean) {
            return;
        }
        String price = bean.getPrice();
        String priceRange = bean.getPriceRange();
        if (isVoice) {
            stateDes.setText("医生可以随时拨打患者电话，患者会在时间段内回拨电话");
        } else {
            stateDes.setText("医生可以随时发起视频通话，患者会在时间段内发起");
        }
        // priceRange is shown as the server sent it, inside fixed text.
        tvPriceChange.setText("费用范围" + priceRange + "元");
        state = bean.getState();
        if (state == 1) {
            ivState.setImageResource(R.drawable.icon_switch_open);
            tv_switch_name.setText("已开启");
        } else {
            ivState.setImageResource(R.drawable.icon_switch_close);
            tv_switch_name.setText("已关闭");
        }
        etPrice.setText(price);
        // The "分钟" suffix matters: toSubmit splits this text on "分" to get the number back, e.g.
        // "30分钟" gives "30".
        tv_time_setting.setText(bean.getDuration() + "分钟");
        String timeBegin = bean.getBeginTime();
        String timeEnd = bean.getEndTime();
        // A "0" from the server means no time is set, so the TextView keeps its current text.
        if (!"0".equals(timeBegin)) {
            tvTimeStart.setText(timeBegin);
        }
        if (!"0".equals(timeEnd)) {
            tvTimeEnd.setText(timeEnd);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_time_start, R.id.tv_time_end, R.id.bt_save, R.id.iv_state, R.id.rl_divide_des})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_time_start:
                DataSelectUtils.initTimeMinPicker(this, "", "", tvTimeStart);
                break;
            case R.id.tv_time_end:
                // The end picker is given "next" and the current start text, unlike the start
                // picker, which gets empty strings.
                DataSelectUtils.initTimeMinPicker(this, "next", tvTimeStart.getText().toString(), tvTimeEnd);
                break;
            case R.id.iv_state:
                // Only changes the local state and switch image; nothing is saved until bt_save.
                if (state == 1) {
                    ivState.setImageResource(R.drawable.icon_switch_close);
                    tv_switch_name.setText("已关闭");
                    state = 0;
                } else {
                    ivState.setImageResource(R.drawable.icon_switch_open);
                    tv_switch_name.setText("已开启");
                    state = 1;
                }
                break;
            case R.id.bt_save:
                // isFastClick gates the whole save so repeated taps don't send duplicate requests.
                if (!AppHelper.isFastClick()) {
                    if(state == 1){
                        String price = etPrice.getText().toString();
                        if (TextUtils.isEmpty(price)) {
                            ToastUtils.mytoast(this, "价格不能为空");
                            return;
                        }

                        String beginTime = tvTimeStart.getText().toString();
                        String endTime = tvTimeEnd.getText().toString();
                        if (TextUtils.isEmpty(beginTime)) {
                            ToastUtils.mytoast(this, "请设置开始时间");
                            return;
                        }
                        if (TextUtils.isEmpty(endTime)) {
                            ToastUtils.mytoast(this, "请设置结束时间");
                            return;
                        }
                        // Times are "HH:mm" and become minutes since midnight, e.g. "08:30" is 510
                        // and "12:00" is 720; the end must be strictly later, so equal times or a
                        // window such as 22:00 to 02:00 are rejected.
                        String[] split1 = beginTime.split(":");
                        String[] split2 = endTime.split(":");
                        int b = Integer.parseInt(split1[0]) * 60 + Integer.parseInt(split1[1]);
                        int e = Integer.parseInt(split2[0]) * 60 + Integer.parseInt(split2[1]);
                        if (b >= e) {
                            ToastUtils.mytoast(this, "结束时间应晚于开始时间");
                            return;
                        }
                        toSubmit(price,beginTime,endTime);
                    }else {
                        // When disabled, price and times are sent as empty strings and no checks
                        // are made.
                        toSubmit("","","");
                    }
                }
                break;
            case R.id.rl_divide_des:
                if (isVoice) {
                    toHelp(HttpListManager.SettingVoiceServerUrl,"语音问诊服务说明");
                }else {
                    toHelp(HttpListManager.SettingVideoServerUrl,"视频问诊服务说明");
                }
                break;
            default:
                break;
        }
    }

    private void toSubmit(String price,String beginTime,String endTime) {
        // Recovers the minute count from text like "30分钟"; split3[0] is "30".
        String[] split3 = tv_time_setting.getText().toString().split("分");
        if (isVoice) {
            url = HttpUtils.HTTPS_URL + HttpListManager.SettingVoice;
        } else {
            url = HttpUtils.HTTPS_URL + HttpListManager.SettingVideo;
        }
        // Sent as the POST body; duration is sent as the string taken from tv_time_setting.
        final Map<String, Object> parm = new HashMap<>();
        parm.put("state", state);
        parm.put("price", price);
        parm.put("beginTime", beginTime);
        parm.put("endTime", endTime);
        parm.put("duration",split3[0]);
        GsonRequest<RequestRootBean> gsonRequest = new GsonRequest<RequestRootBean>(Request.Method.POST,url, RequestRootBean.class, parm, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                // A null reply is ignored; no loading dialog was shown for this request, so none
                // is dismissed.
                if (response == null) {
                    return;
                }
                if (response.getErrcode() == 0) {
                    ToastUtils.mytoast(OpenVoiceSettingActivity.this, "设定成功");
                    Intent intent = new Intent();
                    intent.putExtra(IntentConfig.Open_Type,openType);
                    // The caller gets the saved state, 1 or 0, alongside the open type it passed
                    // in.
                    intent.putExtra(IntentConfig.Is_Open,state);
                    setResult(RESULT_OK,intent);
                    // Static flag set to 1 on every successful save, before the activity finishes.
                    IntentConfig.Refresh = 1;
                    finish();
                } else {
                    ToastUtils.mytoast(OpenVoiceSettingActivity.this, response.getErrmsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String error = volleyError.toString();
                if (error != null && error.contains("NoConnectionError")) {
                    DialogUtil.showDialog(OpenVoiceSettingActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(OpenVoiceSettingActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(gsonRequest);
    }

    /**
     * Receives a HttpListManager path without the HTTPS_URL prefix, unlike the data and save
     * requests, and passes it under "webUrl".
     */
    private void toHelp(String url,String title) {
        Intent intent = new Intent(this, HelpActivity.class);
        intent.putExtra("webUrl", url);
        intent.putExtra(IntentConfig.Title, title);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_time_setting:
                // Choices come from R.array.setting_time, with index 0 first selected; the chosen
                // text is written into tv_time_setting.
                String[] stringArray = getResources().getStringArray(R.array.setting_time);
                WheelSelectUtiles.initFollowupMethodTitle(this, Arrays.asList(stringArray), tv_time_setting, 0, "问诊最长时间");
                break;
        }

    }

}
