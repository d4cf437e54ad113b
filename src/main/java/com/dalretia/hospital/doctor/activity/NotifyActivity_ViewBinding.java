/*
 * Binds NotifyActivity's back icon and three text views to its fields, and sends clicks on both
 * the back icon and the update row to onViewClicked(View), which switches on the view id. The
 * update row has no field on the activity: it is found only to attach a listener and is remembered
 * here so unbind() can detach it. unbind() nulls the fields and both listeners, and throws
 * IllegalStateException if called a second time.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class NotifyActivity_ViewBinding implements Unbinder {
  private NotifyActivity target;

  private View view2131296897;

  private View view2131297673;

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target) {
    // Uses the decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyActivity_ViewBinding(final NotifyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    // The error text names only the method, since no field receives this view. A missing id still
    // throws.
    view = Utils.findRequiredView(source, R.id.rl_pw_manager, "method 'onViewClicked'");
    view2131297673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_right = null;
    target.title_tv = null;
    target.tvCode = null;

    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131297673.setOnClickListener(null);
    view2131297673 = null;
  }
}
