/*
 * Binds KepuActivity's views to its fields and sends clicks on the back button, the right-side
 * text and the search area to its onViewClicked method. The constructor requires every id to be
 * present and of the declared type; unbind reverses this once, nulling the activity's fields and
 * removing the three listeners it attached.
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

public class KepuActivity_ViewBinding implements Unbinder {
  private KepuActivity target;

  private View view7f080093;

  private View view7f080310;

  private View view7f080178;

  /**
   * Takes the window's decor view as the root searched for each id.
   */
  @UiThread
  public KepuActivity_ViewBinding(KepuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KepuActivity_ViewBinding(final KepuActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f080093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each clickable view is stored both on the activity and in a binder field; the binder copy is
    // what unbind uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view7f080310 = view;
    // All three listeners call the same onViewClicked, which has to tell the sources apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onViewClicked'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    view7f080178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_kepuNum = Utils.findRequiredViewAsType(source, R.id.tv_kepuNum, "field 'tv_kepuNum'", TextView.class);
    // Field names need not match ids: rlvContent is looked up under rlv_content, and tvNoData
    // under tv_no_data must be a RelativeLayout or binding fails.
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KepuActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_right = null;
    target.title_tv = null;
    target.rl_search = null;
    target.tv_kepuNum = null;
    target.rlvContent = null;
    target.tvNoData = null;

    // Removing the listeners drops the anonymous classes, which capture the activity as target.
    view7f080093.setOnClickListener(null);
    view7f080093 = null;
    view7f080310.setOnClickListener(null);
    view7f080310 = null;
    view7f080178.setOnClickListener(null);
    view7f080178 = null;
  }
}
