/*
 * Connects MyQrActivity's fields to views under a source view and routes clicks on three of them
 * to one onViewClicked(View). The bound views are the back arrow, the title texts, the doctor's
 * avatar and detail texts, the QR image, its card and a detail link. Every click view calls the
 * same method with the tapped view, so the activity has to tell them apart by that argument.
 * unbind clears every field and removes the three listeners, and it can run only once.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyQrActivity_ViewBinding implements Unbinder {
  private MyQrActivity target;

  /**
   * The three view fields keep the back arrow, the right title text and the QR detail text so
   * unbind can remove their listeners.
   */
  private View view2131296897;

  private View view2131298396;

  private View view2131298376;

  @UiThread
  public MyQrActivity_ViewBinding(MyQrActivity target) {
    // Uses the window's decor view, so it only works after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQrActivity_ViewBinding(final MyQrActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id or the view has the wrong type, instead
    // of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, which is how the shared handler knows which control
        // fired.
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The right-hand title text is both stored in a field and made clickable, sharing the same
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = Utils.castView(view, R.id.tv_right, "field 'titleTvRight'", TextView.class);
    view2131298396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rivDoctorAvatar = Utils.findRequiredViewAsType(source, R.id.riv_doctor_avatar, "field 'rivDoctorAvatar'", RoundedImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvLongSave = Utils.findRequiredViewAsType(source, R.id.tv_long_save, "field 'tvLongSave'", TextView.class);
    target.cdQr = Utils.findRequiredViewAsType(source, R.id.cd_qr, "field 'cdQr'", CardView.class);
    // The QR detail text is the third clickable view and is debounced like the others.
    view = Utils.findRequiredView(source, R.id.tv_qr_detail, "field 'tvQrDetail' and method 'onViewClicked'");
    target.tvQrDetail = Utils.castView(view, R.id.tv_qr_detail, "field 'tvQrDetail'", TextView.class);
    view2131298376 = view;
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
    // The target is nulled before the fields are cleared, so calling unbind a second time throws
    // instead of running again.
    MyQrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.titleTvRight = null;
    target.rivDoctorAvatar = null;
    target.tvDoctorName = null;
    target.tvDoctorTitle = null;
    target.tvHospital = null;
    target.tvDepartment = null;
    target.ivQrCode = null;
    target.tvLongSave = null;
    target.cdQr = null;
    target.tvQrDetail = null;

    // Each anonymous listener captured the activity, so the listeners are detached before the view
    // references are dropped.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131298396.setOnClickListener(null);
    view2131298396 = null;
    view2131298376.setOnClickListener(null);
    view2131298376 = null;
  }
}
