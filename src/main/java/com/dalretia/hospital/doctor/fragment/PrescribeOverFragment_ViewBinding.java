/*
 * Attaches and releases the single `rlvContent` view of `PrescribeOverFragment`. The constructor
 * looks up `rlv_content` in `source` and stores it, cast to `PullLoadMoreRecyclerView`, while
 * `unbind` clears it.
 */
package com.dalretia.hospital.doctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class PrescribeOverFragment_ViewBinding implements Unbinder {
  private PrescribeOverFragment target;

  @UiThread
  public PrescribeOverFragment_ViewBinding(PrescribeOverFragment target, View source) {
    this.target = target;

    // ButterKnife's lookup throws if the id is missing or the view has another type, so a layout
    // without this view fails at bind time.
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescribeOverFragment target = this.target;
    // The target is cleared on the first `unbind`, so any second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvContent = null;
  }
}
