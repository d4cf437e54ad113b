/*
 * Binds the five view fields of ChangeInfoFileActivity. Clicks on the back button, the right-hand
 * title and the add image all go to the single onViewClicked(View), which receives the clicked
 * view so it can tell them apart by id. The one-argument constructor searches the window's decor
 * view. unbind clears the fields and all three listeners and may run only once.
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

public class ChangeInfoFileActivity_ViewBinding implements Unbinder {
  private ChangeInfoFileActivity target;

  /**
   * Each clickable view is kept separately so unbind can detach its listener.
   */
  private View ivBackView;

  private View titleTvRightView;

  private View rlAddUpView;

  @UiThread
  public ChangeInfoFileActivity_ViewBinding(ChangeInfoFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeInfoFileActivity_ViewBinding(final ChangeInfoFileActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, and that same object both fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself so the activity can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = Utils.castView(view, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    titleTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_up, "field 'rlAddUp' and method 'onViewClicked'");
    // castView fails if the view with id rl_add_up is not an ImageView.
    target.rlAddUp = Utils.castView(view, R.id.rl_add_up, "field 'rlAddUp'", ImageView.class);
    rlAddUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvWorkTitle is bound for display only and gets no listener.
    target.tvWorkTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'tvWorkTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeInfoFileActivity target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.titleTvRight = null;
    target.rlAddUp = null;
    target.tvWorkTitle = null;

    // Detaching all three listeners stops the views from keeping a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    titleTvRightView.setOnClickListener(null);
    titleTvRightView = null;
    rlAddUpView.setOnClickListener(null);
    rlAddUpView = null;
  }
}
