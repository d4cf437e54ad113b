/*
 * Puts views from an inflated layout into a SendLowerFragment's fields, and unbind clears them
 * again. The constructor runs on the UI thread. Unbind may be called only once per binding.
 */
package com.dalretia.hospital.doctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class SendLowerFragment_ViewBinding implements Unbinder {
  private SendLowerFragment target;

  @UiThread
  public SendLowerFragment_ViewBinding(SendLowerFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a field is never
    // left silently null.
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.srl, "field 'tvNoData'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendLowerFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvContent = null;
    target.tvNoData = null;
  }
}
