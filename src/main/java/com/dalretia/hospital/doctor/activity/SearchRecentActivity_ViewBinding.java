/*
 * Binds the recent-search activity's input, list, empty-state panel and hint to its fields, and
 * hooks the back icon and search label to its onViewClicked handler. Unlike the other two search
 * bindings, the clickable views have no activity fields: they are looked up only to attach
 * listeners. The decor-view constructor needs the content view already set. unbind clears the four
 * fields and removes both listeners, and throws if repeated.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class SearchRecentActivity_ViewBinding implements Unbinder {
    private SearchRecentActivity target;

    private View ivBackPreView;
    private View tvSearchPreView;

    @UiThread
    public SearchRecentActivity_ViewBinding(SearchRecentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchRecentActivity_ViewBinding(final SearchRecentActivity target, View source) {
        this.target = target;

        View view;
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search_pre, "field 'et_search'", EditText.class);
        // The list here is a plain RecyclerView found under the same rlv_content id the patient
        // search binds as a PullLoadMoreRecyclerView, so each layout must use the matching type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'recyclerView'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", RelativeLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
        // With no field to receive it, this lookup exists only for the listener, and the reference
        // kept below is the only handle unbind has to detach it.
        view = Utils.findRequiredView(source, R.id.iv_back_pre, "method 'onViewClicked'");
        ivBackPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_pre, "method 'onViewClicked'");
        tvSearchPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchRecentActivity target = this.target;
        // target doubles as the bound flag, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.et_search = null;
        target.recyclerView = null;
        target.tvNoData = null;
        target.tvHint = null;

        // The listeners capture the activity, so clearing them here is what drops the view's hold
        // on it.
        ivBackPreView.setOnClickListener(null);
        ivBackPreView = null;
        tvSearchPreView.setOnClickListener(null);
        tvSearchPreView = null;
    }
}
