/*
 * Opens a web page in a PrimWeb view placed in rlWeb, with its URL and title taken from the intent
 * extras. A share button passes that URL and title to ShareThirdUtils. The back button and the
 * back key first go to the web view, and the activity only finishes when the web view does not
 * take them. Pause, resume and destroy are forwarded to the web view before the activity's own
 * handling.
 */
package com.dalretia.hospital.doctor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.ShareThirdUtils;
import com.prim.primweb.core.PrimWeb;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * 可分享的网页：广告、资讯
 */
public class WebShareUtilsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_shape)
    ImageView ivShape;
    @BindView(R.id.rl_web)
    RelativeLayout rlWeb;

    /**
     * Set in createView. The click, key and lifecycle methods all read it.
     */
    private PrimWeb agentWeb;
    private String webUrl;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_share;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            webUrl = bundle.getString("webUrl");
            title = bundle.getString(IntentConfig.Title);
        }
        // A missing URL becomes empty, which also turns off sharing. A relative path such as
        // "news/1" gets HTTPS_URL in front. Anything starting with "http" is kept unchanged, which
        // covers both http and https.
        if (TextUtils.isEmpty(webUrl)) {
            webUrl = "";
        } else if (!webUrl.startsWith("http")) {
            webUrl = HttpUtils.HTTPS_URL + webUrl;
        }
        titleTv.setText(title);
        // -1, -1 means MATCH_PARENT in both directions, so the web view fills rlWeb.
        agentWeb = PrimWeb.with(this).setWebParent(rlWeb, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultUI()
                .useDefaultTopIndicator()
                .buildWeb()
                .launch(webUrl);
    }

    @OnClick({R.id.iv_back, R.id.iv_shape})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // When handlerBack returns true the web view has handled back. Only a false result
                // closes the activity.
                if (!agentWeb.handlerBack()) {
                    finish();
                }
                break;
            case R.id.iv_shape://分享
                // isFastClick blocks quick repeat taps. An empty URL is never shared.
                if (!AppHelper.isFastClick() && !TextUtils.isEmpty(webUrl)) {
                    ShareThirdUtils.shape(this, "百姓医生", "", webUrl, title, "为医生提供专业的患者管理工具");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets the key first. If it handles the key, the activity's default back
        // handling is skipped.
        if (agentWeb.handlerKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        agentWeb.webLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.webLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The web view is torn down before super.onDestroy.
        agentWeb.webLifeCycle().onDestory();
        super.onDestroy();
    }
}
