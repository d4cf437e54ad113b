/*
 * Connects WebShareUtilsActivity's four view fields to views found by id. The back and share
 * images both call onViewClicked with the clicked view, and that method chooses its action by the
 * view's id. unbind clears the fields and both listeners.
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

public class WebShareUtilsActivity_ViewBinding implements Unbinder {
    private WebShareUtilsActivity target;

    /**
     * These two fields keep the clickable back and share views so unbind can detach their
     * listeners.
     */
    private View view2131296897;
    private View view2131297007;

    @UiThread
    public WebShareUtilsActivity_ViewBinding(WebShareUtilsActivity target) {
        // Binds under the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebShareUtilsActivity_ViewBinding(final WebShareUtilsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296897 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, so onViewClicked sees the back image's id here.
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // A missing iv_shape id in the layout makes binding fail here.
        view = Utils.findRequiredView(source, R.id.iv_shape, "field 'ivShape' and method 'onViewClicked'");
        target.ivShape = Utils.castView(view, R.id.iv_shape, "field 'ivShape'", ImageView.class);
        view2131297007 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Same method as the back image; the id of p0 picks the share branch.
                target.onViewClicked(p0);
            }
        });
        // rlWeb is the container PrimWeb later attaches the web view to.
        target.rlWeb = Utils.findRequiredViewAsType(source, R.id.rl_web, "field 'rlWeb'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebShareUtilsActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTv = null;
        target.ivShape = null;
        target.rlWeb = null;

        // Detaching the listeners stops the views from calling into or holding the activity.
        view2131296897.setOnClickListener(null);
        view2131296897 = null;
        view2131297007.setOnClickListener(null);
        view2131297007 = null;
    }
}
