package com.dalretia.hospital.doctor.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.PatientDesActivity;
import com.dalretia.hospital.doctor.adapter.FaceInquiryAdapter;
import com.dalretia.hospital.doctor.bean.NetInquiryBean;
import com.dalretia.hospital.doctor.bean.NetInquiryDesBean;
import com.dalretia.hospital.doctor.bean.NetInquiryRootBean;
import com.dalretia.hospital.doctor.bean.RequestRootBean;
import com.dalretia.hospital.doctor.bean.WeekBean;
import com.dalretia.hospital.doctor.callback.CallBackReceiveOnClick;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.DateUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 面诊接诊
 */
public class FaceAdmissionFragment extends BaseFragment {

    @BindView(R.id.tv_data_all)
    TextView tvDataAll;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.tv_date3)
    TextView tvDate3;
    @BindView(R.id.tv_date4)
    TextView tvDate4;
    @BindView(R.id.tv_date5)
    TextView tvDate5;
    @BindView(R.id.tv_date6)
    TextView tvDate6;
    @BindView(R.id.tv_date7)
    TextView tvDate7;
    @BindView(R.id.tv_week_all)
    TextView tvWeekAll;
    @BindView(R.id.tv_week1)
    TextView tvWeek1;
    @BindView(R.id.tv_week2)
    TextView tvWeek2;
    @BindView(R.id.tv_week3)
    TextView tvWeek3;
    @BindView(R.id.tv_week4)
    TextView tvWeek4;
    @BindView(R.id.tv_week5)
    TextView tvWeek5;
    @BindView(R.id.tv_week6)
    TextView tvWeek6;
    @BindView(R.id.tv_week7)
    TextView tvWeek7;
    @BindView(R.id.rlv_content)
    PullLoadMoreRecyclerView rlvContent;
    @BindView(R.id.tv_no_data)
    RelativeLayout tvNoData;
    Unbinder unbinder;
    @BindView(R.id.loadpic)
    ImageView loadpic;
    @BindView(R.id.load_rl)
    RelativeLayout loadRl;
    @BindView(R.id.layout_week)
    RelativeLayout layoutWeek;
    @BindView(R.id.rl_week_all)
    RelativeLayout rlWeekAll;
    @BindView(R.id.rl_week1)
    RelativeLayout rlWeek1;
    @BindView(R.id.rl_week2)
    RelativeLayout rlWeek2;
    @BindView(R.id.rl_week3)
    RelativeLayout rlWeek3;
    @BindView(R.id.rl_week4)
    RelativeLayout rlWeek4;
    @BindView(R.id.rl_week5)
    RelativeLayout rlWeek5;
    @BindView(R.id.rl_week6)
    RelativeLayout rlWeek6;
    @BindView(R.id.rl_week7)
    RelativeLayout rlWeek7;
    /**
     * Pages count from 1. Page 1 means the list is replaced instead of appended.
     */
    private int pager = 1;
    private List<RelativeLayout> rlDateList = new ArrayList<>();
    private List<TextView> tvDateList = new ArrayList<>();
    private List<TextView> tvWeekList = new ArrayList<>();
    private List<NetInquiryDesBean> netInquiryDesBeanList = new ArrayList<>();
    public static FaceAdmissionFragment newInstance() {
        Bundle bundle = new Bundle();
        FaceAdmissionFragment fragment = new FaceAdmissionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    private FaceInquiryAdapter faceInquiryAdapter;
    private int state = 0;
    @Override
    protected void initView() {
        // rlDateList, tvDateList and tvWeekList run in parallel by index: 0 is "all" and 1 to 7
        // are the week slots. changeDateState and managerData depend on that order.
        rlDateList.add(rlWeekAll);
        rlDateList.add(rlWeek1);
        rlDateList.add(rlWeek2);
        rlDateList.add(rlWeek3);
        rlDateList.add(rlWeek4);
        rlDateList.add(rlWeek5);
        rlDateList.add(rlWeek6);
        rlDateList.add(rlWeek7);

        tvDateList.add(tvDataAll);
        tvDateList.add(tvDate1);
        tvDateList.add(tvDate2);
        tvDateList.add(tvDate3);
        tvDateList.add(tvDate4);
        tvDateList.add(tvDate5);
        tvDateList.add(tvDate6);
        tvDateList.add(tvDate7);

        tvWeekList.add(tvWeekAll);
        tvWeekList.add(tvWeek1);
        tvWeekList.add(tvWeek2);
        tvWeekList.add(tvWeek3);
        tvWeekList.add(tvWeek4);
        tvWeekList.add(tvWeek5);
        tvWeekList.add(tvWeek6);
        tvWeekList.add(tvWeek7);

        rlvContent.setLinearLayout();
        // Pull-to-refresh stays off. Load-more is switched on later by managerData when the
        // response has hasNext.
        rlvContent.setPullRefreshEnable(false);
        rlvContent.setPushRefreshEnable(false);
        // The week strip stays hidden until a response carries week data.
        layoutWeek.setVisibility(View.GONE);
        rlvContent.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadMore() {
                // pager is raised before the request. The error handler lowers it again if the
                // request fails.
                pager++;
                initData(pager, day);
            }
        });
        //选择哪个星期
        changeDateState(0);
    }
    /**
     * Set only by changeDateState. It is reused by load-more and by the reload after receive or
     * refusal.
     */
    private String day;
    private List<WeekBean> week;
    private void initData(int pager, String day) {
        showLoadDialog();
        // The page number is joined to the inquiry type with an underscore, and the selected day
        // goes in the date query parameter.
        String url = HttpUtils.HTTPS_URL + HttpListManager.FaceUrl + DataCommon.TypeInquiry + "_" + pager + "?date=" + day;
        GsonRequest request = new GsonRequest<>(url, NetInquiryRootBean.class, new Response.Listener<NetInquiryRootBean>() {
            @Override
            public void onResponse(NetInquiryRootBean response) {
                dismissLoadDialog();
                // A null response or a nonzero errcode shows the empty view in place of the list.
                if (null != response && response.getErrcode() == 0) {
                    NetInquiryBean result = response.getResult();
                    managerData(result);
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    rlvContent.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                rlvContent.setPullLoadMoreCompleted();
                if (pager > 1) {
                    // The parameter pager hides the field, so the field is reached through
                    // FaceAdmissionFragment.this. Stepping back one page undoes the increment in
                    // onLoadMore, so the next load-more asks for the same page again. Page 1 is
                    // never lowered.
                    FaceAdmissionFragment.this.pager = pager - 1;
                }
                String errString = error.toString();
                // The error is sorted by its string form: a no-connection error gets its own
                // message, and anything else counts as a server error.
                if (errString != null && errString.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    private void managerData(NetInquiryBean result) {
        rlvContent.setPullLoadMoreCompleted();
        //返回星期的信息
        week = null != result ? result.getWeek() : week;
        if (null != week && week.size() > 0) {
            layoutWeek.setVisibility(View.VISIBLE);
            for (int i = 0; i < week.size(); i++) {
                // Week entry i fills slot i + 1, because slot 0 is the "all" slot. A week list
                // longer than seven entries would run past the eight-slot lists.
                tvDateList.get(i + 1).setText(week.get(i).getDay());
                tvWeekList.get(i + 1).setText(week.get(i).getWeek());
            }
        }
        if (result == null) {
            tvNoData.setVisibility(View.VISIBLE);
            rlvContent.setVisibility(View.GONE);
        } else {
            rlvContent.setVisibility(View.VISIBLE);

            // Load-more is enabled only while the server reports another page.
            if (result.getHasNext() > 0) {
                rlvContent.setPushRefreshEnable(true);
            } else {
                rlvContent.setPushRefreshEnable(false);
            }
            List<NetInquiryDesBean> adapterListBean = result.getList();
            // Page 1 replaces the list and builds a new adapter. Later pages append and reuse the
            // adapter, so they need an earlier page-1 response to have created it.
            if (pager == 1) {
                netInquiryDesBeanList.clear();
                netInquiryDesBeanList.addAll(adapterListBean);
                faceInquiryAdapter = new FaceInquiryAdapter(mActivity, netInquiryDesBeanList);
                rlvContent.setAdapter(faceInquiryAdapter);
            } else {
                netInquiryDesBeanList.addAll(adapterListBean);
                faceInquiryAdapter.setRefeshData(netInquiryDesBeanList);
            }
            // The click callback is set again on every response, because page 1 may have just
            // replaced the adapter.
            faceInquiryAdapter.setReceiveOnclick(new CallBackReceiveOnClick() {
                @Override
                public void receivePosition(int position) {
                    //接诊
                    NetInquiryDesBean netInquiryDesBean = netInquiryDesBeanList.get(position);
                    receivesPatient(netInquiryDesBean.getPayRecordId());
                }

                @Override
                public void noReceivePosition(int position) {
                    NetInquiryDesBean netInquiryDesBean = netInquiryDesBeanList.get(position);
                    int payId = netInquiryDesBean.getPayRecordId();
                    showDialogUnReceive(payId);

                }

                @Override
                public void onDesPosition(int position) {
                    Intent intent = new Intent(mActivity, PatientDesActivity.class);
                    intent.putExtra(IntentConfig.Patident_Id, netInquiryDesBeanList.get(position).getPayRecordId());
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    /**
     * patientYXId receives the pay record id from noReceivePosition.
     */
    private void showDialogUnReceive(final int patientYXId) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.alert_unreceive, null);
        TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        final EditText et_question_content = (EditText) view.findViewById(R.id.et_question_content);
        final AlertDialog dialog = new AlertDialog.Builder(mActivity).create();
        // The dialog is shown before its content view is set, so its window exists when the custom
        // layout is placed.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // A no-argument ColorDrawable has color 0, which is transparent, so the layout's own
        // background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for the reason field inside
        // an AlertDialog.
        dialog.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = et_question_content.getText().toString().trim();
                // An empty or whitespace-only reason keeps the dialog open and sends nothing.
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.mytoast(mActivity, "拒绝理由不能为空");
                } else {
                    toSubmitRefusal(reason, patientYXId);
                    // The dialog closes as soon as the request is queued. Its result shows only as
                    // a toast or an error dialog.
                    dialog.dismiss();
                }
            }
        });

    }

    private void toSubmitRefusal(String reason, int payRecordId) {
        String url = HttpUtils.HTTPS_URL + "/api/doctors/unreceives";
        Map<String, Object> map = new HashMap<>();
        map.put("payRecordId", payRecordId);
        map.put("reason", reason);
        GsonRequestForm requestForm = new GsonRequestForm<>(url, map, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                if (null != response && response.getErrcode() == 0) {
                    ToastUtils.mytoast(mActivity, "拒绝接诊成功");
                    // After a successful refusal the list is loaded again from page 1 for the same
                    // day. A nonzero errcode changes nothing on screen.
                    pager = 1;
                    initData(pager, day);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errString = error.toString();
                if (errString != null && errString.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(requestForm);
    }

    private void receivesPatient(int payRecordId) {
        String url = HttpUtils.HTTPS_URL + "/api/doctors/receives";
        Map<String, Object> map = new HashMap<>();
        map.put("payRecordId", payRecordId);
        GsonRequestForm requestForm = new GsonRequestForm<>(url, map, RequestRootBean.class, new Response.Listener<RequestRootBean>() {
            @Override
            public void onResponse(RequestRootBean response) {
                if (null != response && response.getErrcode() == 0) {
                    ToastUtils.mytoast(mActivity, "接诊成功");
                    // After a successful receive the list reloads from page 1 with the current day
                    // filter.
                    pager = 1;
                    initData(pager, day);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errString = error.toString();
                if (errString != null && errString.contains("NoConnectionError")) {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
                }
            }
        });
        mQueue.add(requestForm);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_face_pull;
    }

    /**
     * Each case passes the index that view holds in the lists built in initView.
     */
    @OnClick({R.id.rl_week_all, R.id.rl_week1, R.id.rl_week2, R.id.rl_week3, R.id.rl_week4, R.id.rl_week5, R.id.rl_week6, R.id.rl_week7})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_week_all:
                changeDateState(0);
                break;
            case R.id.rl_week1:
                changeDateState(1);
                break;
            case R.id.rl_week2:
                changeDateState(2);
                break;
            case R.id.rl_week3:
                changeDateState(3);
                break;
            case R.id.rl_week4:
                changeDateState(4);
                break;
            case R.id.rl_week5:
                changeDateState(5);
                break;
            case R.id.rl_week6:
                changeDateState(6);
                break;
            case R.id.rl_week7:
                changeDateState(7);
                break;
        }
    }

    private void changeDateState(int position) {
        state = position;
        for (int i = 0; i < rlDateList.size(); i++) {
            RelativeLayout rlView = rlDateList.get(i);
            TextView tvDay = tvDateList.get(i);
            TextView tvWeek = tvWeekList.get(i);
            if (i == position) {
                rlView.setBackgroundResource(R.drawable.corner_circle_week);
                tvDay.setTextColor(mActivity.getResources().getColor(R.color.white));
                tvWeek.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                rlView.setBackgroundResource(R.color.white);
                tvDay.setTextColor(mActivity.getResources().getColor(R.color.text));
                tvWeek.setTextColor(mActivity.getResources().getColor(R.color.textSix));
            }
        }
        // Any change of day starts again from page 1, and page 1 replaces the list.
        pager = 1;
        if (position == 0) {
            day = "";
        } else {
            // Slot n reads week entry n - 1, so any slot from 1 up needs a response with week data
            // first. Only slot 0, which initView selects, works before that. The date sent is the
            // current year, a hyphen, then the entry's day text.
            day = DateUtils.getCurrentYear() + "-" + week.get(position -1).getDay();
        }
        initData(pager, day);
    }
}
