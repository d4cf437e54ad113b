/*
 * Connects the annotated fields of LabDesActivity to views in its layout and routes taps on the
 * back and share icons to onViewClicked. The constructor looks up every view and fails at once if
 * one is missing or has the wrong type. unbind later nulls the same fields and detaches the two
 * listeners, and it may run only once.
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

public class LabDesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private LabDesActivity target;

  /**
   * Held only so unbind can remove the click listeners set on these views.
   */
  private View ivBackView;
  private View ivShapeView;

  @UiThread
  public LabDesActivity_ViewBinding(LabDesActivity target) {
    // Searches the whole window, so it must run after the Activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabDesActivity_ViewBinding(final LabDesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops taps that come in quick succession, so rapid repeat taps do
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shape, "field 'ivShape' and method 'onViewClicked'");
    target.ivShape = Utils.castView(view, R.id.iv_shape, "field 'ivShape'", ImageView.class);
    ivShapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAnalysisName = Utils.findRequiredViewAsType(source, R.id.tv_analysis_name, "field 'tvAnalysisName'", TextView.class);
    target.tvShuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tvShuoming'", TextView.class);
    target.tvCankaozhi = Utils.findRequiredViewAsType(source, R.id.tv_cankaozhi, "field 'tvCankaozhi'", TextView.class);
    target.tvLinchaung = Utils.findRequiredViewAsType(source, R.id.tv_linchaung, "field 'tvLinchaung'", TextView.class);
    target.tvZhuyi = Utils.findRequiredViewAsType(source, R.id.tv_zhuyi, "field 'tvZhuyi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabDesActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.ivShape = null;
    target.tvAnalysisName = null;
    target.tvShuoming = null;
    target.tvCankaozhi = null;
    target.tvLinchaung = null;
    target.tvZhuyi = null;

    // Removing the listeners drops the Activity reference that the anonymous listener classes
    // hold.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShapeView.setOnClickListener(null);
    ivShapeView = null;
  }
}
