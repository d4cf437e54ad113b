/*
 * Connects a MyChattingActivity's view fields to views found by id in its layout, and sends
 * back-button clicks to the activity's onViewClicked method. The constructor looks up each
 * required view and casts it to the field's type. It keeps the back button so unbind can later
 * detach its listener and clear every field. Unbind may run only once.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class MyChattingActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. Unbind sets it to null, and that null marks the bindings
     * as cleared.
     */
    private MyChattingActivity target;

    /**
     * Back button, kept only so unbind can remove the click listener set in the constructor.
     */
    private View viewIvBack;

    @UiThread
    public MyChattingActivity_ViewBinding(MyChattingActivity target) {
        // The one-argument form searches the window's decor view, so the activity's layout must
        // already be in place when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyChattingActivity_ViewBinding(final MyChattingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener filters rapid repeated taps, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyChattingActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTv = null;
        target.rlvContent = null;
        target.tvNoData = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
