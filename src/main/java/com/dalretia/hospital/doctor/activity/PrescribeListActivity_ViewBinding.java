/*
 * Links PrescribeListActivity's annotated fields to views in its layout, wires the back button,
 * and undoes this on unbind. The one-argument constructor binds against the window's decor view.
 * The two-argument constructor looks up each required view by id; a missing view or one of the
 * wrong type throws an exception that names the field. unbind clears target first, so a second
 * call throws IllegalStateException.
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

public class PrescribeListActivity_ViewBinding implements Unbinder {
  private PrescribeListActivity target;

  /**
   * Keeps the back button view so unbind can remove its click listener.
   */
  private View view2131296897;

  @UiThread
  public PrescribeListActivity_ViewBinding(PrescribeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrescribeListActivity_ViewBinding(final PrescribeListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296897 = view;
    // The debouncing listener ignores rapid repeat taps before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.loadRl = Utils.findRequiredViewAsType(source, R.id.load_rl, "field 'loadRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescribeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.rlvContent = null;
    target.tvNoData = null;
    target.loadRl = null;

    // Removing the listener drops the last reference from the view back to the activity.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
  }
}
