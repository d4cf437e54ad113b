/*
 * Connects FollowDisActivity's annotated fields and its click handler to views under a given root.
 * The constructor looks up each id and fails with an exception naming the field when a view is
 * absent or of the wrong type. Clicks on iv_back and bt_next go through a debouncing listener to
 * onViewClicked. The two clickable views are also kept here, so unbind can detach their listeners
 * after nulling every bound field.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class FollowDisActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FollowDisActivity target;

  private View view2131296897;

  private View view2131296430;

  @UiThread
  public FollowDisActivity_ViewBinding(FollowDisActivity target) {
    // This form binds against the window's decor view, so the activity's content view must already
    // be set before it is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowDisActivity_ViewBinding(final FollowDisActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView fails with the same kind of message if the found view is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296897 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are only looked up and cast in one step, and none of them is
    // kept in this class.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", TextView.class);
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBt = Utils.findRequiredViewAsType(source, R.id.ll_bt, "field 'llBt'", LinearLayout.class);
    target.llShowSymptom = Utils.findRequiredViewAsType(source, R.id.ll_show_symptom, "field 'llShowSymptom'", LinearLayout.class);
    target.tvSymptom = Utils.findRequiredViewAsType(source, R.id.tv_symptom, "field 'tvSymptom'", TextView.class);
    target.tvSelectHave = Utils.findRequiredViewAsType(source, R.id.tv_select_have, "field 'tvSelectHave'", TextView.class);
    target.llSelectSymptom = Utils.findRequiredViewAsType(source, R.id.ll_select_symptom, "field 'llSelectSymptom'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.scContent = Utils.findRequiredViewAsType(source, R.id.sc_content, "field 'scContent'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowDisActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.btNext = null;
    target.llBt = null;
    target.llShowSymptom = null;
    target.tvSymptom = null;
    target.tvSelectHave = null;
    target.llSelectSymptom = null;
    target.rlContent = null;
    target.scContent = null;

    // Clearing the listeners drops the anonymous listeners, which hold a reference to the activity
    // through the target.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
  }
}
