/*
 * Looks up four views inside the given root view and assigns them to the fragment's fields, then
 * sets those fields back to null on unbind. The constructor does the binding, and unbind may run
 * only once for each binding object.
 */
package com.dalretia.hospital.doctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class VoiceRunFragment_ViewBinding implements Unbinder {
    private VoiceRunFragment target;

    @UiThread
    public VoiceRunFragment_ViewBinding(VoiceRunFragment target, View source) {
        this.target = target;

        // Each lookup casts the found view to the given class, and the quoted text names the field
        // so a failed lookup can report which one broke.
        target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", RelativeLayout.class);
        target.loadpic = Utils.findRequiredViewAsType(source, R.id.loadpic, "field 'loadpic'", ImageView.class);
        target.loadRl = Utils.findRequiredViewAsType(source, R.id.load_rl, "field 'loadRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceRunFragment target = this.target;
        // A second unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target reference first is what makes the check above fail on any later
        // call.
        this.target = null;

        target.rlvContent = null;
        target.tvNoData = null;
        target.loadpic = null;
        target.loadRl = null;
    }
}
