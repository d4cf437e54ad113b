/*
 * Wires the views of DoctorInputInfoActivity's layout into the activity's fields and sends clicks
 * from eleven views to its single onViewClicked handler, then undoes both in unbind. The
 * constructor looks up each view by id under the source view and casts it to the field's declared
 * type. For each clickable view it also keeps a private reference here, so unbind can later detach
 * that view's listener. Because every click target shares one handler, the activity must branch on
 * the clicked view's id. unbind may run only once; a second call throws.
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

public class DoctorInputInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the marker that the bindings were
   * already cleared.
   */
  private DoctorInputInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener; the typed field on the activity is cleared
   * separately.
   */
  private View ivBackView;

  private View titleTvRightView;

  private View rlPatientSexView;

  private View rlPatientBirthView;

  private View rlPatientLocationView;

  private View rlPatientDepartmentView;

  private View rlPatientTitleView;

  private View rlWorkLifeView;

  private View rlHospitalLevelView;

  private View rlAddUpView;

  /**
   * The only click target with no matching activity field: rl_login_out is bound for clicks alone,
   * so unbind clears only this reference.
   */
  private View loginOutView;

  /**
   * Binds against the window's decor view, so every id below must already be in the activity's
   * content when this runs, which means after the layout has been set.
   */
  @UiThread
  public DoctorInputInfoActivity_ViewBinding(DoctorInputInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing and puts the quoted description in the message, so
   * a layout change that drops or renames an id fails here rather than later as a null field.
   */
  @UiThread
  public DoctorInputInfoActivity_ViewBinding(final DoctorInputInfoActivity target, View source) {
    this.target = target;

    View view;
    // The reused local holds the raw lookup so that one instance can be cast into the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener calls the same onViewClicked and passes the clicked view, so the activity
    // tells the targets apart only by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener and no stored
    // reference.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = Utils.castView(view, R.id.tv_right, "field 'titleTvRight'", TextView.class);
    titleTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // EditText fields are bound for reading input only; no listener is attached, so text changes
    // reach the activity only when it reads these fields.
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
    target.etPatientTel = Utils.findRequiredViewAsType(source, R.id.et_patient_tel, "field 'etPatientTel'", EditText.class);
    target.tvPatientDepartment = Utils.findRequiredViewAsType(source, R.id.tv_patient_department, "field 'tvPatientDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_patient_department, "field 'rlPatientDepartment' and method 'onViewClicked'");
    target.rlPatientDepartment = Utils.castView(view, R.id.rl_patient_department, "field 'rlPatientDepartment'", RelativeLayout.class);
    rlPatientDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPatientTitle = Utils.findRequiredViewAsType(source, R.id.tv_patient_title, "field 'tvPatientTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_patient_title, "field 'rlPatientTitle' and method 'onViewClicked'");
    target.rlPatientTitle = Utils.castView(view, R.id.rl_patient_title, "field 'rlPatientTitle'", RelativeLayout.class);
    rlPatientTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWorkLife = Utils.findRequiredViewAsType(source, R.id.tv_work_life, "field 'tvWorkLife'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_work_life, "field 'rlWorkLife' and method 'onViewClicked'");
    target.rlWorkLife = Utils.castView(view, R.id.rl_work_life, "field 'rlWorkLife'", RelativeLayout.class);
    rlWorkLifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHospitalLevel = Utils.findRequiredViewAsType(source, R.id.tv_hospital_level, "field 'tvHospitalLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hospital_level, "field 'rlHospitalLevel' and method 'onViewClicked'");
    target.rlHospitalLevel = Utils.castView(view, R.id.rl_hospital_level, "field 'rlHospitalLevel'", RelativeLayout.class);
    rlHospitalLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity field for rl_add_up is typed ImageView, so the layout element with this id must
    // be an ImageView or castView throws here.
    view = Utils.findRequiredView(source, R.id.rl_add_up, "field 'rlAddUp' and method 'onViewClicked'");
    target.rlAddUp = Utils.castView(view, R.id.rl_add_up, "field 'rlAddUp'", ImageView.class);
    rlAddUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, so if this id is missing the error says the click
    // handler, not a field, could not be bound.
    view = Utils.findRequiredView(source, R.id.rl_login_out, "method 'onViewClicked'");
    loginOutView = view;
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
    // Copying to a local and nulling this.target first means a second call hits the throw instead
    // of clearing twice.
    DoctorInputInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree; activity code that
    // reads these fields after unbind gets null.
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
    target.etPatientTel = null;
    target.tvPatientDepartment = null;
    target.rlPatientDepartment = null;
    target.tvPatientTitle = null;
    target.rlPatientTitle = null;
    target.tvWorkLife = null;
    target.rlWorkLife = null;
    target.tvHospitalLevel = null;
    target.rlHospitalLevel = null;
    target.rlAddUp = null;

    // The listeners capture the target, so removing them breaks the link from the views back to
    // the activity. Each stored view is non-null here whenever the constructor completed.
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
    rlPatientDepartmentView.setOnClickListener(null);
    rlPatientDepartmentView = null;
    rlPatientTitleView.setOnClickListener(null);
    rlPatientTitleView = null;
    rlWorkLifeView.setOnClickListener(null);
    rlWorkLifeView = null;
    rlHospitalLevelView.setOnClickListener(null);
    rlHospitalLevelView = null;
    rlAddUpView.setOnClickListener(null);
    rlAddUpView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
  }
}
