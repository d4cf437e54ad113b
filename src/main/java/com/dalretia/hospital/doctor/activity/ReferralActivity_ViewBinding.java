/*
 * Binds the views of ReferralActivity's layout to its fields and routes taps on the back icon,
 * both description rows, the switch icon and the save button to onViewClicked. The constructor
 * looks up each view by id and casts it to the field's type. It keeps the five clickable views so
 * that unbind can remove their listeners after clearing every bound field. unbind works once; a
 * second call throws.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

/**
 * Holds the target and each clickable view from binding until unbind.
 */
public class ReferralActivity_ViewBinding implements Unbinder {
  private ReferralActivity target;

  private View ivBackClickable;
  private View rlOnlineDesClickable;
  private View rlDivideDesClickable;
  private View ivStateClickable;
  private View btSaveClickable;

  @UiThread
  public ReferralActivity_ViewBinding(ReferralActivity target) {
    // When no root view is given, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferralActivity_ViewBinding(final ReferralActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is missing. A layout
    // without this view therefore fails when binding instead of later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickable = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before onViewClicked runs,
    // in addition to the activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display text or take input are found and cast in one call, with no listener.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleTvRight = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_online_des, "field 'rlOnlineDes' and method 'onViewClicked'");
    target.rlOnlineDes = Utils.castView(view, R.id.rl_online_des, "field 'rlOnlineDes'", RelativeLayout.class);
    rlOnlineDesClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_divide_des, "field 'rlDivideDes' and method 'onViewClicked'");
    target.rlDivideDes = Utils.castView(view, R.id.rl_divide_des, "field 'rlDivideDes'", RelativeLayout.class);
    rlDivideDesClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStateTitle = Utils.findRequiredViewAsType(source, R.id.tv_state_title, "field 'tvStateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_state, "field 'ivState' and method 'onViewClicked'");
    target.ivState = Utils.castView(view, R.id.iv_state, "field 'ivState'", ImageView.class);
    ivStateClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.countPrice = Utils.findRequiredViewAsType(source, R.id.count_price, "field 'countPrice'", TextView.class);
    target.desOne = Utils.findRequiredViewAsType(source, R.id.des_one, "field 'desOne'", TextView.class);
    target.desTwo = Utils.findRequiredViewAsType(source, R.id.des_two, "field 'desTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    // The save button is bound as a TextView to match the field's declared type.
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", TextView.class);
    btSaveClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvPriceCount = Utils.findRequiredViewAsType(source, R.id.tv_price_count, "field 'tvPriceCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralActivity target = this.target;
    // The stored target is cleared first, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.titleTvRight = null;
    target.etPrice = null;
    target.rlOnlineDes = null;
    target.rlDivideDes = null;
    target.tvStateTitle = null;
    target.ivState = null;
    target.countPrice = null;
    target.desOne = null;
    target.desTwo = null;
    target.btSave = null;
    target.tvPay = null;
    target.tvPriceCount = null;

    // Removing the listeners drops the references from these views to the anonymous listeners that
    // hold the activity.
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    rlOnlineDesClickable.setOnClickListener(null);
    rlOnlineDesClickable = null;
    rlDivideDesClickable.setOnClickListener(null);
    rlDivideDesClickable = null;
    ivStateClickable.setOnClickListener(null);
    ivStateClickable = null;
    btSaveClickable.setOnClickListener(null);
    btSaveClickable = null;
  }
}
