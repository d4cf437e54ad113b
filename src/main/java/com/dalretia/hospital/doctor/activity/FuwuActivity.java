/*
 * Loads a doctor's service settings from the server, shows them as switches and price fields, and
 * sends each change back one column at a time through postitPrice. createView registers the text
 * watchers first and then fetches the settings. getServiceData fills the views through
 * initServiceData, and its setText calls run those watchers. A tap on a switch row flips a boolean
 * field, swaps the icon and posts the new state, while the watchers post prices as they are typed.
 * The flags and the views must agree, since each click branch decides what to send from the flag
 * alone.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.CaseBean;
import com.dalretia.hospital.doctor.bean.LoginRootBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 服务管理
 */
public class FuwuActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_jy)
    ImageView iv_jy;
    @BindView(R.id.tv_jy)
    TextView tv_jy;
    @BindView(R.id.iv_face)
    ImageView iv_face;
    @BindView(R.id.tv_face)
    TextView tv_face;
    @BindView(R.id.ll_face_Unline)
    LinearLayout ll_face_Unline;
    @BindView(R.id.tv_face_Unline)
    EditText tv_face_Unline;
    @BindView(R.id.ll_yj)
    LinearLayout ll_yj;

    @BindView(R.id.iv_jyone)
    ImageView iv_jyone;
    @BindView(R.id.et_jyone)
    EditText et_jyone;
    @BindView(R.id.tv_jyone)
    TextView tv_jyone;

    @BindView(R.id.iv_jy1)
    ImageView iv_jy1;
    @BindView(R.id.et_jy1)
    EditText et_jy1;
    @BindView(R.id.tv_jy1)
    TextView tv_jy1;

    @BindView(R.id.iv_jy2)
    ImageView iv_jy2;
    @BindView(R.id.et_jy2)
    EditText et_jy2;
    @BindView(R.id.tv_jy2)
    TextView tv_jy2;

    @BindView(R.id.iv_jy3)
    ImageView iv_jy3;
    @BindView(R.id.et_jy3)
    EditText et_jy3;
    @BindView(R.id.tv_jy3)
    TextView tv_jy3;

    @BindView(R.id.iv_jy4)
    ImageView iv_jy4;
    @BindView(R.id.et_jy4)
    EditText et_jy4;
    @BindView(R.id.tv_jy4)
    TextView tv_jy4;

    @BindView(R.id.iv_jy5)
    ImageView iv_jy5;
    @BindView(R.id.et_jy5)
    EditText et_jy5;
    @BindView(R.id.tv_jy5)
    TextView tv_jy5;

    @BindView(R.id.et_IM)
    EditText et_IM;
    @BindView(R.id.et_kaifang)
    EditText et_kaifang;
    @BindView(R.id.et_remote)
    EditText et_remote;
    /**
     * Last result from getServiceData; set only when the response has errcode 0 and a non-null
     * result.
     */
    private CaseBean.ResultBean resultBean;
    /**
     * Each flag mirrors one switch: jy is the family doctor service, face is the offline face
     * diagnosis, and jyone and jy1 to jy5 are the six family doctor packages. initServiceData sets
     * them from the server and onViewClicked flips them, so each flag decides whether the next tap
     * sends "0" or "1".
     */
    private boolean jy = false;
    private boolean face = false;
    /**
     * Set from the prescription switch in initServiceData; no click branch here changes it.
     */
    private boolean kaifang = false;
    private boolean jyone = false;
    private boolean jy1 = false;
    private boolean jy2 = false;
    private boolean jy3 = false;
    private boolean jy4 = false;
    private boolean jy5 = false;
    /**
     * Reused by the two face diagnosis rows to start their settings screens.
     */
    private Intent intent;
    /**
     * True only while initServiceData writes the huiZhen price into et_remote, so that field's
     * watcher skips posting the value just loaded. The other fields have no such guard, so filling
     * them runs their watchers and posts those values back.
     */
    private boolean loadingRemote = false;

    /**
     * Sets up the title bar with a visible save text, then registers the watchers before fetching
     * data. Because of this order, the fetched values arrive in fields that already have watchers,
     * which is why et_remote needs loadingRemote.
     */
    @Override
    public void createView(View rootView, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        title_tv.setText("服务设置");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
        tv_right.setTextColor(getResources().getColor(R.color.workself));
        initEditChanged();
        getServiceData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fuwu;
    }


    /**
     * One handler serves every tappable row. Switch rows update the icon, text and flag at once
     * and post the new state without waiting for the reply. If a post fails, the screen keeps
     * showing the new state until the data is fetched again.
     */
    @OnClick({R.id.iv_back, R.id.rl_shuoming, R.id.rl_jy, R.id.rl_face_Unline1,
            R.id.rl_face_Unline2, R.id.ll_face, R.id.rl_jyone, R.id.rl_jy1, R.id.rl_jy2, R.id.rl_jy3, R.id.rl_jy4, R.id.rl_jy5, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_shuoming:
                toHelp(HttpListManager.Url_Fuwu, "服务说明");
                break;
            // Turning the family doctor service off hides ll_yj and turning it on shows it; the
            // package switches inside are not changed or posted.
            case R.id.rl_jy://家庭医生签约功能开关
                if (jy) {
                    postitPrice("familyDoctor", "0");
                    iv_jy.setImageResource(R.drawable.icon_switch_close);
                    tv_jy.setText("已关闭");
                    ll_yj.setVisibility(View.GONE);
                    jy = false;
                } else {
                    postitPrice("familyDoctor", "1");
                    iv_jy.setImageResource(R.drawable.icon_switch_open);
                    tv_jy.setText("已开启");
                    ll_yj.setVisibility(View.VISIBLE);
                    jy = true;
                }
                break;
            // Opens or closes the offline face diagnosis and shows or hides ll_face_Unline to
            // match.
            case R.id.ll_face://面诊线下功能开关
                if (face) {
                    postitPrice("faceDiagnosis", "0");
                    iv_face.setImageResource(R.drawable.icon_switch_close);
                    tv_face.setText("已关闭");
                    ll_face_Unline.setVisibility(View.GONE);
                    face = false;
                } else {
                    postitPrice("faceDiagnosis", "1");
                    iv_face.setImageResource(R.drawable.icon_switch_open);
                    tv_face.setText("已开启");
                    ll_face_Unline.setVisibility(View.VISIBLE);
                    face = true;
                }
                break;
            // The package rows pair as follows: rl_jyone with switchSix and familyPriceSix,
            // labelled 1天; rl_jy1 with switchOne (7天); rl_jy2 with switchTow (30天); rl_jy3 with
            // switchThree; rl_jy4 with switchFour; rl_jy5 with switchFive. The column strings go
            // to the server as written, so they must be kept exactly.
            case R.id.rl_jyone:
                if (jyone) {
                    iv_jyone.setImageResource(R.drawable.ic_noselect);
                    // Switching off sends only the switch column; the typed price stays in the
                    // field and is not cleared.
                    postitPrice("switchSix", "0");
                    jyone = false;
                } else {
                    // A package can only be turned on with a price typed in. On empty text the tap
                    // returns early, leaving the icon, the flag and the server untouched.
                    if (et_jyone.getText().toString().isEmpty()) {
                        ToastUtils.mytoast(this, "请输入该项家庭医生服务价格");
                        return;
                    }
                    iv_jyone.setImageResource(R.drawable.ic_select);
                    postitPrice("switchSix", "1");
                    // The price is sent once more right after the switch. For example, with 99
                    // typed and the row off, a tap sends switchSix=1 and then familyPriceSix=99.
                    postitPrice("familyPriceSix", et_jyone.getText().toString());
                    jyone = true;
                }
                break;
            case R.id.rl_jy1:
                if (jy1) {
                    iv_jy1.setImageResource(R.drawable.ic_noselect);
                    postitPrice("switchOne", "0");
                    jy1 = false;
                } else {
                    if (et_jy1.getText().toString().isEmpty()) {
                        ToastUtils.mytoast(this, "请输入该项家庭医生服务价格");
                        return;
                    }
                    iv_jy1.setImageResource(R.drawable.ic_select);
                    postitPrice("switchOne", "1");
                    postitPrice("familyPriceOne", et_jy1.getText().toString());
                    jy1 = true;
                }
                break;
            case R.id.rl_jy2:
                if (jy2) {
                    iv_jy2.setImageResource(R.drawable.ic_noselect);
                    postitPrice("switchTow", "0");
                    jy2 = false;
                } else {
                    if (et_jy2.getText().toString().isEmpty()) {
                        ToastUtils.mytoast(this, "请输入该项家庭医生服务价格");
                        return;
                    }
                    iv_jy2.setImageResource(R.drawable.ic_select);
                    postitPrice("switchTow", "1");
                    postitPrice("familyPriceTow", et_jy2.getText().toString());
                    jy2 = true;
                }
                break;
            case R.id.rl_jy3:
                if (jy3) {
                    iv_jy3.setImageResource(R.drawable.ic_noselect);
                    postitPrice("switchThree", "0");
                    jy3 = false;
                } else {
                    if (et_jy3.getText().toString().isEmpty()) {
                        ToastUtils.mytoast(this, "请输入该项家庭医生服务价格");
                        return;
                    }
                    iv_jy3.setImageResource(R.drawable.ic_select);
                    postitPrice("switchThree", "1");
                    postitPrice("familyPriceThree", et_jy3.getText().toString());
                    jy3 = true;
                }
                break;
            case R.id.rl_jy4:
                if (jy4) {
                    iv_jy4.setImageResource(R.drawable.ic_noselect);
                    postitPrice("switchFour", "0");
                    jy4 = false;
                } else {
                    if (et_jy4.getText().toString().isEmpty()) {
                        ToastUtils.mytoast(this, "请输入该项家庭医生服务价格");
                        return;
                    }
                    iv_jy4.setImageResource(R.drawable.ic_select);
                    postitPrice("switchFour", "1");
                    postitPrice("familyPriceFour", et_jy4.getText().toString());
                    jy4 = true;
                }
                break;
            case R.id.rl_jy5:
                if (jy5) {
                    iv_jy5.setImageResource(R.drawable.ic_noselect);
                    postitPrice("switchFive", "0");
                    jy5 = false;
                } else {
                    if (et_jy5.getText().toString().isEmpty()) {
                        ToastUtils.mytoast(this, "请输入该项家庭医生服务价格");
                        return;
                    }
                    iv_jy5.setImageResource(R.drawable.ic_select);
                    postitPrice("switchFive", "1");
                    postitPrice("familyPriceFive", et_jy5.getText().toString());
                    jy5 = true;
                }
                break;
            // Saves nothing itself, because every value was already posted by a click branch or a
            // watcher; it only hides the keyboard and shows the toast.
            case R.id.tv_right:
               hideSoftKey();
                ToastUtils.mytoast(this, "保存成功");
                break;
            // Both offline face diagnosis rows log an analytics event through MobclickAgent and
            // open their own settings screen; nothing is posted from here.
            case R.id.rl_face_Unline1:
                MobclickAgent.onEvent(this, "FAnumber");
                intent = new Intent(FuwuActivity.this, SettingOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_face_Unline2:
                MobclickAgent.onEvent(this, "FAreceipt");
                intent = new Intent(FuwuActivity.this, SettingReceiptActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取服务数据
     */
    public void getServiceData() {
        // The loading dialog shown here is closed by both the success listener and the error
        // listener.
        showLoadDialog();
        // doctorId comes from SPUtil and is the only query parameter of this GET.
        String url = HttpUtils.HTTPS_URL + HttpListManager.MyServiceUrl + "?doctorId=" + SPUtil.getDId();
        GsonRequest<CaseBean> request = new GsonRequest<CaseBean>(Request.Method.GET, url, CaseBean.class, null,
                new Response.Listener<CaseBean>() {
                    @Override
                    public void onResponse(CaseBean response) {
                        dismissLoadDialog();
                        if (response != null) {
                            // Only errcode 0 with a non-null result updates the screen. A non-zero
                            // errcode shows errmsg as a toast, and a null response does nothing.
                            if (response.getErrcode() == 0) {
                                if (response.getResult() != null) {
                                    resultBean = response.getResult();
                                    initServiceData(resultBean);
                                }
                            } else {
                                ToastUtils.mytoast(FuwuActivity.this, response.getErrmsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog();
                // The kind of failure is told apart by the text of toString: if it contains
                // NoConnectionError the no-connection message is shown, otherwise the server error
                // message.
                String err = volleyError.toString();
                if (err != null && err.contains("NoConnectionError")) {
                    DialogUtil.showDialog(FuwuActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(FuwuActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * Writes one fetched result into every view and flag. Each setText here runs that field's
     * watcher, so most loaded prices are posted straight back through postitPrice; only et_remote
     * is guarded, by loadingRemote.
     */
    private void initServiceData(CaseBean.ResultBean bean) {
        if (bean == null) {
            return;
        }
        // These labels are fixed text, not taken from the server; they give each package row its
        // period.
        tv_jyone.setText("1天");
        tv_jy1.setText("7天");
        tv_jy2.setText("30天");
        tv_jy3.setText("3个月");
        tv_jy4.setText("6个月");
        tv_jy5.setText("一年");

        // A consultation price of zero or less leaves et_IM as it was, so its watcher is not
        // triggered for it.
        if (bean.getConsulationPrice() > 0) {
            et_IM.setText(editPrice(bean.getConsulationPrice()));
        }
        // The prescription price is shown only when the switch is 1; when it is off, et_kaifang
        // keeps its old text.
        if (bean.getPrescription() == 1) {//开方
            et_kaifang.setText(editPrice(bean.getPrescriptionPrice()));
            kaifang = true;
        } else {
            kaifang = false;
        }

        if (bean.getHuiZhenPrice() > 0) {
            // The flag is raised before setText and lowered after it, because afterTextChanged
            // runs inside setText. The raw double is shown here without editPrice, so 30.0 appears
            // as "30.0".
            loadingRemote = true;
            et_remote.setText(bean.getHuiZhenPrice() + "");
            loadingRemote = false;
        }

        // A switch value of 1 means on; any other value is treated as off.
        if (bean.getFamilyDoctor() == 1) {//已开启
            iv_jy.setImageResource(R.drawable.icon_switch_open);
            tv_jy.setText("已开启");
            ll_yj.setVisibility(View.VISIBLE);
            jy = true;
        } else {
            // This off branch does not set ll_yj's visibility, so it stays as the layout or an
            // earlier call left it.
            iv_jy.setImageResource(R.drawable.icon_switch_close);
            tv_jy.setText("已关闭");
            jy = false;
        }
        if (bean.getFaceDiagnosis() == 1) {
            iv_face.setImageResource(R.drawable.icon_switch_open);
            tv_face.setText("已开启");
            tv_face_Unline.setText(editPrice(bean.getFaceDiagnosisPrice()));
            ll_face_Unline.setVisibility(View.VISIBLE);
            face = true;
        } else {
            iv_face.setImageResource(R.drawable.icon_switch_close);
            tv_face.setText("已关闭");
            face = false;
        }

        // An open package always shows its price, so 0 appears as "0.0". A closed package shows
        // its price only when it is non-zero, so a stored price stays visible while the switch is
        // off.
        if (bean.getSwitchSix() == 1) {//已开启
            iv_jyone.setImageResource(R.drawable.ic_select);
            et_jyone.setText(editPrice(bean.getFamilyPriceSix()));
            jyone = true;
        } else {
            iv_jyone.setImageResource(R.drawable.ic_noselect);
            if (bean.getFamilyPriceSix() != 0) {
                et_jyone.setText(editPrice(bean.getFamilyPriceSix()));
            }
            jyone = false;
        }

        if (bean.getSwitchOne() == 1) {//已开启
            iv_jy1.setImageResource(R.drawable.ic_select);
            et_jy1.setText(editPrice(bean.getFamilyPriceOne()));
            jy1 = true;
        } else {
            iv_jy1.setImageResource(R.drawable.ic_noselect);
            if (bean.getFamilyPriceOne() != 0) {
                et_jy1.setText(editPrice(bean.getFamilyPriceOne()));
            }
            jy1 = false;
        }

        if (bean.getSwitchTow() == 1) {//已开启

            iv_jy2.setImageResource(R.drawable.ic_select);
            et_jy2.setText(editPrice(bean.getFamilyPriceTow()));
            jy2 = true;
        } else {
            iv_jy2.setImageResource(R.drawable.ic_noselect);
            if (bean.getFamilyPriceTow() != 0) {
                et_jy2.setText(editPrice(bean.getFamilyPriceTow()));
            }
            jy2 = false;
        }
        if (bean.getSwitchThree() == 1) {//已开启
            iv_jy3.setImageResource(R.drawable.ic_select);
            et_jy3.setText(editPrice(bean.getFamilyPriceThree()));
            jy3 = true;
        } else {
            iv_jy3.setImageResource(R.drawable.ic_noselect);
            if (bean.getFamilyPriceThree() != 0) {
                et_jy3.setText(editPrice(bean.getFamilyPriceThree()));
            }
            jy3 = false;
        }
        if (bean.getSwitchFour() == 1) {//已开启
            iv_jy4.setImageResource(R.drawable.ic_select);
            et_jy4.setText(editPrice(bean.getFamilyPriceFour()));
            jy4 = true;
        } else {
            iv_jy4.setImageResource(R.drawable.ic_noselect);
            if (bean.getFamilyPriceFour() != 0) {
                et_jy4.setText(editPrice(bean.getFamilyPriceFour()));
            }
            jy4 = false;
        }

        if (bean.getSwitchFive() == 1) {//已开启
            iv_jy5.setImageResource(R.drawable.ic_select);
            et_jy5.setText(editPrice(bean.getFamilyPriceFive()));
            jy5 = true;
        } else {
            iv_jy5.setImageResource(R.drawable.ic_noselect);
            if (bean.getFamilyPriceFive() != 0) {
                et_jy5.setText(editPrice(bean.getFamilyPriceFive()));
            }
            jy5 = false;
        }
    }

    /**
     * Turns a price into text without a trailing ".0" by checking the double's text form. If the
     * price is positive and its last character is 0, the value is cast to int. For example, 50.0
     * becomes "50.0", which ends in 0, so "50" is returned; 12.5 ends in 5 and stays "12.5"; 0.0
     * is not positive and stays "0.0".
     */
    private String editPrice(double priceDouble) {
        String price = priceDouble + "";
        if (priceDouble > 0) {
            String last = price.substring(price.length() - 1);
            if (last.equals("0")) {
                return (int) priceDouble + "";
            } else {
                return priceDouble + "";
            }
        } else {
            return priceDouble + "";
        }

    }

    /**
     * Sends one setting as a POST with doctorId, column and val in the query string. Success is
     * silent; only a non-zero errcode shows errmsg. Each call is a separate request, so a switch
     * followed by its price is queued as two requests, one after the other.
     */
    public void postitPrice(String column, String val) {
        // Values are appended as given, so a price field's text is sent exactly as typed.
        String url = HttpUtils.HTTPS_URL + HttpListManager.InitPriceUrl + "?doctorId=" + SPUtil.getDId() + "&column=" + column + "&val=" + val;
        GsonRequest<LoginRootBean> request = new GsonRequest<LoginRootBean>(Request.Method.POST, url, LoginRootBean.class, null,
                new Response.Listener<LoginRootBean>() {
                    @Override
                    public void onResponse(LoginRootBean loginRootBean) {
                        dismissLoadDialog();
                        if (loginRootBean != null) {
                            // dismissLoadDialog also runs here, so a reply arriving while
                            // getServiceData's dialog is open closes that dialog as well.
                            if (loginRootBean.getErrcode() != 0) {
                                ToastUtils.mytoast(FuwuActivity.this, loginRootBean.getErrmsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Uses the same error split as getServiceData, but does not dismiss the loading
                // dialog.
                String err = volleyError.toString();
                if (err != null && err.contains("NoConnectionError")) {
                    DialogUtil.showDialog(FuwuActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(FuwuActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    /**
     * Opens HelpActivity with the page address in the "webUrl" extra and the title under
     * IntentConfig.Title.
     */
    private void toHelp(String url, String title) {
        Intent intent = new Intent(this, HelpActivity.class);
        intent.putExtra("webUrl", url);
        intent.putExtra(IntentConfig.Title, title);
        startActivity(intent);
    }

    /**
     * Adds one watcher per price field. Each posts on afterTextChanged, so every keystroke that
     * leaves non-empty text sends a request: typing 120 sends 1, 12 and 120 in turn. Deleting all
     * the text sends nothing, so the last non-empty value is what was sent.
     */
    private void initEditChanged() {
        et_jyone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The package watchers post only the price column; whether the package is offered
                // is set by tapping its row.
                if (editable.length() > 0) {
                    postitPrice("familyPriceSix", et_jyone.getText().toString());
                }
            }
        });
        et_jy1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    postitPrice("familyPriceOne", et_jy1.getText().toString());
                }
            }
        });
        et_jy2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    postitPrice("familyPriceTow", et_jy2.getText().toString());
                }
            }
        });
        et_jy3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    postitPrice("familyPriceThree", et_jy3.getText().toString());
                }
            }
        });
        et_jy4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    postitPrice("familyPriceFour", et_jy4.getText().toString());
                }
            }
        });
        et_jy5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    postitPrice("familyPriceFive", et_jy5.getText().toString());
                }
            }
        });
        et_IM.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is skipped, and so is text ending with 次, / or 元; any other text is
                // posted as consulationPrice.
                if (editable.length() > 0 && !editable.toString().endsWith("次") && !editable.toString().endsWith("/") && !editable.toString().endsWith("元")) {
                    postitPrice("consulationPrice", editable.toString());
                }
            }
        });
        et_kaifang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0 && !editable.toString().endsWith("次") && !editable.toString().endsWith("/") && !editable.toString().endsWith("元")) {
                    // Any accepted edit also turns the prescription switch on by posting
                    // prescription=1 before the price. Nothing here posts it as 0, and the kaifang
                    // flag is not changed.
                    postitPrice("prescription", "1");
                    postitPrice("prescriptionPrice", editable.toString());
                }
            }
        });
        et_remote.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Applies the same suffix rule as et_IM plus the loadingRemote check; an accepted
                // edit posts huiZhen=1 and then the price.
                if (!loadingRemote && editable.length() > 0 && !editable.toString().endsWith("次") && !editable.toString().endsWith("/") && !editable.toString().endsWith("元")) {
                    postitPrice("huiZhen", "1");
                    postitPrice("huiZhenPrice", editable.toString());
                }
            }
        });
        tv_face_Unline.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty edit posts faceDiagnosis=1 and then the price. The face flag and
                // the switch icon stay as they are, so the next tap on ll_face still acts on the
                // old flag.
                if (editable.length() > 0) {
                    postitPrice("faceDiagnosis", "1");
                    postitPrice("faceDiagnosisPrice", editable.toString());
                }
            }
        });
    }
}
