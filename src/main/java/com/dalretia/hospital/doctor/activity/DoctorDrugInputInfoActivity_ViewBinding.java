/*
 * Binds views from a DoctorDrugInputInfoActivity layout to the activity's fields and sends clicks
 * on eight of them to its onViewClicked method. The constructor finds each view by id under a
 * source view, casts it to the field's type, and keeps a private reference to every clickable one.
 * unbind later clears the sixteen activity fields and detaches those listeners. It can run only
 * once per binding, because it nulls the stored target and a second call throws.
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

public class DoctorDrugInputInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound, held until unbind; null here means the bindings were already cleared.
   */
  private DoctorDrugInputInfoActivity target;

  /**
   * The view fields below hold each clickable view separately from the activity's fields, so
   * unbind can still reach them to remove listeners.
   */
  private View view2131296897;

  private View view2131298009;

  private View view2131297661;

  private View view2131297651;

  private View view2131297657;

  private View view2131297662;

  private View view2131297741;

  private View view2131297513;

  @UiThread
  public DoctorDrugInputInfoActivity_ViewBinding(DoctorDrugInputInfoActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorDrugInputInfoActivity_ViewBinding(final DoctorDrugInputInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, with an error built from this description
    // naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view's type, so iv_back must be an ImageView in the layout.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296897 = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap normally reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked with the clicked view, so the activity must
        // tell the clicks apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and get no private reference,
    // since unbind has no listener to remove.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = Utils.castView(view, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    view2131298009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Free-text input is bound directly; only the surrounding rows below react to clicks.
    target.etPatientName = Utils.findRequiredViewAsType(source, R.id.et_patient_name, "field 'etPatientName'", EditText.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
    // Each row pairs a clickable RelativeLayout with the TextView inside it that shows the chosen
    // value, here for sex.
    view = Utils.findRequiredView(source, R.id.rl_patient_sex, "field 'rlPatientSex' and method 'onViewClicked'");
    target.rlPatientSex = Utils.castView(view, R.id.rl_patient_sex, "field 'rlPatientSex'", RelativeLayout.class);
    view2131297661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPatientBirth = Utils.findRequiredViewAsType(source, R.id.tv_patient_birth, "field 'tvPatientBirth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_patient_birth, "field 'rlPatientBirth' and method 'onViewClicked'");
    target.rlPatientBirth = Utils.castView(view, R.id.rl_patient_birth, "field 'rlPatientBirth'", RelativeLayout.class);
    view2131297651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPatientLocation = Utils.findRequiredViewAsType(source, R.id.tv_patient_location, "field 'tvPatientLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_patient_location, "field 'rlPatientLocation' and method 'onViewClicked'");
    target.rlPatientLocation = Utils.castView(view, R.id.rl_patient_location, "field 'rlPatientLocation'", RelativeLayout.class);
    view2131297657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'etSchool'", EditText.class);
    target.tvPatientTitle = Utils.findRequiredViewAsType(source, R.id.tv_patient_title, "field 'tvPatientTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_patient_title, "field 'rlPatientTitle' and method 'onViewClicked'");
    target.rlPatientTitle = Utils.castView(view, R.id.rl_patient_title, "field 'rlPatientTitle'", RelativeLayout.class);
    view2131297662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWorkLife = Utils.findRequiredViewAsType(source, R.id.tv_work_life, "field 'tvWorkLife'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_work_life, "field 'rlWorkLife' and method 'onViewClicked'");
    target.rlWorkLife = Utils.castView(view, R.id.rl_work_life, "field 'rlWorkLife'", RelativeLayout.class);
    view2131297741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_up, "field 'rlAddUp' and method 'onViewClicked'");
    // Cast to ImageView, so the view with id rl_add_up must be an ImageView or binding fails.
    target.rlAddUp = Utils.castView(view, R.id.rl_add_up, "field 'rlAddUp'", ImageView.class);
    view2131297513 = view;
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
    // Copied to a local so the field can be nulled before the activity's fields are cleared.
    DoctorDrugInputInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling first makes any later unbind call hit the check above and throw.
    this.target = null;

    // Clearing the activity's fields stops it from keeping views after unbind.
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
    target.tvPatientTitle = null;
    target.rlPatientTitle = null;
    target.tvWorkLife = null;
    target.rlWorkLife = null;
    target.rlAddUp = null;

    // Each anonymous listener captures the activity, so a listener left on a view would keep the
    // activity reachable from that view.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131298009.setOnClickListener(null);
    view2131298009 = null;
    view2131297661.setOnClickListener(null);
    view2131297661 = null;
    view2131297651.setOnClickListener(null);
    view2131297651 = null;
    view2131297657.setOnClickListener(null);
    view2131297657 = null;
    view2131297662.setOnClickListener(null);
    view2131297662 = null;
    view2131297741.setOnClickListener(null);
    view2131297741 = null;
    view2131297513.setOnClickListener(null);
    view2131297513 = null;
  }
}
