/*
 * Ties the views of an OpenVoiceSettingActivity layout to the activity's fields and sends clicks
 * on six of them to its onViewClicked, then undoes all of that in unbind. The constructor looks up
 * every view by id under the given root and casts it to the field's type; a missing view or a
 * wrong type makes construction fail with an exception naming the field. The six clickable views
 * are also kept here, so unbind can detach their listeners later. unbind may run once per
 * instance; a second call throws.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class OpenVoiceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null; that null is how a repeated unbind is
   * detected.
   */
  private OpenVoiceSettingActivity target;

  /**
   * This and the five fields below keep each clickable view so unbind can remove its listener
   * without searching the layout again.
   */
  private View view2131296897;

  private View view2131297016;

  private View view2131298454;

  private View view2131298459;

  private View view2131297575;

  private View view2131296440;

  @UiThread
  public OpenVoiceSettingActivity_ViewBinding(OpenVoiceSettingActivity target) {
    // Uses the window's decor view as the root, so the whole activity window is searched; the
    // content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVoiceSettingActivity_ViewBinding(final OpenVoiceSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message; it names both the field and the method
    // because this view serves both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296897 = view;
    // Each of the six listeners forwards to the same onViewClicked with the clicked view, so the
    // activity must tell them apart by that view. The debouncing base class drops a second click
    // that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one call, so nothing is kept here for
    // them.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvStateTitle = Utils.findRequiredViewAsType(source, R.id.tv_state_title, "field 'tvStateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_state, "field 'ivState' and method 'onViewClicked'");
    target.ivState = Utils.castView(view, R.id.iv_state, "field 'ivState'", ImageView.class);
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.countPrice = Utils.findRequiredViewAsType(source, R.id.count_price, "field 'countPrice'", TextView.class);
    // The cast fails at bind time if the layout's et_price is not an EditText.
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.desOne = Utils.findRequiredViewAsType(source, R.id.des_one, "field 'desOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_end, "field 'tvTimeEnd' and method 'onViewClicked'");
    target.tvTimeEnd = Utils.castView(view, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    view2131298454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTimeMill = Utils.findRequiredViewAsType(source, R.id.tv_time_mill, "field 'tvTimeMill'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'tvTimeStart' and method 'onViewClicked'");
    target.tvTimeStart = Utils.castView(view, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    view2131298459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.desServer = Utils.findRequiredViewAsType(source, R.id.des_server, "field 'desServer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_divide_des, "field 'rlDivideDes' and method 'onViewClicked'");
    target.rlDivideDes = Utils.castView(view, R.id.rl_divide_des, "field 'rlDivideDes'", RelativeLayout.class);
    view2131297575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOpen = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'llOpen'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", TextView.class);
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loadpic = Utils.findRequiredViewAsType(source, R.id.loadpic, "field 'loadpic'", ImageView.class);
    target.loadRl = Utils.findRequiredViewAsType(source, R.id.load_rl, "field 'loadRl'", RelativeLayout.class);
    target.tvPriceChange = Utils.findRequiredViewAsType(source, R.id.tv_price_change, "field 'tvPriceChange'", TextView.class);
    target.stateDes = Utils.findRequiredViewAsType(source, R.id.state_des, "field 'stateDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVoiceSettingActivity target = this.target;
    // After the first unbind, target is null, so a second call stops here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbind; activity code that
    // reads them afterwards gets null.
    target.ivBack = null;
    target.titleTv = null;
    target.tvStateTitle = null;
    target.ivState = null;
    target.tvPay = null;
    target.countPrice = null;
    target.etPrice = null;
    target.desOne = null;
    target.tvTimeEnd = null;
    target.tvTimeMill = null;
    target.tvTimeStart = null;
    target.desServer = null;
    target.rlDivideDes = null;
    target.llOpen = null;
    target.btSave = null;
    target.loadpic = null;
    target.loadRl = null;
    target.tvPriceChange = null;
    target.stateDes = null;

    // Removing the listeners matters because each anonymous listener captures target, so a view
    // that outlives the binding would otherwise keep the activity reachable.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131298454.setOnClickListener(null);
    view2131298454 = null;
    view2131298459.setOnClickListener(null);
    view2131298459 = null;
    view2131297575.setOnClickListener(null);
    view2131297575 = null;
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
  }
}
