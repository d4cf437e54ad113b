/*
 * Wires the views of a NewReferralActivity to its fields and sends clicks on the back icon, the
 * department row and the search text to the activity's onViewClicked(View). The constructor looks
 * up each view by id under a root view, casts it to the field's type, and keeps the three
 * clickable views in fields so that unbind() can later detach their listeners. unbind() is meant
 * to run once after binding: it clears the target's fields and listeners, and a second call throws
 * IllegalStateException because the target reference is already null.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class NewReferralActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind(). Null afterwards marks the binding as cleared.
   */
  private NewReferralActivity target;

  /**
   * Kept so unbind() can remove the click listener set on the back icon. The next two fields do
   * the same for the department row and the search text.
   */
  private View view2131296897;

  private View view2131297572;

  private View view2131298410;

  @UiThread
  public NewReferralActivity_ViewBinding(NewReferralActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // current window and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewReferralActivity_ViewBinding(final NewReferralActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent,
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296897 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched. Each of the three listeners passes the clicked view, so the activity can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvAllDepartment = Utils.findRequiredViewAsType(source, R.id.tv_all_department, "field 'tvAllDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_department, "field 'rlDepartment' and method 'onViewClicked'");
    target.rlDepartment = Utils.castView(view, R.id.rl_department, "field 'rlDepartment'", RelativeLayout.class);
    view2131297572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131298410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlvChooseDoctor = Utils.findRequiredViewAsType(source, R.id.rlv_choose_doctor, "field 'rlvChooseDoctor'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReferralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.tvAllDepartment = null;
    target.rlDepartment = null;
    target.tvSearch = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.rlvChooseDoctor = null;

    // Removing the listeners stops the views from holding anonymous classes that capture the
    // activity after unbinding.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
    view2131298410.setOnClickListener(null);
    view2131298410 = null;
  }
}
