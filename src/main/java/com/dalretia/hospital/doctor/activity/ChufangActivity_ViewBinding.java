/*
 * Binds ChufangActivity's six views from the given root into the activity's fields. Clicks on the
 * back icon go to onViewClicked(View). Only that one view gets a listener, so it is the only view
 * kept here for unbind(). unbind() nulls the six fields, detaches the listener and may run only
 * once.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class ChufangActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind() has run, which is how a repeated unbind is detected.
     */
    private ChufangActivity target;

    private View view2131296897;

    @UiThread
    public ChufangActivity_ViewBinding(ChufangActivity target) {
        // Looks views up from the window's decor view, so the activity's content must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChufangActivity_ViewBinding(final ChufangActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the view is missing; the description string is used only in
        // that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131296897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining five views are bound without listeners, each found and cast in one call.
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.scPager = Utils.findRequiredViewAsType(source, R.id.sc_pager, "field 'scPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChufangActivity target = this.target;
        // A second unbind() throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_right = null;
        target.title_tv = null;
        target.rl_search = null;
        target.tabLayout = null;
        target.scPager = null;

        // Removing the listener drops the last reference from the back icon to the activity.
        view2131296897.setOnClickListener(null);
        view2131296897 = null;
    }
}
