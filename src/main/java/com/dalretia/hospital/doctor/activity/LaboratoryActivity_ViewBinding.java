/*
 * Binds the views of a LaboratoryActivity layout to the activity's fields and wires their clicks,
 * then lets the bindings be released. The constructor looks up each view by id under a root view,
 * casts it to the field's type and assigns it to the target. Four of the views also get a click
 * listener that forwards to target.onViewClicked. Those four views are kept in this object so that
 * unbind can detach their listeners after clearing the target's fields.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class LaboratoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes this field the marker for bindings already cleared.
   */
  private LaboratoryActivity target;

  /**
   * These four views are held only so unbind can remove their click listeners.
   */
  private View ivBackView;
  private View etSearchView;
  private View tvAnalysisUsualView;
  private View tvAnalysisAllView;

  @UiThread
  public LaboratoryActivity_ViewBinding(LaboratoryActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaboratoryActivity_ViewBinding(final LaboratoryActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each anonymous listener captures target, so the activity stays reachable from this view
    // until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same handler, which must tell them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_search_analysis, "field 'etSearchAnalysis' and method 'onViewClicked'");
    target.etSearchAnalysis = Utils.castView(view, R.id.et_search_analysis, "field 'etSearchAnalysis'", TextView.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_analysis_usual, "field 'tvAnalysisUsual' and method 'onViewClicked'");
    target.tvAnalysisUsual = Utils.castView(view, R.id.tv_analysis_usual, "field 'tvAnalysisUsual'", TextView.class);
    tvAnalysisUsualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_analysis_all, "field 'tvAnalysisAll' and method 'onViewClicked'");
    target.tvAnalysisAll = Utils.castView(view, R.id.tv_analysis_all, "field 'tvAnalysisAll'", TextView.class);
    tvAnalysisAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without listeners, so unbind only nulls their fields.
    target.lvAnalys1 = Utils.findRequiredViewAsType(source, R.id.lv_analys1, "field 'lvAnalys1'", ListView.class);
    target.rlvLavItem = Utils.findRequiredViewAsType(source, R.id.rlv_lav_item, "field 'rlvLavItem'", RecyclerView.class);
    target.ivNetErrorFl = Utils.findRequiredViewAsType(source, R.id.iv_net_error_fl, "field 'ivNetErrorFl'", ImageView.class);
    target.ll_changyong = Utils.findRequiredViewAsType(source, R.id.ll_changyong, "field 'll_changyong'", LinearLayout.class);
    target.tv_changyong = Utils.findRequiredViewAsType(source, R.id.tv_changyong, "field 'tv_changyong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaboratoryActivity target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.etSearchAnalysis = null;
    target.tvAnalysisUsual = null;
    target.tvAnalysisAll = null;
    target.lvAnalys1 = null;
    target.rlvLavItem = null;
    target.ivNetErrorFl = null;
    target.ll_changyong = null;
    target.tv_changyong = null;

    // Removing the listeners drops the views' references to the captured activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    tvAnalysisUsualView.setOnClickListener(null);
    tvAnalysisUsualView = null;
    tvAnalysisAllView.setOnClickListener(null);
    tvAnalysisAllView = null;
  }
}
