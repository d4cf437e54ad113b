/*
 * Finds the views of a ChooseDoctorActivity by id, assigns them to its fields and wires four of
 * them to the activity's onViewClicked(View), which receives the clicked view to tell them apart.
 * unbind clears the fields and the listeners, and it may be called only once.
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
import com.dalretia.hospital.doctor.myview.HorizontalListView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class ChooseDoctorActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ChooseDoctorActivity target;

  /**
   * Kept so unbind can detach the listener; the three view fields below play the same role for
   * tv_right, rl_department and tv_search.
   */
  private View view2131296897;

  private View view2131298396;

  private View view2131297572;

  private View view2131298410;

  @UiThread
  public ChooseDoctorActivity_ViewBinding(ChooseDoctorActivity target) {
    // Looks up views under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDoctorActivity_ViewBinding(final ChooseDoctorActivity target, View source) {
    this.target = target;

    View view;
    // The back icon also passes the clicked view, so the activity handles it in the same
    // onViewClicked(View) as the other three click targets.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so unbind only nulls this field.
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    view2131298396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both tv_all_department and the rl_department row are bound, but only the row gets a click
    // handler.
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
    // findRequiredViewAsType throws if the view in the layout is not of the named class; for
    // example, a plain RecyclerView under rlv_choose_doctor would fail the lookup below.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", HorizontalListView.class);
    target.rlvChooseDoctor = Utils.findRequiredViewAsType(source, R.id.rlv_choose_doctor, "field 'rlvChooseDoctor'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDoctorActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.title_tv = null;
    target.tv_right = null;
    target.tvAllDepartment = null;
    target.rlDepartment = null;
    target.tvSearch = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.listview = null;
    target.rlvChooseDoctor = null;

    // Detaching each listener stops the anonymous handler from keeping the activity reachable
    // through the view.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131298396.setOnClickListener(null);
    view2131298396 = null;
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
    view2131298410.setOnClickListener(null);
    view2131298410 = null;
  }
}
