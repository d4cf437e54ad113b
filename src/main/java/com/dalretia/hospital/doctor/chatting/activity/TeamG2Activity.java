/*
 * Article detail screen that reuses the news detail activity for payment and sharing; after the
 * parent builds the view, it only retitles the page.
 */
package com.dalretia.hospital.doctor.chatting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.HotNewsDetailActivity;

/**
 * 名医课件、病例分享的文章详情（网页），支付、分享同资讯详情
 */
public class TeamG2Activity extends HotNewsDetailActivity {

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        super.createView(view, savedInstanceState);
        TextView titleView = (TextView) findViewById(R.id.title_tv);
        // A docId extra of jijiao selects the case-sharing title; any other value, or none,
        // selects the courseware title.
        if ("jijiao".equals(getIntent().getStringExtra("docId"))) {
            titleView.setText("病例分享");
        } else {
            titleView.setText("名医课件");
        }
    }
}
