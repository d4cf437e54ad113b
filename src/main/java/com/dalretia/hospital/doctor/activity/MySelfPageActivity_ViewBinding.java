/*
 * Looks up the page's views in a given root view, stores them in the activity's fields, and sends
 * taps on seven of them to the activity's single onViewClicked method, which tells them apart by
 * the view passed in. All lookups and listener wiring happen at once in the constructor. unbind
 * later reverses this by nulling every field the constructor filled and removing each listener.
 * The binder keeps its own reference to each clickable view, so unbind can still reach those views
 * after the activity's fields are cleared. Calls must run on the UI thread, and unbind may be
 * called only once.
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
import com.makeramen.roundedimageview.RoundedImageView;

public class MySelfPageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a null value is also how a second unbind
   * call is detected.
   */
  private MySelfPageActivity target;

  /**
   * Holds the back button view so unbind can detach its click listener; the other view fields
   * below do the same for their own clickable views.
   */
  private View view2131296897;

  private View view2131298009;

  private View view2131297599;

  private View view2131297706;

  private View view2131297647;

  private View view2131297649;

  private View view2131297645;

  @UiThread
  public MySelfPageActivity_ViewBinding(MySelfPageActivity target) {
    // Binds against the activity window's decor view, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySelfPageActivity_ViewBinding(final MySelfPageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field and method if the id
    // is missing from source, so a layout without this view fails at bind time rather than with a
    // later NullPointerException.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws if the layout declares a
    // different type there.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Stored before the listener is attached so unbind can clear exactly this view's listener.
    view2131296897 = view;
    // The debouncing listener drops a tap that arrives before the previous tap's handling has
    // finished, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the tapped view, leaving the activity to
        // branch on its id.
        target.onViewClicked(p0);
      }
    });
    // Views that only display data are looked up and cast in one call and get no listener, so
    // unbind only nulls their fields.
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
    target.rivDoctorAvatar = Utils.findRequiredViewAsType(source, R.id.riv_doctor_avatar, "field 'rivDoctorAvatar'", RoundedImageView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'tvDoctorName'", TextView.class);
    target.tvDoctorTitle = Utils.findRequiredViewAsType(source, R.id.tv_doctor_title, "field 'tvDoctorTitle'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.ivSelfPager = Utils.findRequiredViewAsType(source, R.id.iv_self_pager, "field 'ivSelfPager'", ImageView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.lineField = Utils.findRequiredViewAsType(source, R.id.line_field, "field 'lineField'", TextView.class);
    target.ivMarkDown = Utils.findRequiredViewAsType(source, R.id.iv_mark_down, "field 'ivMarkDown'", ImageView.class);
    // The listener sits on the whole row layout, so a tap anywhere in the row, not just on its
    // arrow image, reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_field_markdown, "field 'rlFieldMarkdown' and method 'onViewClicked'");
    target.rlFieldMarkdown = Utils.castView(view, R.id.rl_field_markdown, "field 'rlFieldMarkdown'", RelativeLayout.class);
    view2131297599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineSelfSynopsis = Utils.findRequiredViewAsType(source, R.id.line_self_synopsis, "field 'lineSelfSynopsis'", TextView.class);
    target.markDown = Utils.findRequiredViewAsType(source, R.id.mark_down, "field 'markDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_synopsis_markdown, "field 'rlSynopsisMarkdown' and method 'onViewClicked'");
    target.rlSynopsisMarkdown = Utils.castView(view, R.id.rl_synopsis_markdown, "field 'rlSynopsisMarkdown'", RelativeLayout.class);
    view2131297706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.openState = Utils.findRequiredViewAsType(source, R.id.open_state, "field 'openState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_open_inquiring, "field 'rlOpenInquiring' and method 'onViewClicked'");
    target.rlOpenInquiring = Utils.castView(view, R.id.rl_open_inquiring, "field 'rlOpenInquiring'", RelativeLayout.class);
    view2131297647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.openStateReferral = Utils.findRequiredViewAsType(source, R.id.open_state_referral, "field 'openStateReferral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_open_referral, "field 'rlOpenReferral' and method 'onViewClicked'");
    target.rlOpenReferral = Utils.castView(view, R.id.rl_open_referral, "field 'rlOpenReferral'", RelativeLayout.class);
    view2131297649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.openStateFace = Utils.findRequiredViewAsType(source, R.id.open_state_face, "field 'openStateFace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_open_face, "field 'rlOpenFace' and method 'onViewClicked'");
    target.rlOpenFace = Utils.castView(view, R.id.rl_open_face, "field 'rlOpenFace'", RelativeLayout.class);
    view2131297645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFieldContent = Utils.findRequiredViewAsType(source, R.id.tv_field_content, "field 'tvFieldContent'", TextView.class);
    target.tvSynopsisContent = Utils.findRequiredViewAsType(source, R.id.tv_synopsis_content, "field 'tvSynopsisContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the fields can still be nulled through it after this.target is
    // cleared.
    MySelfPageActivity target = this.target;
    // A second call finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released even if the activity instance
    // lives on.
    target.ivBack = null;
    target.titleTv = null;
    target.titleTvRight = null;
    target.rivDoctorAvatar = null;
    target.tvDoctorName = null;
    target.tvDoctorTitle = null;
    target.tvHospital = null;
    target.ivSelfPager = null;
    target.tvArea = null;
    target.lineField = null;
    target.ivMarkDown = null;
    target.rlFieldMarkdown = null;
    target.lineSelfSynopsis = null;
    target.markDown = null;
    target.rlSynopsisMarkdown = null;
    target.openState = null;
    target.rlOpenInquiring = null;
    target.openStateReferral = null;
    target.rlOpenReferral = null;
    target.openStateFace = null;
    target.rlOpenFace = null;
    target.tvFieldContent = null;
    target.tvSynopsisContent = null;

    // Removing each listener breaks the link from the view back to the activity, because every
    // anonymous listener captured target.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131298009.setOnClickListener(null);
    view2131298009 = null;
    view2131297599.setOnClickListener(null);
    view2131297599 = null;
    view2131297706.setOnClickListener(null);
    view2131297706 = null;
    view2131297647.setOnClickListener(null);
    view2131297647 = null;
    view2131297649.setOnClickListener(null);
    view2131297649 = null;
    view2131297645.setOnClickListener(null);
    view2131297645 = null;
  }
}
