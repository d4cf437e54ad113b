/*
 * Binds CodeLoginActivity's eight views from the given root into the activity's fields. Clicks on
 * five of them go to the activity's single onViewClicked(View), which chooses the action by view
 * id. Each clickable view is also held here so unbind() can detach its listener. unbind() nulls
 * all eight fields, removes the five listeners and throws if called a second time.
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

public class CodeLoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); this is what rejects a repeated unbind.
     */
    private CodeLoginActivity target;

    /**
     * The five clickable views are kept so their listeners can be removed in unbind(). They are
     * set only in the two-argument constructor.
     */
    private View view2131296782;
    private View view2131298291;
    private View view2131298383;
    private View view2131298247;
    private View view2131296738;

    @UiThread
    public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
        // Looks views up from the window's decor view, so the activity's content must already be
        // set when this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the view is missing; the string only describes the binding in
        // that error.
        view = Utils.findRequiredView(source, R.id.icon_back, "field 'iconBack' and method 'onViewClicked'");
        target.iconBack = Utils.castView(view, R.id.icon_back, "field 'iconBack'", ImageView.class);
        view2131296782 = view;
        // The debouncing listener filters rapid repeat clicks. The clicked view is passed on so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views get no listener and are found and cast in a single call.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.ivPwShow = Utils.findRequiredViewAsType(source, R.id.iv_pw_show, "field 'ivPwShow'", ImageView.class);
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
        // The get-code button is both a field and a click source. The activity reads the field in
        // its get-code response and hands it to the countdown helper.
        view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
        target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
        view2131296738 = view;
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
        CodeLoginActivity target = this.target;
        // Calling unbind() twice throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, the activity's response callbacks that read getCode see null.
        target.iconBack = null;
        target.etPhone = null;
        target.ivPwShow = null;
        target.etPw = null;
        target.tvLogin = null;
        target.tvRegister = null;
        target.tvForgetPw = null;
        target.getCode = null;

        // Removing each listener releases the activity reference captured by the anonymous
        // listener classes.
        view2131296782.setOnClickListener(null);
        view2131296782 = null;
        view2131298291.setOnClickListener(null);
        view2131298291 = null;
        view2131298383.setOnClickListener(null);
        view2131298383 = null;
        view2131298247.setOnClickListener(null);
        view2131298247 = null;
        view2131296738.setOnClickListener(null);
        view2131296738 = null;
    }
}
