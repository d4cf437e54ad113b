/*
 * Shows the details of one case. createView reads the case id from the launching Intent and
 * requests /api/doctors/remedicals/{id} through mQueue while a loading dialog is shown. On errcode
 * 0 it fills the patient section, the first-doctor section and, if present, the second-doctor
 * section. Each doctor's pay record id is stored so the two check buttons can open CaseDesActivity
 * for that record. Network failures close the loader and show a dialog that tells a missing
 * connection apart from other server errors.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.CaseSecondBean;
import com.dalretia.hospital.doctor.bean.CaseSecondRootBean;
import com.dalretia.hospital.doctor.bean.DoctorBean;
import com.dalretia.hospital.doctor.bean.PatientBean;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 个案详情
 */
public class CaseActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_patient_age)
    TextView tvPatientAge;
    @BindView(R.id.doctor_identity)
    TextView doctorIdentity;
    @BindView(R.id.riv_doctor_avatar)
    RoundedImageView rivDoctorAvatar;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_title)
    TextView tvDoctorTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_doctor_hospital)
    TextView tvDoctorHospital;
    @BindView(R.id.tv_check_first)
    TextView tvCheckFirst;
    @BindView(R.id.name_second)
    TextView nameSecond;
    @BindView(R.id.riv_doctor_avatar_second)
    RoundedImageView rivDoctorAvatarSecond;
    @BindView(R.id.tv_doctor_name_second)
    TextView tvDoctorNameSecond;
    @BindView(R.id.tv_doctor_title_second)
    TextView tvDoctorTitleSecond;
    @BindView(R.id.tv_date_second_second)
    TextView tvDateSecondSecond;
    @BindView(R.id.tv_doctor_hospital_second)
    TextView tvDoctorHospitalSecond;
    @BindView(R.id.tv_check_second)
    TextView tvCheckSecond;

    /**
     * Set only by managerData. Each stays 0 until a successful response arrives, and the second
     * stays 0 when the case has no second doctor; a click in that state passes 0 on.
     */
    private int firstDoctorPayRecordId;
    private int secondDoctorPayRecordId;

    @Override
    public int getLayoutId() {
        return R.layout.layout_case;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        titleTv.setText("详情");
        // A missing extra gives 0, and that 0 is still sent as the path segment, as in
        // .../remedicals/0.
        int remedicalId = getIntent().getIntExtra(IntentConfig.CaseManager, 0);
        getNetData(remedicalId);
    }

    /**
     * 获取个案详情
     */
    private void getNetData(int remedicalId) {
        // Both listeners dismiss this dialog, so it closes on success and on failure alike.
        showLoadDialog();
        String url = HttpUtils.HTTPS_URL + "/api/doctors/remedicals/" + remedicalId;
        GsonRequest<CaseSecondRootBean> mGsonRequest = new GsonRequest<CaseSecondRootBean>(url, CaseSecondRootBean.class, new Response.Listener<CaseSecondRootBean>() {
            @Override
            public void onResponse(CaseSecondRootBean response) {
                dismissLoadDialog();
                // A null body or a nonzero errcode is dropped without a message: the loader closes
                // but no view is filled.
                if (response != null && response.getErrcode() == 0) {
                    managerData(response.getResult());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                // Matches on the text of error.toString(), which begins with the exception's class
                // name. A NoConnectionError therefore gets the no-connection text, and any other
                // failure, such as a timeout, gets the server-error text.
                String message = error.toString();
                if (message != null && message.contains("NoConnectionError")) {
                    DialogUtil.showDialog(CaseActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(CaseActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        // Adding to the queue starts the request; this method returns before either listener runs.
        mQueue.add(mGsonRequest);
    }

    /**
     * Copies the case result into the views. The patient block is skipped when there is no
     * patient. When there is no second doctor the method returns early, so the second section
     * keeps its layout defaults and secondDoctorPayRecordId is left unchanged.
     */
    private void managerData(CaseSecondBean result) {
        //患者信息
        PatientBean patient = result.getPatient();
        if (patient != null) {
            tvPatientName.setText(patient.getPatientName());
            // For age 35 the line starts with "35岁", followed by sex and phone number, each
            // separated by two spaces.
            tvPatientAge.setText(patient.getAge() + "岁" + "  " + patient.getSex() + "  " + patient.getPhoneNumber());
        }
        //首诊医生信息
        DoctorBean firstDoctor = result.getFirstDoctor();
        //被查询的记录id
        firstDoctorPayRecordId = firstDoctor.getPayRecordId();
        doctorIdentity.setText("首诊医生");
        tvDoctorName.setText(firstDoctor.getDoctorName());
        tvDoctorTitle.setText(firstDoctor.getTitle());
        tvDate.setText(firstDoctor.getConfirmDate());
        tvDoctorHospital.setText(firstDoctor.getHospital() + "  " + firstDoctor.getSecondDepartment());
        // The avatar URL is PIC_ADRESS plus the doctor's photo path. Disk caching is off, so the
        // image is fetched again on each visit, and a failed load shows the default head icon.
        Glide.with(this).load(HttpUtils.PIC_ADRESS + firstDoctor.getPhotoUrl()).apply(new RequestOptions().error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE)).into(rivDoctorAvatar);

        //二诊医生信息
        DoctorBean secondDoctor = result.getSecondDoctor();
        if (secondDoctor == null) {
            return;
        }
        //被查询的记录id
        secondDoctorPayRecordId = secondDoctor.getPayRecordId();
        nameSecond.setText("二诊医生");
        tvDoctorNameSecond.setText(secondDoctor.getDoctorName());
        tvDoctorTitleSecond.setText(secondDoctor.getTitle());
        tvDateSecondSecond.setText(secondDoctor.getConfirmDate());
        tvDoctorHospitalSecond.setText(secondDoctor.getHospital() + "  " + secondDoctor.getSecondDepartment());
        // Loaded with the same URL scheme, cache setting and fallback icon as the first avatar.
        Glide.with(this).load(HttpUtils.PIC_ADRESS + secondDoctor.getPhotoUrl()).apply(new RequestOptions().error(R.drawable.me_head_icon).diskCacheStrategy(DiskCacheStrategy.NONE)).into(rivDoctorAvatarSecond);
    }


    @OnClick({R.id.iv_back, R.id.tv_check_first, R.id.tv_check_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_check_first:
                // A tap that isFastClick flags is dropped, so rapid taps do not open several
                // detail screens.
                if (AppHelper.isFastClick()) {
                    return;
                }
                Intent firstIntent = new Intent(this, CaseDesActivity.class);
                // Sends the first doctor's pay record id, not the case id, under the same
                // CaseManager key this screen reads its own id from.
                firstIntent.putExtra(IntentConfig.CaseManager, firstDoctorPayRecordId);
                startActivity(firstIntent);
                break;
            case R.id.tv_check_second:
                if (AppHelper.isFastClick()) {
                    return;
                }
                Intent secondIntent = new Intent(this, CaseDesActivity.class);
                // Sends the second doctor's pay record id, which is 0 if that doctor was absent or
                // the data has not loaded yet.
                secondIntent.putExtra(IntentConfig.CaseManager, secondDoctorPayRecordId);
                startActivity(secondIntent);
                break;
        }
    }
}
