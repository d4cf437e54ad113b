/*
 * Binds the four view fields of CaseManagerActivity from a view tree and routes back-button clicks
 * to onViewClicked through a debouncing listener. The one-argument constructor searches the
 * window's decor view, so it only finds views once the content layout is set. unbind releases
 * every reference, and calling it a second time throws.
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

public class CaseManagerActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private CaseManagerActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View ivBackView;

  @UiThread
  public CaseManagerActivity_ViewBinding(CaseManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseManagerActivity_ViewBinding(final CaseManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.plvCaseManager = Utils.findRequiredViewAsType(source, R.id.plv_case_manager, "field 'plvCaseManager'", PullLoadMoreRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseManagerActivity target = this.target;
    // Guards against a second unbind, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.plvCaseManager = null;
    target.tvNoData = null;

    // Detaching the listener stops the back button from keeping a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
