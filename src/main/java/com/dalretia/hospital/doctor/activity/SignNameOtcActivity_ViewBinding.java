/*
 * Connects SignNameOtcActivity's fields and click handler to its layout views. The constructor
 * finds and casts each view. For the back, restart and submit views it also attaches a debouncing
 * listener that calls onViewClicked and stores the view. unbind works only once: it clears the
 * fields and removes the stored listeners, and a second call throws.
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
import com.dalretia.hospital.doctor.myview.DoodleView;

public class SignNameOtcActivity_ViewBinding implements Unbinder {
  private SignNameOtcActivity target;

  /**
   * Held only so unbind can detach the click listeners from the back, restart and submit views.
   */
  private View view2131296897;
  private View view2131298390;
  private View view2131298441;

  @UiThread
  public SignNameOtcActivity_ViewBinding(SignNameOtcActivity target) {
    // The decor view is the search root, so the ids must be present in the activity's content when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignNameOtcActivity_ViewBinding(final SignNameOtcActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // doodleSign must be a DoodleView; a missing or differently typed view fails binding with an
    // exception that names the field.
    target.doodleSign = Utils.findRequiredViewAsType(source, R.id.doodle_sign, "field 'doodleSign'", DoodleView.class);
    view = Utils.findRequiredView(source, R.id.tv_restart, "field 'tvRestart' and method 'onViewClicked'");
    target.tvRestart = Utils.castView(view, R.id.tv_restart, "field 'tvRestart'", TextView.class);
    view2131298390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131298441 = view;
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
    SignNameOtcActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.doodleSign = null;
    target.tvRestart = null;
    target.tvSubmit = null;

    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131298390.setOnClickListener(null);
    view2131298390 = null;
    view2131298441.setOnClickListener(null);
    view2131298441 = null;
  }
}
