package com.dalretia.hospital.doctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class InquiringPatientFragment_ViewBinding implements Unbinder {
  private InquiringPatientFragment target;

  private View view7f0905b1;

  private View view7f090800;

  @UiThread
  public InquiringPatientFragment_ViewBinding(final InquiringPatientFragment target, View source) {
    this.target = target;

    View view;
    target.rlvInquiringPatient = Utils.findRequiredViewAsType(source, R.id.rlv_inquiring_patient, "field 'rlvInquiringPatient'", RecyclerView.class);
    target.rlPatientEmpty = Utils.findRequiredViewAsType(source, R.id.rl_patient_empty, "field 'rlPatientEmpty'", RelativeLayout.class);
    target.btSettingTo = Utils.findRequiredViewAsType(source, R.id.bt_setting_to, "field 'btSettingTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_to_setting, "field 'rlToSetting' and method 'onViewClicked'");
    target.rlToSetting = Utils.castView(view, R.id.rl_to_setting, "field 'rlToSetting'", RelativeLayout.class);
    view7f0905b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPatientEmpty = Utils.findRequiredViewAsType(source, R.id.tv_patient_empty, "field 'tvPatientEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view7f090800 = view;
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
    InquiringPatientFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvInquiringPatient = null;
    target.rlPatientEmpty = null;
    target.btSettingTo = null;
    target.rlToSetting = null;
    target.tvPatientEmpty = null;
    target.tvMore = null;

    view7f0905b1.setOnClickListener(null);
    view7f0905b1 = null;
    view7f090800.setOnClickListener(null);
    view7f090800 = null;
  }
}
