/*
 * Binds the prescription screen's views to fields on a PrescriptionActivity and routes clicks from
 * three of them to its onViewClicked method. The constructor looks up each view by id in the given
 * root, checks its type, stores it in the activity's field, and attaches a click listener to the
 * back, reopen and remark views. It keeps its own references to those three clickable views so
 * that unbind can detach their listeners after the activity's fields have been nulled. Construct
 * once after the layout is set, and call unbind exactly once when the activity no longer needs its
 * views.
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

/**
 * Holds the bound activity and the three views that received listeners; all other views live only
 * in the activity's fields.
 */
public class PrescriptionActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: non-null from construction until unbind, which then rejects any
   * second call.
   */
  private PrescriptionActivity target;

  /**
   * Kept apart from target.ivBack because unbind nulls the activity field before removing this
   * view's listener.
   */
  private View viewIvBack;

  private View viewBtReOpen;

  private View viewBtReMark;

  @UiThread
  public PrescriptionActivity_ViewBinding(PrescriptionActivity target) {
    // Searches the whole window via the decor view, so the activity's content view must already be
    // set; otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrescriptionActivity_ViewBinding(final PrescriptionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and the quoted
    // description names the field and method so the message says what was being bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the same kind of message on
    // a mismatch, instead of failing later with a ClassCastException.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener shares one enabled flag across all its instances and re-enables it
    // on a later main-thread pass. A back tap followed by a reopen tap in the same frame therefore
    // calls onViewClicked once, for the back view only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three clickable views call this same method, so the activity has to tell them apart
        // by the id of clickedView.
        target.onViewClicked(clickedView);
      }
    });
    // Lookup and checked cast in one call; fields are filled in this order, so a missing or
    // mistyped view throws partway and leaves earlier fields set.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'titleTvRight'", TextView.class);
    target.tvSuggestInfo = Utils.findRequiredViewAsType(source, R.id.tv_suggest_info, "field 'tvSuggestInfo'", TextView.class);
    target.tvDrugTitle = Utils.findRequiredViewAsType(source, R.id.tv_drug_title, "field 'tvDrugTitle'", TextView.class);
    target.rlPrescription = Utils.findRequiredViewAsType(source, R.id.rl_prescription, "field 'rlPrescription'", RelativeLayout.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvVisitDate = Utils.findRequiredViewAsType(source, R.id.tv_visit_date, "field 'tvVisitDate'", TextView.class);
    target.rlDrugDate = Utils.findRequiredViewAsType(source, R.id.rl_drug_date, "field 'rlDrugDate'", RelativeLayout.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvSexTitle = Utils.findRequiredViewAsType(source, R.id.tv_sex_title, "field 'tvSexTitle'", TextView.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
    target.tvAgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_age_title, "field 'tvAgeTitle'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'tvPatientAge'", TextView.class);
    target.llPatientInfo = Utils.findRequiredViewAsType(source, R.id.ll_patient_info, "field 'llPatientInfo'", LinearLayout.class);
    target.tvDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_department_title, "field 'tvDepartmentTitle'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDepartmentNumber = Utils.findRequiredViewAsType(source, R.id.tv_department_number, "field 'tvDepartmentNumber'", TextView.class);
    target.tvDepartmentCount = Utils.findRequiredViewAsType(source, R.id.tv_department_count, "field 'tvDepartmentCount'", TextView.class);
    target.llVisit = Utils.findRequiredViewAsType(source, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
    target.tentativeDiagnosisTitle = Utils.findRequiredViewAsType(source, R.id.tentative_diagnosis_title, "field 'tentativeDiagnosisTitle'", TextView.class);
    target.tvDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis, "field 'tvDiagnosis'", TextView.class);
    target.rlTentativeDiagnosis = Utils.findRequiredViewAsType(source, R.id.rl_tentative_diagnosis, "field 'rlTentativeDiagnosis'", RelativeLayout.class);
    target.lineTentativeDiagnosis = Utils.findRequiredViewAsType(source, R.id.line_tentative_diagnosis, "field 'lineTentativeDiagnosis'", TextView.class);
    target.tvRp = Utils.findRequiredViewAsType(source, R.id.tv_rp, "field 'tvRp'", TextView.class);
    target.llDrug = Utils.findRequiredViewAsType(source, R.id.ll_drug, "field 'llDrug'", LinearLayout.class);
    target.ivAddDrug = Utils.findRequiredViewAsType(source, R.id.iv_add_drug, "field 'ivAddDrug'", ImageView.class);
    target.rlAddDrug = Utils.findRequiredViewAsType(source, R.id.rl_add_drug, "field 'rlAddDrug'", RelativeLayout.class);
    target.llDrugContent = Utils.findRequiredViewAsType(source, R.id.ll_drug_content, "field 'llDrugContent'", LinearLayout.class);
    target.lineRp = Utils.findRequiredViewAsType(source, R.id.line_rp, "field 'lineRp'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.ivDoctorSign = Utils.findRequiredViewAsType(source, R.id.iv_doctor_sign, "field 'ivDoctorSign'", ImageView.class);
    target.llAuditor = Utils.findRequiredViewAsType(source, R.id.ll_auditor, "field 'llAuditor'", LinearLayout.class);
    target.tvCheckOne = Utils.findRequiredViewAsType(source, R.id.tv_check_one, "field 'tvCheckOne'", TextView.class);
    target.tvDoctorMark = Utils.findRequiredViewAsType(source, R.id.tv_doctor_mark, "field 'tvDoctorMark'", TextView.class);
    target.ivMarkSign = Utils.findRequiredViewAsType(source, R.id.iv_mark_sign, "field 'ivMarkSign'", ImageView.class);
    target.tvCheckTwo = Utils.findRequiredViewAsType(source, R.id.tv_check_two, "field 'tvCheckTwo'", TextView.class);
    target.tvDoctorCheck = Utils.findRequiredViewAsType(source, R.id.tv_doctor_check, "field 'tvDoctorCheck'", TextView.class);
    target.ivCheckSign = Utils.findRequiredViewAsType(source, R.id.iv_check_sign, "field 'ivCheckSign'", ImageView.class);
    target.centerPoint = Utils.findRequiredViewAsType(source, R.id.center_point, "field 'centerPoint'", TextView.class);
    target.rlPrescriptionContent = Utils.findRequiredViewAsType(source, R.id.rl_prescription_content, "field 'rlPrescriptionContent'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    // Same pattern as the back view: required lookup, checked cast to TextView, kept reference,
    // then the shared debouncing click route.
    view = Utils.findRequiredView(source, R.id.bt_re_open, "field 'btReOpen' and method 'onViewClicked'");
    target.btReOpen = Utils.castView(view, R.id.bt_re_open, "field 'btReOpen'", TextView.class);
    viewBtReOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remark view uses the identical wiring; a click here reaches the same onViewClicked with
    // this view as the argument.
    view = Utils.findRequiredView(source, R.id.bt_re_mark, "field 'btReMark' and method 'onViewClicked'");
    target.btReMark = Utils.castView(view, R.id.bt_re_mark, "field 'btReMark'", TextView.class);
    viewBtReMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These two layouts are bound after the buttons, so a missing button id stops binding before
    // they are assigned.
    target.rlState = Utils.findRequiredViewAsType(source, R.id.rl_state, "field 'rlState'", RelativeLayout.class);
    target.rlBtMark = Utils.findRequiredViewAsType(source, R.id.rl_bt_mark, "field 'rlBtMark'", RelativeLayout.class);
  }

  /**
   * Intended to run once at the end of the activity's view lifetime; overriding subclasses must
   * call this through super because of the CallSuper annotation.
   */
  @Override
  @CallSuper
  public void unbind() {
    PrescriptionActivity target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks the binder spent before any view field is touched.
    this.target = null;

    // Each field the constructor assigned is reset to null, so the activity keeps no view
    // references after unbinding.
    target.ivBack = null;
    target.titleTv = null;
    target.titleTvRight = null;
    target.tvSuggestInfo = null;
    target.tvDrugTitle = null;
    target.rlPrescription = null;
    target.tvOrderNumber = null;
    target.tvVisitDate = null;
    target.rlDrugDate = null;
    target.tvNameTitle = null;
    target.tvPatientName = null;
    target.tvSexTitle = null;
    target.tvPatientSex = null;
    target.tvAgeTitle = null;
    target.tvPatientAge = null;
    target.llPatientInfo = null;
    target.tvDepartmentTitle = null;
    target.tvDepartment = null;
    target.tvDepartmentNumber = null;
    target.tvDepartmentCount = null;
    target.llVisit = null;
    target.tentativeDiagnosisTitle = null;
    target.tvDiagnosis = null;
    target.rlTentativeDiagnosis = null;
    target.lineTentativeDiagnosis = null;
    target.tvRp = null;
    target.llDrug = null;
    target.ivAddDrug = null;
    target.rlAddDrug = null;
    target.llDrugContent = null;
    target.lineRp = null;
    target.tvDoctor = null;
    target.tvDoctorName = null;
    target.ivDoctorSign = null;
    target.llAuditor = null;
    target.tvCheckOne = null;
    target.tvDoctorMark = null;
    target.ivMarkSign = null;
    target.tvCheckTwo = null;
    target.tvDoctorCheck = null;
    target.ivCheckSign = null;
    target.centerPoint = null;
    target.rlPrescriptionContent = null;
    target.tvState = null;
    target.tvRefuseReason = null;
    target.btReOpen = null;
    target.btReMark = null;
    target.rlState = null;
    target.rlBtMark = null;

    // The anonymous listeners capture target, so removing them cuts the views' path back to the
    // activity; the kept view fields are used because the activity fields are already null.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtReOpen.setOnClickListener(null);
    viewBtReOpen = null;
    viewBtReMark.setOnClickListener(null);
    viewBtReMark = null;
  }
}
