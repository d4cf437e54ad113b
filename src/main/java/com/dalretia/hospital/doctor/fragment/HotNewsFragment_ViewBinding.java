/*
 * Binds views from a fragment's layout onto fields of HotNewsFragment and sends clicks on the back
 * icon and the right-hand title to its onViewClicked handler. The constructor looks up and casts
 * each view, and keeps the two clickable views so that unbind can detach their listeners and then
 * clear every field.
 */
package com.dalretia.hospital.doctor.fragment;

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

public class HotNewsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private HotNewsFragment target;

    /**
     * These two are kept only so unbind can remove their click listeners.
     */
    private View ivBackView;
    private View titleTvRightView;

    @UiThread
    public HotNewsFragment_ViewBinding(final HotNewsFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Both listeners pass the clicked view, so onViewClicked has to tell the back icon and the
        // title apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight' and method 'onViewClicked'");
        target.titleTvRight = Utils.castView(view, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
        titleTvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", RelativeLayout.class);
    }

    @Override
    @CallSuper public void unbind() {
        HotNewsFragment target = this.target;
        // A second unbind call lands here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.titleTv = null;
        target.titleTvRight = null;
        target.rlvContent = null;
        target.tvNoData = null;

        // Each anonymous listener holds the fragment through its captured target, so removing the
        // listeners drops that reference from the views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        titleTvRightView.setOnClickListener(null);
        titleTvRightView = null;
    }
}
