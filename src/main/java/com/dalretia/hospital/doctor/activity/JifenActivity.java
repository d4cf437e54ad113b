/*
 * Serves two screens from one layout, switched by the "type" intent extra. "Jifen" shows the
 * points panel and fills three counters from the server. "jurisdiction" shows the
 * online-consultation switch, reads its current state and sends a new state on each tap. The jy
 * flag links the two: authority sets it from the server's value, and each tap reads it to decide
 * which state to send and then flips it.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.CaseBean;
import com.dalretia.hospital.doctor.bean.HealthCrowDesBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 医生端
 */
public class JifenActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.sll_jifen)
    ScrollView sll_jifen;

    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.tv_jifen2)
    TextView tv_jifen2;
    @BindView(R.id.tv_jifen3)
    TextView tv_jifen3;

    @BindView(R.id.rl_jy)
    RelativeLayout rl_jy;
    @BindView(R.id.iv_jy)
    ImageView iv_jy;
    @BindView(R.id.tv_jy)
    TextView tv_jy;


    @Override
    public int getLayoutId() {
        return R.layout.activity_jifen;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        type = getIntent().getStringExtra("type");
        // A missing or empty type only clears the title; neither panel's visibility is set, so the
        // layout's defaults show.
        if (type == null || type.isEmpty()) {
            title_tv.setText("");
        } else if (type.equals("Jifen")) {
            title_tv.setText("我的积分");
            // The two panels are made mutually exclusive: the points scroll view shows and the
            // switch row hides.
            sll_jifen.setVisibility(View.VISIBLE);
            rl_jy.setVisibility(View.GONE);
            getIntegral();
        } else if (type.equals("jurisdiction")) {
            title_tv.setText("权限设置");
            sll_jifen.setVisibility(View.GONE);
            rl_jy.setVisibility(View.VISIBLE);
            authority();
        }

    }

    /**
     * The "type" extra; it is only read in createView to pick the screen.
     */
    private String type;


    @OnClick({R.id.iv_back, R.id.tv_shuoming, R.id.rl_jy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_shuoming:
                // Opens the help page for the points rules in HelpActivity, passing the page
                // address and title as extras.
                toHelp(HttpListManager.Url_Jifen, "积分说明");
                break;
            case R.id.rl_jy:
                // jy true means the switch is shown closed, so a tap sends "1" and shows it open;
                // the icon and label change at once, before the server answers, and a failed
                // request leaves them changed.
                if (jy) {
                    isConsultation("1", "已开启");
                    iv_jy.setImageResource(R.drawable.icon_switch_open);
                    tv_jy.setText("已开启");
                    jy = false;
                } else {
                    isConsultation("0", "已关闭");
                    iv_jy.setImageResource(R.drawable.icon_switch_close);
                    tv_jy.setText("已关闭");
                    jy = true;
                }
                break;

        }

    }

    //获取积分
    public void getIntegral() {
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL +
                HttpListManager.MyIntegralUrl + "?customerId=" + SPUtil.getUserId();
        GsonRequest<CaseBean> request = new GsonRequest<>(
                Request.Method.GET,
                url,
                CaseBean.class,
                null,
                new Response.Listener<CaseBean>() {

                    @Override
                    public void onResponse(CaseBean response) {
                        dismissLoadDialog();
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                // A successful reply with no result leaves the three counters at
                                // their layout text.
                                if (response.getResult() != null) {
                                // The empty-string prefix turns each value into its text form
                                // before setText.
                                tv_jifen.setText(""+response.getResult().getIntegralAmount());
                                tv_jifen2.setText(""+response.getResult().getDayCount());
                                tv_jifen3.setText(""+response.getResult().getMonthCount());
                                }
                            } else {
                                // A server-side error shows the server's own message; a null
                                // response shows nothing.
                                ToastUtils.mytoast(JifenActivity.this, response.getErrmsg());
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog();
                        String errString = error.toString();
                        if (errString != null) {
                            if (errString.contains("NoConnectionError")) {
                                ToastUtils.mytoast(JifenActivity.this, "提示:网络连接失败，请检查网络设置");
                            } else {
                                ToastUtils.mytoast(JifenActivity.this, "提示:服务器连接失败");
                            }
                        }
                    }
                });
        mQueue.add(request);
    }

    private void toHelp(String webUrl, String title) {
        Intent intent = new Intent(JifenActivity.this, HelpActivity.class);
        intent.putExtra("webUrl", webUrl);
        intent.putExtra(IntentConfig.Title, title);
        startActivity(intent);
    }


    /**
     * False until authority answers, so a tap before then sends "0" and shows the switch closed.
     */
    private boolean jy = false;

    //设置在线咨询开关状态(0:关 1:开)
    public void isConsultation(String status, String str) {
        // status is "1" to open or "0" to close consultations; str is the label shown as a toast
        // once the server accepts the change.
        String url = HttpUtils.HTTPS_URL + HttpListManager.isConsultation
                + "?isConsultation=" + status
                + "&doctorId=" + SPUtil.getDId();
        // Uses the circle loading dialog, closed again in both listeners.
        showLoadDialog_circle();
        GsonRequest<HealthCrowDesBean> request = new GsonRequest<HealthCrowDesBean>(
                Request.Method.GET,
                url,
                HealthCrowDesBean.class,
                null,
                new Response.Listener<HealthCrowDesBean>() {

                    @Override
                    public void onResponse(HealthCrowDesBean response) {
                        dismissLoadDialog_circle();
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                if (response.getErrcode() == 0) {
                                    // Shows the caller's label, so the toast matches the state
                                    // that was requested.
                                    ToastUtils.mytoast(JifenActivity.this, str);

                                } else {
                                    ToastUtils.mytoast(JifenActivity.this, response.getErrmsg());
                                }
                            } else {
                                ToastUtils.mytoast(JifenActivity.this, response.getErrmsg());
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog_circle();
                        String errString = error.toString();

                        if (errString != null) {
                            if (errString.contains("NoConnectionError")) {
                                ToastUtils.mytoast(JifenActivity.this, "提示:网络连接失败，请检查网络设置");
                            } else {
                                ToastUtils.mytoast(JifenActivity.this, "提示:服务器连接失败置");
                            }
                        }

                    }
                });
        mQueue.add(request);
    }


    //获取开关状态
    private void authority() {
        // Reads the doctor's current consultation setting so the switch starts in the server's
        // state.
        String url = HttpUtils.HTTPS_URL
                + HttpListManager.authority
                + "?doctorId=" + SPUtil.getDId();
        showLoadDialog_circle();
        GsonRequest<HealthCrowDesBean> request = new GsonRequest<HealthCrowDesBean>(
                Request.Method.GET,
                url,
                HealthCrowDesBean.class,
                null,
                new Response.Listener<HealthCrowDesBean>() {

                    @Override
                    public void onResponse(HealthCrowDesBean response) {
                        dismissLoadDialog_circle();
                        if (null != response) {
                            if (response.getErrcode() == 0) {
                                // 1 shows the switch open and sets jy false; any other value shows
                                // it closed and sets jy true, so the next tap sends the opposite
                                // state.
                                if (response.getResult().getIsConsultation() == 1) {
                                    iv_jy.setImageResource(R.drawable.icon_switch_open);
                                    tv_jy.setText("已开启");
                                    jy = false;
                                } else {
                                    iv_jy.setImageResource(R.drawable.icon_switch_close);
                                    tv_jy.setText("已关闭");
                                    jy = true;
                                }
                            } else {
                                // A non-zero errcode leaves the switch at its layout default and
                                // jy at false.
                                ToastUtils.mytoast(JifenActivity.this, response.getErrmsg());
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoadDialog_circle();
                        String errString = error.toString();

                        if (errString != null) {
                            if (errString.contains("NoConnectionError")) {
                                ToastUtils.mytoast(JifenActivity.this, "提示:网络连接失败，请检查网络设置");
                            } else {
                                ToastUtils.mytoast(JifenActivity.this, "提示:服务器连接失败置");
                            }
                        }

                    }
                });
        mQueue.add(request);
    }


}
