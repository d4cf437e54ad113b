/*
 * Exposed to a WebView page so its script can open a doctor's profile screen for a given id.
 */
package com.dalretia.hospital.doctor.webutils;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.dalretia.hospital.doctor.activity.DoctorDesActivity;
import com.dalretia.hospital.doctor.common.IntentConfig;

/**
 * 功能  疾病详情网页调用的方法（网页中 window.android.xxx）
 */
public class JumpDoctorInterface {

    private final Activity activity;

    public JumpDoctorInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * 查看推荐医生的主页
     *
     * @param doctorId 医生 id
     */
    @JavascriptInterface
    public void jumpDoctor(final int doctorId) {
        // Script calls arrive on a WebView background thread, so the activity start is posted to
        // the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, DoctorDesActivity.class);
                intent.putExtra(IntentConfig.DoctorId, doctorId);
                activity.startActivity(intent);
            }
        });
    }
}
