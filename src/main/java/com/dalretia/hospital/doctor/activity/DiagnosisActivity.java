/*
 * Edits the diagnosis text of a medical record and returns it to the screen that opened this one.
 * A caller may pass existing text in the "diagnosis" extra to pre-fill the field. Tapping submit
 * sends back the non-empty text under the same key with result code -1. The back icon closes the
 * screen without setting any result.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.ToastUtils;

/**
 * 编辑病历本诊断
 */

public class DiagnosisActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_tv_right)
    TextView titleTvRight;
    @BindView(R.id.suggest_content)
    EditText suggestContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_diagnosis;
    }

    @Override
    public void createView(View rootview, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        titleTv.setText("诊断");
        titleTvRight.setText(getResources().getString(R.string.submit));

        // When the extra is absent or empty, the field stays blank.
        String diagnosis = getIntent().getStringExtra("diagnosis");

        if (!TextUtils.isEmpty(diagnosis)) {
            suggestContent.setText(diagnosis);
        }

    }


    @OnClick({R.id.iv_back, R.id.title_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.title_tv_right:
                // When AppHelper.isFastClick reports a rapid repeat tap, the tap is dropped, so
                // the result is not set and finish is not called a second time.
                if (AppHelper.isFastClick()) {
                    return;
                }

                final String suggest = suggestContent.getText().toString();
                // TextUtils.isEmpty only rejects null or zero-length text, so a diagnosis made
                // only of spaces is accepted.
                if (TextUtils.isEmpty(suggest)) {
                    ToastUtils.mytoast(this, "输入诊断不能为空");
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("diagnosis", suggest);
                // -1 is the value of Activity.RESULT_OK, so the caller's onActivityResult sees a
                // success carrying the "diagnosis" extra.
                setResult(-1, intent);
                finish();
                break;
        }
    }

}
