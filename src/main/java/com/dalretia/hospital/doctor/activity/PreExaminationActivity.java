/*
 * Hosts a screen for choosing a body part and symptoms. It places a PreHumanBodyFragment in
 * framel_pre, opens a help page or a symptom search screen from the header and the search field,
 * and passes the search result on to a registered callback. sendMessageValue stores the sex sent
 * with the search request. backButton stores the isBody flag, which decides what Back does. When
 * isBody is true, Back clears the shared DoctorData.selectListString and finishes; otherwise it
 * swaps a new PreHumanBodyFragment back into the container.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.callback.CallBackPreInterface;
import com.dalretia.hospital.doctor.callback.CallBackSearchSymptom;
import com.dalretia.hospital.doctor.callback.CallBackSymptom;
import com.dalretia.hospital.doctor.common.DoctorData;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.fragment.PreHumanBodyFragment;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class PreExaminationActivity extends BaseActivity implements View.OnClickListener, CallBackSymptom, CallBackPreInterface {
    private final static String TAG = "PreExaminationActivity";
    private ImageView iv_back_pre;
    private TextView tv_right, tv_title_pre, tv_et_pre;
    private ScrollView sc_prehoman;
    /**
     * Stays "M" until sendMessageValue supplies another value. It is passed as the "sex" extra
     * when the search screen opens.
     */
    private String sex = "M";
    private CallBackPreInterface callBackPreInterface;
    /**
     * Receives the search result in onActivityResult. While it is still null (before
     * setCallBackSearchSymptom is called), results are dropped.
     */
    private CallBackSearchSymptom callBackSearchSymptom;
    /**
     * Starts true, so both Back paths finish the activity until backButton(false) arrives.
     */
    private boolean isBody = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pre_examination;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        //状态栏浅色模式
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Empties the shared selection list so this screen starts with no symptoms selected.
        DoctorData.selectListString.clear();
        initView(view);
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    private void initView(View view) {
        iv_back_pre = view.findViewById(R.id.iv_back);
        tv_title_pre = view.findViewById(R.id.title_tv);
        tv_right = view.findViewById(R.id.tv_right);
        tv_et_pre = view.findViewById(R.id.tv_et_pre);
        sc_prehoman = view.findViewById(R.id.sc_prehoman);
        tv_title_pre.setText("选择部位和症状");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("使用说明");
        tv_right.setTextColor(getResources().getColor(R.color.color_base));
        iv_back_pre.setOnClickListener(this);
        tv_et_pre.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    private void initData() {
        sc_prehoman.smoothScrollTo(0, 20);
        tv_title_pre.setText(getResources().getString(R.string.tv_title_pre));
        tv_et_pre.setHint(getResources().getString(R.string.hint_search_pre));
        PreHumanBodyFragment fragmentRe = new PreHumanBodyFragment();
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes whatever fragment is currently in framel_pre. commit schedules the
        // change rather than applying it immediately.
        transaction.replace(R.id.framel_pre, fragmentRe).commit();
    }

    public void setCallBackPreInterface(CallBackPreInterface callBackPreInterface) {
        this.callBackPreInterface = callBackPreInterface;
    }

    /**
     * view 的点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://点击回退
                // Same two-way choice as onKeyDown, so the back icon and the hardware Back key
                // behave alike.
                if (isBody) {
                    DoctorData.selectListString.clear();
                    finish();
                } else {
                    FragmentManager manager1 = getFragmentManager();
                    FragmentTransaction transaction1 = manager1.beginTransaction();
                    transaction1.setCustomAnimations(R.anim.animator_two_enter, R.anim.animator_one_exit);
                    // A fresh fragment instance is created, so nothing from the previous view is
                    // carried into it. isBody is not reset here; it changes only through
                    // backButton.
                    transaction1.replace(R.id.framel_pre, new PreHumanBodyFragment()).commit();
                }
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this, HelpActivity.class);
                // The help screen gets the URL and a title as extras.
                intent.putExtra("webUrl", HttpListManager.SysHelpUrl);
                intent.putExtra(IntentConfig.Title, "辅助诊断服务说明");
                startActivity(intent);
                break;
            case R.id.tv_et_pre://点击搜索症状
                Intent intent1 = new Intent(this, PreSearchActivity.class);
                intent1.putExtra("sex", sex);
                // The result returns through onActivityResult with IntentConfig.SearchSysCode as
                // the request code.
                startActivityForResult(intent1, IntentConfig.SearchSysCode);
                break;
        }
    }

    /**
     * 接收 fragment 传来的性别
     *
     * @param sex 性别
     */
    @Override
    public void sendMessageValue(String sex) {
        // The value is stored as given, with no check.
        this.sex = sex;
    }

    /**
     * 搜索症状返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any RESULT_OK result is treated as a search result, so its extras must contain a string
        // under "searchResultPre".
        if (resultCode == RESULT_OK) {
            Bundle bundle = intent.getExtras();
            String result = bundle.getString("searchResultPre");
            if (callBackSearchSymptom != null) {
                callBackSearchSymptom.searchResultData(result);
            }
        }
    }

    public void setCallBackSearchSymptom(CallBackSearchSymptom callBackSearchSymptom) {
        this.callBackSearchSymptom = callBackSearchSymptom;
    }

    /**
     * 获取是否是 部位图片
     *
     * @param isBody 是否是部位图片
     */
    @Override
    public void backButton(boolean isBody) {
        // Only the flag is stored here. The next Back press reads it to choose between finishing
        // and swapping the fragment.
        this.isBody = isBody;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles Back itself and returns true, so the default handling does not also finish the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBody) {
                DoctorData.selectListString.clear();
                finish();
            } else {
                FragmentManager manager1 = getFragmentManager();
                FragmentTransaction transaction1 = manager1.beginTransaction();
                transaction1.setCustomAnimations(R.anim.animator_two_enter, R.anim.animator_one_exit);
                transaction1.replace(R.id.framel_pre, new PreHumanBodyFragment()).commit();
            }
            return true;
        }
        // Other keys fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }


}
