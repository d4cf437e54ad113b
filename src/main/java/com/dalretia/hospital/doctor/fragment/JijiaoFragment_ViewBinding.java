/*
 * Binds the list, placeholder and rl_search fields of JijiaoFragment from the layout and sends
 * clicks on rl_search to the fragment's onViewClicked. The clicked view is also kept in
 * view2131297755 so unbind can remove its listener again.
 */
package com.dalretia.hospital.doctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class JijiaoFragment_ViewBinding implements Unbinder {
    private JijiaoFragment target;

    private View view2131297755;

    @UiThread
    public JijiaoFragment_ViewBinding(final JijiaoFragment target, View source) {
        this.target = target;

        View view;
        target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", RelativeLayout.class);
        // findRequiredView throws if rl_search is missing and castView throws if it is not a
        // RelativeLayout; the quoted description appears in that error.
        view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onViewClicked'");
        target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        view2131297755 = view;
        // DebouncingOnClickListener drops further clicks that arrive before the main thread has
        // moved on, so a quick double tap calls onViewClicked once.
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
        JijiaoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvContent = null;
        target.tvNoData = null;
        target.rl_search = null;

        // Removing the listener breaks the view's link to the anonymous listener, which holds
        // target.
        view2131297755.setOnClickListener(null);
        view2131297755 = null;
    }
}
