/*
 * Binds the views of a PrescribeManagerActivity to its fields and wires the back image's click to
 * its onViewClicked() method, then undoes all of it in unbind(). The constructor fills the
 * target's fields from a root view. unbind() must come after it and only once, because it clears
 * target and throws on a second call.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class PrescribeManagerActivity_ViewBinding implements Unbinder {
    private PrescribeManagerActivity target;

    private View view2131297746;

    @UiThread
    public PrescribeManagerActivity_ViewBinding(PrescribeManagerActivity target) {
        // With no root given, lookups start at the window's decor view, so the activity's content
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrescribeManagerActivity_ViewBinding(final PrescribeManagerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so that unbind() can detach the click listener from the same view it was set on.
        view2131297746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.scPager = Utils.findRequiredViewAsType(source, R.id.sc_pager, "field 'scPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.titleTvRight = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrescribeManagerActivity target = this.target;
        // A second unbind() lands here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTv = null;
        target.scPager = null;
        target.tabLayout = null;
        target.titleTvRight = null;

        view2131297746.setOnClickListener(null);
        view2131297746 = null;
    }
}
