/*
 * Links BiaozhuManageActivity's view fields to views found by id and routes taps on the back and
 * right icons to its onViewClicked. Construction must follow setting the activity's content,
 * because each lookup is required and throws if the id is absent; unbind reverses every assignment
 * and removes both click listeners.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class BiaozhuManageActivity_ViewBinding implements Unbinder {
  private BiaozhuManageActivity target;

  /**
   * These two fields keep the clicked views so unbind can clear their listeners later.
   */
  private View view2131296897;

  private View view2131296987;

  @UiThread
  public BiaozhuManageActivity_ViewBinding(BiaozhuManageActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiaozhuManageActivity_ViewBinding(final BiaozhuManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296897 = view;
    // DebouncingOnClickListener ignores taps that come in quick succession after the first, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'onViewClicked'");
    target.iv_right = Utils.castView(view, R.id.iv_right, "field 'iv_right'", ImageView.class);
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tv_biaozhu = Utils.findRequiredViewAsType(source, R.id.tv_biaozhu, "field 'tv_biaozhu'", TextView.class);
    target.llShowSymptom = Utils.findRequiredViewAsType(source, R.id.ll_show_symptom, "field 'llShowSymptom'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiaozhuManageActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_right = null;
    target.titleTv = null;
    target.tv_biaozhu = null;
    target.llShowSymptom = null;
    target.tvNoData = null;

    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
  }
}
