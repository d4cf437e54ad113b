/*
 * Binds the activity's annotated view fields from its view tree and attaches the click listeners
 * for its @OnClick method. The constructor looks up each id, and Butter Knife fails when a
 * required view is missing or has the wrong type. It keeps the six clickable views and sends their
 * clicks to onViewClicked; unbind later clears the fields and detaches those listeners. Binding
 * has to come after the layout is in place, and unbind works only once.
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
 * Holds the target only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class StudentInputInfoActivity_ViewBinding implements Unbinder {
  private StudentInputInfoActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the target's fields
   * have been nulled.
   */
  private View ivBackView;
  private View titleTvRightView;
  private View rlPatientSexView;
  private View rlPatientBirthView;
  private View rlPatientLocationView;
  private View rlAddUpView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public StudentInputInfoActivity_ViewBinding(StudentInputInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentInputInfoActivity_ViewBinding(final StudentInputInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup message names both the field and the method, so a missing view reports every use
    // of it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing wrapper drops rapid repeat clicks before they reach onViewClicked;
    // most branches there add their own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are not clickable need only the lookup and cast, so no separate reference is kept
    // for them.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = Utils.castView(view, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    titleTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPatientName = Utils.findRequiredViewAsType(source, R.id.et_patient_name, "field 'etPatientName'", EditText.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_patient_sex, "field 'rlPatientSex' and method 'onViewClicked'");
    target.rlPatientSex = Utils.castView(view, R.id.rl_patient_sex, "field 'rlPatientSex'", RelativeLayout.class);
    rlPatientSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPatientBirth = Utils.findRequiredViewAsType(source, R.id.tv_patient_birth, "field 'tvPatientBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_patient_birth, "field 'rlPatientBirth' and method 'onViewClicked'");
    target.rlPatientBirth = Utils.castView(view, R.id.rl_patient_birth, "field 'rlPatientBirth'", RelativeLayout.class);
    rlPatientBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPatientLocation = Utils.findRequiredViewAsType(source, R.id.tv_patient_location, "field 'tvPatientLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_patient_location, "field 'rlPatientLocation' and method 'onViewClicked'");
    target.rlPatientLocation = Utils.castView(view, R.id.rl_patient_location, "field 'rlPatientLocation'", RelativeLayout.class);
    rlPatientLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'etSchool'", EditText.class);
    target.etFaculty = Utils.findRequiredViewAsType(source, R.id.et_faculty, "field 'etFaculty'", EditText.class);
    target.etMajor = Utils.findRequiredViewAsType(source, R.id.et_major, "field 'etMajor'", EditText.class);
    target.etClass = Utils.findRequiredViewAsType(source, R.id.et_class, "field 'etClass'", EditText.class);
    target.etYears = Utils.findRequiredViewAsType(source, R.id.et_years, "field 'etYears'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_add_up, "field 'rlAddUp' and method 'onViewClicked'");
    target.rlAddUp = Utils.castView(view, R.id.rl_add_up, "field 'rlAddUp'", ImageView.class);
    rlAddUpView = view;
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
    StudentInputInfoActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.ivBack = null;
    target.titleTv = null;
    target.titleTvRight = null;
    target.etPatientName = null;
    target.tvPatientSex = null;
    target.rlPatientSex = null;
    target.tvPatientBirth = null;
    target.rlPatientBirth = null;
    target.tvPatientLocation = null;
    target.rlPatientLocation = null;
    target.etSchool = null;
    target.etFaculty = null;
    target.etMajor = null;
    target.etClass = null;
    target.etYears = null;
    target.rlAddUp = null;

    // Listeners are removed through the saved views, since the target's fields are already null at
    // this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    titleTvRightView.setOnClickListener(null);
    titleTvRightView = null;
    rlPatientSexView.setOnClickListener(null);
    rlPatientSexView = null;
    rlPatientBirthView.setOnClickListener(null);
    rlPatientBirthView = null;
    rlPatientLocationView.setOnClickListener(null);
    rlPatientLocationView = null;
    rlAddUpView.setOnClickListener(null);
    rlAddUpView = null;
  }
}
