/*
 * Builds the full page URL and title and writes both into the intent before HelpActivity's
 * createView reads them. The webUrl extra, or the chronic-care path when it is missing, gets the
 * server address, the doctor id, the user id and a token added.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.TokenIdUtils;

/**
 * 营养评估、慢病管理网页：地址带上医生和用户
 */
public class WebUtilsActivity extends HelpActivity {

    //慢病管理
    private static final String ChronicUrl = "/app#/chronicDisease/chronicDiseaseList/";

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        String webUrl = intent.getStringExtra("webUrl");
        if (TextUtils.isEmpty(webUrl)) {
            webUrl = ChronicUrl;
        }
        // A Type extra equal to DataCommon.Yingyang gives the nutrition title. Any other or
        // missing Type gives the chronic-care title.
        intent.putExtra(IntentConfig.Title, DataCommon.Yingyang.equals(intent.getStringExtra(IntentConfig.Type)) ? "营养评估" : "慢病管理");
        // For example, with no webUrl this gives HTTPS_URL + ChronicUrl + doctorId +
        // "?customerId=" + userId + "&t=" + token.
        intent.putExtra("webUrl", HttpUtils.HTTPS_URL + webUrl + SPUtil.getDId()
                + "?customerId=" + SPUtil.getUserId() + "&t=" + TokenIdUtils.EncryptToken());
        super.createView(view, savedInstanceState);
    }
}
