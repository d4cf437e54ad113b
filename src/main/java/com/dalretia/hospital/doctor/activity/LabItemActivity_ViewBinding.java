/*
 * Binds the back icon, title and list fields of LabItemActivity to its layout and sends taps on
 * the back icon to onViewClicked. The constructor fails at once on a missing or mistyped view.
 * unbind clears the three fields and the one listener, and it may be called only once.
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

public class LabItemActivity_ViewBinding implements Unbinder {
  private LabItemActivity target;

  /**
   * Kept so unbind can detach the listener on the back icon.
   */
  private View ivBackView;

  @UiThread
  public LabItemActivity_ViewBinding(LabItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabItemActivity_ViewBinding(final LabItemActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler in LabItemActivity takes no View, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rlvLavItem = Utils.findRequiredViewAsType(source, R.id.rl_lab_item, "field 'rlvLavItem'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabItemActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.rlvLavItem = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
