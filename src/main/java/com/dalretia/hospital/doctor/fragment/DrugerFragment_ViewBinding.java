/*
 * Connects DrugerFragment's annotated fields and click handler to views looked up in a layout, and
 * later disconnects them. The constructor finds each required id in the source view and casts it
 * to the field's type. It also attaches debouncing click listeners to the avatar and the
 * description row, both calling onViewClicked. unbind clears the fields and listeners and may run
 * only once.
 */
package com.dalretia.hospital.doctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;
import com.dalretia.hospital.doctor.myview.GridViewForScrollView;
import com.makeramen.roundedimageview.RoundedImageView;

public class DrugerFragment_ViewBinding implements Unbinder {
  private DrugerFragment target;

  /**
   * Kept so unbind can remove the click listeners from exactly these two views.
   */
  private View rivDoctorAvatarView;
  private View rlMyDesView;

  @UiThread
  public DrugerFragment_ViewBinding(final DrugerFragment target, View source) {
    this.target = target;

    View view;
    target.rivDoctorAvatar = Utils.castView(view = Utils.findRequiredView(source, R.id.riv_doctor_avatar, "field 'rivDoctorAvatar' and method 'onViewClicked'"), R.id.riv_doctor_avatar, "field 'rivDoctorAvatar'", RoundedImageView.class);
    rivDoctorAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctorName'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tvHospitalName'", TextView.class);
    target.rlMyDes = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_my_des, "field 'rlMyDes' and method 'onViewClicked'"), R.id.rl_my_des, "field 'rlMyDes'", RelativeLayout.class);
    rlMyDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridViewForScrollView.class);
    target.gvUtils = Utils.findRequiredViewAsType(source, R.id.gv_utils, "field 'gvUtils'", GridViewForScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DrugerFragment target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.rivDoctorAvatar = null;
    target.doctorName = null;
    target.tvVip = null;
    target.tvHospitalName = null;
    target.rlMyDes = null;
    target.gv = null;
    target.gvUtils = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // click handlers.
    rivDoctorAvatarView.setOnClickListener(null);
    rivDoctorAvatarView = null;
    rlMyDesView.setOnClickListener(null);
    rlMyDesView = null;
  }
}
