/*
 * Finds the search activity's views by id, stores them in its fields, and sends clicks on the back
 * icon and the search label to the activity's single onViewClicked handler, which must tell them
 * apart by the View it receives. The one-argument constructor searches from the window's decor
 * view, so it only works once the content view is set. unbind undoes this once: it clears the
 * activity fields, then removes both listeners through the View references this object keeps.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class SearchPathWayActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which also marks the binding as cleared so a second unbind call is
     * rejected.
     */
    private SearchPathWayActivity target;

    /**
     * Kept apart from the activity field so unbind can still reach the view and remove its
     * listener after that field is cleared.
     */
    private View ivBackPreView;
    private View tvSearchPreView;

    @UiThread
    public SearchPathWayActivity_ViewBinding(SearchPathWayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchPathWayActivity_ViewBinding(final SearchPathWayActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException, quoting this description, if the id is absent from the
        // layout, so a missing view fails during binding rather than later as a null field.
        view = Utils.findRequiredView(source, R.id.iv_back_pre, "field 'ivBackPre' and method 'onViewClicked'");
        target.ivBackPre = Utils.castView(view, R.id.iv_back_pre, "field 'ivBackPre'", ImageView.class);
        ivBackPreView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // allowed through, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSearchPre = Utils.findRequiredViewAsType(source, R.id.et_search_pre, "field 'etSearchPre'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search_pre, "field 'tvSearchPre' and method 'onViewClicked'");
        target.tvSearchPre = Utils.castView(view, R.id.tv_search_pre, "field 'tvSearchPre'", TextView.class);
        tvSearchPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlvPath = Utils.findRequiredViewAsType(source, R.id.rlv_pathway_data, "field 'rlvPath'", PullLoadMoreRecyclerView.class);
        target.nodataTvSurgeon = Utils.findRequiredViewAsType(source, R.id.nodata_tv_surgeon, "field 'nodataTvSurgeon'", TextView.class);
        target.searchRlSurgeon = Utils.findRequiredViewAsType(source, R.id.search_rl_surgeon, "field 'searchRlSurgeon'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchPathWayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivBackPre = null;
        target.etSearchPre = null;
        target.tvSearchPre = null;
        target.rlvPath = null;
        target.nodataTvSurgeon = null;
        target.searchRlSurgeon = null;

        ivBackPreView.setOnClickListener(null);
        ivBackPreView = null;
        tvSearchPreView.setOnClickListener(null);
        tvSearchPreView = null;
    }
}
