/*
 * Connects a RegisterNewsActivity's views to its fields and sends clicks on six of them to its one
 * onViewClicked method. The second constructor finds each view under a root view and casts it to
 * the field's type. It stores each clickable view in a field of its own so that unbind can remove
 * that view's listener later. The target reference also records whether the binding is live:
 * unbind sets it to null, and a second unbind throws. Both construction and unbind are meant to
 * run on the UI thread.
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

public class RegisterNewsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and the only sign that the binding is still live.
     */
    private RegisterNewsActivity target;

    /**
     * The next six fields keep the six clickable views. After unbind nulls the activity's fields,
     * these are the only remaining handles for removing the listeners.
     */
    private View view2131296897;
    private View view2131296738;
    private View view2131298168;
    private View view2131298432;
    private View view2131298176;
    private View view2131298383;

    @UiThread
    public RegisterNewsActivity_ViewBinding(RegisterNewsActivity target) {
        // Searches the whole window from its decor view, so the activity's content view must
        // already be set. Otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterNewsActivity_ViewBinding(final RegisterNewsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no view with this id is under source. The description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296897 = view;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same method. The activity tells them apart by p0's
                // id.
                target.onViewClicked(p0);
            }
        });
        // Views that take no clicks are looked up and cast in one call and are not kept here,
        // because there is no listener to remove later.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
        target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
        view2131296738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", EditText.class);
        target.etPwRe = Utils.findRequiredViewAsType(source, R.id.et_pw_re, "field 'etPwRe'", EditText.class);
        // The next three text views are bound the same way, each with its own listener, and all
        // route to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_doctor, "field 'tvDoctor' and method 'onViewClicked'");
        target.tvDoctor = Utils.castView(view, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
        view2131298168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_student, "field 'tvStudent' and method 'onViewClicked'");
        target.tvStudent = Utils.castView(view, R.id.tv_student, "field 'tvStudent'", TextView.class);
        view2131298432 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_druger, "field 'tvDruger' and method 'onViewClicked'");
        target.tvDruger = Utils.castView(view, R.id.tv_druger, "field 'tvDruger'", TextView.class);
        view2131298176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is the last clickable view. Its field is the last of the six that unbind clears.
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        view2131298383 = view;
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
        RegisterNewsActivity target = this.target;
        // Guards against a second unbind, when the fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding counts as unbound even if a later step throws.
        this.target = null;

        // Dropping the activity's view references lets the views be released together with the
        // layout.
        target.ivBack = null;
        target.titleTv = null;
        target.etPhone = null;
        target.getCode = null;
        target.etCode = null;
        target.etPw = null;
        target.etPwRe = null;
        target.tvDoctor = null;
        target.tvStudent = null;
        target.tvDruger = null;
        target.tvRegister = null;

        // Each anonymous listener holds the final target parameter. Removing the listeners stops
        // the views from keeping the activity reachable.
        view2131296897.setOnClickListener(null);
        view2131296897 = null;
        view2131296738.setOnClickListener(null);
        view2131296738 = null;
        view2131298168.setOnClickListener(null);
        view2131298168 = null;
        view2131298432.setOnClickListener(null);
        view2131298432 = null;
        view2131298176.setOnClickListener(null);
        view2131298176 = null;
        view2131298383.setOnClickListener(null);
        view2131298383 = null;
    }
}
