/*
 * Connects a SelectDiagnoseActivity's views to its fields and routes clicks on five views to its
 * onViewClicked method. The second constructor looks up each id under a root view, checks the
 * view's class, assigns the field and, for clickable views, sets a debouncing listener. It keeps
 * those five views in fields of its own. One of the five, the view with id hand, is bound only for
 * clicks and has no field in the activity. unbind nulls every activity field, removes the five
 * listeners and marks the binding as finished, and calling it twice throws.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class SelectDiagnoseActivity_ViewBinding implements Unbinder {
    private SelectDiagnoseActivity target;

    /**
     * The five clickable views are kept here because the activity holds no field for one of them,
     * so unbind needs these to reach every listener.
     */
    private View view2131297746;
    private View view2131297754;
    private View view2131298237;
    private View view2131297839;
    private View view2131297840;

    @UiThread
    public SelectDiagnoseActivity_ViewBinding(SelectDiagnoseActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be inflated
        // into the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectDiagnoseActivity_ViewBinding(final SelectDiagnoseActivity target, View source) {
        this.target = target;

        View view;
        // A missing required view fails here with a message naming iv_back and onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131297746 = view;
        // Clicks that arrive before the previous one has been handled are ignored, so a double tap
        // does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        view2131297754 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain view lookups follow. Only their class is checked, and no listener is set.
        target.titleSys = Utils.findRequiredViewAsType(source, R.id.title_sys, "field 'titleSys'", TextView.class);
        target.llDiagnoseCount = Utils.findRequiredViewAsType(source, R.id.ll_diagnose_count, "field 'llDiagnoseCount'", LinearLayout.class);
        target.llDiagnose = Utils.findRequiredViewAsType(source, R.id.ll_diagnose, "field 'llDiagnose'", LinearLayout.class);
        target.etDiagnose = Utils.findRequiredViewAsType(source, R.id.et_diagnose, "field 'etDiagnose'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_search_diagnose, "field 'btSearchDiagnose' and method 'onViewClicked'");
        target.btSearchDiagnose = Utils.castView(view, R.id.bt_search_diagnose, "field 'btSearchDiagnose'", TextView.class);
        view2131298237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlSearchDiagnose = Utils.findRequiredViewAsType(source, R.id.rl_search_diagnose, "field 'rlSearchDiagnose'", RelativeLayout.class);
        // The found view must be a RecyclerView. A layout with another widget class under this id
        // fails at construction, not later at use.
        target.recyclerBase = Utils.findRequiredViewAsType(source, R.id.recycler_base, "field 'recyclerBase'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        // Bound as a ListView, so the history list is handled by a different widget class than
        // recyclerBase.
        target.lv_history_daquan = Utils.findRequiredViewAsType(source, R.id.lv_history_daquan, "field 'lv_history_daquan'", ListView.class);
        target.rl_more = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rl_more'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.clear_history_daquan, "field 'clear_history_daquan' and method 'onViewClicked'");
        // castView fails with an error naming clear_history_daquan if the view under this id is
        // not a RelativeLayout.
        target.clear_history_daquan = Utils.castView(view, R.id.clear_history_daquan, "field 'clear_history_daquan'", RelativeLayout.class);
        view2131297839 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for clicks only, so the field below is the binding's one reference to this view.
        view = Utils.findRequiredView(source, R.id.hand, "method 'onViewClicked'");
        view2131297840 = view;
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
        SelectDiagnoseActivity target = this.target;
        // A second unbind fails here instead of throwing a NullPointerException on the
        // already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Marked unbound before any cleanup step runs.
        this.target = null;

        // These fourteen assignments release every view field that the constructor set on the
        // activity.
        target.iv_back = null;
        target.titleTv = null;
        target.tv_right = null;
        target.titleSys = null;
        target.llDiagnoseCount = null;
        target.llDiagnose = null;
        target.etDiagnose = null;
        target.btSearchDiagnose = null;
        target.rlSearchDiagnose = null;
        target.recyclerBase = null;
        target.tvNoData = null;
        target.lv_history_daquan = null;
        target.rl_more = null;
        target.clear_history_daquan = null;

        // Removing each listener releases the captured activity, because every anonymous listener
        // refers to the final target parameter.
        view2131297746.setOnClickListener(null);
        view2131297746 = null;
        view2131297754.setOnClickListener(null);
        view2131297754 = null;
        view2131298237.setOnClickListener(null);
        view2131298237 = null;
        view2131297839.setOnClickListener(null);
        view2131297839 = null;
        // The view bound only for clicks is released here too, even though the activity never had
        // a field for it.
        view2131297840.setOnClickListener(null);
        view2131297840 = null;
    }
}
