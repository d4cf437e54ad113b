/*
 * Provides the family-doctor settings screen: a master on/off switch and six service rows, each
 * with a selectable checkbox icon and a price field. initView takes the starting switch state, row
 * states and prices from the launching Intent. createView then calls initEditChanged, which
 * installs watchers that mark edited price fields. Pending prices are sent when the soft keyboard
 * hides, while taps on the switch or a row flip local state and send the new value at once. Every
 * change goes through postitPrice, which sends one column/value pair per request and reports the
 * result with a toast or dialog.
 */
package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.LoginRootBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.EPSoftKeyBoardListener;
import com.dalretia.hospital.doctor.utils.Logger;
import com.dalretia.hospital.doctor.utils.MoneyValueFilter;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 家庭医生设置
 */
public class FamilySettingActivity extends BaseActivity implements View.OnClickListener {


    private ImageView iv_back, iv_switch, iv_jy1, iv_jy2, iv_jy3, iv_jy4, iv_jy5, iv_jy6;

    private RelativeLayout rl_jy1, rl_jy2, rl_jy3, rl_jy4, rl_jy5, rl_jy6;
    private EditText et_jy1, et_jy2, et_jy3, et_jy4, et_jy5, et_jy6;
    private TextView title_tv, tv_switch_name;
    /**
     * Master switch state: 1 means open, anything else is treated as closed. It is flipped locally
     * in onClick before the server answers and is not reverted if the request fails.
     */
    private int state = 0;

    /**
     * Pending-edit flags, one per price field. A watcher sets one when its field holds text after
     * a change, and keyBoardHide clears it after posting that field's price.
     */
    private boolean et1, et2, et3, et4, et5, et6;
    /**
     * Selected state of each of the six rows; each is kept in step with its row icon and decides
     * whether the next tap turns the row off or on.
     */
    private boolean jy1 = false, jy2 = false, jy3 = false, jy4 = false, jy5 = false, jy6 = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_setting;
    }


    private void initData() {

    }

    /**
     * initView must run before initEditChanged, because the watchers are attached to the EditText
     * fields that initView looks up. The order also means the prices filled in by initView are not
     * counted as edits.
     */
    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView(view);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        title_tv.setText("家庭医生");
        initEditChanged();
    }

    private void initView(View view) {
        iv_back = view.findViewById(R.id.iv_back);
        title_tv = view.findViewById(R.id.title_tv);
        tv_switch_name = view.findViewById(R.id.tv_switch_name);
        iv_switch = view.findViewById(R.id.iv_switch);
        // A missing extra defaults to 0, so the screen opens in the closed state unless the caller
        // passes exactly 1.
        state = getIntent().getIntExtra(IntentConfig.Is_Open, 0);
        if (state == 1) {
            iv_switch.setImageResource(R.drawable.icon_switch_open);
            tv_switch_name.setText("已开启");
        } else {
            iv_switch.setImageResource(R.drawable.icon_switch_close);
            tv_switch_name.setText("已关闭");
        }
        iv_back.setOnClickListener(this);
        iv_switch.setOnClickListener(this);

        // Row states come from six separate extras; only a value of exactly 1 marks a row as
        // selected, and a missing extra counts as 0.
        int jyState1 = getIntent().getIntExtra(IntentConfig.FM_Open1Day, 0);
        int jyState2 = getIntent().getIntExtra(IntentConfig.FM_Open7Day, 0);
        int jyState3 = getIntent().getIntExtra(IntentConfig.FM_Open30Day, 0);
        int jyState4 = getIntent().getIntExtra(IntentConfig.FM_Open3Month, 0);
        int jyState5 = getIntent().getIntExtra(IntentConfig.FM_Open6Month, 0);
        int jyState6 = getIntent().getIntExtra(IntentConfig.FM_Open1Year, 0);
        // Prices default to 0.1 when the extra is absent. They are shown by double-to-string
        // concatenation, so a passed 30 appears as "30.0" and the default appears as "0.1".
        double et_jy1str = getIntent().getDoubleExtra(IntentConfig.FM_price1Day, 0.1);
        double et_jy2str = getIntent().getDoubleExtra(IntentConfig.FM_price7Day, 0.1);
        double et_jy3str = getIntent().getDoubleExtra(IntentConfig.FM_price30Day, 0.1);
        double et_jy4str = getIntent().getDoubleExtra(IntentConfig.FM_price3Month, 0.1);
        double et_jy5str = getIntent().getDoubleExtra(IntentConfig.FM_price6Month, 0.1);
        double et_jy6str = getIntent().getDoubleExtra(IntentConfig.FM_price1Year, 0.1);
        iv_jy1 = view.findViewById(R.id.iv_jy1);
        iv_jy2 = view.findViewById(R.id.iv_jy2);
        iv_jy3 = view.findViewById(R.id.iv_jy3);
        iv_jy4 = view.findViewById(R.id.iv_jy4);
        iv_jy5 = view.findViewById(R.id.iv_jy5);
        iv_jy6 = view.findViewById(R.id.iv_jy6);
        rl_jy1 = view.findViewById(R.id.rl_jy1);
        rl_jy2 = view.findViewById(R.id.rl_jy2);
        rl_jy3 = view.findViewById(R.id.rl_jy3);
        rl_jy4 = view.findViewById(R.id.rl_jy4);
        rl_jy5 = view.findViewById(R.id.rl_jy5);
        rl_jy6 = view.findViewById(R.id.rl_jy6);
        rl_jy1.setOnClickListener(this);
        rl_jy2.setOnClickListener(this);
        rl_jy3.setOnClickListener(this);
        rl_jy4.setOnClickListener(this);
        rl_jy5.setOnClickListener(this);
        rl_jy6.setOnClickListener(this);
        et_jy1 = view.findViewById(R.id.et_jy1);
        et_jy2 = view.findViewById(R.id.et_jy2);
        et_jy3 = view.findViewById(R.id.et_jy3);
        et_jy4 = view.findViewById(R.id.et_jy4);
        et_jy5 = view.findViewById(R.id.et_jy5);
        et_jy6 = view.findViewById(R.id.et_jy6);

        // The filters are installed before setText runs below, so the preset prices pass through
        // MoneyValueFilter in the same way as typed input.
        et_jy1.setFilters(new InputFilter[]{new MoneyValueFilter()});
        et_jy2.setFilters(new InputFilter[]{new MoneyValueFilter()});
        et_jy3.setFilters(new InputFilter[]{new MoneyValueFilter()});
        et_jy4.setFilters(new InputFilter[]{new MoneyValueFilter()});
        et_jy5.setFilters(new InputFilter[]{new MoneyValueFilter()});
        et_jy6.setFilters(new InputFilter[]{new MoneyValueFilter()});
        // Each row sets its icon and its jy flag together, so the first tap in onClick toggles in
        // the direction the icon shows.
        if (jyState1 == 1) {
            iv_jy1.setImageResource(R.drawable. ic_select);
            jy1 = true;
        } else {
            iv_jy1.setImageResource(R.drawable. ic_noselect);
            jy1 = false;
        }
        et_jy1.setText(et_jy1str + "");
        if (jyState2 == 1) {
            iv_jy2.setImageResource(R.drawable. ic_select);
            jy2 = true;
        } else {
            iv_jy2.setImageResource(R.drawable. ic_noselect);
            jy2 = false;
        }
        et_jy2.setText(et_jy2str + "");
        if (jyState3 == 1) {
            iv_jy3.setImageResource(R.drawable. ic_select);
            jy3 = true;
        } else {
            iv_jy3.setImageResource(R.drawable. ic_noselect);
            jy3 = false;
        }
        et_jy3.setText(et_jy3str + "");
        if (jyState4 == 1) {
            iv_jy4.setImageResource(R.drawable. ic_select);
            jy4 = true;
        } else {
            iv_jy4.setImageResource(R.drawable. ic_noselect);
            jy4 = false;
        }
        et_jy4.setText(et_jy4str + "");
        if (jyState5 == 1) {
            iv_jy5.setImageResource(R.drawable. ic_select);
            jy5 = true;
        } else {
            iv_jy5.setImageResource(R.drawable. ic_noselect);
            jy5 = false;
        }
        et_jy5.setText(et_jy5str + "");
        if (jyState6 == 1) {
            iv_jy6.setImageResource(R.drawable. ic_select);
            jy6 = true;
        } else {
            iv_jy6.setImageResource(R.drawable. ic_noselect);
            jy6 = false;
        }
        et_jy6.setText(et_jy6str + "");


    }

    /**
     * Price edits are not sent as the user types. Each watcher only raises its flag, and the
     * keyboard-hide callback sends every flagged field once.
     */
    private void initEditChanged() {
        et_jy1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a non-empty result raises the flag. Clearing a field does not raise it, but
                // a flag already raised stays set until the keyboard hides.
                if (s.length() > 0) {
                    et1 = true;
                }

            }
        });


        et_jy2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    et2 = true;
                }
            }
        });


        et_jy3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    et3 = true;
                }
            }
        });


        et_jy4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    et4 = true;
                }
            }
        });


        et_jy5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    et5 = true;
                }
            }
        });


        et_jy6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    et6 = true;
                }
            }
        });


        // The keyboard listener is registered on this activity. Its show callback only logs, and
        // all sending happens on hide.
        EPSoftKeyBoardListener.setListener(FamilySettingActivity.this, new EPSoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Logger.d("TAG", "show");
            }

            @Override
            public void keyBoardHide(int height) {
                // The field-to-column mapping is not in row order. Field 1 posts to
                // familyPriceSix, and fields 2 through 6 post to familyPriceOne through
                // familyPriceFive. The onClick switch columns follow the same pattern. The text is
                // posted exactly as it stands when the keyboard hides.
                if (et1) {
                    et1 = false;
                    postitPrice("familyPriceSix", et_jy1.getText().toString());
                }
                if (et2) {
                    et2 = false;
                    postitPrice("familyPriceOne", et_jy2.getText().toString());
                }
                if (et3) {
                    et3 = false;
                    postitPrice("familyPriceTow", et_jy3.getText().toString());
                }
                if (et4) {
                    et4 = false;
                    postitPrice("familyPriceThree", et_jy4.getText().toString());
                }
                if (et5) {
                    et5 = false;
                    postitPrice("familyPriceFour", et_jy5.getText().toString());
                }
                if (et6) {
                    et6 = false;
                    postitPrice("familyPriceFive", et_jy6.getText().toString());
                }
            }
        });
    }


    /**
     * Dispatches on the view id. The back icon closes the screen, the switch icon flips the master
     * state, and each row container toggles its row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_switch:
                // The icon, label and state change before the request is sent. For example, with
                // state 1 a tap shows the closed icon, sets state to 0 and posts familyDoctor=0.
                if (state == 1) {
                    iv_switch.setImageResource(R.drawable.icon_switch_close);
                    tv_switch_name.setText("已关闭");
                    state = 0;
                    postitPrice("familyDoctor", "0");

                } else {
                    iv_switch.setImageResource(R.drawable.icon_switch_open);
                    tv_switch_name.setText("已开启");
                    state = 1;
                    postitPrice("familyDoctor", "1");
                }
                break;
            // Row 1 uses the switchSix and familyPriceSix columns. Turning it off sends only the
            // switch value. Turning it on sends the switch value and then the current price, as
            // two separate requests.
            case R.id.rl_jy1:
                if (jy1) {
                    iv_jy1.setImageResource(R.drawable.ic_noselect);
                    postitPrice("switchSix", "0");
                    jy1 = false;
                } else {
                    String et_jy1str = et_jy1.getText().toString();
                    // A row cannot be turned on while its price field is empty. The toast is shown
                    // and the method returns before the icon, the flag or any request changes.
                    if (et_jy1str.isEmpty()) {
                        ToastUtils.mytoast(FamilySettingActivity.this, "请输入该项家庭医生服务价格");
                        return;
                    }
                    iv_jy1.setImageResource(R.drawable. ic_select);
                    postitPrice("switchSix", "1");
                    postitPrice("familyPriceSix", et_jy1.getText().toString());
                    jy1 = true;

                }
                break;
            // Row 2 follows the same pattern using the switchOne and familyPriceOne columns.
            case R.id.rl_jy2:
                if (jy2) {
                    iv_jy2.setImageResource(R.drawable.ic_noselect);
                    postitPrice("switchOne", "0");
                    jy2 = false;
                } else {
                 String et_jy2str = et_jy2.getText().toString();
                 if (et_jy2str.isEmpty()) {
                     ToastUtils.mytoast(FamilySettingActivity.this, "请输入该项家庭医生服务价格");
                     return;
                 }
                    iv_jy2.setImageResource(R.drawable. ic_select);
                    postitPrice("switchOne", "1");
                    postitPrice("familyPriceOne", et_jy2.getText().toString());
                    jy2 = true;

                }
                break;
            // Row 3 uses the switchTow and familyPriceTow columns.
            case R.id.rl_jy3:
                if (jy3) {
                    iv_jy3.setImageResource(R.drawable.ic_noselect);
                    postitPrice("switchTow", "0");
                    jy3 = false;
                } else {
                    String et_jy3str = et_jy3.getText().toString();
                    if (et_jy3str.isEmpty()) {
                        ToastUtils.mytoast(FamilySettingActivity.this, "请输入该项家庭医生服务价格");
                        return;
                    }
                    iv_jy3.setImageResource(R.drawable. ic_select);
                    postitPrice("switchTow", "1");
                    postitPrice("familyPriceTow", et_jy3.getText().toString());
                    jy3 = true;

                }
                break;
            // Row 4 uses the switchThree and familyPriceThree columns.
            case R.id.rl_jy4:
                if (jy4) {
                    iv_jy4.setImageResource(R.drawable.ic_noselect);
                    postitPrice("switchThree", "0");
                    jy4 = false;
                } else {
                    String et_jy4str = et_jy4.getText().toString();
                    if (et_jy4str.isEmpty()) {
                        ToastUtils.mytoast(FamilySettingActivity.this, "请输入该项家庭医生服务价格");
                        return;
                    }
                    iv_jy4.setImageResource(R.drawable. ic_select);
                    postitPrice("switchThree", "1");
                    postitPrice("familyPriceThree", et_jy4.getText().toString());
                    jy4 = true;

                }
                break;
            // Row 5 uses the switchFour and familyPriceFour columns.
            case R.id.rl_jy5:
                if (jy5) {
                    iv_jy5.setImageResource(R.drawable.ic_noselect);
                    postitPrice("switchFour", "0");
                    jy5 = false;
                } else {
                    String et_jy5str = et_jy5.getText().toString();
                    if (et_jy5str.isEmpty()) {
                        ToastUtils.mytoast(FamilySettingActivity.this, "请输入该项家庭医生服务价格");
                        return;
                    }
                    iv_jy5.setImageResource(R.drawable. ic_select);
                    postitPrice("switchFour", "1");
                    postitPrice("familyPriceFour", et_jy5.getText().toString());
                    jy5 = true;

                }
                break;
            // Row 6 uses the switchFive and familyPriceFive columns.
            case R.id.rl_jy6:
                if (jy6) {
                    iv_jy6.setImageResource(R.drawable.ic_noselect);
                    postitPrice("switchFive", "0");
                    jy6 = false;
                } else {
                    String et_jy6str = et_jy6.getText().toString();
                    if (et_jy6str.isEmpty()) {
                        ToastUtils.mytoast(FamilySettingActivity.this, "请输入该项家庭医生服务价格");
                        return;
                    }
                    iv_jy6.setImageResource(R.drawable. ic_select);
                    postitPrice("switchFive", "1");
                    postitPrice("familyPriceFive", et_jy6.getText().toString());
                    jy6 = true;

                }
                break;
        }
    }

    /**
     * Sends one setting to the server: type names the column, and value is the new value, either a
     * "0"/"1" switch flag or a price string. A loading dialog is shown first and dismissed in both
     * the success and the error callback. A tap that enables a row calls this twice, so two
     * requests are queued back to back.
     */
    public void postitPrice(String type, String value) {
        //familyDoctor  familyPriceOne  familyPriceTow familyPriceThree familyPriceFour
        // familyPriceFive familyPriceSix switchOne switchTow switchThree switchFour switchFive switchSix
        showLoadDialog();
        // All parameters go into the query string by plain concatenation, with no encoding. For
        // example, column familyDoctor with val 1 yields
        // "...?doctorId=<id>&column=familyDoctor&val=1", and a price such as "12.5" is appended as
        // typed.
        String url = HttpUtils.HTTPS_URL + HttpListManager.InitPriceUrl + "?doctorId=" + SPUtil.getDId() + "&column=" + type + "&val=" + value;

        GsonRequest request = new GsonRequest<LoginRootBean>(Request.Method.POST, url, LoginRootBean.class, null,
                new Response.Listener<LoginRootBean>() {
                    @Override
                    public void onResponse(LoginRootBean data) {
                        dismissLoadDialog();
                        // A null body only dismisses the dialog with no message. Errcode 0 shows
                        // the success toast, and any other code shows the server's errmsg.
                        if (data != null) {
                            if (data.getErrcode() == 0) {
                                ToastUtils.mytoast(FamilySettingActivity.this, "设置成功");
                            } else {
                                ToastUtils.mytoast(FamilySettingActivity.this, data.getErrmsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String s = error.toString();
                // The error type is recognised by its string form, because Throwable.toString
                // starts with the class name. A NoConnectionError gives the no-connection dialog,
                // and every other failure gives the server-error dialog.
                if (s != null && s.contains("NoConnectionError")) {
                    DialogUtil.showDialog(FamilySettingActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(FamilySettingActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        // mQueue comes from BaseActivity. The request runs asynchronously, so the local state
        // already changed in onClick stays as it is whatever the outcome.
        mQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        // Sets the shared static IntentConfig.Refresh to 1 each time this screen is destroyed,
        // whether or not any setting was changed or any request succeeded.
        IntentConfig.Refresh = 1;
        super.onDestroy();
    }
}
