/*
 * Binds AccountloginActivity's view fields to views found under a root view. Clicks on six of
 * those views go to onViewClicked through debouncing listeners, and each clicked view is kept in a
 * field so unbind can detach it later. unbind nulls the activity's fields and removes the
 * listeners, and it may run only once per binding.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class AccountloginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AccountloginActivity target;

    /**
     * Holds the back icon. This field and the five below (password toggle, login, register, forgot
     * password, code login, in binding order) exist only so unbind can clear their listeners.
     */
    private View view2131296782;
    private View view2131296975;
    private View view2131298291;
    private View view2131298383;
    private View view2131298247;
    private View view2131298131;

    @UiThread
    public AccountloginActivity_ViewBinding(AccountloginActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountloginActivity_ViewBinding(final AccountloginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description string names the field
        // and method for that error.
        view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
        target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
        view2131296782 = view;
        // The debouncing listener filters rapid repeat clicks and passes the clicked view on, so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one step.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_pw_show, "field 'ivPwShow' and method 'onViewClicked'");
        target.ivPwShow = Utils.castView(view, R.id.iv_pw_show, "field 'ivPwShow'", ImageView.class);
        view2131296975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        view2131298291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        view2131298383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pw, "field 'tvForgetPw' and method 'onViewClicked'");
        target.tvForgetPw = Utils.castView(view, R.id.tv_forget_pw, "field 'tvForgetPw'", TextView.class);
        view2131298247 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound even though the activity hides this view in createView.
        target.getCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'getCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin' and method 'onViewClicked'");
        target.tvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
        view2131298131 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountloginActivity target = this.target;
        // A second call throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconBack = null;
        target.etPhone = null;
        target.ivPwShow = null;
        target.etPw = null;
        target.tvLogin = null;
        target.tvRegister = null;
        target.tvForgetPw = null;
        target.getCode = null;
        target.tvCodeLogin = null;

        // Removing the listeners stops these views from holding references to the activity.
        view2131296782.setOnClickListener(null);
        view2131296782 = null;
        view2131296975.setOnClickListener(null);
        view2131296975 = null;
        view2131298291.setOnClickListener(null);
        view2131298291 = null;
        view2131298383.setOnClickListener(null);
        view2131298383 = null;
        view2131298247.setOnClickListener(null);
        view2131298247 = null;
        view2131298131.setOnClickListener(null);
        view2131298131 = null;
    }
}
