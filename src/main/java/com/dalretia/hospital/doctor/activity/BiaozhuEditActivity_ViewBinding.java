/*
 * Connects BiaozhuEditActivity to its layout. The constructor finds each required view by id in
 * the given root (the window's decor view by default), casts it and stores it in the activity's
 * field. It also routes clicks on the back icon and the right title text to onViewClicked through
 * debouncing listeners. unbind nulls those fields, removes both click listeners and may be called
 * only once.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class BiaozhuEditActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private BiaozhuEditActivity target;

    /**
     * Kept so unbind can remove the click listeners later.
     */
    private View viewIvBack;

    private View viewTvRight;

    @UiThread
    public BiaozhuEditActivity_ViewBinding(BiaozhuEditActivity target) {
        // Uses the activity's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BiaozhuEditActivity_ViewBinding(final BiaozhuEditActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        viewIvBack = view;
        // A debouncing listener ignores a repeat click that arrives before the current one
        // finishes dispatching, so a fast double tap cannot, for example, start
        // BiaozhuManageActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These four views take no clicks; lookup throws if a view is missing or has the wrong
        // type.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.tv_biaozhu = Utils.findRequiredViewAsType(source, R.id.tv_biaozhu, "field 'tv_biaozhu'", TextView.class);
        target.llShowSymptom = Utils.findRequiredViewAsType(source, R.id.ll_show_symptom, "field 'llShowSymptom'", LinearLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BiaozhuEditActivity target = this.target;
        // A second call throws instead of releasing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_right = null;
        target.titleTv = null;
        target.tv_biaozhu = null;
        target.llShowSymptom = null;
        target.tvNoData = null;

        // Removes the listeners so the views no longer call back into the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
    }
}
