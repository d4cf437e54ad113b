/*
 * Binds the views of JifenActivity's layout to the activity's fields and routes five views' clicks
 * to its onViewClicked method. The constructor looks up every view by id and fails if any is
 * missing, assigning typed fields and attaching debounced click listeners. Clickable views are
 * also kept in this binder's own fields, so unbind can later clear both the activity fields and
 * the listeners. The activity must call unbind only once, after binding.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class JifenActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private JifenActivity target;

  /**
   * Keeps each clickable view so unbind can detach its listener even after the matching activity
   * field is nulled.
   */
  private View view7f080093;

  private View view7f080382;

  private View view7f080228;

  private View view7f0800a0;

  private View view7f0802d4;

  @UiThread
  public JifenActivity_ViewBinding(JifenActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JifenActivity_ViewBinding(final JifenActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if no view with this id exists; the description text goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f080093 = view;
    // The debouncing listener ignores a click arriving before the previous one's re-enable has run
    // on the main thread, so a fast double tap reaches onViewClicked once. Every listener here
    // calls that same method, so it must branch on p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are found and cast in one call; a view of another type fails with an
    // error naming this field.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.sll_jifen = Utils.findRequiredViewAsType(source, R.id.sll_jifen, "field 'sll_jifen'", ScrollView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.tv_jifen2 = Utils.findRequiredViewAsType(source, R.id.tv_jifen2, "field 'tv_jifen2'", TextView.class);
    target.tv_jifen3 = Utils.findRequiredViewAsType(source, R.id.tv_jifen3, "field 'tv_jifen3'", TextView.class);
    target.iv_jy = Utils.findRequiredViewAsType(source, R.id.iv_jy, "field 'iv_jy'", ImageView.class);
    target.tv_jy = Utils.findRequiredViewAsType(source, R.id.tv_jy, "field 'tv_jy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jy, "field 'rl_jy' and method 'onViewClicked'");
    target.rl_jy = Utils.castView(view, R.id.rl_jy, "field 'rl_jy'", RelativeLayout.class);
    view7f080382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_huan has a listener but no activity field, so view7f080228 is its only reference.
    view = Utils.findRequiredView(source, R.id.tv_huan, "method 'onViewClicked'");
    view7f080228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mingxi, "method 'onViewClicked'");
    view7f0800a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shuoming, "method 'onViewClicked'");
    view7f0802d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the binder's target first, then the activity's fields, then detaches listeners so the
   * views stop holding closures that reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    JifenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.title_tv = null;
    target.sll_jifen = null;
    target.tv_jifen = null;
    target.tv_jifen2 = null;
    target.tv_jifen3 = null;
    target.iv_jy = null;
    target.tv_jy = null;
    target.rl_jy = null;

    // No null check here: these fields are only cleared below, after the target guard has passed.
    view7f080093.setOnClickListener(null);
    view7f080093 = null;
    view7f080382.setOnClickListener(null);
    view7f080382 = null;
    view7f080228.setOnClickListener(null);
    view7f080228 = null;
    view7f0800a0.setOnClickListener(null);
    view7f0800a0 = null;
    view7f0802d4.setOnClickListener(null);
    view7f0802d4 = null;
  }
}
