/*
 * Connects DrugPersonalActivity to its layout. The constructor looks up each view by id, casts it
 * to the field's type and stores it in the activity's field. For the two clickable views it also
 * attaches listeners that forward to onViewClicked. unbind reverses this by clearing target, every
 * bound field and both listeners. A second unbind throws, because target is already null after the
 * first.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class DrugPersonalActivity_ViewBinding implements Unbinder {
  private DrugPersonalActivity target;

  /**
   * Keeps the back icon so that unbind can still remove its listener after the activity's fields
   * are cleared.
   */
  private View view2131296897;

  /**
   * Keeps the certificate row for the same reason as view2131296897.
   */
  private View view2131297701;

  @UiThread
  public DrugPersonalActivity_ViewBinding(DrugPersonalActivity target) {
    // Uses the window's decor view as the search root, so that every id in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrugPersonalActivity_ViewBinding(final DrugPersonalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with this description in the message, if the id is missing, instead
    // of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296897 = view;
    // The debouncing listener filters out rapid clicks before doClick runs, on top of the
    // AppHelper.isFastClick check in the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; views with no click handler
    // do not need their View kept.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.etPatientName = Utils.findRequiredViewAsType(source, R.id.et_patient_name, "field 'etPatientName'", TextView.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
    target.tvPatientBirth = Utils.findRequiredViewAsType(source, R.id.tv_patient_birth, "field 'tvPatientBirth'", TextView.class);
    target.tvPatientLocation = Utils.findRequiredViewAsType(source, R.id.tv_patient_location, "field 'tvPatientLocation'", TextView.class);
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'etSchool'", TextView.class);
    target.tvPatientTitle = Utils.findRequiredViewAsType(source, R.id.tv_patient_title, "field 'tvPatientTitle'", TextView.class);
    target.rlWorkLife = Utils.findRequiredViewAsType(source, R.id.rl_work_life, "field 'rlWorkLife'", RelativeLayout.class);
    target.ivStudentId = Utils.findRequiredViewAsType(source, R.id.iv_student_id, "field 'ivStudentId'", ImageView.class);
    target.tvStudentId = Utils.findRequiredViewAsType(source, R.id.tv_student_id, "field 'tvStudentId'", TextView.class);
    // The certificate row needs both a field and a listener, so it uses the same two-step pattern
    // as the back icon.
    view = Utils.findRequiredView(source, R.id.rl_student_id, "field 'rlStudentId' and method 'onViewClicked'");
    target.rlStudentId = Utils.castView(view, R.id.rl_student_id, "field 'rlStudentId'", RelativeLayout.class);
    view2131297701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWorkLife = Utils.findRequiredViewAsType(source, R.id.tv_work_life, "field 'tvWorkLife'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugPersonalActivity target = this.target;
    // A null target marks the bindings as already cleared, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.etPatientName = null;
    target.tvPatientSex = null;
    target.tvPatientBirth = null;
    target.tvPatientLocation = null;
    target.etSchool = null;
    target.tvPatientTitle = null;
    target.rlWorkLife = null;
    target.ivStudentId = null;
    target.tvStudentId = null;
    target.rlStudentId = null;
    target.tvWorkLife = null;

    // Listeners are removed through the stored views because the activity's fields are already
    // null by this point. This drops the anonymous listeners, each of which holds the final
    // target.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131297701.setOnClickListener(null);
    view2131297701 = null;
  }
}
