/*
 * Copies the webTitle extra into the Title extra before calling HelpActivity's createView, which
 * runs afterward and reads Title.
 */
package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
import android.view.View;

import com.dalretia.hospital.doctor.common.IntentConfig;

/**
 * 协议、隐私政策网页（标题在 webTitle 中）
 */
public class WebDesActivity extends HelpActivity {

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        getIntent().putExtra(IntentConfig.Title, getIntent().getStringExtra("webTitle"));
        super.createView(view, savedInstanceState);
    }
}
