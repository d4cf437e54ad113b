/*
 * Binds the widgets of a DrugSuggestActivity's layout into that activity's fields and sends clicks
 * on four of them to its onViewClicked method. The constructor looks up each id under a root view,
 * casts it to the field's widget type and assigns it to the activity. The four clickable views are
 * also kept in this object's own fields so that unbind can detach their listeners later. The
 * target field serves both as the owner of the bound fields and as the flag that allows unbind to
 * run only once.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class DrugSuggestActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call; unbind uses null here to detect a
   * repeated call.
   */
  private DrugSuggestActivity target;

  /**
   * Holds the back-image view so unbind can remove its click listener; the other three view fields
   * below play the same role for their clickable views.
   */
  private View view2131296897;

  private View view2131298396;

  private View view2131296428;

  private View view2131297512;

  @UiThread
  public DrugSuggestActivity_ViewBinding(DrugSuggestActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be in the
    // content set on the activity, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugSuggestActivity_ViewBinding(final DrugSuggestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the description string names the field and
    // method so that the error points at the binding that broke.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296897 = view;
    // Each listener captures the final target and passes on the clicked view, so onViewClicked can
    // tell the four sources apart by id. DebouncingOnClickListener suppresses rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131298396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The views from here on have no listener, so a combined find-and-cast is enough and no extra
    // reference is kept in this object.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'tvPatientAge'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvVisitDate = Utils.findRequiredViewAsType(source, R.id.tv_visit_date, "field 'tvVisitDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_edit, "field 'btEdit' and method 'onViewClicked'");
    target.btEdit = Utils.castView(view, R.id.bt_edit, "field 'btEdit'", TextView.class);
    view2131296428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lineTentativeDiagnosis = Utils.findRequiredViewAsType(source, R.id.line_tentative_diagnosis, "field 'lineTentativeDiagnosis'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_drug, "field 'rlAddDrug' and method 'onViewClicked'");
    target.rlAddDrug = Utils.castView(view, R.id.rl_add_drug, "field 'rlAddDrug'", RelativeLayout.class);
    view2131297512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llDrugContent = Utils.findRequiredViewAsType(source, R.id.ll_drug_content, "field 'llDrugContent'", LinearLayout.class);
    target.ivDoctorSign = Utils.findRequiredViewAsType(source, R.id.iv_doctor_sign, "field 'ivDoctorSign'", ImageView.class);
    target.tvDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis, "field 'tvDiagnosis'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.llDrug = Utils.findRequiredViewAsType(source, R.id.ll_drug, "field 'llDrug'", LinearLayout.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvSexTitle = Utils.findRequiredViewAsType(source, R.id.tv_sex_title, "field 'tvSexTitle'", TextView.class);
    target.tvAgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_age_title, "field 'tvAgeTitle'", TextView.class);
    target.llPatientInfo = Utils.findRequiredViewAsType(source, R.id.ll_patient_info, "field 'llPatientInfo'", LinearLayout.class);
    target.tvDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_department_title, "field 'tvDepartmentTitle'", TextView.class);
    target.llVisit = Utils.findRequiredViewAsType(source, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
    target.tentativeDiagnosisTitle = Utils.findRequiredViewAsType(source, R.id.tentative_diagnosis_title, "field 'tentativeDiagnosisTitle'", TextView.class);
    target.rlTentativeDiagnosis = Utils.findRequiredViewAsType(source, R.id.rl_tentative_diagnosis, "field 'rlTentativeDiagnosis'", RelativeLayout.class);
    target.tvRp = Utils.findRequiredViewAsType(source, R.id.tv_rp, "field 'tvRp'", TextView.class);
    target.ivAddDrug = Utils.findRequiredViewAsType(source, R.id.iv_add_drug, "field 'ivAddDrug'", ImageView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvCheckOne = Utils.findRequiredViewAsType(source, R.id.tv_check_one, "field 'tvCheckOne'", TextView.class);
    target.tvCheckTwo = Utils.findRequiredViewAsType(source, R.id.tv_check_two, "field 'tvCheckTwo'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugSuggestActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even if a later step throws, a repeated call
    // still hits the check above.
    this.target = null;

    // After this block every bound field in the activity is null, so any code that touches a
    // widget after unbinding must handle null.
    target.iv_back = null;
    target.tv_right = null;
    target.title_tv = null;
    target.tvPatientName = null;
    target.tvPatientSex = null;
    target.tvPatientAge = null;
    target.tvDepartment = null;
    target.tvVisitDate = null;
    target.btEdit = null;
    target.lineTentativeDiagnosis = null;
    target.rlAddDrug = null;
    target.llDrugContent = null;
    target.ivDoctorSign = null;
    target.tvDiagnosis = null;
    target.tvOrderNumber = null;
    target.llDrug = null;
    target.tvNameTitle = null;
    target.tvSexTitle = null;
    target.tvAgeTitle = null;
    target.llPatientInfo = null;
    target.tvDepartmentTitle = null;
    target.llVisit = null;
    target.tentativeDiagnosisTitle = null;
    target.rlTentativeDiagnosis = null;
    target.tvRp = null;
    target.ivAddDrug = null;
    target.tvDoctor = null;
    target.tvCheckOne = null;
    target.tvCheckTwo = null;
    target.tvDoctorName = null;

    // The anonymous listeners hold the activity. Clearing them through this object's own
    // references removes that link even though the activity's fields are already null.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131298396.setOnClickListener(null);
    view2131298396 = null;
    view2131296428.setOnClickListener(null);
    view2131296428 = null;
    view2131297512.setOnClickListener(null);
    view2131297512 = null;
  }
}
