/*
 * Lets a doctor choose a referral target from a doctor list fetched from the server, which can be
 * narrowed by a name search and by a department picked from a wheel selector. The chosen doctor
 * goes back to the launching activity as result extras. The static launcher stores the patient id
 * and starts this screen for a result, and initView then loads page 1 with both filters empty.
 * Each search or department pick rebuilds the request from the shared etContent and department
 * fields, so the two filters combine, and every successful response replaces the list adapter. A
 * doctor is chosen either straight from a row or through the doctor detail screen, whose OK result
 * is passed on without its DoctorId extra.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.Activity;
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

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.ChooseDoctorAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.DoctorInfoBean;
import com.dalretia.hospital.doctor.bean.OfficeBean;
import com.dalretia.hospital.doctor.bean.OfficeRootBean;
import com.dalretia.hospital.doctor.bean.ReferrerIdRootBean;
import com.dalretia.hospital.doctor.bean.SearchDoctorBean;
import com.dalretia.hospital.doctor.bean.SearchDoctorRootBean;
import com.dalretia.hospital.doctor.callback.CallBackSelectInterface;
import com.dalretia.hospital.doctor.callback.CallBackToDoctorInter;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.GsonRequestForm;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.dalretia.hospital.doctor.utils.UrlUTF8Utils;
import com.dalretia.hospital.doctor.utils.WheelSelectUtiles;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewReferralActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_department)
    RelativeLayout rlDepartment;
    @BindView(R.id.tv_all_department)
    TextView tvAllDepartment;
    @BindView(R.id.rlv_choose_doctor)
    PullLoadMoreRecyclerView rlvChooseDoctor;
    private final int SDK_PERMISSION_REQUEST = 125;
    /**
     * Last search text, already passed through UrlUTF8Utils when non-empty. A department pick
     * reuses it, so a pick after searching "abc" still sends name=abc, while a pick after an empty
     * search attempt sends an empty name, because the empty trimmed text is stored before the
     * toast returns.
     */
    private String etContent = "";
    /**
     * Static, so it is written by startActivityForResult before the activity exists and keeps its
     * value across instances until the next launch.
     */
    private static String patientId;
    /**
     * Selected department in the form sent in the query string; it starts empty, which requests
     * every department.
     */
    private String department = "";
    /**
     * Display values of the last department response, in server order; cleared and refilled on
     * each response so repeated picks never accumulate duplicates.
     */
    private List<String> office = new ArrayList<>();
    /**
     * Always reset to 1 before each request; pull-up and pull-down loading are disabled in
     * initView, so no later page is requested.
     */
    private int pager = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_doctor;
    }

    @Override
    public void createView(View mContentView, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        initView();
    }

    /**
     * Stores patientId in the static field before launching, then starts this screen with the
     * caller's request code so the selection comes back to that caller's onActivityResult.
     */
    public static void startActivityForResult(Activity context, String patientId, int Choose_Doctor) {

        NewReferralActivity.patientId = patientId;
        Intent mIntent = new Intent();
        mIntent.setClass(context, NewReferralActivity.class);
        context.startActivityForResult(mIntent, Choose_Doctor);
    }

    /**
     * Sets up a linear list with both refresh gestures off and loads the first page of the
     * unfiltered list right away.
     */
    private void initView() {
        titleTv.setText(getResources().getString(R.string.str_choose_doctor));
        rlvChooseDoctor.setLinearLayout();
        rlvChooseDoctor.setPushRefreshEnable(false);
        rlvChooseDoctor.setPullRefreshEnable(false);
        pager = 1;
        getDoctorList("", "", pager);
    }

    //获取医生列表
    private void getDoctorList(String etContent, String department, int pager) {
        // Parameters are concatenated without further encoding here, so callers pass name and
        // department already converted; location comes from SPUtil at request time.
        String url = HttpUtils.HTTPS_URL + "/api/doctors/referralsFreedom" + "?name=" + etContent + "&department="
                + department + "&longitude=" + SPUtil.getLongitude() + "&latitude=" + SPUtil.getLatitude()
                + "&page=" + pager;
        GsonRequest<SearchDoctorRootBean> request = new GsonRequest<SearchDoctorRootBean>(Request.Method.GET, url,
                SearchDoctorRootBean.class, null,
                new Response.Listener<SearchDoctorRootBean>() {
                    @Override
                    public void onResponse(final SearchDoctorRootBean response) {
                        // A null response is dropped silently; a response without a result shows
                        // the server's errmsg, and in both cases the list currently shown stays as
                        // it was.
                        if (response == null || response.getResult() == null) {
                            if (response != null) {
                                ToastUtils.mytoast(NewReferralActivity.this, response.getErrmsg());
                            }
                            return;
                        }
                        managerData(response.getResult());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley's error toString begins with the error class name, so the check tells a
                // missing connection apart from every other failure, and each shows its own
                // dialog.
                String errorInfo = error.toString();
                if (errorInfo != null && errorInfo.contains("NoConnectionError")) {
                    DialogUtil.showDialog(NewReferralActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(NewReferralActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    //处理数据
    private void managerData(final SearchDoctorBean result) {
        // A null list leaves the previous adapter in place; a non-null list, even an empty one,
        // gets a fresh adapter, so results replace the old ones instead of being appended.
        final List<DoctorInfoBean> list = result.getList();
        if (list != null) {
            ChooseDoctorAdapter chooseDoctorAdapter = new ChooseDoctorAdapter(NewReferralActivity.this, list);
            rlvChooseDoctor.setAdapter(chooseDoctorAdapter);
            chooseDoctorAdapter.setToDoctor(new CallBackToDoctorInter() {
                @Override
                public void onClickToDoctor(int position) {
                    // Position indexes the same list the adapter was built from, captured as
                    // final, so the row tapped and the doctor returned always match.
                    DoctorInfoBean selectDoctor = list.get(position);
                    Intent intent = new Intent();
                    intent.putExtra(IntentConfig.Doctor_Name, selectDoctor.getDoctorName());
                    intent.putExtra(IntentConfig.Doctor_Hospital, selectDoctor.getHospital());
                    // The avatar is returned as a full address: the server gives a relative
                    // photoUrl, which is prefixed with HttpUtils.PIC_ADRESS.
                    intent.putExtra(IntentConfig.Doctor_Avatar, HttpUtils.PIC_ADRESS + selectDoctor.getPhotoUrl());
                    intent.putExtra(IntentConfig.Doctor_Title, selectDoctor.getTitle());
                    intent.putExtra(IntentConfig.Doctor_Department, selectDoctor.getDepartment());
                    intent.putExtra(IntentConfig.Doctor_Id, selectDoctor.getDoctorId());
                    // Referral_Id carries the doctor's doctorInfoId, and DoctorId the customerId;
                    // both go back next to the Doctor_Id value.
                    intent.putExtra(IntentConfig.Referral_Id, selectDoctor.getDoctorInfoId());
                    intent.putExtra(IntentConfig.DoctorId, list.get(position).getCustomerId());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onDoctorHomePager(int pager) {
                    // Opens the detail screen for this row's customerId under
                    // Request_choose_Doctor, so a doctor confirmed there reaches onActivityResult
                    // below.
                    Intent intent = new Intent(NewReferralActivity.this, DoctorDesActivity.class);
                    intent.putExtra(IntentConfig.DoctorId, list.get(pager).getCustomerId());
                    startActivityForResult(intent, IntentConfig.Request_choose_Doctor);
                }
            });
        }
    }

    //获取转诊Id
    private void getReferrerId(int doctorId) {
        String ENPOINT = HttpUtils.HTTPS_URL + "/api/yunxin/doctors";    //转诊接口地址
        Map<String, Object> map = new HashMap<>();
        map.put("doctorId", doctorId);
        map.put("customerId", patientId);
        GsonRequestForm<ReferrerIdRootBean> requestForm = new GsonRequestForm<ReferrerIdRootBean>(ENPOINT, map, ReferrerIdRootBean.class,
                new Response.Listener<ReferrerIdRootBean>() {
                    @Override
                    public void onResponse(ReferrerIdRootBean response) {
                        if (response != null) {
                            if (response.getErrcode() == 0) {
                                managerReferrerId(response.getResult());
                            } else {
                                ToastUtils.mytoast(NewReferralActivity.this, response.getErrmsg());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorInfo = error.toString();
                if (errorInfo != null && errorInfo.contains("NoConnectionError")) {
                    DialogUtil.showDialog(NewReferralActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(NewReferralActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(requestForm);
    }

    //获取到referrerId,返回数据
    private void managerReferrerId(DoctorInfoBean doctorInfoBean) {
        Intent intent = new Intent();
        intent.putExtra(IntentConfig.Doctor_Name, doctorInfoBean.getDoctorName());
        intent.putExtra(IntentConfig.Doctor_Hospital, doctorInfoBean.getHospital());
        intent.putExtra(IntentConfig.Doctor_Avatar, HttpUtils.PIC_ADRESS + doctorInfoBean.getPhotoUrl());
        intent.putExtra(IntentConfig.Doctor_Title, doctorInfoBean.getTitle());
        intent.putExtra(IntentConfig.Doctor_Department, doctorInfoBean.getDepartment());
        intent.putExtra(IntentConfig.Doctor_Id, doctorInfoBean.getDoctorId());
        intent.putExtra(IntentConfig.Referral_Id, doctorInfoBean.getReferralId());
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    /**
     * One handler for the back button, the department row and the search button, dispatched by
     * view id.
     */
    @OnClick({R.id.iv_back, R.id.rl_department, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_department:
                // AppHelper.isFastClick guards against repeated taps, so a burst of clicks sends
                // at most one department request.
                if (!AppHelper.isFastClick()) {
                    toGetDepartment();
                }
                break;
            case R.id.tv_search:  //搜索
                if (!AppHelper.isFastClick()) {
                    // Text is trimmed first, so input made only of spaces is rejected as empty and
                    // no request is sent.
                    etContent = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(etContent)) {
                        ToastUtils.mytoast(NewReferralActivity.this, "搜索内容不能为空");
                        return;
                    }
                    // Stored converted, and the department picker reuses this converted value
                    // without converting it again.
                    etContent = UrlUTF8Utils.parseToUtf8(etContent);
                    // A new search always starts from page 1 and keeps the department filter
                    // chosen earlier.
                    pager = 1;
                    getDoctorList(etContent, department, pager);
                }
                break;
        }
    }

    //获取科室
    private void toGetDepartment() {
        // Department list request; only errcode 0 with a non-null response reaches
        // managerOfficeData, and other responses are ignored without a message.
        String url = HttpUtils.HTTPS_URL + "/departments";
        GsonRequest<OfficeRootBean> request = new GsonRequest<OfficeRootBean>(Request.Method.GET, url,
                OfficeRootBean.class, null,
                new Response.Listener<OfficeRootBean>() {
                    @Override
                    public void onResponse(final OfficeRootBean response) {
                        if (response != null && response.getErrcode() == 0) {
                            managerOfficeData(response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String errorInfo = error.toString();
                if (errorInfo != null && errorInfo.contains("NoConnectionError")) {
                    DialogUtil.showDialog(NewReferralActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(NewReferralActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        mQueue.add(request);
    }

    //处理科室
    private void managerOfficeData(OfficeRootBean response) {
        // A null result returns early, so office keeps the earlier values and no picker is shown.
        List<OfficeBean> departmentData = response.getResult();
        if (departmentData == null) {
            return;
        }
        office.clear();
        for (int i = 0; i < departmentData.size(); i++) {
            OfficeBean departmentBean = departmentData.get(i);
            office.add(departmentBean.getValue());
        }
        // The picker writes the chosen label into tvAllDepartment, starts at index 0 and reports
        // its choice through selectValues.
        WheelSelectUtiles.initFollowupMethodCallBack(this, office, tvAllDepartment, 0, new CallBackSelectInterface() {
            @Override
            public void selectValues(int optionPosition, String optionValues) {
                // A department choice reloads page 1 with the converted department and the current
                // search text, so the filters apply together.
                pager = 1;
                department = UrlUTF8Utils.parseToUtf8(optionValues);
                getDoctorList(etContent, department, pager);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail screen is handled; any other result leaves this screen
        // open.
        if (requestCode == IntentConfig.Request_choose_Doctor && resultCode == RESULT_OK) {
            String doctorName = data.getStringExtra(IntentConfig.Doctor_Name);
            String doctorHospital = data.getStringExtra(IntentConfig.Doctor_Hospital);
            String doctorAvatar = data.getStringExtra(IntentConfig.Doctor_Avatar);
            String doctorTitle = data.getStringExtra(IntentConfig.Doctor_Title);
            String doctorDepartment = data.getStringExtra(IntentConfig.Doctor_Department);
            String referralId = data.getStringExtra(IntentConfig.Referral_Id);
            // Defaults to 0 when the detail screen supplies no Doctor_Id. The DoctorId extra is
            // not copied, so this result carries one extra fewer than a direct row pick.
            int doctorId = data.getIntExtra(IntentConfig.Doctor_Id, 0);
            Intent intent = new Intent();
            intent.putExtra(IntentConfig.Doctor_Name, doctorName);
            intent.putExtra(IntentConfig.Doctor_Hospital, doctorHospital);
            intent.putExtra(IntentConfig.Doctor_Avatar, doctorAvatar);
            intent.putExtra(IntentConfig.Doctor_Title, doctorTitle);
            intent.putExtra(IntentConfig.Doctor_Department, doctorDepartment);
            intent.putExtra(IntentConfig.Doctor_Id, doctorId);
            intent.putExtra(IntentConfig.Referral_Id, referralId);
            setResult(Activity.RESULT_OK, intent);
            finish();

        }
    }
}
