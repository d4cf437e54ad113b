/*
 * Shows a titled article whose HTML comes from the launching Intent, in a WebView built at
 * runtime. createView runs initView, which finds the views and adds the WebView to its container,
 * and then initData, which reads the extras and hands the HTML to showData. onDestroy tears the
 * WebView down again.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Only the back arrow is wired to onClick. The other views are looked up but not used here.
 */
public class HealthCrowDesActivity extends BaseActivity implements View.OnClickListener {
    private TextView title_tv;
    private ImageView iv_back, loadpic, error_help;
    private WebView mWebView;
    private LinearLayout ll_web_content;
    private String title, titleImp, articleId;
    private TextView tv_crow_title;


    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView(view);
        initData();
    }

    private void initView(View view) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        loadpic = (ImageView) view.findViewById(R.id.loadpic);
        title_tv = (TextView) view.findViewById(R.id.title_tv);
        error_help = (ImageView) view.findViewById(R.id.error_crow);
        tv_crow_title = (TextView) view.findViewById(R.id.tv_crow_title);
        iv_back.setOnClickListener(this);
        ll_web_content = (LinearLayout) view.findViewById(R.id.ll_web_content);
        // The WebView uses the application context, so it does not hold this Activity as its
        // context. It must be added to ll_web_content before initData runs.
        mWebView = new WebView(getApplicationContext());
        ll_web_content.addView(mWebView);
    }

    private void initData() {
        Intent intent = getIntent();
        // If there is no Intent, titleImp and articleId stay null and are passed on as null.
        if (intent != null) {
            titleImp = intent.getStringExtra("title");
            // The "articleId" extra is used as the HTML page itself, not as a key to look up an
            // article.
            articleId = intent.getStringExtra("articleId");
        }
        title_tv.setText("临床路径");
        tv_crow_title.setText(titleImp);
        showData(articleId);
    }

    private void showData(String articleId) {
        WebSettings webviewSettings = mWebView.getSettings();
        webviewSettings.setDefaultTextEncodingName("UTF -8");
        // With a null base URL, the page's relative links have no origin to resolve against.
        mWebView.loadDataWithBaseURL(null, articleId, "text/html", "UTF-8", null);
        webviewSettings.setNeedInitialFocus(true);
        webviewSettings.setDefaultFontSize(20);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crow_des;
    }

    @Override
    public void onClick(View view) {
        // Any view id other than iv_back is ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy() runs first, then the WebView's children are removed before destroy()
        // releases it.
        mWebView.removeAllViews();
        mWebView.destroy();
    }
}
