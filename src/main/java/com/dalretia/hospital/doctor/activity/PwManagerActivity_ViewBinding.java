/*
 * Binds PwManagerActivity's title, three password inputs and two clickable views from its window,
 * and sends taps on the back icon and the save text to onViewClicked. All lookups are required, so
 * the layout must be set first. unbind undoes the binding exactly once.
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

public class PwManagerActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind throw.
     */
    private PwManagerActivity target;

    /**
     * view2131296897 and view2131298400 hold the iv_back and tv_save views only so that unbind can
     * detach their listeners.
     */
    private View view2131296897;
    private View view2131298400;

    @UiThread
    public PwManagerActivity_ViewBinding(PwManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PwManagerActivity_ViewBinding(final PwManagerActivity target, View source) {
        this.target = target;

        View view;
        // Required lookup plus cast: a missing iv_back, or a view there that is not an ImageView,
        // throws with this description in the message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.etPwOld = Utils.findRequiredViewAsType(source, R.id.et_pw_old, "field 'etPwOld'", EditText.class);
        target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
        target.etPwRe = Utils.findRequiredViewAsType(source, R.id.et_pw_re, "field 'etPwRe'", EditText.class);
        // tv_save feeds the same onViewClicked as the back icon, and the method tells them apart
        // by id.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view2131298400 = view;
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
        PwManagerActivity target = this.target;
        // Clearing this.target before any other work is what makes a repeat call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTv = null;
        target.etPwOld = null;
        target.etPw = null;
        target.etPwRe = null;
        target.tvSave = null;

        // The listeners hold target, so removing them keeps the views from referencing the
        // activity after unbind.
        view2131296897.setOnClickListener(null);
        view2131296897 = null;
        view2131298400.setOnClickListener(null);
        view2131298400 = null;
    }
}
