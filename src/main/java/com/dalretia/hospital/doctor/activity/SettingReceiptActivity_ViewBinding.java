/*
 * Connects SettingReceiptActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each view by id and casts it to the field's type. For every clickable
 * view it attaches a debouncing listener that forwards to onViewClicked and keeps a reference to
 * that view. unbind reverses this once: it clears the target's fields and detaches and drops each
 * stored listener view, and a second call throws.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class SettingReceiptActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SettingReceiptActivity target;

  /**
   * Views that received click listeners, kept only so unbind can remove those listeners again.
   */
  private View view2131296447;
  private View view2131296897;
  private View view2131297806;
  private View view2131297807;
  private View view2131297808;
  private View view2131297885;
  private View view2131297887;
  private View view2131298396;

  @UiThread
  public SettingReceiptActivity_ViewBinding(SettingReceiptActivity target) {
    // Uses the window's decor view as the search root, so every id must already exist in the
    // activity's content when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingReceiptActivity_ViewBinding(final SettingReceiptActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent, and
    // castView throws when the view is not an ImageView; binding stops at the first such failure.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296897 = view;
    // DebouncingOnClickListener uses one enabled flag shared by all such listeners and re-enables
    // it through a posted runnable. Until the main thread runs that runnable, further taps on this
    // or any other bound view are dropped, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call and are not stored for
    // unbind.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = Utils.castView(view, R.id.tv_right, "field 'titleTvRight'", TextView.class);
    view2131298396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_time_am, "field 'selectTimeAm' and method 'onViewClicked'");
    target.selectTimeAm = Utils.castView(view, R.id.select_time_am, "field 'selectTimeAm'", TextView.class);
    view2131297806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReceiptAm = Utils.findRequiredViewAsType(source, R.id.et_receipt_am, "field 'etReceiptAm'", EditText.class);
    target.tvReceiptNotify = Utils.findRequiredViewAsType(source, R.id.tv_receipt_notify, "field 'tvReceiptNotify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_use_example, "field 'btUseExample' and method 'onViewClicked'");
    target.btUseExample = Utils.castView(view, R.id.bt_use_example, "field 'btUseExample'", TextView.class);
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_time_bm, "field 'selectTimeBm' and method 'onViewClicked'");
    target.selectTimeBm = Utils.castView(view, R.id.select_time_bm, "field 'selectTimeBm'", TextView.class);
    view2131297807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReceiptPm = Utils.findRequiredViewAsType(source, R.id.et_receipt_pm, "field 'etReceiptPm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_time_em, "field 'selectTimeEm' and method 'onViewClicked'");
    target.selectTimeEm = Utils.castView(view, R.id.select_time_em, "field 'selectTimeEm'", TextView.class);
    view2131297808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReceiptEm = Utils.findRequiredViewAsType(source, R.id.et_receipt_em, "field 'etReceiptEm'", EditText.class);
    // t2 and t4 carry only the click handler, so the looked-up view is kept for listener removal
    // but assigned to no activity field.
    view = Utils.findRequiredView(source, R.id.t2, "method 'onViewClicked'");
    view2131297885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t4, "method 'onViewClicked'");
    view2131297887 = view;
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
    SettingReceiptActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.titleTvRight = null;
    target.selectTimeAm = null;
    target.etReceiptAm = null;
    target.tvReceiptNotify = null;
    target.btUseExample = null;
    target.selectTimeBm = null;
    target.etReceiptPm = null;
    target.selectTimeEm = null;
    target.etReceiptEm = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131298396.setOnClickListener(null);
    view2131298396 = null;
    view2131297806.setOnClickListener(null);
    view2131297806 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131297807.setOnClickListener(null);
    view2131297807 = null;
    view2131297808.setOnClickListener(null);
    view2131297808 = null;
    view2131297885.setOnClickListener(null);
    view2131297885 = null;
    view2131297887.setOnClickListener(null);
    view2131297887 = null;
  }
}
