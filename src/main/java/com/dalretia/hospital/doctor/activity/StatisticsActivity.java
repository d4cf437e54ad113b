/*
 * Shows a doctor's work totals twice: for all time, and within a chosen date range. Each total is
 * fetched by one GET request and written as multi-line text into its own TextView. createView
 * fills in the range from the first of the current month to today and starts both requests at
 * once. Afterwards the search button re-runs only the ranged request, with the dates read from the
 * two range TextViews. Both requests go through request, which shows the loading dialog, handles
 * the reply and writes into the view it was given. The doctor id comes from SPUtil.getDId().
 */
package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.CaseBean;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DataSelectUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.Calendar;
import java.util.Locale;

/**
 * 工作统计：全部、按时间段
 */
public class StatisticsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_count_all)
    TextView tvCountAll;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_count_time)
    TextView tvCountTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_statistics;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("工作统计");
        //默认本月1日至今天
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1. The padding means a month index of 2
        // prints as "03", keeping the text in fixed-width year-month-day form.
        tvTimeEnd.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
        // The start of the default range is always day 01 of the current month and year.
        tvTimeStart.setText(String.format(Locale.CHINA, "%04d-%02d-01", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1));
        // Both totals are requested as soon as the screen is created. Each call goes through
        // request with its own target view.
        getWorkCount();
        getWorkCountByTime();
    }

    @OnClick({R.id.iv_back, R.id.tv_time_start, R.id.tv_time_end, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_time_start:
                // The picker is given the TextView itself, and getWorkCountByTime later reads the
                // chosen date from that view's text.
                DataSelectUtils.initTimePicker(this, "last", tvTimeStart);
                break;
            case R.id.tv_time_end:
                DataSelectUtils.initTimePicker(this, "last", tvTimeEnd);
                break;
            case R.id.tv_search:
                // When AppHelper.isFastClick() returns true, the tap is ignored before any check
                // or request.
                if (AppHelper.isFastClick()) return;
                // Plain string comparison orders the dates correctly as long as both texts share
                // the zero-padded year-month-day form that createView writes.
                if (tvTimeStart.getText().toString().compareTo(tvTimeEnd.getText().toString()) > 0) {
                    ToastUtils.mytoast(this, "开始时间不能晚于结束时间");
                    return;
                }
                getWorkCountByTime();
                break;
        }
    }

    /**
     * 全部工作量
     */
    private void getWorkCount() {
        // The all-time total is keyed only by the doctor id and is refreshed only from createView.
        String url = HttpUtils.HTTPS_URL + HttpListManager.MyWorkCountUrl + "?doctorId=" + SPUtil.getDId();
        request(url, tvCountAll);
    }

    /**
     * 时间段内的工作量
     */
    private void getWorkCountByTime() {
        // The dates are inserted without encoding. That suits the digits-and-hyphens form set in
        // createView.
        String url = HttpUtils.HTTPS_URL + HttpListManager.MyWorkCountTimeUrl + "?doctorId=" + SPUtil.getDId()
                + "&startTime=" + tvTimeStart.getText().toString() + "&endTime=" + tvTimeEnd.getText().toString();
        request(url, tvCountTime);
    }

    /**
     * The target view is passed in, so one listener pair serves both requests. Each reply writes
     * only into the view of the request that produced it.
     */
    private void request(String url, final TextView textView) {
        showLoadDialog_circle();
        GsonRequest<CaseBean> request = new GsonRequest<>(Request.Method.GET, url, CaseBean.class, null,
                new Response.Listener<CaseBean>() {
                    @Override
                    public void onResponse(CaseBean response) {
                        dismissLoadDialog_circle();
                        // A null reply only closes the dialog. The view keeps whatever text it
                        // had.
                        if (response == null) return;
                        if (response.getErrcode() == 0) {
                            if (response.getResult() != null) {
                                // An error code of 0 with a null result changes nothing on screen.
                                textView.setText(countText(response.getResult()));
                            }
                        } else if (response.getErrcode() == 20003) {
                            // The error code 20003 goes to breakLogin instead of a toast.
                            breakLogin();
                        } else {
                            // Any other code shows the server's own message.
                            ToastUtils.mytoast(StatisticsActivity.this, response.getErrmsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog_circle();
                // The failure is classified by its text. If the text contains "NoConnectionError",
                // a network-settings message is shown, and every other failure gets the
                // server-failure message.
                String errString = error.toString();
                if (errString != null && errString.contains("NoConnectionError")) {
                    ToastUtils.mytoast(StatisticsActivity.this, "提示:网络连接失败，请检查网络设置");
                } else {
                    ToastUtils.mytoast(StatisticsActivity.this, "提示:服务器连接失败");
                }
            }
        });
        mQueue.add(request);
    }

    private String countText(CaseBean.ResultBean result) {
        // Builds seven labelled lines in a fixed order, for example "患者总数：" followed by the value
        // and a newline.
        return "患者总数：" + result.getPatientCount()
                + "\n新增患者：" + result.getNewPatientCount()
                + "\n家庭医生签约：" + result.getFamiiyCount()
                + "\n新增签约：" + result.getNewFamilyDoctorCount()
                + "\n开具处方：" + result.getPrescriptionCount()
                + "\n申请处方：" + result.getApplyPrescriptionCount()
                + "\n科普推送：" + result.getKPCount();
    }
}
