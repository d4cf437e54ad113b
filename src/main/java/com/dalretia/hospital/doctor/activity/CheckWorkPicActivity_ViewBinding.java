/*
 * Looks up the views of a CheckWorkPicActivity by id, stores them in the activity's fields and
 * attaches click handlers that forward to its onViewClicked methods; unbind later undoes all of
 * it. Every lookup is required, so the constructor fails if a view is absent or is not of the
 * expected type. Each view that gets a listener is also kept in a field of this class so that
 * unbind can detach the listener. unbind may run only once, and a second call throws.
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

public class CheckWorkPicActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private CheckWorkPicActivity target;

  /**
   * Held only so unbind can remove this view's click listener; each of the view fields below does
   * the same for one clickable view.
   */
  private View view2131296897;

  private View view2131296789;

  private View view2131296786;

  private View view2131296790;

  private View view2131297864;

  private View view2131297865;

  private View view2131298593;

  private View view2131296777;

  private View view2131298595;

  private View view2131298592;

  private View view2131298594;

  private View view2131297102;

  private View view2131297103;

  @UiThread
  public CheckWorkPicActivity_ViewBinding(CheckWorkPicActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view; target is final because the anonymous listeners capture it.
   */
  @UiThread
  public CheckWorkPicActivity_ViewBinding(final CheckWorkPicActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found under
    // source; castView then throws if the view found is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296897 = view;
    // The debouncing listener ignores further clicks until a posted re-enable step has run, so a
    // quick double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back icon calls the no-argument onViewClicked; every other handler here passes the
        // clicked view so that one method can branch on it.
        target.onViewClicked();
      }
    });
    // These three views are looked up and typed but get no listener, so unbind only clears their
    // fields.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_face, "field 'idFace' and method 'onViewClicked'");
    target.idFace = Utils.castView(view, R.id.id_face, "field 'idFace'", ImageView.class);
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_bg, "field 'idBg' and method 'onViewClicked'");
    target.idBg = Utils.castView(view, R.id.id_bg, "field 'idBg'", ImageView.class);
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_hold, "field 'idHold' and method 'onViewClicked'");
    target.idHold = Utils.castView(view, R.id.id_hold, "field 'idHold'", ImageView.class);
    view2131296790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_degree, "field 'studyDegree' and method 'onViewClicked'");
    target.studyDegree = Utils.castView(view, R.id.study_degree, "field 'studyDegree'", ImageView.class);
    view2131297864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.study_live, "field 'studyLive' and method 'onViewClicked'");
    target.studyLive = Utils.castView(view, R.id.study_live, "field 'studyLive'", ImageView.class);
    view2131297865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_profession, "field 'workProfession' and method 'onViewClicked'");
    target.workProfession = Utils.castView(view, R.id.work_profession, "field 'workProfession'", ImageView.class);
    view2131298593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hospital_work, "field 'hospitalWork' and method 'onViewClicked'");
    target.hospitalWork = Utils.castView(view, R.id.hospital_work, "field 'hospitalWork'", ImageView.class);
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_title, "field 'workTitle' and method 'onViewClicked'");
    target.workTitle = Utils.castView(view, R.id.work_title, "field 'workTitle'", ImageView.class);
    view2131298595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_id, "field 'workId' and method 'onViewClicked'");
    target.workId = Utils.castView(view, R.id.work_id, "field 'workId'", ImageView.class);
    view2131298592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_sign, "field 'workSign' and method 'onViewClicked'");
    target.workSign = Utils.castView(view, R.id.work_sign, "field 'workSign'", ImageView.class);
    view2131298594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll1 and ll2 are clickable but have no field in the activity, so the description names only
    // the method and the view is kept only in this class.
    view = Utils.findRequiredView(source, R.id.ll1, "method 'onViewClicked'");
    view2131297102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2, "method 'onViewClicked'");
    view2131297103 = view;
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
    // Reads target and then clears it, so the check below turns any second call into an
    // IllegalStateException.
    CheckWorkPicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to these views.
    target.ivBack = null;
    target.titleTv = null;
    target.line = null;
    target.tvSubmit = null;
    target.idFace = null;
    target.idBg = null;
    target.idHold = null;
    target.studyDegree = null;
    target.studyLive = null;
    target.workProfession = null;
    target.hospitalWork = null;
    target.workTitle = null;
    target.workId = null;
    target.workSign = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous handler that captures target; the view field is then dropped as well.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296790.setOnClickListener(null);
    view2131296790 = null;
    view2131297864.setOnClickListener(null);
    view2131297864 = null;
    view2131297865.setOnClickListener(null);
    view2131297865 = null;
    view2131298593.setOnClickListener(null);
    view2131298593 = null;
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131298595.setOnClickListener(null);
    view2131298595 = null;
    view2131298592.setOnClickListener(null);
    view2131298592 = null;
    view2131298594.setOnClickListener(null);
    view2131298594 = null;
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
    view2131297103.setOnClickListener(null);
    view2131297103 = null;
  }
}
