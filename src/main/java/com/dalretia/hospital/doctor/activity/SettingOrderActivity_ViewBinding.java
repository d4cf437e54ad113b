/*
 * Binds the views of SettingOrderActivity's layout to the activity's fields and routes clicks on
 * 24 of those views to the activity's single onViewClicked method. Construction runs every lookup
 * in a fixed order, storing each found view in a field of the target and, for clickable ones, also
 * in one of this class's own view fields so the listener can be removed later. unbind reverses the
 * work: it clears every target field, detaches every listener and then leaves the object unusable.
 * The constructor must run before the activity touches any bound field, and unbind may be called
 * only once per binding.
 */
package com.dalretia.hospital.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

/**
 * Holds the one activity being bound plus the views that carry click listeners; the target
 * reference doubles as the "still bound" flag checked by unbind.
 */
public class SettingOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind sets it to null before clearing anything,
   * so a second call fails at the null check instead of touching views twice.
   */
  private SettingOrderActivity target;

  /**
   * Each view field below keeps only a view that received a click listener, so unbind can reach it
   * after the target's own field has been nulled.
   */
  private View view2131296897;

  private View view2131298396;

  private View view2131297522;

  private View view2131297523;

  private View view2131297524;

  private View view2131297525;

  private View view2131297526;

  private View view2131297527;

  private View view2131297528;

  private View view2131297514;

  private View view2131297515;

  private View view2131297516;

  private View view2131297517;

  private View view2131297518;

  private View view2131297519;

  private View view2131297520;

  private View view2131297586;

  private View view2131297587;

  private View view2131297588;

  private View view2131297589;

  private View view2131297590;

  private View view2131297591;

  private View view2131297592;

  /**
   * The one clickable view that has no matching field on the activity; this reference is the only
   * handle unbind has for removing its listener.
   */
  private View view2131297624;

  /**
   * Convenience entry for an activity: the decor view is the root of the whole window, so lookups
   * search everything set by setContentView.
   */
  @UiThread
  public SettingOrderActivity_ViewBinding(SettingOrderActivity target) {
    // Every lookup in the two-argument constructor is required, so calling this before the
    // activity's content view exists ends in an exception at the first id.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the subtree searched for every id; a missing id or a view of the wrong
   * class throws IllegalStateException, and the quoted text names the field or method in that
   * error.
   */
  @UiThread
  public SettingOrderActivity_ViewBinding(final SettingOrderActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are looked up first as plain View, then cast,
    // so the same object can be stored as a field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the runtime class against ImageView and throws with the given field
    // description if it does not match, rather than failing later in the activity.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Saved here because unbind nulls target.ivBack before it detaches listeners and still needs
    // this view.
    view2131296897 = view;
    // DebouncingOnClickListener drops a click that arrives before clicks have been re-enabled on
    // the main thread after the previous one, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, so the view holds a path back to the
        // activity until unbind replaces the listener with null.
        target.onViewClicked(p0);
      }
    });
    // Display-only views use the combined find-and-cast call and get no listener, so nothing about
    // them is kept in this class.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Same pattern as the back image: field plus listener, with the view kept in its own field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'titleTvRight' and method 'onViewClicked'");
    target.titleTvRight = Utils.castView(view, R.id.tv_right, "field 'titleTvRight'", TextView.class);
    view2131298396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here through llPreDoctor every view is only assigned, never given a listener; a wrong
    // class in the layout for any of them throws at bind time.
    target.rlFollowDoctor = Utils.findRequiredViewAsType(source, R.id.rl_follow_doctor, "field 'rlFollowDoctor'", RelativeLayout.class);
    // The seven week views are bound in order week1 to week7; the activity reads them by field
    // name only, so the ids and field names must stay paired as written.
    target.week1 = Utils.findRequiredViewAsType(source, R.id.week1, "field 'week1'", TextView.class);
    target.week2 = Utils.findRequiredViewAsType(source, R.id.week2, "field 'week2'", TextView.class);
    target.week3 = Utils.findRequiredViewAsType(source, R.id.week3, "field 'week3'", TextView.class);
    target.week4 = Utils.findRequiredViewAsType(source, R.id.week4, "field 'week4'", TextView.class);
    target.week5 = Utils.findRequiredViewAsType(source, R.id.week5, "field 'week5'", TextView.class);
    target.week6 = Utils.findRequiredViewAsType(source, R.id.week6, "field 'week6'", TextView.class);
    target.week7 = Utils.findRequiredViewAsType(source, R.id.week7, "field 'week7'", TextView.class);
    // am1 to am7, pm1 to pm7 and em1 to em7 are all bound as TextView, so each of those ids must
    // resolve to a TextView or a subclass of it.
    target.am1 = Utils.findRequiredViewAsType(source, R.id.am1, "field 'am1'", TextView.class);
    target.am2 = Utils.findRequiredViewAsType(source, R.id.am2, "field 'am2'", TextView.class);
    target.am3 = Utils.findRequiredViewAsType(source, R.id.am3, "field 'am3'", TextView.class);
    target.am4 = Utils.findRequiredViewAsType(source, R.id.am4, "field 'am4'", TextView.class);
    target.am5 = Utils.findRequiredViewAsType(source, R.id.am5, "field 'am5'", TextView.class);
    target.am6 = Utils.findRequiredViewAsType(source, R.id.am6, "field 'am6'", TextView.class);
    target.am7 = Utils.findRequiredViewAsType(source, R.id.am7, "field 'am7'", TextView.class);
    target.pm1 = Utils.findRequiredViewAsType(source, R.id.pm1, "field 'pm1'", TextView.class);
    target.pm2 = Utils.findRequiredViewAsType(source, R.id.pm2, "field 'pm2'", TextView.class);
    target.pm3 = Utils.findRequiredViewAsType(source, R.id.pm3, "field 'pm3'", TextView.class);
    target.pm4 = Utils.findRequiredViewAsType(source, R.id.pm4, "field 'pm4'", TextView.class);
    target.pm5 = Utils.findRequiredViewAsType(source, R.id.pm5, "field 'pm5'", TextView.class);
    target.pm6 = Utils.findRequiredViewAsType(source, R.id.pm6, "field 'pm6'", TextView.class);
    target.pm7 = Utils.findRequiredViewAsType(source, R.id.pm7, "field 'pm7'", TextView.class);
    target.em1 = Utils.findRequiredViewAsType(source, R.id.em1, "field 'em1'", TextView.class);
    target.em2 = Utils.findRequiredViewAsType(source, R.id.em2, "field 'em2'", TextView.class);
    target.em3 = Utils.findRequiredViewAsType(source, R.id.em3, "field 'em3'", TextView.class);
    target.em4 = Utils.findRequiredViewAsType(source, R.id.em4, "field 'em4'", TextView.class);
    target.em5 = Utils.findRequiredViewAsType(source, R.id.em5, "field 'em5'", TextView.class);
    target.em6 = Utils.findRequiredViewAsType(source, R.id.em6, "field 'em6'", TextView.class);
    target.em7 = Utils.findRequiredViewAsType(source, R.id.em7, "field 'em7'", TextView.class);
    // Last of the plain field bindings; every later lookup in this constructor also attaches a
    // click listener.
    target.llPreDoctor = Utils.findRequiredViewAsType(source, R.id.ll_pre_doctor, "field 'llPreDoctor'", LinearLayout.class);
    // The seven rlAm views, the seven rlAf views and the seven rlEm views each get the same
    // listener shape, so onViewClicked receives 21 distinct RelativeLayouts from this grid alone.
    view = Utils.findRequiredView(source, R.id.rl_am1, "field 'rlAm1' and method 'onViewClicked'");
    target.rlAm1 = Utils.castView(view, R.id.rl_am1, "field 'rlAm1'", RelativeLayout.class);
    view2131297522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Every block in this grid repeats the same four steps with a different id, field and view
    // field; the order is find, cast, save, attach, and saving before attaching lets unbind detach
    // a listener it can reach.
    view = Utils.findRequiredView(source, R.id.rl_am2, "field 'rlAm2' and method 'onViewClicked'");
    target.rlAm2 = Utils.castView(view, R.id.rl_am2, "field 'rlAm2'", RelativeLayout.class);
    view2131297523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_am3, "field 'rlAm3' and method 'onViewClicked'");
    target.rlAm3 = Utils.castView(view, R.id.rl_am3, "field 'rlAm3'", RelativeLayout.class);
    view2131297524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_am4, "field 'rlAm4' and method 'onViewClicked'");
    target.rlAm4 = Utils.castView(view, R.id.rl_am4, "field 'rlAm4'", RelativeLayout.class);
    view2131297525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_am5, "field 'rlAm5' and method 'onViewClicked'");
    target.rlAm5 = Utils.castView(view, R.id.rl_am5, "field 'rlAm5'", RelativeLayout.class);
    view2131297526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_am6, "field 'rlAm6' and method 'onViewClicked'");
    target.rlAm6 = Utils.castView(view, R.id.rl_am6, "field 'rlAm6'", RelativeLayout.class);
    view2131297527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_am7, "field 'rlAm7' and method 'onViewClicked'");
    target.rlAm7 = Utils.castView(view, R.id.rl_am7, "field 'rlAm7'", RelativeLayout.class);
    view2131297528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rlAf group follows the rlAm group; its saved view fields sit at the lower end of the
    // list declared above, but their order there has no effect on behaviour.
    view = Utils.findRequiredView(source, R.id.rl_af1, "field 'rlAf1' and method 'onViewClicked'");
    target.rlAf1 = Utils.castView(view, R.id.rl_af1, "field 'rlAf1'", RelativeLayout.class);
    view2131297514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_af2, "field 'rlAf2' and method 'onViewClicked'");
    target.rlAf2 = Utils.castView(view, R.id.rl_af2, "field 'rlAf2'", RelativeLayout.class);
    view2131297515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_af3, "field 'rlAf3' and method 'onViewClicked'");
    target.rlAf3 = Utils.castView(view, R.id.rl_af3, "field 'rlAf3'", RelativeLayout.class);
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_af4, "field 'rlAf4' and method 'onViewClicked'");
    target.rlAf4 = Utils.castView(view, R.id.rl_af4, "field 'rlAf4'", RelativeLayout.class);
    view2131297517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_af5, "field 'rlAf5' and method 'onViewClicked'");
    target.rlAf5 = Utils.castView(view, R.id.rl_af5, "field 'rlAf5'", RelativeLayout.class);
    view2131297518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_af6, "field 'rlAf6' and method 'onViewClicked'");
    target.rlAf6 = Utils.castView(view, R.id.rl_af6, "field 'rlAf6'", RelativeLayout.class);
    view2131297519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_af7, "field 'rlAf7' and method 'onViewClicked'");
    target.rlAf7 = Utils.castView(view, R.id.rl_af7, "field 'rlAf7'", RelativeLayout.class);
    view2131297520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rlEm group is the last of the three rows of seven clickable layouts.
    view = Utils.findRequiredView(source, R.id.rl_em1, "field 'rlEm1' and method 'onViewClicked'");
    target.rlEm1 = Utils.castView(view, R.id.rl_em1, "field 'rlEm1'", RelativeLayout.class);
    view2131297586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_em2, "field 'rlEm2' and method 'onViewClicked'");
    target.rlEm2 = Utils.castView(view, R.id.rl_em2, "field 'rlEm2'", RelativeLayout.class);
    view2131297587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_em3, "field 'rlEm3' and method 'onViewClicked'");
    target.rlEm3 = Utils.castView(view, R.id.rl_em3, "field 'rlEm3'", RelativeLayout.class);
    view2131297588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_em4, "field 'rlEm4' and method 'onViewClicked'");
    target.rlEm4 = Utils.castView(view, R.id.rl_em4, "field 'rlEm4'", RelativeLayout.class);
    view2131297589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_em5, "field 'rlEm5' and method 'onViewClicked'");
    target.rlEm5 = Utils.castView(view, R.id.rl_em5, "field 'rlEm5'", RelativeLayout.class);
    view2131297590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_em6, "field 'rlEm6' and method 'onViewClicked'");
    target.rlEm6 = Utils.castView(view, R.id.rl_em6, "field 'rlEm6'", RelativeLayout.class);
    view2131297591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_em7, "field 'rlEm7' and method 'onViewClicked'");
    target.rlEm7 = Utils.castView(view, R.id.rl_em7, "field 'rlEm7'", RelativeLayout.class);
    view2131297592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, since this view is not assigned to any activity
    // field; it must still exist in the layout or the whole bind fails.
    view = Utils.findRequiredView(source, R.id.rl_login_out, "method 'onViewClicked'");
    // Kept only for unbind; without this field the listener, and with it the reference to the
    // activity, could not be removed.
    view2131297624 = view;
    // All 24 listeners call the same method, so onViewClicked must tell the sources apart from the
    // view argument alone, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this implementation so the
   * fields and listeners here are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first because the field is nulled right after the check,
    // while the clearing steps below still need the activity.
    SettingOrderActivity target = this.target;
    // A second unbind, or one after the object was never given a target, throws here with the
    // message shown and changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before the clearing steps means that even if a later line throws, this binding
    // already counts as cleared.
    this.target = null;

    // Clears all 54 view fields that the constructor assigned on the activity, in the same order
    // they were bound, so the activity no longer holds the views after this point.
    target.ivBack = null;
    target.titleTv = null;
    target.titleTvRight = null;
    target.rlFollowDoctor = null;
    target.week1 = null;
    target.week2 = null;
    target.week3 = null;
    target.week4 = null;
    target.week5 = null;
    target.week6 = null;
    target.week7 = null;
    target.am1 = null;
    target.am2 = null;
    target.am3 = null;
    target.am4 = null;
    target.am5 = null;
    target.am6 = null;
    target.am7 = null;
    target.pm1 = null;
    target.pm2 = null;
    target.pm3 = null;
    target.pm4 = null;
    target.pm5 = null;
    target.pm6 = null;
    target.pm7 = null;
    target.em1 = null;
    target.em2 = null;
    target.em3 = null;
    target.em4 = null;
    target.em5 = null;
    target.em6 = null;
    target.em7 = null;
    target.llPreDoctor = null;
    target.rlAm1 = null;
    target.rlAm2 = null;
    target.rlAm3 = null;
    target.rlAm4 = null;
    target.rlAm5 = null;
    target.rlAm6 = null;
    target.rlAm7 = null;
    target.rlAf1 = null;
    target.rlAf2 = null;
    target.rlAf3 = null;
    target.rlAf4 = null;
    target.rlAf5 = null;
    target.rlAf6 = null;
    target.rlAf7 = null;
    target.rlEm1 = null;
    target.rlEm2 = null;
    target.rlEm3 = null;
    target.rlEm4 = null;
    target.rlEm5 = null;
    target.rlEm6 = null;
    target.rlEm7 = null;

    // Each saved view has its listener set to null before the field is dropped; this removes the
    // anonymous listener that captured the activity.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131298396.setOnClickListener(null);
    view2131298396 = null;
    // The 21 grid layouts are detached in the order they were bound: the rlAm group, then rlAf,
    // then rlEm.
    view2131297522.setOnClickListener(null);
    view2131297522 = null;
    view2131297523.setOnClickListener(null);
    view2131297523 = null;
    view2131297524.setOnClickListener(null);
    view2131297524 = null;
    view2131297525.setOnClickListener(null);
    view2131297525 = null;
    view2131297526.setOnClickListener(null);
    view2131297526 = null;
    view2131297527.setOnClickListener(null);
    view2131297527 = null;
    view2131297528.setOnClickListener(null);
    view2131297528 = null;
    view2131297514.setOnClickListener(null);
    view2131297514 = null;
    view2131297515.setOnClickListener(null);
    view2131297515 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131297517.setOnClickListener(null);
    view2131297517 = null;
    view2131297518.setOnClickListener(null);
    view2131297518 = null;
    view2131297519.setOnClickListener(null);
    view2131297519 = null;
    view2131297520.setOnClickListener(null);
    view2131297520 = null;
    view2131297586.setOnClickListener(null);
    view2131297586 = null;
    view2131297587.setOnClickListener(null);
    view2131297587 = null;
    view2131297588.setOnClickListener(null);
    view2131297588 = null;
    view2131297589.setOnClickListener(null);
    view2131297589 = null;
    view2131297590.setOnClickListener(null);
    view2131297590 = null;
    view2131297591.setOnClickListener(null);
    view2131297591 = null;
    view2131297592.setOnClickListener(null);
    view2131297592 = null;
    // The last detached view is the one that had no target field; after this line the binding
    // holds no views and no activity.
    view2131297624.setOnClickListener(null);
    view2131297624 = null;
  }
}
