/*
 * Binds the wallet page's views from a root view into the activity's fields and sends taps on
 * seven views to the activity's onViewClicked, which switches on the tapped view's id. Four of the
 * clickable views also fill a field. The withdraw, detail and explanation rows are looked up only
 * to receive a listener and have no field on the activity. unbind nulls the nineteen fields the
 * constructor filled, then removes all seven listeners; a second call throws. All binding happens
 * in the constructor on the UI thread, so every required id must exist in the layout by then.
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

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MyWalletActivity target;

  /**
   * References to the seven clickable views, kept only so unbind can remove their listeners; three
   * of them have no matching field on the activity.
   */
  private View view2131296897;

  private View view2131298075;

  private View view2131297677;

  private View view2131297739;

  private View view2131297628;

  private View view2131297698;

  private View view2131298066;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field and method if the id is absent, so a broken
    // layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296897 = view;
    // The debouncing listener ignores a tap that comes before the previous tap's handling ends,
    // which keeps the same screen from opening twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleIncomeCount = Utils.findRequiredViewAsType(source, R.id.title_income_count, "field 'titleIncomeCount'", TextView.class);
    // The income list container that managerData clears and refills on each successful response.
    target.llIncomeContent = Utils.findRequiredViewAsType(source, R.id.ll_income_content, "field 'llIncomeContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_income, "field 'tvAllIncome' and method 'onViewClicked'");
    target.tvAllIncome = Utils.castView(view, R.id.tv_all_income, "field 'tvAllIncome'", TextView.class);
    view2131298075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBalance = Utils.findRequiredViewAsType(source, R.id.title_balance, "field 'titleBalance'", TextView.class);
    target.titleBalanceContent = Utils.findRequiredViewAsType(source, R.id.title_balance_content, "field 'titleBalanceContent'", TextView.class);
    target.titleIncome = Utils.findRequiredViewAsType(source, R.id.title_income, "field 'titleIncome'", TextView.class);
    target.titleBalanceIncome = Utils.findRequiredViewAsType(source, R.id.title_balance_income, "field 'titleBalanceIncome'", TextView.class);
    target.rlIncome = Utils.findRequiredViewAsType(source, R.id.rl_income, "field 'rlIncome'", RelativeLayout.class);
    target.titleUncome = Utils.findRequiredViewAsType(source, R.id.title_uncome, "field 'titleUncome'", TextView.class);
    target.titleBalanceUncome = Utils.findRequiredViewAsType(source, R.id.title_balance_uncome, "field 'titleBalanceUncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_uncome, "field 'rlUncome' and method 'onViewClicked'");
    target.rlUncome = Utils.castView(view, R.id.rl_uncome, "field 'rlUncome'", RelativeLayout.class);
    view2131298066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleBail = Utils.findRequiredViewAsType(source, R.id.title_bail, "field 'titleBail'", TextView.class);
    target.titleBalanceBail = Utils.findRequiredViewAsType(source, R.id.title_balance_bail, "field 'titleBalanceBail'", TextView.class);
    target.rlBail = Utils.findRequiredViewAsType(source, R.id.rl_bail, "field 'rlBail'", RelativeLayout.class);
    target.ivRecharge = Utils.findRequiredViewAsType(source, R.id.iv_recharge, "field 'ivRecharge'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_recharge, "field 'rlRecharge' and method 'onViewClicked'");
    target.rlRecharge = Utils.castView(view, R.id.rl_recharge, "field 'rlRecharge'", RelativeLayout.class);
    view2131297677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWithdraw = Utils.findRequiredViewAsType(source, R.id.iv_withdraw, "field 'ivWithdraw'", ImageView.class);
    // A click target only: the description names just the method and no activity field receives
    // this view, so unbind only removes its listener.
    view = Utils.findRequiredView(source, R.id.rl_withdraw, "method 'onViewClicked'");
    view2131297739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same click-only wiring, here for the account detail row.
    view = Utils.findRequiredView(source, R.id.rl_mingxi, "method 'onViewClicked'");
    view2131297628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same click-only wiring, here for the explanation row.
    view = Utils.findRequiredView(source, R.id.rl_shuoming, "method 'onViewClicked'");
    view2131297698 = view;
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
    // Read into a local before this.target is nulled so the field clearing below still has the
    // activity.
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released while the activity object lives
    // on.
    target.ivBack = null;
    target.titleTv = null;
    target.titleIncomeCount = null;
    target.llIncomeContent = null;
    target.tvAllIncome = null;
    target.titleBalance = null;
    target.titleBalanceContent = null;
    target.titleIncome = null;
    target.titleBalanceIncome = null;
    target.rlIncome = null;
    target.titleUncome = null;
    target.titleBalanceUncome = null;
    target.rlUncome = null;
    target.titleBail = null;
    target.titleBalanceBail = null;
    target.rlBail = null;
    target.ivRecharge = null;
    target.rlRecharge = null;
    target.ivWithdraw = null;

    // The stored view references let unbind remove the listener from each of the seven views,
    // including the three click-only rows that have no activity field.
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131298075.setOnClickListener(null);
    view2131298075 = null;
    view2131297677.setOnClickListener(null);
    view2131297677 = null;
    view2131297739.setOnClickListener(null);
    view2131297739 = null;
    view2131298066.setOnClickListener(null);
    view2131298066 = null;
    view2131297628.setOnClickListener(null);
    view2131297628 = null;
    view2131297698.setOnClickListener(null);
    view2131297698 = null;
  }
}
