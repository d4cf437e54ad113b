/*
 * Connects a fragment's layout to its view fields and routes taps on eight row layouts to the
 * fragment, then undoes all of it on unbind. The constructor looks up each view by id under the
 * source view and casts it to the field's type. A missing id or a wrong type makes ButterKnife
 * throw an error that quotes the description string. The row views are also stored in this object
 * so that unbind can remove their listeners after the fragment's own fields are cleared. Construct
 * once, then call unbind once; a second unbind throws.
 */
package com.dalretia.hospital.doctor.fragment;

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
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * One instance serves one fragment. It holds the fragment only between construction and unbind.
 */
public class FaceRunFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as meaning the bindings were already cleared.
   */
  private FaceRunFragment target;

  /**
   * These hold the eight clickable rows (the "all" row plus rows 1 to 7). After unbind nulls the
   * fragment's fields, these are the only handles left for detaching the listeners.
   */
  private View rlWeekAllView;
  private View rlWeek1View;
  private View rlWeek2View;
  private View rlWeek3View;
  private View rlWeek4View;
  private View rlWeek5View;
  private View rlWeek6View;
  private View rlWeek7View;

  /**
   * Runs on the UI thread. source must contain every listed id; the first id that is missing stops
   * binding, and the fields after it stay unset.
   */
  @UiThread
  public FaceRunFragment_ViewBinding(final FaceRunFragment target, View source) {
    this.target = target;

    // This one local is reused for each clickable row. It carries the untyped view from lookup to
    // the cast and to setOnClickListener.
    View view;
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", RelativeLayout.class);
    target.tvWeekAll = Utils.findRequiredViewAsType(source, R.id.tv_week_all, "field 'tvWeekAll'", TextView.class);
    // Clickable rows are bound in two steps. findRequiredView returns the plain View that gets the
    // listener, and castView types it for the field. The description names both the field and the
    // method, so a failure reports both.
    view = Utils.findRequiredView(source, R.id.rl_week_all, "field 'rlWeekAll' and method 'onViewClicked'");
    target.rlWeekAll = Utils.castView(view, R.id.rl_week_all, "field 'rlWeekAll'", RelativeLayout.class);
    rlWeekAllView = view;
    // The debouncing listener drops a tap that arrives while an earlier debounced tap is still
    // being handled, so a quick double tap calls onViewClicked once. The clicked view is passed
    // through as v, so telling one row from another has to come from v, for example its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Days 1 to 7 follow the same shape: a week label, a date text and a clickable row that gets
    // the same listener as the "all" row.
    target.tvWeek1 = Utils.findRequiredViewAsType(source, R.id.tv_week1, "field 'tvWeek1'", TextView.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_week1, "field 'rlWeek1' and method 'onViewClicked'");
    target.rlWeek1 = Utils.castView(view, R.id.rl_week1, "field 'rlWeek1'", RelativeLayout.class);
    rlWeek1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWeek2 = Utils.findRequiredViewAsType(source, R.id.tv_week2, "field 'tvWeek2'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_week2, "field 'rlWeek2' and method 'onViewClicked'");
    target.rlWeek2 = Utils.castView(view, R.id.rl_week2, "field 'rlWeek2'", RelativeLayout.class);
    rlWeek2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWeek3 = Utils.findRequiredViewAsType(source, R.id.tv_week3, "field 'tvWeek3'", TextView.class);
    target.tvDate3 = Utils.findRequiredViewAsType(source, R.id.tv_date3, "field 'tvDate3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_week3, "field 'rlWeek3' and method 'onViewClicked'");
    target.rlWeek3 = Utils.castView(view, R.id.rl_week3, "field 'rlWeek3'", RelativeLayout.class);
    rlWeek3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWeek4 = Utils.findRequiredViewAsType(source, R.id.tv_week4, "field 'tvWeek4'", TextView.class);
    target.tvDate4 = Utils.findRequiredViewAsType(source, R.id.tv_date4, "field 'tvDate4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_week4, "field 'rlWeek4' and method 'onViewClicked'");
    target.rlWeek4 = Utils.castView(view, R.id.rl_week4, "field 'rlWeek4'", RelativeLayout.class);
    rlWeek4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWeek5 = Utils.findRequiredViewAsType(source, R.id.tv_week5, "field 'tvWeek5'", TextView.class);
    target.tvDate5 = Utils.findRequiredViewAsType(source, R.id.tv_date5, "field 'tvDate5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_week5, "field 'rlWeek5' and method 'onViewClicked'");
    target.rlWeek5 = Utils.castView(view, R.id.rl_week5, "field 'rlWeek5'", RelativeLayout.class);
    rlWeek5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWeek6 = Utils.findRequiredViewAsType(source, R.id.tv_week6, "field 'tvWeek6'", TextView.class);
    target.tvDate6 = Utils.findRequiredViewAsType(source, R.id.tv_date6, "field 'tvDate6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_week6, "field 'rlWeek6' and method 'onViewClicked'");
    target.rlWeek6 = Utils.castView(view, R.id.rl_week6, "field 'rlWeek6'", RelativeLayout.class);
    rlWeek6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWeek7 = Utils.findRequiredViewAsType(source, R.id.tv_week7, "field 'tvWeek7'", TextView.class);
    target.tvDate7 = Utils.findRequiredViewAsType(source, R.id.tv_date7, "field 'tvDate7'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_week7, "field 'rlWeek7' and method 'onViewClicked'");
    target.rlWeek7 = Utils.castView(view, R.id.rl_week7, "field 'rlWeek7'", RelativeLayout.class);
    rlWeek7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining four views are bound as fields only, with no click handling.
    target.tvDataAll = Utils.findRequiredViewAsType(source, R.id.tv_data_all, "field 'tvDataAll'", TextView.class);
    target.loadpic = Utils.findRequiredViewAsType(source, R.id.loadpic, "field 'loadpic'", ImageView.class);
    target.loadRl = Utils.findRequiredViewAsType(source, R.id.load_rl, "field 'loadRl'", RelativeLayout.class);
    target.layoutWeek = Utils.findRequiredViewAsType(source, R.id.layout_week, "field 'layoutWeek'", RelativeLayout.class);
  }

  /**
   * Subclasses that override this must call super, or these bindings and listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    FaceRunFragment target = this.target;
    // Calling unbind twice, or after a failed setup that left target unset, lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the rest so that any later call fails fast at the check above.
    this.target = null;

    // Every bound field is nulled so the fragment stops referencing views from a layout that may
    // be torn down, and so late code sees null instead of stale views.
    target.rlvContent = null;
    target.tvNoData = null;
    target.tvWeekAll = null;
    target.rlWeekAll = null;
    target.tvWeek1 = null;
    target.tvDate1 = null;
    target.rlWeek1 = null;
    target.tvWeek2 = null;
    target.tvDate2 = null;
    target.rlWeek2 = null;
    target.tvWeek3 = null;
    target.tvDate3 = null;
    target.rlWeek3 = null;
    target.tvWeek4 = null;
    target.tvDate4 = null;
    target.rlWeek4 = null;
    target.tvWeek5 = null;
    target.tvDate5 = null;
    target.rlWeek5 = null;
    target.tvWeek6 = null;
    target.tvDate6 = null;
    target.rlWeek6 = null;
    target.tvWeek7 = null;
    target.tvDate7 = null;
    target.rlWeek7 = null;
    target.tvDataAll = null;
    target.loadpic = null;
    target.loadRl = null;
    target.layoutWeek = null;

    // Each listener captures target. Leaving a listener attached would keep the fragment reachable
    // for as long as the view lives, so each one is removed and the stored row is dropped.
    rlWeekAllView.setOnClickListener(null);
    rlWeekAllView = null;
    rlWeek1View.setOnClickListener(null);
    rlWeek1View = null;
    rlWeek2View.setOnClickListener(null);
    rlWeek2View = null;
    rlWeek3View.setOnClickListener(null);
    rlWeek3View = null;
    rlWeek4View.setOnClickListener(null);
    rlWeek4View = null;
    rlWeek5View.setOnClickListener(null);
    rlWeek5View = null;
    rlWeek6View.setOnClickListener(null);
    rlWeek6View = null;
    rlWeek7View.setOnClickListener(null);
    rlWeek7View = null;
  }
}
