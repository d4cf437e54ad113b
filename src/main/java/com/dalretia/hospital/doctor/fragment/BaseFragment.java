/*
 * Common base for the app's fragments. onAttach records the host Activity and the Volley request
 * queue, and onCreateView inflates the subclass layout, binds the ButterKnife fields, then calls
 * initViews and initView in that order. Subclasses send requests on mQueue and use the shared
 * helpers for the loading dialog, error dialogs and forced logout; the loading dialog is dismissed
 * when the view is destroyed.
 */
package com.dalretia.hospital.doctor.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.activity.AccountloginActivity;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.utils.DialogUtil;
import com.dalretia.hospital.doctor.utils.SPUtil;
import com.dalretia.hospital.doctor.utils.ToastUtils;

import butterknife.ButterKnife;

/**
 * 功能  Fragment 基类：加载布局、绑定控件、网络请求队列、加载框
 */
public abstract class BaseFragment extends Fragment {

    //所在的 Activity
    protected Activity mActivity;
    //请求队列
    protected RequestQueue mQueue;
    private Dialog loadDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        mActivity = (Activity) context;
        mQueue = DoctorApplication.getRequestQueue(context.getApplicationContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // initViews runs before initView, so plain findViewById lookups and listeners are in place
        // before a subclass starts loading data.
        initViews(view);
        initView();
        return view;
    }

    /**
     * @return 布局
     */
    protected abstract int initLayoutId();

    /**
     * 初始化页面（控件已绑定）
     */
    protected abstract void initView();

    /**
     * 查找布局里的控件
     *
     * @param view 根布局
     */
    protected void initViews(View view) {
    }

    /**
     * 显示加载框
     */
    public void showLoadDialog() {
        // A dialog cannot be shown on a missing or finishing Activity, so the call is ignored in
        // that case.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The dialog is created once and reused on later calls; the isShowing check keeps repeated
        // calls from showing it a second time.
        if (loadDialog == null) {
            loadDialog = DialogUtil.createLoadDialog(mActivity, "加载中...");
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
     * 网络请求失败的提示
     */
    public void checkError(VolleyError error) {
        if (mActivity == null) {
            return;
        }
        // A null error falls through to the server-error message; only an error whose text
        // contains NoConnectionError gets the no-connection message.
        String str = error == null ? null : error.toString();
        if (str != null && str.contains("NoConnectionError")) {
            DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.no_connection));
        } else {
            DialogUtil.showDialog(mActivity, "提示", mActivity.getString(R.string.server_error));
        }
    }

    /**
     * 登录过期：清除用户信息，回到登录页
     */
    public void breakLogin() {
        if (mActivity == null) {
            return;
        }
        ToastUtils.mytoast(mActivity, "登录已过期，请重新登录");
        SPUtil.clearUser();
        Intent intent = new Intent(mActivity, AccountloginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every existing Activity, so Back cannot return
        // to a screen of the logged-out user.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the loading dialog from staying on screen after the fragment's
        // view is gone.
        dismissLoadDialog();
        super.onDestroyView();
    }
}
