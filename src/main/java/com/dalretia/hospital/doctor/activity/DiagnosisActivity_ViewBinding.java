/*
 * Connects DiagnosisActivity's annotated fields to the views in its layout and sends clicks to its
 * onViewClicked. The constructor finds each view by id under the given root and casts it into the
 * matching field. It also keeps the two clickable views in its own fields, so that unbind can
 * later remove their listeners and clear every bound field. Bindings can be cleared only once.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class DiagnosisActivity_ViewBinding implements Unbinder {
  private DiagnosisActivity target;

  private View view2131296897;

  private View view2131298009;

  @UiThread
  public DiagnosisActivity_ViewBinding(DiagnosisActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagnosisActivity_ViewBinding(final DiagnosisActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296897 = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession. Both
    // icons forward to the single onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = Utils.castView(view, R.id.title_tv_right, "field 'titleTvRight'", TextView.class);
    view2131298009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.suggestContent = Utils.findRequiredViewAsType(source, R.id.suggest_content, "field 'suggestContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnosisActivity target = this.target;
    // target is nulled on the first call, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.titleTv = null;
    target.titleTvRight = null;
    target.suggestContent = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131298009.setOnClickListener(null);
    view2131298009 = null;
  }
}
