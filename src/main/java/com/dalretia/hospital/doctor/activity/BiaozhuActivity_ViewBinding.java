/*
 * Binds views from a BiaozhuActivity layout to that activity's fields and sends clicks on four of
 * them to its onViewClicked method. The one-argument constructor searches from the window's decor
 * view. The two-argument constructor looks up each id, casts the view and stores it on the target.
 * It also keeps the four clickable views in its own fields so unbind can detach their listeners.
 * unbind works only once, and a second call throws.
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
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class BiaozhuActivity_ViewBinding implements Unbinder {
  private BiaozhuActivity target;

  private View view2131296897;

  private View view2131298396;

  private View view2131297680;

  private View view2131298095;

  @UiThread
  public BiaozhuActivity_ViewBinding(BiaozhuActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content view
    // can be found from it once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiaozhuActivity_ViewBinding(final BiaozhuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is missing; the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // This reference is kept only so unbind can remove the listener later.
    view2131296897 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous debounced click has
    // finished, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, which must tell them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131298396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view with no click handler is only looked up and cast, so no extra reference to it is
    // kept.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onViewClicked'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    view2131297680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_biaozhu2, "field 'tv_biaozhu2' and method 'onViewClicked'");
    target.tv_biaozhu2 = Utils.castView(view, R.id.tv_biaozhu2, "field 'tv_biaozhu2'", TextView.class);
    view2131298095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also throws if the view found is not of the given class.
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", RelativeLayout.class);
    target.ll_popup_hide = Utils.findRequiredViewAsType(source, R.id.ll_popup_hide, "field 'll_popup_hide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiaozhuActivity target = this.target;
    // Clearing target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on the old views.
    target.iv_back = null;
    target.tv_right = null;
    target.title_tv = null;
    target.rl_search = null;
    target.tv_biaozhu2 = null;
    target.rlvContent = null;
    target.tvNoData = null;
    target.ll_popup_hide = null;

    // Removing each listener breaks the link from the view back to the target that the anonymous
    // listener captured.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131298396.setOnClickListener(null);
    view2131298396 = null;
    view2131297680.setOnClickListener(null);
    view2131297680 = null;
    view2131298095.setOnClickListener(null);
    view2131298095 = null;
  }
}
