/*
 * Fills a ChangeInfoTvActivity's view fields from its layout, routes clicks on the back icon, the
 * right title text and the change row to its onViewClicked method, and undoes all of this in
 * unbind. The one-argument constructor uses the window's decor view as the lookup root and defers
 * to the two-argument one. That constructor also keeps the three clickable views in private fields
 * so that unbind can detach their listeners. unbind may run only once; a second call throws.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class ChangeInfoTvActivity_ViewBinding implements Unbinder {
    private ChangeInfoTvActivity target;

    /**
     * These hold the clickable views found in the constructor, kept only so that unbind can clear
     * their listeners, and they are null after unbind.
     */
    private View view2131296897;
    private View view2131298009;
    private View view2131297544;

    @UiThread
    public ChangeInfoTvActivity_ViewBinding(ChangeInfoTvActivity target) {
        // The whole window is searched, so the activity's content view must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeInfoTvActivity_ViewBinding(final ChangeInfoTvActivity target, View source) {
        this.target = target;

        View view;
        target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296897 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled, then passes the view on, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight' and method 'onViewClicked'");
        target.titleTvRight = Utils.castView(view, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
        view2131298009 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvChangeContent = Utils.findRequiredViewAsType(source, R.id.tv_change_content, "field 'tvChangeContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_change, "field 'rlChange' and method 'onViewClicked'");
        target.rlChange = Utils.castView(view, R.id.rl_change, "field 'rlChange'", RelativeLayout.class);
        view2131297544 = view;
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
        ChangeInfoTvActivity target = this.target;
        // this.target is nulled right after the check, so this guard is what rejects a second
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top = null;
        target.ivBack = null;
        target.titleTv = null;
        target.titleTvRight = null;
        target.tvChangeContent = null;
        target.rlChange = null;

        // The listeners are removed so these views no longer hold a reference back to the activity
        // through the anonymous click classes.
        view2131296897.setOnClickListener(null);
        view2131296897 = null;
        view2131298009.setOnClickListener(null);
        view2131298009 = null;
        view2131297544.setOnClickListener(null);
        view2131297544 = null;
    }
}
