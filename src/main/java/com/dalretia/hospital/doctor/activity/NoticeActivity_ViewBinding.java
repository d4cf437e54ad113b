/*
 * Looks up NoticeActivity's five views by id under a root view and assigns them to its fields, and
 * forwards clicks on the back icon to the no-argument onViewClicked(). Only the back icon is kept
 * in a field here, because it is the one view whose listener unbind() must remove. unbind() clears
 * the fields and that listener once; a second call throws IllegalStateException.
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

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  private View view2131296897;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // Binds against the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296897 = view;
    // Debounced, so a burst of taps reaches finish() once per dispatch rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.recycler_base, "field 'rlvContent'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.title_tv = null;
    target.rlvContent = null;
    target.tvNoData = null;
    target.tv_notice = null;

    view2131296897.setOnClickListener(null);
    view2131296897 = null;
  }
}
