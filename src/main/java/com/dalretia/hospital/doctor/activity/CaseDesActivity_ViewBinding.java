/*
 * Binds every @BindView field of CaseDesActivity and its back-button click, in the generated
 * ButterKnife form. The constructor looks each id up under a root view, casts it to the field's
 * type and assigns it to the activity's non-private field; the back button gets a debouncing
 * listener that calls onViewClicked. unbind() reverses this by nulling every field and removing
 * that listener, and a second call throws. Binding must come after the layout is inflated, because
 * a missing id or a wrong type throws at once.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class CaseDesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, which also marks the binding as spent.
   */
  private CaseDesActivity target;

  /**
   * Kept only so unbind() can remove the click listener it sets.
   */
  private View ivBackView;

  @UiThread
  public CaseDesActivity_ViewBinding(CaseDesActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseDesActivity_ViewBinding(final CaseDesActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView, so a layout change of type fails at
    // bind time rather than later.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap calls finish() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each remaining field is looked up and cast in one call; the same missing-id and wrong-type
    // errors apply to every line.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPatientShip = Utils.findRequiredViewAsType(source, R.id.tv_patient_ship, "field 'tvPatientShip'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'tvPatientAge'", TextView.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
    target.tvPatientPhone = Utils.findRequiredViewAsType(source, R.id.tv_patient_phone, "field 'tvPatientPhone'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.tvMediaHistory = Utils.findRequiredViewAsType(source, R.id.tv_media_history, "field 'tvMediaHistory'", TextView.class);
    target.tvFamilyHistory = Utils.findRequiredViewAsType(source, R.id.tv_family_history, "field 'tvFamilyHistory'", TextView.class);
    // The avatar uses the rounded image view type, so the layout element must be of that class.
    target.rivDoctorAvatar = Utils.findRequiredViewAsType(source, R.id.riv_doctor_avatar, "field 'rivDoctorAvatar'", RoundedImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.tvChatting = Utils.findRequiredViewAsType(source, R.id.tv_chatting, "field 'tvChatting'", TextView.class);
    target.tvMarkdown = Utils.findRequiredViewAsType(source, R.id.tv_markdown, "field 'tvMarkdown'", TextView.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvSuggestInfo = Utils.findRequiredViewAsType(source, R.id.tv_suggest_info, "field 'tvSuggestInfo'", TextView.class);
    target.tvNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_name_title, "field 'tvNameTitle'", TextView.class);
    target.tvSexTitle = Utils.findRequiredViewAsType(source, R.id.tv_sex_title, "field 'tvSexTitle'", TextView.class);
    target.tvAgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_age_title, "field 'tvAgeTitle'", TextView.class);
    target.llPatientInfo = Utils.findRequiredViewAsType(source, R.id.ll_patient_info, "field 'llPatientInfo'", LinearLayout.class);
    target.linePatientInfo = Utils.findRequiredViewAsType(source, R.id.line_patient_info, "field 'linePatientInfo'", TextView.class);
    target.tvDepartmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_department_title, "field 'tvDepartmentTitle'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_date_title, "field 'tvDateTitle'", TextView.class);
    target.tvVisitDate = Utils.findRequiredViewAsType(source, R.id.tv_visit_date, "field 'tvVisitDate'", TextView.class);
    target.llVisit = Utils.findRequiredViewAsType(source, R.id.ll_visit, "field 'llVisit'", LinearLayout.class);
    target.tentativeDiagnosisTitle = Utils.findRequiredViewAsType(source, R.id.tentative_diagnosis_title, "field 'tentativeDiagnosisTitle'", TextView.class);
    target.tvDiagnosis = Utils.findRequiredViewAsType(source, R.id.tv_diagnosis, "field 'tvDiagnosis'", TextView.class);
    target.rlTentativeDiagnosis = Utils.findRequiredViewAsType(source, R.id.rl_tentative_diagnosis, "field 'rlTentativeDiagnosis'", RelativeLayout.class);
    target.lineTentativeDiagnosis = Utils.findRequiredViewAsType(source, R.id.line_tentative_diagnosis, "field 'lineTentativeDiagnosis'", TextView.class);
    target.tvRp = Utils.findRequiredViewAsType(source, R.id.tv_rp, "field 'tvRp'", TextView.class);
    target.llDrug = Utils.findRequiredViewAsType(source, R.id.ll_drug, "field 'llDrug'", LinearLayout.class);
    target.llDrugContent = Utils.findRequiredViewAsType(source, R.id.ll_drug_content, "field 'llDrugContent'", LinearLayout.class);
    target.lineAddDrug = Utils.findRequiredViewAsType(source, R.id.line_add_drug, "field 'lineAddDrug'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.ivDoctorSign = Utils.findRequiredViewAsType(source, R.id.iv_doctor_sign, "field 'ivDoctorSign'", ImageView.class);
    target.rlDoctorOne = Utils.findRequiredViewAsType(source, R.id.rl_doctor_one, "field 'rlDoctorOne'", RelativeLayout.class);
    target.tvCheckOne = Utils.findRequiredViewAsType(source, R.id.tv_check_one, "field 'tvCheckOne'", TextView.class);
    target.rlDoctorTwo = Utils.findRequiredViewAsType(source, R.id.rl_doctor_two, "field 'rlDoctorTwo'", RelativeLayout.class);
    target.tvCheckTwo = Utils.findRequiredViewAsType(source, R.id.tv_check_two, "field 'tvCheckTwo'", TextView.class);
    target.rlDoctorThree = Utils.findRequiredViewAsType(source, R.id.rl_doctor_three, "field 'rlDoctorThree'", RelativeLayout.class);
    target.ivStamp = Utils.findRequiredViewAsType(source, R.id.iv_stamp, "field 'ivStamp'", ImageView.class);
    // The field is declared as a RelativeLayout, so the element with this id must be one.
    target.llAuditor = Utils.findRequiredViewAsType(source, R.id.ll_auditor, "field 'llAuditor'", RelativeLayout.class);
    target.lineNotify = Utils.findRequiredViewAsType(source, R.id.line_notify, "field 'lineNotify'", TextView.class);
    target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    target.llReceipt = Utils.findRequiredViewAsType(source, R.id.ll_receipt, "field 'llReceipt'", LinearLayout.class);
    target.llChatting = Utils.findRequiredViewAsType(source, R.id.ll_chatting, "field 'llChatting'", LinearLayout.class);
    target.llChattingContent = Utils.findRequiredViewAsType(source, R.id.ll_chatting_content, "field 'llChattingContent'", LinearLayout.class);
    target.scContent = Utils.findRequiredViewAsType(source, R.id.sc_content, "field 'scContent'", ScrollView.class);
    target.tvConditionDes = Utils.findRequiredViewAsType(source, R.id.tv_condition_des, "field 'tvConditionDes'", TextView.class);
    target.llPicDes = Utils.findRequiredViewAsType(source, R.id.ll_pic_des, "field 'llPicDes'", LinearLayout.class);
    // The loading-image views are bound like the rest, so these ids must exist in the layout as
    // well.
    target.loadpic = Utils.findRequiredViewAsType(source, R.id.loadpic, "field 'loadpic'", ImageView.class);
    target.loadRl = Utils.findRequiredViewAsType(source, R.id.load_rl, "field 'loadRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseDesActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a call made during the clearing also fails
    // instead of clearing twice.
    this.target = null;

    // Each field is set to null so the activity no longer holds its views once the binding is
    // released.
    target.ivBack = null;
    target.titleTv = null;
    target.tvPatientName = null;
    target.tvPatientShip = null;
    target.tvPatientAge = null;
    target.tvPatientSex = null;
    target.tvPatientPhone = null;
    target.tvHistory = null;
    target.tvMediaHistory = null;
    target.tvFamilyHistory = null;
    target.rivDoctorAvatar = null;
    target.tvDoctorName = null;
    target.tvDoctorTitle = null;
    target.tvHospital = null;
    target.tvChatting = null;
    target.tvMarkdown = null;
    target.tvRefuseReason = null;
    target.tvOrderNumber = null;
    target.tvSuggestInfo = null;
    target.tvNameTitle = null;
    target.tvSexTitle = null;
    target.tvAgeTitle = null;
    target.llPatientInfo = null;
    target.linePatientInfo = null;
    target.tvDepartmentTitle = null;
    target.tvDepartment = null;
    target.tvDateTitle = null;
    target.tvVisitDate = null;
    target.llVisit = null;
    target.tentativeDiagnosisTitle = null;
    target.tvDiagnosis = null;
    target.rlTentativeDiagnosis = null;
    target.lineTentativeDiagnosis = null;
    target.tvRp = null;
    target.llDrug = null;
    target.llDrugContent = null;
    target.lineAddDrug = null;
    target.tvDoctor = null;
    target.ivDoctorSign = null;
    target.rlDoctorOne = null;
    target.tvCheckOne = null;
    target.rlDoctorTwo = null;
    target.tvCheckTwo = null;
    target.rlDoctorThree = null;
    target.ivStamp = null;
    target.llAuditor = null;
    target.lineNotify = null;
    target.tvNotify = null;
    target.llReceipt = null;
    target.llChatting = null;
    target.llChattingContent = null;
    target.scContent = null;
    target.tvConditionDes = null;
    target.llPicDes = null;
    target.loadpic = null;
    target.loadRl = null;

    // Removing the listener drops the back button's reference to the anonymous class, which holds
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
