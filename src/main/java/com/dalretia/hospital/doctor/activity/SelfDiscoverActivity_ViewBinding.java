/*
 * Wires a SelfDiscoverActivity's views into its fields and sends clicks on nine views to its
 * single onViewClicked method. unbind undoes all of this. The constructor looks up each id under a
 * root view, casts it to the field's type and stores it on the target. For each clickable view it
 * also keeps the view in one of the private View fields, so unbind can later detach its listener.
 * Binding needs the layout to be in place already, and unbind may run only once, because a second
 * call throws.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class SelfDiscoverActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind call
   * is detected.
   */
  private SelfDiscoverActivity target;

  /**
   * Each of the nine View fields below holds one view that received a click listener. They exist
   * only so unbind can remove that listener and drop the reference.
   */
  private View view2131296897;

  private View view2131298396;

  private View view2131298413;

  private View view2131298412;

  private View view2131296997;

  private View view2131297001;

  private View view2131298420;

  private View view2131296441;

  private View view2131296678;

  @UiThread
  public SelfDiscoverActivity_ViewBinding(SelfDiscoverActivity target) {
    // Searches from the window's decor view, so ids are resolved across the whole activity window.
    // setContentView must already have run, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfDiscoverActivity_ViewBinding(final SelfDiscoverActivity target, View source) {
    this.target = target;

    // The view local is reused for each clickable id. It is found once as a plain View, cast for
    // the field, and the same reference then gets the listener.
    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method, so the error says which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296897 = view;
    // DebouncingOnClickListener filters out repeated clicks that come in quick succession, so fast
    // double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are found and cast in one call and are not kept in a private View
    // field, so unbind only nulls them on the target.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = Utils.castView(view, R.id.tv_right, "field 'titleTvRight'", TextView.class);
    view2131298396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_chronic, "field 'tvSelectChronic' and method 'onViewClicked'");
    target.tvSelectChronic = Utils.castView(view, R.id.tv_select_chronic, "field 'tvSelectChronic'", TextView.class);
    view2131298413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_acute, "field 'tvSelectAcute' and method 'onViewClicked'");
    target.tvSelectAcute = Utils.castView(view, R.id.tv_select_acute, "field 'tvSelectAcute'", TextView.class);
    view2131298412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_select_man, "field 'ivSelectMan' and method 'onViewClicked'");
    // castView throws if the view with this id is not a TextView. The layout element must
    // therefore be a TextView or a subclass of it.
    target.ivSelectMan = Utils.castView(view, R.id.iv_select_man, "field 'ivSelectMan'", TextView.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_woman, "field 'ivSelectWoman' and method 'onViewClicked'");
    target.ivSelectWoman = Utils.castView(view, R.id.iv_select_woman, "field 'ivSelectWoman'", TextView.class);
    view2131297001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSys = Utils.findRequiredViewAsType(source, R.id.et_sys, "field 'etSys'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_server_des, "field 'tvServerDes' and method 'onViewClicked'");
    target.tvServerDes = Utils.castView(view, R.id.tv_server_des, "field 'tvServerDes'", TextView.class);
    view2131298420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSymptom = Utils.findRequiredViewAsType(source, R.id.rl_symptom, "field 'rlSymptom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onViewClicked'");
    target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", TextView.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectHaveVp = Utils.findRequiredViewAsType(source, R.id.tv_select_have_vp, "field 'tvSelectHaveVp'", TextView.class);
    // This id gets only a click handler and no target field. unbind therefore clears its listener
    // but has no field to null.
    view = Utils.findRequiredView(source, R.id.et_recognition, "method 'onViewClicked'");
    view2131296678 = view;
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
    SelfDiscoverActivity target = this.target;
    // target doubles as the bound flag. Null means unbind already ran, so a second call fails here
    // before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binder stops referring to the activity and any later call hits the
    // check above.
    this.target = null;

    // Nulls every field the constructor assigned on the target (thirteen in all), so the activity
    // releases its views.
    target.ivBack = null;
    target.titleTv = null;
    target.titleTvRight = null;
    target.tvSelectChronic = null;
    target.tvSelectAcute = null;
    target.etAge = null;
    target.ivSelectMan = null;
    target.ivSelectWoman = null;
    target.etSys = null;
    target.tvServerDes = null;
    target.rlSymptom = null;
    target.btSearch = null;
    target.tvSelectHaveVp = null;

    // Removing each listener releases the anonymous listener, which captures target. Nulling the
    // stored view then drops the last reference this binder holds.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131298396.setOnClickListener(null);
    view2131298396 = null;
    view2131298413.setOnClickListener(null);
    view2131298413 = null;
    view2131298412.setOnClickListener(null);
    view2131298412 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
    view2131297001.setOnClickListener(null);
    view2131297001 = null;
    view2131298420.setOnClickListener(null);
    view2131298420 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131296678.setOnClickListener(null);
    view2131296678 = null;
  }
}
