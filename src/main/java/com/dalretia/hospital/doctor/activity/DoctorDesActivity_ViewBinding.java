/*
 * Connects DoctorDesActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view in the source view, by default the window's decor view, and stores it in the
 * activity's field. It also routes back-button clicks to onViewClicked. unbind undoes all of this
 * once.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class DoctorDesActivity_ViewBinding implements Unbinder {
  private DoctorDesActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View ivBack;

  @UiThread
  public DoctorDesActivity_ViewBinding(DoctorDesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorDesActivity_ViewBinding(final DoctorDesActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing from source or the view has another
    // type, and the quoted description names the field in that error.
    target.riv_doctor_avatar = Utils.findRequiredViewAsType(source, R.id.riv_doctor_avatar, "field 'riv_doctor_avatar'", RoundedImageView.class);
    target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctorName'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.tv_keshi = Utils.findRequiredViewAsType(source, R.id.tv_keshi, "field 'tv_keshi'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_good_des = Utils.findRequiredViewAsType(source, R.id.tv_good_des, "field 'tv_good_des'", TextView.class);
    target.tv_info_des = Utils.findRequiredViewAsType(source, R.id.tv_info_des, "field 'tv_info_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBack = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once.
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
    DoctorDesActivity target = this.target;
    // target is cleared just below, so a second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riv_doctor_avatar = null;
    target.doctorName = null;
    target.tvVip = null;
    target.tvHospitalName = null;
    target.tv_keshi = null;
    target.tv_level = null;
    target.tv_good_des = null;
    target.tv_info_des = null;

    // Removing the listener releases the anonymous DebouncingOnClickListener, which holds the
    // final target reference.
    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
