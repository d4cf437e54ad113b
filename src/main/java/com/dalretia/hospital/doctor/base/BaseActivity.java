/*
 * Base for every screen. onCreate fetches the shared Volley request queue, sets the subclass's
 * layout, binds ButterKnife fields and then passes the content root to createView. The class also
 * offers two lazily created loading dialogs, keyboard helpers, a network error dialog and routes
 * back to login that clear the task. onDestroy closes both dialogs before the superclass runs.
 */
package com.dalretia.hospital.doctor.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.AccountloginActivity;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;

import butterknife.ButterKnife;

/**
 * 功能  所有页面的基类：加载布局、绑定控件、网络请求队列、加载框
 */
public abstract class BaseActivity extends AppCompatActivity {

    //请求队列
    protected RequestQueue mQueue;
    //加载框
    private Dialog loadDialog;
    private Dialog loadDialogCircle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The queue is set before createView runs, so subclasses can start requests during their
        // setup.
        mQueue = DoctorApplication.getRequestQueue(getApplicationContext());
        setContentView(getLayoutId());
        // Binding must follow setContentView because ButterKnife looks up views in the inflated
        // layout; createView runs afterwards, so annotated fields are ready there.
        ButterKnife.bind(this);
        View contentView = findViewById(android.R.id.content);
        createView(contentView, savedInstanceState);
    }

    /**
     * @return 页面布局
     */
    public abstract int getLayoutId();

    /**
     * 初始化页面
     *
     * @param view               页面的根布局
     * @param savedInstanceState 保存的状态
     */
    public abstract void createView(View view, Bundle savedInstanceState);

    /**
     * 显示加载框
     */
    public void showLoadDialog() {
        // A finishing activity can no longer show a dialog window, so nothing is shown.
        if (isFinishing()) {
            return;
        }
        // The dialog is created once and reused, and the isShowing check stops repeated calls from
        // stacking.
        if (loadDialog == null) {
            loadDialog = DialogUtil.createLoadDialog(this, "加载中...");
        }
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    public void dismissLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    /**
     * 显示圆形加载框（不带文字）
     */
    public void showLoadDialog_circle() {
        if (isFinishing()) {
            return;
        }
        if (loadDialogCircle == null) {
            loadDialogCircle = DialogUtil.createLoadDialog(this, null);
        }
        if (!loadDialogCircle.isShowing()) {
            loadDialogCircle.show();
        }
    }

    /**
     * 关闭圆形加载框
     */
    public void dismissLoadDialog_circle() {
        if (loadDialogCircle != null && loadDialogCircle.isShowing()) {
            loadDialogCircle.dismiss();
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKey() {
        View focus = getCurrentFocus();
        if (focus == null) {
            // With no focused view, the decor view's window token is used so the keyboard can
            // still be hidden for this window.
            focus = getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 软键盘是否显示（显示时先收起再弹出，保持原状）
     */
    public static boolean isSHowKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow returns true only when a keyboard was actually hidden; it is
        // then shown again, so the check leaves the keyboard as it was.
        boolean isHidenKey = inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        if (isHidenKey) {
            inputMethodManager.showSoftInput(view, 0);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 网络请求失败的提示
     */
    public void checkError(VolleyError error) {
        // Volley's NoConnectionError name appears in toString, so a substring test finds it; a
        // null error or any other error shows the server error message.
        String str = error == null ? null : error.toString();
        if (str != null && str.contains("NoConnectionError")) {
            DialogUtil.showDialog(this, "提示", getString(R.string.no_connection));
        } else {
            DialogUtil.showDialog(this, "提示", getString(R.string.server_error));
        }
    }

    /**
     * 回到登录页，关闭其它页面
     */
    public void toLogin() {
        Intent intent = new Intent(this, AccountloginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back cannot
        // return to a logged-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 登录过期：清除用户信息，回到登录页
     */
    public void breakLogin() {
        ToastUtils.mytoast(this, "登录已过期，请重新登录");
        // Saved user data is cleared before going to the login page.
        SPUtil.clearUser();
        toLogin();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before super.onDestroy so their windows do not outlive the
        // activity.
        dismissLoadDialog();
        dismissLoadDialog_circle();
        super.onDestroy();
    }
}
