/*
 * Shows a patient's record in two tabs, the personal file and the examination reports, inside a
 * ViewPager. The intent's "type" chooses the path. For "family" and "team_familyFiles", the
 * patient info arrives serialized in the intent and the pager is built at once. Any other type
 * first fetches the patient by id from the server. When patient data is present, both paths store
 * its customer id and name in the static DataCommon.EyeChatId and EyeChatName. Both end in
 * initPager, which gives the bundle to the file tab and the patient id and type to the report tab.
 */
package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.adapter.TabPageIndicatorAdapter;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.PatientBean;
import com.dalretia.hospital.doctor.bean.PatientRootBean;
import com.dalretia.hospital.doctor.bean.PatientsInfoBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.fragment.EyeCheckFragment;
import com.dalretia.hospital.doctor.fragment.PatiendDesFragment;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 就诊者信息：个人档案、检查报告
 */
public class PatientDesActivity extends BaseActivity {

    /**
     * Tab titles in the order the fragments are added in initPager, so the two must keep the same
     * length and order.
     */
    private static final String[] patientTitle = {"个人档案", "检查报告"};

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.sc_pager)
    ViewPager scPager;

    /**
     * Read once in createView and reused later by getPatient's response and by initPager.
     */
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_tab;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleTv.setText("就诊者信息");
        type = getIntent().getStringExtra("type");
        if ("family".equals(type) || "team_familyFiles".equals(type)) {
            PatientsInfoBean.ResultBean patidentInfo = (PatientsInfoBean.ResultBean) getIntent().getSerializableExtra("patidentInfo");
            Bundle desBundle = new Bundle();
            desBundle.putString("type", type);
            desBundle.putSerializable("patidentInfo", patidentInfo);
            // With no patient info in the intent, the pager is still built, using id 0 and the
            // plain title.
            int patientId = 0;
            if (patidentInfo != null) {
                titleTv.setText(patidentInfo.getPatientName() + "个人档案");
                DataCommon.EyeChatId = patidentInfo.getCustomerId();
                DataCommon.EyeChatName = patidentInfo.getPatientName();
                patientId = patidentInfo.getPId();
            }
            initPager(desBundle, patientId);
        } else {
            // A missing id extra sends 0.
            getPatient(getIntent().getIntExtra(IntentConfig.Patident_Id, 0));
        }
    }

    /**
     * 订单的就诊者：先取得就诊者的档案 id
     */
    private void getPatient(final int id) {
        showLoadDialog();
        // The id is appended straight to the path. For example, id 12 gives PatientUrl + "12".
        String url = HttpUtils.HTTPS_URL + HttpListManager.PatientUrl + id;
        GsonRequest<PatientRootBean> request = new GsonRequest<PatientRootBean>(url, PatientRootBean.class,
                new Response.Listener<PatientRootBean>() {
                    @Override
                    public void onResponse(PatientRootBean response) {
                        dismissLoadDialog();
                        if (response != null) {
                            // Only code 0 with a result builds the tabs. Any other code except
                            // 20003 leaves the screen without a pager.
                            if (response.getErrcode() == 0 && response.getResult() != null) {
                                PatientBean result = response.getResult();
                                titleTv.setText(result.getName() + "个人档案");
                                DataCommon.EyeChatId = result.getCustomerId();
                                DataCommon.EyeChatName = result.getName();
                                Bundle desBundle = new Bundle();
                                desBundle.putString("type", type);
                                // The file tab receives the requested id under Patident_Id, while
                                // the report tab gets result.getPatientId() through initPager.
                                desBundle.putInt(IntentConfig.Patident_Id, id);
                                initPager(desBundle, result.getPatientId());
                            } else if (response.getErrcode() == 20003) {
                                breakLogin();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoadDialog();
                checkError(error);
            }
        });
        mQueue.add(request);
    }

    private void initPager(Bundle desBundle, int patientId) {
        PatiendDesFragment desFragment = PatiendDesFragment.newInstance();
        // This relies on newInstance having attached an arguments bundle. putAll copies the
        // caller's keys into it.
        desFragment.getArguments().putAll(desBundle);
        EyeCheckFragment eyeCheckFragment = EyeCheckFragment.newInstance();
        eyeCheckFragment.getArguments().putInt("patident", patientId);
        eyeCheckFragment.getArguments().putString("type", type);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(desFragment);
        fragmentList.add(eyeCheckFragment);
        // The adapter pairs fragmentList with patientTitle by position.
        TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(getSupportFragmentManager(), fragmentList, patientTitle);
        scPager.setAdapter(adapter);
        // This runs after setAdapter, so the tabs are created from the adapter's pages.
        tabLayout.setupWithViewPager(scPager);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
