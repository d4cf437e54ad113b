/*
 * Shows a web page inside the help screen. The URL and title come in as Intent extras. initView
 * sets the status bar and title, then builds a PrimWeb view inside rlHelp. After that, back
 * presses, key events and lifecycle callbacks go to that web instance first.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.prim.primweb.core.PrimWeb;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class HelpActivity extends BaseActivity {
    private String webUrl;
    private String title;
    /**
     * Created in initWeb during createView. onViewClicked, onKeyDown, onPause, onResume and
     * onDestroy all dereference it, so they depend on createView having already run.
     */
    private PrimWeb agentWeb;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        Intent intent = getIntent();
        // With no Intent, webUrl stays null and the title text is left unset, but initWeb still
        // runs with that URL.
        if(intent!=null){
            webUrl=intent.getStringExtra("webUrl");
            title=intent.getStringExtra(IntentConfig.Title);
            titleTv.setText(title);
        }
        initWeb();
    }

    private void initWeb() {
        // -1 is MATCH_PARENT for both width and height, so the web view fills the rlHelp
        // container.
        agentWeb = PrimWeb.with(this).setWebParent(rlHelp, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultUI()
                .useDefaultTopIndicator()
                .buildWeb()
                .launch(webUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The web instance gets the first chance at the back tap, and the screen finishes
                // only when handlerBack returns false.
                if (!agentWeb.handlerBack()){
                    finish();
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events that the web instance reports as handled end here with true; the rest go to
        // the default activity handling.
        if (agentWeb.handlerKeyEvent(keyCode, event)){
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // In pause, resume and destroy, the web lifecycle call runs before the matching super
        // call.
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
        agentWeb.webLifeCycle().onDestory();
        super.onDestroy();

    }
}
