/*
 * Fills the five view fields of a PathWayActivity by id. Clicks on both the back button and the
 * search bar go to the same onViewClicked method, which tells them apart by view id. Both
 * clickable views are kept so unbind can remove their listeners after clearing the fields and the
 * activity reference. A second unbind throws.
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
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class PathWayActivity_ViewBinding implements Unbinder {
    private PathWayActivity target;

    /**
     * The two clickable views are kept only so unbind can detach their listeners.
     */
    private View viewIvBack;
    private View viewRlSearch;

    @UiThread
    public PathWayActivity_ViewBinding(PathWayActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PathWayActivity_ViewBinding(final PathWayActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Passes the tapped view along, because onViewClicked switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        // The local view variable is reused for the search bar once the back button has been
        // stored in its own field.
        view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
        target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        viewRlSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.plvPathway = Utils.findRequiredViewAsType(source, R.id.plv_pathway, "field 'plvPathway'", PullLoadMoreRecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PathWayActivity target = this.target;
        // A null target means the bindings were already cleared, and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTv = null;
        target.rlSearch = null;
        target.plvPathway = null;
        target.tvNoData = null;

        // The listeners are removed through the stored views, because the activity's fields are
        // already null at this point.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewRlSearch.setOnClickListener(null);
        viewRlSearch = null;
    }
}
