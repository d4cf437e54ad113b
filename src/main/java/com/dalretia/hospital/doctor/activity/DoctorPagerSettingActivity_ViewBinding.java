/*
 * Binds DoctorPagerSettingActivity's views to its fields and sends clicks on four of them to
 * onViewClicked, then clears fields and listeners in unbind. The constructor casts each found view
 * to its field's declared type. Click targets are also kept here so unbind can detach their
 * listeners. The handler receives the clicked view and switches on its id, so the ids wired here
 * must match the cases the activity handles.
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

public class DoctorPagerSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks bindings that were already cleared.
   */
  private DoctorPagerSettingActivity target;

  private View rlFieldMarkdownView;

  private View rlSynopsisMarkdownView;

  private View titleTvRightView;

  private View ivBackView;

  /**
   * Uses the decor view as the lookup root, so the activity's layout must already be set when this
   * runs.
   */
  @UiThread
  public DoctorPagerSettingActivity_ViewBinding(DoctorPagerSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorPagerSettingActivity_ViewBinding(final DoctorPagerSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // R.id.riv_doctor must be a RoundedImageView to match the field's type, or the cast throws.
    target.rivDoctor = Utils.findRequiredViewAsType(source, R.id.riv_doctor, "field 'rivDoctor'", RoundedImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorHospital = Utils.findRequiredViewAsType(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvHospitalLevel = Utils.findRequiredViewAsType(source, R.id.tv_hospital_level, "field 'tvHospitalLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_field_markdown, "field 'rlFieldMarkdown' and method 'onViewClicked'");
    // The field is declared TextView, so the layout element with this id must be a TextView even
    // though it serves as a tap target.
    target.rlFieldMarkdown = Utils.castView(view, R.id.rl_field_markdown, "field 'rlFieldMarkdown'", TextView.class);
    rlFieldMarkdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFieldContent = Utils.findRequiredViewAsType(source, R.id.tv_field_content, "field 'tvFieldContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_synopsis_markdown, "field 'rlSynopsisMarkdown' and method 'onViewClicked'");
    target.rlSynopsisMarkdown = Utils.castView(view, R.id.rl_synopsis_markdown, "field 'rlSynopsisMarkdown'", TextView.class);
    rlSynopsisMarkdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSynopsisContent = Utils.findRequiredViewAsType(source, R.id.tv_synopsis_content, "field 'tvSynopsisContent'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Id title_tv_right fills the field tvNext; the stored listener view keeps the id's name
    // instead.
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.title_tv_right, "field 'tvNext'", TextView.class);
    titleTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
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
    DoctorPagerSettingActivity target = this.target;
    // Nulling this.target before clearing makes a repeated call throw instead of touching fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivDoctor = null;
    target.tvDoctorName = null;
    target.tvDoctorHospital = null;
    target.tvDepartment = null;
    target.tvHospitalLevel = null;
    target.rlFieldMarkdown = null;
    target.tvFieldContent = null;
    target.rlSynopsisMarkdown = null;
    target.tvSynopsisContent = null;
    target.tvAddress = null;
    target.tvNext = null;
    target.titleTv = null;
    target.ivBack = null;

    // Removing the listeners drops the views' hold on the activity through the captured target.
    rlFieldMarkdownView.setOnClickListener(null);
    rlFieldMarkdownView = null;
    rlSynopsisMarkdownView.setOnClickListener(null);
    rlSynopsisMarkdownView = null;
    titleTvRightView.setOnClickListener(null);
    titleTvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
