/*
 * Wires BillAllActivity's four view fields and its back-button click, and undoes both in unbind.
 * The back view is also kept in its own field so unbind can detach its listener after the activity
 * fields are cleared.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class BillAllActivity_ViewBinding implements Unbinder {
  private BillAllActivity target;

  /**
   * Held only so unbind can remove the click listener, which refers to target.
   */
  private View view7f0801d3;

  @UiThread
  public BillAllActivity_ViewBinding(BillAllActivity target) {
    // With only an activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillAllActivity_ViewBinding(final BillAllActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the lookup reports if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f0801d3 = view;
    // Repeated rapid taps are dropped before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.recycler_base, "field 'rlvContent'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillAllActivity target = this.target;
    // Clearing target first makes a second unbind call throw here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.title_tv = null;
    target.rlvContent = null;
    target.tvNoData = null;

    view7f0801d3.setOnClickListener(null);
    view7f0801d3 = null;
  }
}
