/*
 * Shows a read-only profile screen filled from the extras of the Intent that started it, and opens
 * a photo viewer on request. getLayoutId supplies the layout, and createView runs initView.
 * initView copies the string extras into the bound text views and keeps the photo URL in
 * practising. onViewClicked handles two bound views: the back icon closes the screen, and the
 * certificate row passes practising on to CheckDrugWorkPicActivity.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.utils.AppHelper;

public class DrugPersonalActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.et_patient_name)
    TextView etPatientName;
    @BindView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @BindView(R.id.tv_patient_birth)
    TextView tvPatientBirth;
    @BindView(R.id.tv_patient_location)
    TextView tvPatientLocation;
    @BindView(R.id.et_school)
    TextView etSchool;
    @BindView(R.id.tv_patient_title)
    TextView tvPatientTitle;
    @BindView(R.id.rl_work_life)
    RelativeLayout rlWorkLife;
    @BindView(R.id.iv_student_id)
    ImageView ivStudentId;
    @BindView(R.id.tv_student_id)
    TextView tvStudentId;
    @BindView(R.id.rl_student_id)
    RelativeLayout rlStudentId;
    @BindView(R.id.tv_work_life)
    TextView tvWorkLife;
    /**
     * Holds the photo URL from the extras. It stays null when the screen starts without extras or
     * without that key, and that null is passed on unchanged to the viewer.
     */
    private String practising;

    @Override
    public int getLayoutId() {
        return R.layout.activity_drug_person;
    }

    @Override
    public void createView(View conentView, Bundle savedInstanceState) {
        initView();
    }


    /**
     * Fills the profile only when an extras Bundle exists; otherwise every text view keeps its
     * layout default. A missing key makes getString return null, and setText(null) shows empty
     * text.
     */
    private void initView() {
        titleTv.setText("个人资料");
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            String doctorName = bundle.getString(IntentConfig.Doctor_Name);
            String birthday = bundle.getString(IntentConfig.Birthday);
            String title = bundle.getString(IntentConfig.Title);
            String graduatedFrom = bundle.getString(IntentConfig.Doctor_Hospital);
            bundle.getInt(IntentConfig.Is_Open);
            // URL of the work certificate photo, shown when the certificate row is tapped
            practising = bundle.getString(IntentConfig.PhotoUrl);
            String sex = bundle.getString(IntentConfig.Sex);
            // Year is read with getString, so the sender must store it as a String; an int stored
            // under this key would read back as null.
            String year = bundle.getString(IntentConfig.Year);
            String areaName = bundle.getString(IntentConfig.AreaName);

            etPatientName.setText(doctorName);
            tvPatientSex.setText(sex);
            tvPatientBirth.setText(birthday);
            tvPatientLocation.setText(areaName);
            etSchool.setText(graduatedFrom);
            tvPatientTitle.setText(title);

            tvWorkLife.setText(year);
        }
    }

    /**
     * Both bound click targets share this one handler and are told apart by view id.
     */
    @OnClick({R.id.iv_back, R.id.rl_student_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_student_id:
                // Opening the viewer is skipped whenever AppHelper.isFastClick reports a fast
                // click, which guards against repeated taps on the row.
                if (!AppHelper.isFastClick()) {
                    Intent intent = new Intent(this, CheckDrugWorkPicActivity.class);
                    Bundle bundle = new Bundle();
                    // Sends practising under the same PhotoUrl key it was read from, together with
                    // a fixed title under TitleName.
                    bundle.putString(IntentConfig.PhotoUrl, practising);
                    bundle.putString(IntentConfig.TitleName, "查看工作证");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

}
