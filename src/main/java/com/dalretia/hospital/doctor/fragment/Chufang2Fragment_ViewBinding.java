/*
 * Fills the two @BindView fields of Chufang2Fragment from the inflated layout when
 * ButterKnife.bind is called, and clears them again in unbind.
 */
package com.dalretia.hospital.doctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class Chufang2Fragment_ViewBinding implements Unbinder {
    private Chufang2Fragment target;

    @UiThread
    public Chufang2Fragment_ViewBinding(Chufang2Fragment target, View source) {
        this.target = target;

        target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Chufang2Fragment target = this.target;
        // A second unbind throws, because the first one set target to null; the fields are nulled
        // so the fragment keeps no view references after teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvContent = null;
        target.tvNoData = null;
    }
}
