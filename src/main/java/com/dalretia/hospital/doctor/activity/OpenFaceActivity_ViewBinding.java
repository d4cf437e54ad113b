/*
 * Binds OpenFaceActivity's views to its fields by looking each id up under a root view, and sends
 * clicks on seven of them to the activity's single onViewClicked(View) method. The two-argument
 * constructor does all the work and must run on the UI thread once the layout exists; the
 * one-argument form uses the window's decor view as that root. Each clickable view is also kept in
 * a field here so that unbind() can detach its listener. unbind() nulls the activity's bound
 * fields and those listeners, and a second call throws IllegalStateException.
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

public class OpenFaceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null and uses that null as the "already cleared"
   * marker.
   */
  private OpenFaceActivity target;

  /**
   * This field and the six like it below hold the clickable views only so that unbind() can remove
   * their listeners later.
   */
  private View view2131296897;

  private View view2131297694;

  private View view2131297660;

  private View view2131297595;

  private View view2131297663;

  private View view2131297018;

  private View view2131296440;

  @UiThread
  public OpenFaceActivity_ViewBinding(OpenFaceActivity target) {
    // Uses the decor view so that every id in the activity's content can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenFaceActivity_ViewBinding(final OpenFaceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source; the description string only names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296897 = view;
    // Butter Knife's debouncing listener, so rapid repeated taps are collapsed before reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to this same method, which must tell them apart by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, so no binder field is kept for
    // them.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleTvRight = Utils.findRequiredViewAsType(source, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_order, "field 'rlSettingOrder' and method 'onViewClicked'");
    target.rlSettingOrder = Utils.castView(view, R.id.rl_setting_order, "field 'rlSettingOrder'", RelativeLayout.class);
    view2131297694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_patient_receipt, "field 'rlPatientReceipt' and method 'onViewClicked'");
    target.rlPatientReceipt = Utils.castView(view, R.id.rl_patient_receipt, "field 'rlPatientReceipt'", RelativeLayout.class);
    view2131297660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_face_des, "field 'rlFaceDes' and method 'onViewClicked'");
    target.rlFaceDes = Utils.castView(view, R.id.rl_face_des, "field 'rlFaceDes'", RelativeLayout.class);
    view2131297595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_platform_server, "field 'rlPlatformServer' and method 'onViewClicked'");
    target.rlPlatformServer = Utils.castView(view, R.id.rl_platform_server, "field 'rlPlatformServer'", RelativeLayout.class);
    view2131297663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    view2131297018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSwitchTitle = Utils.findRequiredViewAsType(source, R.id.tv_switch_title, "field 'tvSwitchTitle'", TextView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", TextView.class);
    view2131296440 = view;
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
    OpenFaceActivity target = this.target;
    // Guards against double unbinding; binding again needs a new binder object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets it drop its view references after unbinding.
    target.ivBack = null;
    target.titleTv = null;
    target.titleTvRight = null;
    target.rlSettingOrder = null;
    target.rlPatientReceipt = null;
    target.rlFaceDes = null;
    target.rlPlatformServer = null;
    target.ivSwitch = null;
    target.tvSwitchTitle = null;
    target.ivOrder = null;
    target.btSave = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // the activity.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131297694.setOnClickListener(null);
    view2131297694 = null;
    view2131297660.setOnClickListener(null);
    view2131297660 = null;
    view2131297595.setOnClickListener(null);
    view2131297595 = null;
    view2131297663.setOnClickListener(null);
    view2131297663 = null;
    view2131297018.setOnClickListener(null);
    view2131297018 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
  }
}
