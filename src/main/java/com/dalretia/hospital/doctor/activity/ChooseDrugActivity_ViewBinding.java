/*
 * Binds ChooseDrugActivity's views and click handling. The constructor looks up each view under
 * the given root, casts it and stores it in the activity's fields. Clicks on five views all go to
 * the activity's single onViewClicked(View), which must tell them apart by view id. Each clickable
 * view is also kept in this object's own fields so unbind() can detach its listener later.
 * unbind() may run only once, and after it the activity's view fields are null.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class ChooseDrugActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It stays set until unbind(), where null marks the bindings as cleared
     * and blocks a second unbind.
     */
    private ChooseDrugActivity target;

    /**
     * These five fields hold the views that received a click listener, so unbind() can remove each
     * listener again. They are set only in the two-argument constructor.
     */
    private View view2131296897;
    private View view2131298396;
    private View view2131298410;
    private View view2131296505;
    private View view2131296758;

    @UiThread
    public ChooseDrugActivity_ViewBinding(ChooseDrugActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content must already
        // be in place when this runs; otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseDrugActivity_ViewBinding(final ChooseDrugActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if no such view exists under source; the description string only
        // goes into that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296897 = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks. A click then reaches
        // onViewClicked with the clicked view, so the activity's switch must handle this id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handling are found and cast in one call.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'titleTvRight' and method 'onViewClicked'");
        target.titleTvRight = Utils.castView(view, R.id.tv_right, "field 'titleTvRight'", TextView.class);
        view2131298396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        view2131298410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rlvChooseDrug = Utils.findRequiredViewAsType(source, R.id.rlv_choose_drug, "field 'rlvChooseDrug'", RecyclerView.class);
        target.tvNoDrug = Utils.findRequiredViewAsType(source, R.id.tv_no_drug, "field 'tvNoDrug'", TextView.class);
        target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
        target.lv_history_daquan = Utils.findRequiredViewAsType(source, R.id.lv_history_daquan, "field 'lv_history_daquan'", ListView.class);
        view = Utils.findRequiredView(source, R.id.clear_history_daquan, "field 'clear_history_daquan' and method 'onViewClicked'");
        target.clear_history_daquan = Utils.castView(view, R.id.clear_history_daquan, "field 'clear_history_daquan'", RelativeLayout.class);
        view2131296505 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is bound only for its click; no field on the activity receives it.
        view = Utils.findRequiredView(source, R.id.hand, "method 'onViewClicked'");
        view2131296758 = view;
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
        ChooseDrugActivity target = this.target;
        // A second unbind() call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these are nulled, any activity code that still touches these fields gets a
        // NullPointerException.
        target.ivBack = null;
        target.titleTv = null;
        target.titleTvRight = null;
        target.tvSearch = null;
        target.etSearch = null;
        target.rlvChooseDrug = null;
        target.tvNoDrug = null;
        target.rl_more = null;
        target.lv_history_daquan = null;
        target.clear_history_daquan = null;

        // The anonymous listeners capture target, so removing them keeps the views from holding on
        // to the activity after unbind.
        view2131296897.setOnClickListener(null);
        view2131296897 = null;
        view2131298396.setOnClickListener(null);
        view2131298396 = null;
        view2131298410.setOnClickListener(null);
        view2131298410 = null;
        view2131296505.setOnClickListener(null);
        view2131296505 = null;
        view2131296758.setOnClickListener(null);
        view2131296758 = null;
    }
}
