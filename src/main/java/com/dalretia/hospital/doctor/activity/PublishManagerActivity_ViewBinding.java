/*
 * Connects PublishManagerActivity's annotated fields and its onViewClicked handler to views in the
 * layout, and undoes that on unbind. The constructor looks up each id under the source view and
 * fails with the given description if a required view is missing or has the wrong type. It keeps
 * the three clickable views so unbind can detach their listeners. unbind may run only once: it
 * clears target first, so a second call throws IllegalStateException.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class PublishManagerActivity_ViewBinding implements Unbinder {
  private PublishManagerActivity target;

  private View ivBackView;
  private View tvRightView;
  private View rlSearchView;

  @UiThread
  public PublishManagerActivity_ViewBinding(PublishManagerActivity target) {
    // With no source given, the window's decor view is used as the root that every id is searched
    // under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishManagerActivity_ViewBinding(final PublishManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters out rapid repeat clicks before passing the view to
    // onViewClicked. There the view id decides between back, publish and search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title_tv, tabLayout and scPager take no clicks, so they are found and cast in one step and
    // no view reference is kept for them.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search' and method 'onViewClicked'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.scPager = Utils.findRequiredViewAsType(source, R.id.sc_pager, "field 'scPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishManagerActivity target = this.target;
    // A null target means unbind already ran. Nulling it before the views are cleared is what
    // makes a repeat call fail here instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_right = null;
    target.title_tv = null;
    target.rl_search = null;
    target.tabLayout = null;
    target.scPager = null;

    // The stored views, not the target's fields, are used here because those fields were just set
    // to null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
  }
}
