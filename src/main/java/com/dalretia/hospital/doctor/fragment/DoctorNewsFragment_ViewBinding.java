/*
 * Connects DoctorNewsFragment to its inflated layout. The constructor looks up seven required
 * views into the fragment's fields and gives five tool tiles a click listener that forwards each
 * click to onViewClicked. Each tile is kept in its own field, so unbind can detach the listeners
 * and drop every reference; after that the binding cannot be used again.
 */
package com.dalretia.hospital.doctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;
import com.youth.banner.Banner;

public class DoctorNewsFragment_ViewBinding implements Unbinder {
  private DoctorNewsFragment target;

  /**
   * These tile views are held only so that unbind can remove their listeners.
   */
  private View tvTool1View;

  private View tvTool2View;

  private View tvTool3View;

  private View tvTool5View;

  private View tvTool6View;

  @UiThread
  public DoctorNewsFragment_ViewBinding(final DoctorNewsFragment target, View source) {
    this.target = target;

    // Reused for each tile; findRequiredView throws if the id is absent from source, and the
    // message names onViewClicked.
    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.bannerArticle = Utils.findRequiredViewAsType(source, R.id.banner_article, "field 'bannerArticle'", Banner.class);
    target.banner_default = Utils.findRequiredViewAsType(source, R.id.banner_default, "field 'banner_default'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_tool1, "method 'onViewClicked'");
    tvTool1View = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, which keeps a fast double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tool2, "method 'onViewClicked'");
    tvTool2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tool3, "method 'onViewClicked'");
    tvTool3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tool5, "method 'onViewClicked'");
    tvTool5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tool6, "method 'onViewClicked'");
    tvTool6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorNewsFragment target = this.target;
    // target is set to null right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops the fragment's references to the old views.
    target.tabLayout = null;
    target.viewpager = null;
    target.iv_back = null;
    target.iv_right = null;
    target.title_tv = null;
    target.bannerArticle = null;
    target.banner_default = null;

    // Each listener is removed before its reference is dropped, so a detached tile no longer calls
    // into the fragment.
    tvTool1View.setOnClickListener(null);
    tvTool1View = null;
    tvTool2View.setOnClickListener(null);
    tvTool2View = null;
    tvTool3View.setOnClickListener(null);
    tvTool3View = null;
    tvTool5View.setOnClickListener(null);
    tvTool5View = null;
    tvTool6View.setOnClickListener(null);
    tvTool6View = null;
  }
}
