/*
 * Shows the about screen with the installed version name. Tapping the update row compares the
 * installed version code with IntentConfig.network_Version. When that value is above zero and
 * higher than the installed code, an UpdateManager is created and asked to check for an update;
 * otherwise a toast says the app is already current.
 */
package com.dalretia.hospital.doctor.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.common.UpdateManager;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public class NotifyActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.tvCode)
    TextView tvCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bxys;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        title_tv.setText("关于百姓医生");
        tvCode.setText("版本" + AppHelper.getAppVersionName(this));
    }

    @OnClick({R.id.iv_back, R.id.rl_pw_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_pw_manager:
                //检查更新
                if (IntentConfig.network_Version > 0.0) {
                    if (isUpdate()) {
                        UpdateManager manager = new UpdateManager(this);
                        // 检查软件更新
                        manager.checkUpdate();
                    } else {
                        ToastUtils.mytoast(this, "当前已是最新版本！");
                    }

                }
                break;
        }
    }

    protected boolean isUpdate() {
        double versionCode = 1.0;
        try {
            // If the package lookup fails, versionCode stays at 1.0, so a server version of 2
            // would still report an update.
            versionCode = this.getPackageManager().getPackageInfo("com.dalretia.hospital.doctor", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (versionCode < IntentConfig.network_Version) {
            return true;
        } else {
            return false;
        }
    }
}
