/*
 * Connects UntreatedActivity's four view fields to views found by id under a root view, and sends
 * clicks on the back image to onViewClicked. unbind clears those fields and the listener.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class UntreatedActivity_ViewBinding implements Unbinder {
    private UntreatedActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View viewIvBack;

    @UiThread
    public UntreatedActivity_ViewBinding(UntreatedActivity target) {
        // Uses the window's decor view as root, so the layout must already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UntreatedActivity_ViewBinding(final UntreatedActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at binding time if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener drops repeat clicks that arrive before the first one is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.plvUntreated = Utils.findRequiredViewAsType(source, R.id.plv_untreated, "field 'plvUntreated'", PullLoadMoreRecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UntreatedActivity target = this.target;
        // unbind may run only once. A second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTv = null;
        target.plvUntreated = null;
        target.tvNoData = null;

        // Removing the listener stops the view from keeping a reference to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
