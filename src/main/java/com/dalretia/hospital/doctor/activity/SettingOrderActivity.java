/*
 * Shows and edits how many offline appointments a doctor accepts in each morning (M), afternoon
 * (N) and evening (AN) slot of days 1 to 7. On creation, initData puts the count TextViews into
 * three day-ordered lists, then getOrderNumber fetches the current counts and managerOrder writes
 * each positive count into the grid. Tapping a cell calls showUpPicDialog with the day number,
 * slot code and cell. Its OK button passes the entered text to toSettingOrder, which sends a form
 * to the same URL. When errcode is 0, toSettingOrder updates that cell and cancels the dialog held
 * in the shared dialog field.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.OrderBean;
import com.dalretia.hospital.doctor.bean.OrderRootBean;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.EditInputOrderFilter;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingOrderActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_right)
    TextView titleTvRight;
    @BindView(R.id.ll_pre_doctor)
    LinearLayout llPreDoctor;
    @BindView(R.id.rl_follow_doctor)
    RelativeLayout rlFollowDoctor;
    /**
     * Each day 1 to 7 has a weekN label, three tappable containers (rl_amN, rl_afN, rl_emN) and
     * three count texts (amN, pmN, emN). The afternoon container is named af, but its count text
     * is named pm.
     */
    @BindView(R.id.week1)
    TextView week1;
    @BindView(R.id.rl_am1)
    RelativeLayout rlAm1;
    @BindView(R.id.am1)
    TextView am1;
    @BindView(R.id.pm1)
    TextView pm1;
    @BindView(R.id.rl_em1)
    RelativeLayout rlEm1;
    @BindView(R.id.em1)
    TextView em1;
    @BindView(R.id.rl_af1)
    RelativeLayout rlAf1;
    @BindView(R.id.week2)
    TextView week2;
    @BindView(R.id.rl_am2)
    RelativeLayout rlAm2;
    @BindView(R.id.am2)
    TextView am2;
    @BindView(R.id.pm2)
    TextView pm2;
    @BindView(R.id.rl_em2)
    RelativeLayout rlEm2;
    @BindView(R.id.em2)
    TextView em2;
    @BindView(R.id.rl_af2)
    RelativeLayout rlAf2;
    @BindView(R.id.week3)
    TextView week3;
    @BindView(R.id.rl_am3)
    RelativeLayout rlAm3;
    @BindView(R.id.am3)
    TextView am3;
    @BindView(R.id.pm3)
    TextView pm3;
    @BindView(R.id.rl_em3)
    RelativeLayout rlEm3;
    @BindView(R.id.em3)
    TextView em3;
    @BindView(R.id.rl_af3)
    RelativeLayout rlAf3;
    @BindView(R.id.week4)
    TextView week4;
    @BindView(R.id.rl_am4)
    RelativeLayout rlAm4;
    @BindView(R.id.am4)
    TextView am4;
    @BindView(R.id.pm4)
    TextView pm4;
    @BindView(R.id.rl_em4)
    RelativeLayout rlEm4;
    @BindView(R.id.em4)
    TextView em4;
    @BindView(R.id.rl_af4)
    RelativeLayout rlAf4;
    @BindView(R.id.week5)
    TextView week5;
    @BindView(R.id.rl_am5)
    RelativeLayout rlAm5;
    @BindView(R.id.am5)
    TextView am5;
    @BindView(R.id.pm5)
    TextView pm5;
    @BindView(R.id.rl_em5)
    RelativeLayout rlEm5;
    @BindView(R.id.em5)
    TextView em5;
    @BindView(R.id.rl_af5)
    RelativeLayout rlAf5;
    @BindView(R.id.week6)
    TextView week6;
    @BindView(R.id.rl_am6)
    RelativeLayout rlAm6;
    @BindView(R.id.am6)
    TextView am6;
    @BindView(R.id.pm6)
    TextView pm6;
    @BindView(R.id.rl_em6)
    RelativeLayout rlEm6;
    @BindView(R.id.em6)
    TextView em6;
    @BindView(R.id.rl_af6)
    RelativeLayout rlAf6;
    @BindView(R.id.week7)
    TextView week7;
    @BindView(R.id.rl_am7)
    RelativeLayout rlAm7;
    @BindView(R.id.am7)
    TextView am7;
    @BindView(R.id.pm7)
    TextView pm7;
    @BindView(R.id.rl_em7)
    RelativeLayout rlEm7;
    @BindView(R.id.em7)
    TextView em7;
    @BindView(R.id.rl_af7)
    RelativeLayout rlAf7;

    /**
     * Index i in each list holds the cell for day i + 1. managerOrder depends on this when it
     * matches server entries to cells by position.
     */
    private List<TextView> amList;
    private List<TextView> pmList;
    private List<TextView> emList;
    /**
     * The limit given to EditInputOrderFilter on the dialog's count field.
     */
    private static final int MAX_NUM = 10;
    /**
     * Holds only the most recently opened dialog. A successful save cancels whatever dialog this
     * field holds when the response arrives.
     */
    private Dialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_order;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("设置线下预约时段");
        initData();
    }

    /**
     * Logs an analytics event, then fills the three lists in day order before any response can use
     * them.
     */
    private void initData() {
        MobclickAgent.onEvent(this,"FAsetopen");
        amList = new ArrayList<>();
        pmList = new ArrayList<>();
        emList = new ArrayList<>();
        amList.add(am1);
        amList.add(am2);
        amList.add(am3);
        amList.add(am4);
        amList.add(am5);
        amList.add(am6);
        amList.add(am7);
        pmList.add(pm1);
        pmList.add(pm2);
        pmList.add(pm3);
        pmList.add(pm4);
        pmList.add(pm5);
        pmList.add(pm6);
        pmList.add(pm7);
        emList.add(em1);
        emList.add(em2);
        emList.add(em3);
        emList.add(em4);
        emList.add(em5);
        emList.add(em6);
        emList.add(em7);

        // Must come after the lists are filled, because the response handler indexes amList,
        // pmList and emList.
        getOrderNumber();
    }

    /**
     * Requests the saved counts from the SettingOrder endpoint on the shared queue. Only a
     * non-null response with errcode 0 reaches managerOrder; any other errcode is ignored without
     * a message.
     */
    private void getOrderNumber() {
        String url = HttpUtils.HTTPS_URL + HttpListManager.SettingOrder;
        GsonRequest<OrderRootBean> gsonRequest = new GsonRequest<>(url, OrderRootBean.class,
                new Response.Listener<OrderRootBean>() {
                    @Override
                    public void onResponse(OrderRootBean response) {
                        if (response != null && response.getErrcode() == 0) {
                            List<OrderBean> orderList = response.getResult();
                            managerOrder(orderList);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Throwable.toString starts with the exception's class name, so a Volley
                        // NoConnectionError shows the no-connection text. Every other failure
                        // shows the server-error text.
                        String er = error.toString();
                        if (er != null && er.contains("NoConnectionError")) {
                            DialogUtil.showDialog(SettingOrderActivity.this, "提示", getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(SettingOrderActivity.this, "提示", getString(R.string.server_error));
                        }
                    }
                }
        );
        mQueue.add(gsonRequest);
    }

    /**
     * Entry n describes day n + 1. Its M, N and AN values fill the morning, afternoon and evening
     * cells of that column. A value of zero or below leaves that cell's text and color unchanged.
     * For example, entry 2 with M=5, N=0, AN=3 sets am3 to "5" and em3 to "3", both in the
     * workself color, and leaves pm3 as it was. A list longer than seven entries makes amList.get
     * throw once n reaches 7.
     */
    private void managerOrder(List<OrderBean> orderList) {
        if (orderList == null) {
            return;
        }
        for (int n = 0; n < orderList.size(); n++) {
            int m = orderList.get(n).getM();
            if (m > 0) {
                TextView am = amList.get(n);
                am.setText(m + "");
                am.setTextColor(getResources().getColor(R.color.workself));
            }
            int N = orderList.get(n).getN();
            if (N > 0) {
                TextView pm = pmList.get(n);
                pm.setText(N + "");
                pm.setTextColor(getResources().getColor(R.color.workself));
            }
            int AN = orderList.get(n).getAN();
            if (AN > 0) {
                TextView em = emList.get(n);
                em.setText(AN + "");
                em.setTextColor(getResources().getColor(R.color.workself));
            }
        }
    }

    /**
     * Besides the 21 grid containers, back, rl_login_out and tv_right are routed here, but
     * tv_right falls through with no action.
     */
    @OnClick({R.id.iv_back, R.id.rl_login_out,R.id.tv_right, R.id.rl_af1, R.id.rl_af2, R.id.rl_af3, R.id.rl_af4,
            R.id.rl_af5, R.id.rl_af6, R.id.rl_af7,R.id.rl_am1, R.id.rl_am2, R.id.rl_am3, R.id.rl_am4, R.id.rl_am5,
            R.id.rl_am6, R.id.rl_am7,R.id.rl_em1, R.id.rl_em2, R.id.rl_em3, R.id.rl_em4, R.id.rl_em5, R.id.rl_em6,
            R.id.rl_em7
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Logs an analytics event and opens SettingReceiptActivity without finishing this
            // screen.
            case R.id.rl_login_out:
                MobclickAgent.onEvent(this,"FAreceipt");
                Intent i = new Intent(this,SettingReceiptActivity.class);
                startActivity(i);
                break;
            case R.id.tv_right:
                break;
            // Each case passes the day number (1 is Monday, 7 is Sunday), the slot code, the title
            // text and the cell to update. M, N and AN match the OrderBean getters that
            // managerOrder reads for morning, afternoon and evening.
            case R.id.rl_am1:
                showUpPicDialog(1,"M","周一上午",am1);
                break;
            case R.id.rl_am2:
                showUpPicDialog(2,"M","周二上午",am2);
                break;
            case R.id.rl_am3:
                showUpPicDialog(3,"M","周三上午",am3);
                break;
            case R.id.rl_am4:
                showUpPicDialog(4,"M","周四上午",am4);
                break;
            case R.id.rl_am5:
                showUpPicDialog(5,"M","周五上午",am5);
                break;
            case R.id.rl_am6:
                showUpPicDialog(6,"M","周六上午",am6);
                break;
            case R.id.rl_am7:
                showUpPicDialog(7,"M","周日上午",am7);
                break;
            case R.id.rl_af1:
                showUpPicDialog(1,"N","周一下午",pm1);
                break;
            case R.id.rl_af2:
                showUpPicDialog(2,"N","周二下午",pm2);
                break;
            case R.id.rl_af3:
                showUpPicDialog(3,"N","周三下午",pm3);
                break;
            case R.id.rl_af4:
                showUpPicDialog(4,"N","周四下午",pm4);
                break;
            case R.id.rl_af5:
                showUpPicDialog(5,"N","周五下午",pm5);
                break;
            case R.id.rl_af6:
                showUpPicDialog(6,"N","周六下午",pm6);
                break;
            case R.id.rl_af7:
                showUpPicDialog(7,"N","周日下午",pm7);
                break;
            case R.id.rl_em1:
                showUpPicDialog(1,"AN","周一晚上",em1);
                break;
            case R.id.rl_em2:
                showUpPicDialog(2,"AN","周二晚上",em2);
                break;
            case R.id.rl_em3:
                showUpPicDialog(3,"AN","周三晚上",em3);
                break;
            case R.id.rl_em4:
                showUpPicDialog(4,"AN","周四晚上",em4);
                break;
            case R.id.rl_em5:
                showUpPicDialog(5,"AN","周五晚上",em5);
                break;
            case R.id.rl_em6:
                showUpPicDialog(6,"AN","周六晚上",em6);
                break;
            case R.id.rl_em7:
                showUpPicDialog(7,"AN","周日晚上",em7);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new Dialog on every call and overwrites the dialog field. Opening a second cell
     * before a save finishes therefore changes which dialog the save later cancels.
     */
    private void showUpPicDialog(final int day,final String time,String title,final TextView amCount) {
        View alert = LayoutInflater.from(this).inflate(R.layout.alert_setting_order, null);
        /** 这里将Dialog的背景设为透明 */
        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The window feature is requested before show and before the content is set, which is the
        // order Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
        /**将自定义的布局文件设置给dialog*/
        window.setContentView(alert);
        TextView dialogTitle = alert.findViewById(R.id.dialog_order_title);
        dialogTitle.setText("设置"+title+"的线下面诊可预约数");
        final EditText etContent = alert.findViewById(R.id.et_order);
        // Replaces any existing input filters on the field with one EditInputOrderFilter built
        // from MAX_NUM.
        etContent.setFilters(new InputFilter[]{new EditInputOrderFilter(MAX_NUM)});
        RelativeLayout cancel = alert.findViewById(R.id.dialog_cancel);
        RelativeLayout ok = alert.findViewById(R.id.dialog_ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty input is rejected here, with a toast, and the dialog stays open. Any
                // other text the filter allowed is sent as is.
                final String count = etContent.getText().toString();
                if (TextUtils.isEmpty(count)) {
                    ToastUtils.mytoast(SettingOrderActivity.this,"预约号不能为空");
                    return;
                }
                // OK does not close the dialog itself; only a successful response in
                // toSettingOrder cancels it.
                toSettingOrder(day,time,count,amCount);
            }
        });
    }

    /**
     * Sends dayOfWeek as an int, time as the slot code and count as the raw entered string, as a
     * form to the same URL used for reading.
     */
    private void toSettingOrder(final int day, final String time,final String count,final TextView amCount) {
        MobclickAgent.onEvent(this,"FAsetsave");
        String url = HttpUtils.HTTPS_URL + HttpListManager.SettingOrder;
        Map<String, Object> map = new HashMap<>();
        map.put("dayOfWeek", day);
        map.put("time", time);
        map.put("count", count);
        GsonRequestForm<RequestRootBean> request = new GsonRequestForm<>(url, map, RequestRootBean.class,
                new Response.Listener<RequestRootBean>() {
                    @Override
                    public void onResponse(RequestRootBean root) {
                        // A response with a non-zero errcode shows nothing and leaves the dialog
                        // open, so the user can retry or cancel.
                        if (root != null && root.getErrcode() == 0) {
                            ToastUtils.mytoast(SettingOrderActivity.this,"保存成功");
                            // Updates the cell text only; unlike managerOrder, it does not change
                            // the cell's text color.
                            amCount.setText(count+"");
                            // Cancels the dialog held in the field, which is the latest one opened
                            // and not necessarily the one that sent this request.
                            dialog.cancel();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Uses the same no-connection versus server-error split as getOrderNumber.
                        // On a failed request the dialog stays open.
                        String er = error.toString();
                        if (er != null && er.contains("NoConnectionError")) {
                            DialogUtil.showDialog(SettingOrderActivity.this, "提示", getString(R.string.no_connection));
                        } else {
                            DialogUtil.showDialog(SettingOrderActivity.this, "提示", getString(R.string.server_error));
                        }
                    }
                }
        );
        mQueue.add(request);
    }
}
