/*
 * Binds eighteen CaseActivity view fields and routes taps on three of them (the back icon and two
 * check views) into one onViewClicked(View). Each clickable view is also stored in its own field
 * so unbind can remove its listener once the activity fields are nulled. Every field set in the
 * constructor is cleared in unbind, and unbind can succeed only once per binding.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class CaseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; a null value marks the binding as released.
   */
  private CaseActivity target;

  /**
   * The three View fields hold only the clickable views, each needed later to remove its listener.
   */
  private View view7f0801d3;

  private View view7f0803bf;

  private View view7f0803c3;

  @UiThread
  public CaseActivity_ViewBinding(CaseActivity target) {
    // Uses the activity window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseActivity_ViewBinding(final CaseActivity target, View source) {
    this.target = target;

    View view;
    // Clickable ids use findRequiredView plus castView because the raw view is also needed for the
    // listener; plain fields use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0801d3 = view;
    // All three listeners call the same onViewClicked and pass the tapped view. That view is the
    // only value that tells back, first check and second check apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup fails with its description string if the id is absent or has another type, so
    // the layout must hold all eighteen ids.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'tvPatientAge'", TextView.class);
    target.doctorIdentity = Utils.findRequiredViewAsType(source, R.id.doctor_identity, "field 'doctorIdentity'", TextView.class);
    target.rivDoctorAvatar = Utils.findRequiredViewAsType(source, R.id.riv_doctor_avatar, "field 'rivDoctorAvatar'", RoundedImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDoctorHospital = Utils.findRequiredViewAsType(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'", TextView.class);
    // Second clickable view, bound the same way as the back icon, with its view kept in
    // view7f0803bf.
    view = Utils.findRequiredView(source, R.id.tv_check_first, "field 'tvCheckFirst' and method 'onViewClicked'");
    target.tvCheckFirst = Utils.castView(view, R.id.tv_check_first, "field 'tvCheckFirst'", TextView.class);
    view7f0803bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields mirror the first set, one per id with the _second suffix; tvDateSecondSecond
    // keeps its doubled name in both the field and the id.
    target.nameSecond = Utils.findRequiredViewAsType(source, R.id.name_second, "field 'nameSecond'", TextView.class);
    target.rivDoctorAvatarSecond = Utils.findRequiredViewAsType(source, R.id.riv_doctor_avatar_second, "field 'rivDoctorAvatarSecond'", RoundedImageView.class);
    target.tvDoctorNameSecond = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name_second, "field 'tvDoctorNameSecond'", TextView.class);
    target.tvDoctorTitleSecond = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title_second, "field 'tvDoctorTitleSecond'", TextView.class);
    target.tvDateSecondSecond = Utils.findRequiredViewAsType(source, R.id.tv_date_second_second, "field 'tvDateSecondSecond'", TextView.class);
    target.tvDoctorHospitalSecond = Utils.findRequiredViewAsType(source, R.id.tv_doctor_hospital_second, "field 'tvDoctorHospitalSecond'", TextView.class);
    // Third and last clickable view, kept in view7f0803c3.
    view = Utils.findRequiredView(source, R.id.tv_check_second, "field 'tvCheckSecond' and method 'onViewClicked'");
    target.tvCheckSecond = Utils.castView(view, R.id.tv_check_second, "field 'tvCheckSecond'", TextView.class);
    view7f0803c3 = view;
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
    CaseActivity target = this.target;
    // A second call finds target null and throws, because target is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the activity holds no views
    // after unbinding.
    target.ivBack = null;
    target.titleTv = null;
    target.tvPatientName = null;
    target.tvPatientAge = null;
    target.doctorIdentity = null;
    target.rivDoctorAvatar = null;
    target.tvDoctorName = null;
    target.tvDoctorTitle = null;
    target.tvDate = null;
    target.tvDoctorHospital = null;
    target.tvCheckFirst = null;
    target.nameSecond = null;
    target.rivDoctorAvatarSecond = null;
    target.tvDoctorNameSecond = null;
    target.tvDoctorTitleSecond = null;
    target.tvDateSecondSecond = null;
    target.tvDoctorHospitalSecond = null;
    target.tvCheckSecond = null;

    // The listeners refer to target, so removing them from the stored views lets the activity be
    // released even if the views outlive it.
    view7f0801d3.setOnClickListener(null);
    view7f0801d3 = null;
    view7f0803bf.setOnClickListener(null);
    view7f0803bf = null;
    view7f0803c3.setOnClickListener(null);
    view7f0803c3 = null;
  }
}
