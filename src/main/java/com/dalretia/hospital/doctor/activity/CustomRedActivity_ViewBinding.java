/*
 * Connects CustomRedActivity's views to its fields, and its four tab containers' clicks to its
 * onViewClicked, then undoes all of it on unbind. The two-argument constructor looks up every view
 * under the given root. A missing id or a wrong view type throws an exception naming the field or
 * method. Each clickable container is kept so that unbind can detach its listener. The
 * one-argument constructor uses the window's decor view as the root, so the activity's content
 * must already be set.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class CustomRedActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private CustomRedActivity target;

  /**
   * The four clickable containers, kept only so that unbind can remove their listeners.
   */
  private View view2131297501;
  private View view2131297499;
  private View view2131297505;
  private View view2131297504;

  @UiThread
  public CustomRedActivity_ViewBinding(CustomRedActivity target) {
    // getDecorView covers the whole window, so ids anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomRedActivity_ViewBinding(final CustomRedActivity target, View source) {
    this.target = target;

    View view;
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
    target.home_point = Utils.findRequiredViewAsType(source, R.id.home_point, "field 'home_point'", TextView.class);
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.ivCircle, "field 'ivCircle'", ImageView.class);
    target.tvCircle = Utils.findRequiredViewAsType(source, R.id.tvCircle, "field 'tvCircle'", TextView.class);
    target.circle_point = Utils.findRequiredViewAsType(source, R.id.circle_point, "field 'circle_point'", TextView.class);
    // invite_point is filled from the circle_point2 id, not from an id of its own name.
    target.invite_point = Utils.findRequiredViewAsType(source, R.id.circle_point2, "field 'invite_point'", TextView.class);
    target.ivNews = Utils.findRequiredViewAsType(source, R.id.ivNews, "field 'ivNews'", ImageView.class);
    target.tvNews = Utils.findRequiredViewAsType(source, R.id.tvNews, "field 'tvNews'", TextView.class);
    target.news_point = Utils.findRequiredViewAsType(source, R.id.news_point, "field 'news_point'", TextView.class);
    target.ivMe = Utils.findRequiredViewAsType(source, R.id.ivMe, "field 'ivMe'", ImageView.class);
    target.tvMe = Utils.findRequiredViewAsType(source, R.id.tvMe, "field 'tvMe'", TextView.class);
    target.me_point = Utils.findRequiredViewAsType(source, R.id.me_point, "field 'me_point'", TextView.class);
    // All four containers share one handler, and onViewClicked gets the clicked view so it can
    // tell them apart by id. ButterKnife's DebouncingOnClickListener ignores further clicks on any
    // such listener until its posted re-enable runs on the main thread.
    view = Utils.findRequiredView(source, R.id.rlHome, "method 'onViewClicked'");
    view2131297501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCircle, "method 'onViewClicked'");
    view2131297499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNews, "method 'onViewClicked'");
    view2131297505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMe, "method 'onViewClicked'");
    view2131297504 = view;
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
    CustomRedActivity target = this.target;
    // A second unbind fails here instead of writing to fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this object no longer refers to the activity.
    this.target = null;

    target.ivHome = null;
    target.tvHome = null;
    target.home_point = null;
    target.ivCircle = null;
    target.tvCircle = null;
    target.circle_point = null;
    target.invite_point = null;
    target.ivNews = null;
    target.tvNews = null;
    target.news_point = null;
    target.ivMe = null;
    target.tvMe = null;
    target.me_point = null;

    // Detaching the listeners releases the anonymous classes, each of which captured the activity
    // as target.
    view2131297501.setOnClickListener(null);
    view2131297501 = null;
    view2131297499.setOnClickListener(null);
    view2131297499 = null;
    view2131297505.setOnClickListener(null);
    view2131297505 = null;
    view2131297504.setOnClickListener(null);
    view2131297504 = null;
  }
}
