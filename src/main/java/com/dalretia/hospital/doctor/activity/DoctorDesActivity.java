/*
 * Shows one doctor's profile, fetched by one of two HTTP GET requests chosen from the launching
 * intent's extras. createView picks the request. getNetData and getPagerInfo each queue a
 * GsonRequest on mQueue. Their success listeners fill the same bound views with the same rules,
 * and their error listeners show the same dialogs. A loading dialog covers each request and is
 * closed in whichever listener runs. isNull supplies the text for fields that come back empty.
 */
package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.DoctorDesRootBean;
import com.dalretia.hospital.doctor.bean.DoctorInfoBean;
import com.dalretia.hospital.doctor.bean.ResultBean;
import com.dalretia.hospital.doctor.bean.SysWalletBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class DoctorDesActivity extends BaseActivity {

    /**
     * Read from the DoctorId extra, defaulting to 0 when absent, and sent as the customerId query
     * value by getPagerInfo.
     */
    private int doctorId;

    @BindView(R.id.riv_doctor_avatar)
    RoundedImageView riv_doctor_avatar;
    @BindView(R.id.doctor_name)
    TextView doctorName;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @BindView(R.id.tv_keshi)
    TextView tv_keshi;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_good_des)
    TextView tv_good_des;
    @BindView(R.id.tv_info_des)
    TextView tv_info_des;
    /**
     * Assigned only on the "扫码" path; otherwise it stays null and is not used.
     */
    private String url;

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        // Only the exact DoctorState value "扫码" takes the doctors endpoint with the DoctorUrl id.
        // Any other value, a null extra or an empty extra all end in getPagerInfo with the
        // DoctorId extra.
        String doctorState = getIntent().getStringExtra(IntentConfig.DoctorState);
        if (doctorState != null && !doctorState.isEmpty()) {
            if ("扫码".equals(doctorState)) {
                int doctorUrl =  getIntent().getIntExtra(IntentConfig.DoctorUrl, 0);
                // For example, a DoctorUrl extra of 42 gives HTTPS_URL +
                // "/doctors/42?customerId=…&longitude=…&latitude=…", with the last three values
                // read from SPUtil when the URL is built; a missing extra gives id 0.
                url = HttpUtils.HTTPS_URL + "/doctors/" + doctorUrl + "?customerId=" + SPUtil.getUserId()
                        +"&longitude="+SPUtil.getLongitude()+"&latitude="+SPUtil.getLatitude();
                getNetData(url);
            } else {
                doctorId = getIntent().getIntExtra(IntentConfig.DoctorId, 0);
                getPagerInfo();
            }
        } else {
            doctorId = getIntent().getIntExtra(IntentConfig.DoctorId, 0);
            getPagerInfo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_test;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back button is wired here, so any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    //获取数据
    private void getNetData(String url) {
        // Both listeners below call dismissLoadDialog first, so the dialog closes whether the
        // request succeeds or fails.
        showLoadDialog();

            GsonRequest request = new GsonRequest<DoctorDesRootBean>(Request.Method.GET, url, DoctorDesRootBean.class, null,
                    new Response.Listener<DoctorDesRootBean>() {
                        @Override
                        public void onResponse(DoctorDesRootBean response) {
                            dismissLoadDialog();
                            if (response != null) {
                                // Only errcode 0 fills the views, and 20003 calls breakLogin; any
                                // other code leaves the screen unchanged with no message.
                                if (response.getErrcode() == (0)) {
                                    DoctorInfoBean doctorInfo = response.getResult().getDoctorInfo();
                                    if (doctorInfo != null) {

                                        // The avatar URL is PIC_ADRESS followed by the returned
                                        // photo path, with me_head_icon as the fallback drawable.
                                        AppHelper.loadImage(DoctorDesActivity.this, riv_doctor_avatar, HttpUtils.PIC_ADRESS + doctorInfo.getPhotoUrl(), R.drawable.me_head_icon, 130);
                                        doctorName.setText(doctorInfo.getDoctorName());
                                        // The three place names are joined before isNull checks
                                        // them, so its placeholder appears only when the whole
                                        // joined string is empty.
                                        tvHospitalName.setText(isNull(doctorInfo.getProvinceName()+doctorInfo.getCityName()+doctorInfo.getCountyName()));
                                        tvVip.setText(isNull(doctorInfo.getHospital()));
                                        tv_keshi.setText(isNull(doctorInfo.getSecondDepartment()));
                                        tv_level.setText(isNull(doctorInfo.getTitle()));
                                        // Both branches make the view visible; a null or empty
                                        // beGood shows the fixed text "暂未填写" instead of hiding the
                                        // field.
                                        if(doctorInfo.getBeGood()!=null&&!doctorInfo.getBeGood().isEmpty()){
                                            tv_good_des.setVisibility(View.VISIBLE);
                                            tv_good_des.setText(doctorInfo.getBeGood());
                                        }else {
                                            tv_good_des.setVisibility(View.VISIBLE);
                                            tv_good_des.setText("暂未填写");
                                        }
                                        // Brief follows the same rule as beGood above.
                                        if(doctorInfo.getBrief()!=null&&!doctorInfo.getBrief().isEmpty()){
                                            tv_info_des.setVisibility(View.VISIBLE);
                                            tv_info_des.setText(doctorInfo.getBrief());
                                        }else {
                                            tv_info_des.setVisibility(View.VISIBLE);
                                            tv_info_des.setText("暂未填写");
                                        }


                                    }
                                } else if (response.getErrcode() == 20003) {
                                    breakLogin();
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissLoadDialog();
                    // Throwable.toString begins with the error's class name, so only
                    // NoConnectionError failures get the no-connection message. Every other
                    // failure, such as a timeout or a server error, gets the server-error message
                    // under the same dialog title.
                    String VolleyErrorString = error.toString();
                    if (VolleyErrorString != null && VolleyErrorString.contains("NoConnectionError")) {
                        DialogUtil.showDialog(DoctorDesActivity.this, "提示", getString(R.string.no_connection));
                    } else {
                        DialogUtil.showDialog(DoctorDesActivity.this, "提示", getString(R.string.server_error));
                    }
                }
            });
            // The request runs asynchronously, and one of the listeners above runs later with its
            // outcome.
            mQueue.add(request);

    }

    /**
     * Requests CircleInviteUrl with doctorId as customerId and parses the reply into
     * SysWalletBean, whose ResultBean carries the same profile fields as DoctorInfoBean. Unlike
     * getNetData, it has no 20003 branch, so every non-zero errcode is ignored silently.
     */
    public void getPagerInfo() {
        showLoadDialog();
        String urlString = HttpUtils.HTTPS_URL + HttpListManager.CircleInviteUrl + "?customerId=" + doctorId;
        GsonRequest<SysWalletBean> httpGet = new GsonRequest<>(urlString, SysWalletBean.class, new Response.Listener<SysWalletBean>() {
            @Override
            public void onResponse(SysWalletBean response) {
                dismissLoadDialog();
                if (response != null) {
                    if (response.getErrcode()==0) {
                        ResultBean result = response.getResult();
                        if(result!=null){
                            // These steps mirror the view filling in getNetData field for field,
                            // so a change to one path's display rules needs the same change in the
                            // other.
                            AppHelper.loadImage(DoctorDesActivity.this, riv_doctor_avatar, HttpUtils.PIC_ADRESS + result.getPhotoUrl(), R.drawable.me_head_icon, 130);
                            doctorName.setText(result.getDoctorName());
                            tvHospitalName.setText(isNull(result.getProvinceName()+result.getCityName()+result.getCountyName()));
                            tvVip.setText(isNull(result.getHospital()));
                            tv_keshi.setText(isNull(result.getSecondDepartment()));
                            tv_level.setText(isNull(result.getTitle()));
                            if(result.getBeGood()!=null&&!result.getBeGood().isEmpty()){
                                tv_good_des.setVisibility(View.VISIBLE);
                                tv_good_des.setText(result.getBeGood());
                            }else {
                                tv_good_des.setVisibility(View.VISIBLE);
                                tv_good_des.setText("暂未填写");
                            }
                            if(result.getBrief()!=null&&!result.getBrief().isEmpty()){
                                tv_info_des.setVisibility(View.VISIBLE);
                                tv_info_des.setText(result.getBrief());
                            }else {
                                tv_info_des.setVisibility(View.VISIBLE);
                                tv_info_des.setText("暂未填写");
                            }
                        }

                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                String VolleyErrorString = error.toString();
                if (VolleyErrorString != null && VolleyErrorString.contains("NoConnectionError")) {
                    DialogUtil.showDialog(DoctorDesActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(DoctorDesActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });


        // It is sent the same way as in getNetData, and its listeners handle the reply.
        mQueue.add(httpGet);

    }


    /**
     * Returns ss unchanged when it has text; null or "" become the literal four-letter text
     * "null". For example, getHospital() returning "" makes tvVip show "null".
     */
    private String isNull(String ss) {
        if(ss!=null&&!ss.isEmpty()){
            return String.valueOf(ss);
        }
        return "null";
    }


}
