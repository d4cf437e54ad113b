/*
 * Connects RegisterActivity's annotated fields and back-button handler to views inside a root
 * view. The constructor looks up each required view by id, casts it and stores it in the
 * activity's package-visible fields. It also attaches a debouncing click listener to the back
 * arrow that forwards to onViewClicked. unbind clears all of this and may be called only once per
 * binding.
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
import com.dalretia.hospital.doctor.myview.HorizontalListView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View ivBackView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The single-argument form searches the activity's window decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Keeps the back view so unbind can detach its listener after the target's fields are cleared.
    ivBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", HorizontalListView.class);
    target.noText = Utils.findRequiredViewAsType(source, R.id.noText, "field 'noText'", TextView.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.title_tv = null;
    target.listview = null;
    target.noText = null;
    target.rlvContent = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
