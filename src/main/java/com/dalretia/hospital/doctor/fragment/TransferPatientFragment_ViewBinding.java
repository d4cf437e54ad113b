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

public class TransferPatientFragment_ViewBinding implements Unbinder {
  private TransferPatientFragment target;

  private View rlToSettingView;
  private View tvMoreView;

  @UiThread
  public TransferPatientFragment_ViewBinding(final TransferPatientFragment target, View source) {
    this.target = target;

    View view;
    target.rlvInquiringPatient = Utils.findRequiredViewAsType(source, R.id.rlv_inquiring_patient, "field 'rlvInquiringPatient'", RecyclerView.class);
    target.rlPatientEmpty = Utils.findRequiredViewAsType(source, R.id.rl_patient_empty, "field 'rlPatientEmpty'", RelativeLayout.class);
    target.btSettingTo = Utils.findRequiredViewAsType(source, R.id.bt_setting_to, "field 'btSettingTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_to_setting, "field 'rlToSetting' and method 'onViewClicked'");
    target.rlToSetting = Utils.castView(view, R.id.rl_to_setting, "field 'rlToSetting'", RelativeLayout.class);
    rlToSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPatientEmpty = Utils.findRequiredViewAsType(source, R.id.tv_patient_empty, "field 'tvPatientEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferPatientFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvInquiringPatient = null;
    target.rlPatientEmpty = null;
    target.btSettingTo = null;
    target.rlToSetting = null;
    target.tvPatientEmpty = null;
    target.tvMore = null;

    rlToSettingView.setOnClickListener(null);
    rlToSettingView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
