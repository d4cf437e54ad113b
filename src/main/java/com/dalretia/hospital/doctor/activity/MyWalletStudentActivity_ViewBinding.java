/*
 * Connects MyWalletStudentActivity's annotated view fields and its onViewClicked handler to views
 * under a root view. The constructor looks up each id through Utils, which fails if the view is
 * absent or of the wrong type, then stores the view in the activity's field. For the four
 * clickable views it also keeps its own reference and attaches a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind reverses all of this and may succeed only once.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class MyWalletStudentActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private MyWalletStudentActivity target;

  /**
   * References to the four clickable views are kept here so that unbind can detach their
   * listeners.
   */
  private View view7f0900b8;

  private View view7f090017;

  private View view7f090069;

  private View view7f090070;

  @UiThread
  public MyWalletStudentActivity_ViewBinding(MyWalletStudentActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletStudentActivity_ViewBinding(final MyWalletStudentActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and it appears in the error if
    // the lookup fails.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0900b8 = view;
    // doClick passes the clicked view to onViewClicked, whose switch then branches on that view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // titleTv takes no clicks, so it is found and cast in one call and no reference is kept.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = Utils.castView(view, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    view7f090017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'tvAccountNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_recharge, "field 'rlRecharge' and method 'onViewClicked'");
    target.rlRecharge = Utils.castView(view, R.id.rl_recharge, "field 'rlRecharge'", RelativeLayout.class);
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_put_forword, "field 'rlPutForword' and method 'onViewClicked'");
    target.rlPutForword = Utils.castView(view, R.id.rl_put_forword, "field 'rlPutForword'", RelativeLayout.class);
    view7f090070 = view;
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
    MyWalletStudentActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.titleTvRight = null;
    target.tvAccountNumber = null;
    target.rlRecharge = null;
    target.rlPutForword = null;

    // Removing each listener stops clicks from reaching the activity after unbinding.
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f090017.setOnClickListener(null);
    view7f090017 = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
    view7f090070.setOnClickListener(null);
    view7f090070 = null;
  }
}
