/*
 * Finds the views of a PatientDesActivity2 layout by id, stores them in the activity's fields, and
 * attaches click handlers; unbind later clears all of it. The two-argument constructor does the
 * work, and the one-argument form only supplies the window's decor view as the root to search.
 * Both iv_back and rl_edit forward clicks to the activity's onViewClicked. They are also kept in
 * the two view fields so unbind can remove their listeners. Binding runs on the UI thread before
 * the activity reads its view fields, and unbind can succeed only once.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class PatientDesActivity2_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's fields; it is set to null there, which marks the
   * bindings as cleared.
   */
  private PatientDesActivity2 target;

  /**
   * Holds the iv_back view so unbind can detach the click listener attached to it.
   */
  private View view2131296897;

  /**
   * Holds the rl_edit view so unbind can detach the click listener attached to it.
   */
  private View view2131297584;

  @UiThread
  public PatientDesActivity2_ViewBinding(PatientDesActivity2 target) {
    // The decor view is the window's root, so every id below is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientDesActivity2_ViewBinding(final PatientDesActivity2 target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so a missing iv_back view
    // fails with an error that points at the right binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296897 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast happen in one call, and the call fails at bind time if the id is absent or
    // the view has another type.
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPatientShip = Utils.findRequiredViewAsType(source, R.id.tv_patient_ship, "field 'tvPatientShip'", TextView.class);
    target.tvPatientAge = Utils.findRequiredViewAsType(source, R.id.tv_patient_age, "field 'tvPatientAge'", TextView.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
    target.tvPatientPhone = Utils.findRequiredViewAsType(source, R.id.tv_patient_phone, "field 'tvPatientPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit, "field 'rl_edit' and method 'onViewClicked'");
    target.rl_edit = Utils.castView(view, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
    view2131297584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_biaozhu = Utils.findRequiredViewAsType(source, R.id.ll_biaozhu, "field 'll_biaozhu'", LinearLayout.class);
    target.tv_noBiaozhu = Utils.findRequiredViewAsType(source, R.id.tv_noBiaozhu, "field 'tv_noBiaozhu'", TextView.class);
    target.llShowSymptom = Utils.findRequiredViewAsType(source, R.id.ll_show_symptom, "field 'llShowSymptom'", LinearLayout.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.tvMediaHistory = Utils.findRequiredViewAsType(source, R.id.tv_media_history, "field 'tvMediaHistory'", TextView.class);
    target.tvFamilyHistory = Utils.findRequiredViewAsType(source, R.id.tv_family_history, "field 'tvFamilyHistory'", TextView.class);
    target.tvSmokeHistory = Utils.findRequiredViewAsType(source, R.id.tv_smoke_history, "field 'tvSmokeHistory'", TextView.class);
    target.tvDrinkHistory = Utils.findRequiredViewAsType(source, R.id.tv_drink_history, "field 'tvDrinkHistory'", TextView.class);
    target.tv_yao_history = Utils.findRequiredViewAsType(source, R.id.tv_yao_history, "field 'tv_yao_history'", TextView.class);
    // The ll_yao_history id is cast to RecyclerView, so the layout must declare a RecyclerView
    // there or binding fails.
    target.ll_yao_history = Utils.findRequiredViewAsType(source, R.id.ll_yao_history, "field 'll_yao_history'", RecyclerView.class);
    target.tv_other_history = Utils.findRequiredViewAsType(source, R.id.tv_other_history, "field 'tv_other_history'", TextView.class);
    target.ll_other_history = Utils.findRequiredViewAsType(source, R.id.ll_other_history, "field 'll_other_history'", RecyclerView.class);
    target.tv_abnormal_history = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_history, "field 'tv_abnormal_history'", TextView.class);
    target.rl_abnormal_history = Utils.findRequiredViewAsType(source, R.id.rl_abnormal_history, "field 'rl_abnormal_history'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientDesActivity2 target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the activity's fields are nulled, so even a partial clear counts
    // as unbound.
    this.target = null;

    target.iv_back = null;
    target.tv_right = null;
    target.titleTv = null;
    target.tvPatientName = null;
    target.tvPatientShip = null;
    target.tvPatientAge = null;
    target.tvPatientSex = null;
    target.tvPatientPhone = null;
    target.rl_edit = null;
    target.ll_biaozhu = null;
    target.tv_noBiaozhu = null;
    target.llShowSymptom = null;
    target.tvHistory = null;
    target.tvMediaHistory = null;
    target.tvFamilyHistory = null;
    target.tvSmokeHistory = null;
    target.tvDrinkHistory = null;
    target.tv_yao_history = null;
    target.ll_yao_history = null;
    target.tv_other_history = null;
    target.ll_other_history = null;
    target.tv_abnormal_history = null;
    target.rl_abnormal_history = null;

    // The anonymous listeners capture the activity, so removing them stops the bound views from
    // keeping it reachable.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131297584.setOnClickListener(null);
    view2131297584 = null;
  }
}
