/*
 * Binds FamilyFiles2Activity's annotated view fields to views found by id under a root view, which
 * is the window's decor view when none is given. It also routes back-button clicks to
 * onViewClicked through a debouncing listener. Each lookup requires its id to exist in the layout.
 * unbind clears every field and the listener, and it can run only once.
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

public class FamilyFiles2Activity_ViewBinding implements Unbinder {
  private FamilyFiles2Activity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View ivBackView;

  @UiThread
  public FamilyFiles2Activity_ViewBinding(FamilyFiles2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyFiles2Activity_ViewBinding(final FamilyFiles2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks arriving too soon after one it has handled, so a
    // double tap finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.plv_case_manager, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyFiles2Activity target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_right = null;
    target.titleTv = null;
    target.rlvContent = null;
    target.tvNoData = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
