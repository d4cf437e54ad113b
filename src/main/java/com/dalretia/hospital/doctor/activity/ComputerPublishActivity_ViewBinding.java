/*
 * Binds views from a ComputerPublishActivity layout into the activity's fields and sends clicks on
 * the back icon and the QR-login text to the activity's onViewClicked. The constructor looks up
 * each required view, and keeps the two clickable ones so unbind can later detach their listeners;
 * unbind may run only once.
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

public class ComputerPublishActivity_ViewBinding implements Unbinder {
  private ComputerPublishActivity target;

  private View viewIvBack;

  private View viewTvQrLogin;

  @UiThread
  public ComputerPublishActivity_ViewBinding(ComputerPublishActivity target) {
    // Searches the activity's whole decor view, so the content view must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComputerPublishActivity_ViewBinding(final ComputerPublishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores rapid repeat taps; both listeners pass the clicked view so
    // onViewClicked can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_qr_login, "field 'tvQrLogin' and method 'onViewClicked'");
    target.tvQrLogin = Utils.castView(view, R.id.tv_qr_login, "field 'tvQrLogin'", TextView.class);
    viewTvQrLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComputerPublishActivity target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.title_tv = null;
    target.tvQrLogin = null;

    // Removing the listeners stops these views from holding a reference to the activity after
    // unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvQrLogin.setOnClickListener(null);
    viewTvQrLogin = null;
  }
}
