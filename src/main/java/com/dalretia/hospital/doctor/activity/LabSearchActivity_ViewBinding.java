/*
 * Binds the back icon, search field, search text, result list and no-data text of
 * LabSearchActivity to its layout. Taps on the back icon and the search text go to onViewClicked.
 * Lookups fail at once on a missing or mistyped view. unbind clears the five fields and both
 * listeners, and it may run only once.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class LabSearchActivity_ViewBinding implements Unbinder {
  private LabSearchActivity target;

  private View ivBackView;

  /**
   * Held so unbind can detach the listener on the search text.
   */
  private View tvSearchView;

  @UiThread
  public LabSearchActivity_ViewBinding(LabSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabSearchActivity_ViewBinding(final LabSearchActivity target, View source) {
    this.target = target;

    View view;
    // The layout ids end in _pre, which is why onViewClicked switches on R.id.iv_back_pre and
    // R.id.tv_search_pre.
    view = Utils.findRequiredView(source, R.id.iv_back_pre, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back_pre, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etHistorysearch = Utils.findRequiredViewAsType(source, R.id.et_search_pre, "field 'etHistorysearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_pre, "field 'tvSearchDaquan' and method 'onViewClicked'");
    target.tvSearchDaquan = Utils.castView(view, R.id.tv_search_pre, "field 'tvSearchDaquan'", TextView.class);
    tvSearchView = view;
    // Both listeners call the same method with the tapped view, and that method switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvLavItem = Utils.findRequiredViewAsType(source, R.id.rlv_lab, "field 'rlvLavItem'", RecyclerView.class);
    target.tvNodataDaquan = Utils.findRequiredViewAsType(source, R.id.tv_nodata_daquan, "field 'tvNodataDaquan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabSearchActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etHistorysearch = null;
    target.tvSearchDaquan = null;
    target.rlvLavItem = null;
    target.tvNodataDaquan = null;

    // Detaching the listeners removes their reference to the Activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
