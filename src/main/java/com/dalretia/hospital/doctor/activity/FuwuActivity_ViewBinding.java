/*
 * Connects FuwuActivity's views to its fields and click handler. The constructor finds thirty-one
 * views by id and stores them in the activity's fields, and it attaches click listeners to
 * thirteen views. All thirteen listeners call the single onViewClicked, which must tell them apart
 * by view id. Two of the clickable views, iv_back and tv_right, are also stored as fields; the
 * other eleven are held only in view3 to view13 so their listeners can be removed later. unbind
 * nulls every field and every listener, and a second call throws.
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

public class FuwuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it is the only record of whether unbinding has
   * already happened.
   */
  private FuwuActivity target;

  /**
   * view1 to view13 hold the clickable views in binding order, so unbind can clear exactly the
   * listeners set here.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  private View view7;

  private View view8;

  private View view9;

  private View view10;

  private View view11;

  private View view12;

  private View view13;

  @UiThread
  public FuwuActivity_ViewBinding(FuwuActivity target) {
    // Searches the whole window from its decor view; each id below must be in the activity's
    // layout, or binding throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuwuActivity_ViewBinding(final FuwuActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, this description goes into the exception message and names both the
    // field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with this description if the
    // type differs.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound with findRequiredViewAsType are only stored in a field and get no listener.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, each view is found and type-checked in a single call, and the requested class
    // must match the layout.
    target.iv_jy = Utils.findRequiredViewAsType(source, R.id.iv_jy, "field 'iv_jy'", ImageView.class);
    target.tv_jy = Utils.findRequiredViewAsType(source, R.id.tv_jy, "field 'tv_jy'", TextView.class);
    target.ll_yj = Utils.findRequiredViewAsType(source, R.id.ll_yj, "field 'll_yj'", LinearLayout.class);
    target.iv_face = Utils.findRequiredViewAsType(source, R.id.iv_face, "field 'iv_face'", ImageView.class);
    target.tv_face = Utils.findRequiredViewAsType(source, R.id.tv_face, "field 'tv_face'", TextView.class);
    target.ll_face_Unline = Utils.findRequiredViewAsType(source, R.id.ll_face_Unline, "field 'll_face_Unline'", LinearLayout.class);
    // tv_face_Unline is requested as an EditText, so the layout must declare a view for this id
    // that can be cast to EditText.
    target.tv_face_Unline = Utils.findRequiredViewAsType(source, R.id.tv_face_Unline, "field 'tv_face_Unline'", EditText.class);
    target.et_IM = Utils.findRequiredViewAsType(source, R.id.et_IM, "field 'et_IM'", EditText.class);
    target.et_kaifang = Utils.findRequiredViewAsType(source, R.id.et_kaifang, "field 'et_kaifang'", EditText.class);
    target.et_remote = Utils.findRequiredViewAsType(source, R.id.et_remote, "field 'et_remote'", EditText.class);
    // The jyone row and the five numbered rows each bind an ImageView, a TextView and an EditText,
    // giving eighteen fields from iv_jyone through et_jy5.
    target.iv_jyone = Utils.findRequiredViewAsType(source, R.id.iv_jyone, "field 'iv_jyone'", ImageView.class);
    target.tv_jyone = Utils.findRequiredViewAsType(source, R.id.tv_jyone, "field 'tv_jyone'", TextView.class);
    target.et_jyone = Utils.findRequiredViewAsType(source, R.id.et_jyone, "field 'et_jyone'", EditText.class);
    target.iv_jy1 = Utils.findRequiredViewAsType(source, R.id.iv_jy1, "field 'iv_jy1'", ImageView.class);
    target.iv_jy2 = Utils.findRequiredViewAsType(source, R.id.iv_jy2, "field 'iv_jy2'", ImageView.class);
    target.iv_jy3 = Utils.findRequiredViewAsType(source, R.id.iv_jy3, "field 'iv_jy3'", ImageView.class);
    target.iv_jy4 = Utils.findRequiredViewAsType(source, R.id.iv_jy4, "field 'iv_jy4'", ImageView.class);
    target.iv_jy5 = Utils.findRequiredViewAsType(source, R.id.iv_jy5, "field 'iv_jy5'", ImageView.class);
    target.tv_jy1 = Utils.findRequiredViewAsType(source, R.id.tv_jy1, "field 'tv_jy1'", TextView.class);
    target.tv_jy2 = Utils.findRequiredViewAsType(source, R.id.tv_jy2, "field 'tv_jy2'", TextView.class);
    target.tv_jy3 = Utils.findRequiredViewAsType(source, R.id.tv_jy3, "field 'tv_jy3'", TextView.class);
    target.tv_jy4 = Utils.findRequiredViewAsType(source, R.id.tv_jy4, "field 'tv_jy4'", TextView.class);
    target.tv_jy5 = Utils.findRequiredViewAsType(source, R.id.tv_jy5, "field 'tv_jy5'", TextView.class);
    target.et_jy1 = Utils.findRequiredViewAsType(source, R.id.et_jy1, "field 'et_jy1'", EditText.class);
    target.et_jy2 = Utils.findRequiredViewAsType(source, R.id.et_jy2, "field 'et_jy2'", EditText.class);
    target.et_jy3 = Utils.findRequiredViewAsType(source, R.id.et_jy3, "field 'et_jy3'", EditText.class);
    target.et_jy4 = Utils.findRequiredViewAsType(source, R.id.et_jy4, "field 'et_jy4'", EditText.class);
    target.et_jy5 = Utils.findRequiredViewAsType(source, R.id.et_jy5, "field 'et_jy5'", EditText.class);
    // rl_jy and the ten lookups after it are click targets only: the activity gets no field for
    // them, and their descriptions name only the method.
    view = Utils.findRequiredView(source, R.id.rl_jy, "method 'onViewClicked'");
    view3 = view;
    // Each view gets its own DebouncingOnClickListener instance, but they share ButterKnife's
    // debouncing state, so a tap on one view is dropped while a click on another is still waiting
    // to be re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face, "method 'onViewClicked'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shuoming, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_face_Unline1 and rl_face_Unline2 both reach the same onViewClicked, which can tell them
    // apart only by the id of p0.
    view = Utils.findRequiredView(source, R.id.rl_face_Unline1, "method 'onViewClicked'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_face_Unline2, "method 'onViewClicked'");
    view7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jyone, "method 'onViewClicked'");
    view8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_jy1 to rl_jy5 follow in order and are stored in view9 to view13, the same order in which
    // unbind removes them.
    view = Utils.findRequiredView(source, R.id.rl_jy1, "method 'onViewClicked'");
    view9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jy2, "method 'onViewClicked'");
    view10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jy3, "method 'onViewClicked'");
    view11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jy4, "method 'onViewClicked'");
    view12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jy5, "method 'onViewClicked'");
    view13 = view;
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
    FuwuActivity target = this.target;
    // Guards against a second call, which would otherwise hit a NullPointerException on the view
    // fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, the activity no longer holds its views, and any later use of
    // these fields fails with a NullPointerException.
    target.iv_back = null;
    target.title_tv = null;
    target.tv_right = null;
    target.iv_jy = null;
    target.tv_jy = null;
    target.ll_yj = null;
    target.iv_face = null;
    target.tv_face = null;
    target.ll_face_Unline = null;
    target.tv_face_Unline = null;
    target.et_IM = null;
    target.et_kaifang = null;
    target.et_remote = null;
    target.iv_jyone = null;
    target.tv_jyone = null;
    target.et_jyone = null;
    target.iv_jy1 = null;
    target.iv_jy2 = null;
    target.iv_jy3 = null;
    target.iv_jy4 = null;
    target.iv_jy5 = null;
    target.tv_jy1 = null;
    target.tv_jy2 = null;
    target.tv_jy3 = null;
    target.tv_jy4 = null;
    target.tv_jy5 = null;
    target.et_jy1 = null;
    target.et_jy2 = null;
    target.et_jy3 = null;
    target.et_jy4 = null;
    target.et_jy5 = null;

    // Clearing each listener drops the reference to target that the anonymous listener captured
    // when it was created.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
    view10.setOnClickListener(null);
    view10 = null;
    view11.setOnClickListener(null);
    view11 = null;
    view12.setOnClickListener(null);
    view12 = null;
    // The last listener removed is rl_jy5's, following the constructor's order.
    view13.setOnClickListener(null);
    view13 = null;
  }
}
