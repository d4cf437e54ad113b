/*
 * Runs the settings screen. It shows cache size, app version, an update marker and an on/off
 * switch for targeted push and ad marketing, and it leads to other screens, logout, sharing and
 * account deletion. createView fills the labels from stored and remote values, and onViewClicked
 * dispatches on the clicked view's id. Three confirmation dialogs inflate the same alert_update
 * layout and write into the same dialog view fields. The switch state is kept in close and
 * persisted through SPUtil. Account deletion runs confirm dialog, then initData's GET request,
 * then local logout when the server reports success.
 */
package com.dalretia.hospital.doctor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.base.BaseActivity;
import com.dalretia.hospital.doctor.bean.LoginRootBean;
import com.dalretia.hospital.doctor.common.DataCommon;
import com.dalretia.hospital.doctor.common.IntentConfig;
import com.dalretia.hospital.doctor.common.UrlCommon;
import com.dalretia.hospital.doctor.net.GsonRequest;
import com.dalretia.hospital.doctor.net.HttpListManager;
import com.dalretia.hospital.doctor.net.HttpUtils;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.doctor.utils.DataCleanManagerUtils;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ShareThirdUtils;
import com.dalretia.hospital.doctor.utils.ToastUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.title_tv)
    TextView title_tv;


    @BindView(R.id.tv_clear_save)
    TextView tvClearSave;
    @BindView(R.id.rl_clear_save)
    RelativeLayout rlClearSave;
    @BindView(R.id.rl_login_out)
    TextView rlLoginOut;

    @BindView(R.id.notify_point_net)
    TextView notify_point_net;

    /**
     * Shared by every navigation branch and overwritten each time, so it only ever holds the last
     * launched intent.
     */
    private Intent intent;

    /**
     * Reassigned each time one of the three dialogs is shown, so these always point at the views
     * of the most recently opened dialog.
     */
    private TextView tv_updata;
    private TextView update_diglog_data;
    private TextView update_dialog_info;

    private RelativeLayout update_dialog_cancel;
    private RelativeLayout update_dialog_ok;
    @BindView(R.id.iv_jy)
    ImageView iv_jy;
    /**
     * Mirrors the stored SPUtil.getHw value: true when it is 1. It decides both the switch image
     * and which prompt the switch dialog shows.
     */
    private boolean close = false;
    @BindView(R.id.tv_edition)
    TextView tv_edition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void createView(View view, Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        title_tv.setText(getResources().getString(R.string.setting));

        // A failure to compute the cache size is only logged, and the label keeps whatever text
        // the layout gave it.
        try {
            tvClearSave.setText(DataCleanManagerUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The marker is touched only when a remote version number is known, meaning above zero.
        // Otherwise its visibility stays as the layout set it.
        if (IntentConfig.network_Version > 0) {
            if (isUpdate()) {
                notify_point_net.setVisibility(View.VISIBLE);
            } else {
                notify_point_net.setVisibility(View.GONE);
            }
        }

        //获取应用的版本号
        tv_edition.setText("版本" + AppHelper.getAppVersionName(this));

        // A stored value of 1 shows the closed switch. Any other value, including whatever SPUtil
        // returns when nothing is saved, shows it open.
        if (SPUtil.getHw() == 1) {
            iv_jy.setImageResource(R.drawable.icon_switch_close);
            close = true;
        } else {
            close = false;
            iv_jy.setImageResource(R.drawable.icon_switch_open);
        }
    }

    @OnClick({R.id.rl_zhuxiao, R.id.iv_back, R.id.rl_suggest_back, R.id.rl_user_agreement, R.id.rl_pw_manager, R.id.rl_clear_save, R.id.rl_edition, R.id.rl_login_out, R.id.rl_share_user, R.id.tv_yinsi,
            R.id.rl_jy})
    public void onViewClicked(View view) {
        // Only the ids listed in @OnClick reach this switch. An id listed there without a case
        // here would fall through silently.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_jy:
                // The prompt asks to turn the option on when it is currently closed, and off
                // otherwise. The state changes only when the dialog's confirm button is pressed.
                if (close) {
                    showCloseDialog("确定要开启定向推送或广告精准营销吗？");
                } else {
                    showCloseDialog("确定要关闭定向推送或广告精准营销吗？");
                }
                break;

            case R.id.rl_zhuxiao:
                showZhuxiaoDialog();
                break;

            case R.id.rl_pw_manager:
                // Analytics event names depend on identity: the plain name for DataCommon.student,
                // and the same name with a D prefix for anyone else.
                if (SPUtil.getIdentity() == DataCommon.student) {
                    MobclickAgent.onEvent(this, "Pw");
                } else {
                    MobclickAgent.onEvent(this, "DPw");
                }
                intent = new Intent(this, PwManagerActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_suggest_back:
                intent = new Intent(this, SuggestActivity.class);
                intent.putExtra("type", "yijian");
                startActivity(intent);
                break;

            case R.id.rl_clear_save:

                if (SPUtil.getIdentity() == DataCommon.student) {
                    MobclickAgent.onEvent(this, "Clearcache");
                } else {
                    MobclickAgent.onEvent(this, "DClearcache");
                }

                showNoticeDialog();
                break;

            case R.id.rl_edition:
                intent = new Intent(this, NotifyActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_login_out:
                if (SPUtil.getIdentity() == DataCommon.student) {
                    MobclickAgent.onEvent(this, "Logout");
                } else {
                    MobclickAgent.onEvent(this, "DLogout");
                }

                // The analytics event above is sent even when isFastClick reports a repeated tap.
                // Only clearing the user and leaving the screen are skipped.
                if (!AppHelper.isFastClick()) {
                    SPUtil.clearUser();
                    toLogin();
                }
                break;

            case R.id.rl_share_user:
                if (!AppHelper.isFastClick()) {
                    // Shares the doctor-sharing URL through ShareThirdUtils. Results from the
                    // share flow come back through onActivityResult below.
                    ShareThirdUtils.shape(this, "百姓医生", "", UrlCommon.ShareDoctor, "百姓医生", "拥有私属诊所，打造个人品牌");
                }
                break;

            //隐私政策
            case R.id.tv_yinsi:
                if (!AppHelper.isFastClick()) {
                    intent = new Intent(this, WebDesActivity.class);
                    intent.putExtra("webUrl", UrlCommon.YinsiUrl);
                    intent.putExtra("webTitle", "隐私政策");
                    startActivity(intent);
                }

                break;

            case R.id.rl_user_agreement:
                if (!AppHelper.isFastClick()) {
                    intent = new Intent(this, HelpActivity.class);
                    intent.putExtra("webUrl", HttpListManager.PubNews);
                    intent.putExtra(IntentConfig.Title, "用户协议");
                    startActivity(intent);
                }

                break;

        }
    }


    /**
     * Confirms clearing the cache. Confirm clears all cache through DataCleanManagerUtils and sets
     * the size label to "0K" directly, without measuring again.
     */
    protected void showNoticeDialog() {
        // 构建对话框
        LayoutInflater inflater1 = LayoutInflater.from(this);
        View view = inflater1.inflate(R.layout.alert_update, null);

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .create();

        // show() comes before setContentView on the window because the dialog builds its default
        // content when first shown. Setting the custom view earlier would be replaced.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);//点击空白处无法取消
        // A ColorDrawable built with no color is transparent, so the default dialog frame
        // disappears and only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        update_dialog_cancel = (RelativeLayout) view.findViewById(R.id.update_dialog_cancel);
        update_dialog_ok = (RelativeLayout) view.findViewById(R.id.update_dialog_ok);
        update_diglog_data = (TextView) view.findViewById(R.id.update_diglog_data);
        update_dialog_info = (TextView) view.findViewById(R.id.update_dialog_info);
        tv_updata = (TextView) view.findViewById(R.id.tv_updata);

        update_diglog_data.setText("提示");
        update_dialog_info.setText("是否清除缓存");
        tv_updata.setText("清除");

        update_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        update_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                DataCleanManagerUtils.clearAllCache(getApplicationContext());
                ToastUtils.mytoast(SettingActivity.this, "缓存已清除");
                // The label is written directly and not recomputed through getTotalCacheSize, so
                // it shows "0K" even if some cache remains.
                tvClearSave.setText("0K");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so share flows started from this screen get
        // their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @return 是否有更新
     */
    protected boolean isUpdate() {
        // Starts at 1.0, so if the package lookup fails the comparison uses 1.0. For example, a
        // remote version of 5 then reports an update.
        double myVersion = 1.0;
        try {
            // The package name is fixed in code. If it does not match an installed package,
            // NameNotFoundException leaves myVersion at 1.0. versionCode is an int widened to
            // double.
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.dalretia.hospital.doctor", 0);
            myVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        // Strictly less than. An installed code of 12 against a remote 13 returns true, while 13
        // against 13 returns false.
        if (myVersion < IntentConfig.network_Version) {
            return true;
        }
        return false;
    }


    /**
     * 请求网络  注销账号
     */

    private void initData() {
        showLoadDialog_circle();
        // The user id from SPUtil is concatenated straight into the query string, and the request
        // is a GET with no body.
        String url = HttpUtils.HTTPS_URL + "/api/unsubscribe/?customerId=" + SPUtil.getUserId();
        GsonRequest<LoginRootBean> request = new GsonRequest<LoginRootBean>(Request.Method.GET, url, LoginRootBean.class,
                null, new Response.Listener<LoginRootBean>() {
            @Override
            public void onResponse(LoginRootBean loginRootBean) {
                // Both listeners dismiss the loading circle first, so it is closed after either a
                // response or an error. Volley delivers these callbacks on the main thread, so
                // views can be touched here.
                dismissLoadDialog_circle();

                // A null body does nothing: no message is shown and the user stays logged in.
                if (loginRootBean != null) {
                    // errcode 0 means the account was deleted. Any other code shows the server's
                    // errmsg and keeps the session.
                    if (loginRootBean.getErrcode() == 0) {
                        if (SPUtil.getIdentity() == DataCommon.student) {
                            MobclickAgent.onEvent(SettingActivity.this, "Logout");
                        } else {
                            MobclickAgent.onEvent(SettingActivity.this, "DLogout");
                        }

                        if (!AppHelper.isFastClick()) {
                            // On success it clears local user data, logs out of NimUIKit and then
                            // opens the login screen, in that order.
                            SPUtil.clearUser();
                            NimUIKit.logout();
                            toLogin();
                        }
                    } else {
                        ToastUtils.mytoast(SettingActivity.this, loginRootBean.getErrmsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoadDialog_circle();
                //判断无网络
                String exception = volleyError.toString();
                // The error kind is inferred from the error's string form. Containing
                // "NoConnectionError" picks the no-connection message, and anything else picks the
                // server-error message.
                if (exception != null && exception.contains("NoConnectionError")) {
                    DialogUtil.showDialog(SettingActivity.this, "提示", getString(R.string.no_connection));
                } else {
                    DialogUtil.showDialog(SettingActivity.this, "提示", getString(R.string.server_error));
                }
            }
        });
        // mQueue is not declared in this class. Adding the request sends it asynchronously, and
        // this method returns before either listener runs.
        mQueue.add(request);
    }

    /**
     * Confirms account deletion. Only the confirm button starts the request, and it dismisses the
     * dialog before calling initData.
     */
    protected void showZhuxiaoDialog() {
        // 构建对话框
        LayoutInflater inflater1 = LayoutInflater.from(this);
        View view = inflater1.inflate(R.layout.alert_update, null);

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .create();

        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);//点击空白处无法取消
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        update_dialog_cancel = (RelativeLayout) view.findViewById(R.id.update_dialog_cancel);
        update_dialog_ok = (RelativeLayout) view.findViewById(R.id.update_dialog_ok);
        update_diglog_data = (TextView) view.findViewById(R.id.update_diglog_data);
        update_dialog_info = (TextView) view.findViewById(R.id.update_dialog_info);
        tv_updata = (TextView) view.findViewById(R.id.tv_updata);

        update_diglog_data.setText("提示");
        update_dialog_info.setText("账号注销后将清除所有数据且不可恢复，确定要注销吗？");
        tv_updata.setText("确定");

        update_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        update_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // initData shows its own loading circle, so the confirmation dialog is already
                // gone when the spinner appears.
                initData();
            }
        });
    }


    /**
     * tip becomes the dialog message. Cancel just dismisses, and confirm flips the marketing
     * switch.
     */
    protected void showCloseDialog(String tip) {
        // 构建对话框
        LayoutInflater inflater1 = LayoutInflater.from(this);
        View view = inflater1.inflate(R.layout.alert_update, null);

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .create();

        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.setCanceledOnTouchOutside(false);//点击空白处无法取消
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());

        update_dialog_cancel = (RelativeLayout) view.findViewById(R.id.update_dialog_cancel);
        update_dialog_ok = (RelativeLayout) view.findViewById(R.id.update_dialog_ok);
        update_diglog_data = (TextView) view.findViewById(R.id.update_diglog_data);
        update_dialog_info = (TextView) view.findViewById(R.id.update_dialog_info);
        tv_updata = (TextView) view.findViewById(R.id.tv_updata);

        update_diglog_data.setText("提示");
        update_dialog_info.setText(tip);
        tv_updata.setText("确定");

        update_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        update_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Flips the flag, the switch image and the saved value together so all three stay
                // in step: closed becomes open and saves 0, open becomes closed and saves 1.
                if (close) {
                    iv_jy.setImageResource(R.drawable.icon_switch_open);
                    close = false;
                    SPUtil.saveHw(0);
                } else {
                    iv_jy.setImageResource(R.drawable.icon_switch_close);
                    close = true;
                    SPUtil.saveHw(1);
                }
            }
        });
    }
}
