/*
 * Binds the views of an inflated fragment layout into fields of a WorkSelfOfficeFragment and sends
 * taps on eighteen of them to the fragment's single onViewClicked method. The constructor looks up
 * each id under the given root view and casts it to the field's type. It stores the result on the
 * target and, for clickable views, also keeps the view here and attaches a listener. unbind undoes
 * all of this: it clears every target field and detaches every listener. It works once only, so
 * the binding must be built after the layout exists and unbound once when the fragment's views go
 * away.
 */
package com.dalretia.hospital.doctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class WorkSelfOfficeFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards, which is what unbind checks to
   * reject a second call.
   */
  private WorkSelfOfficeFragment target;

  /**
   * Each *ClickView field keeps the exact view that received a listener, so unbind can remove it.
   * This matters most for ll_erweima and card, which have no field on the target.
   */
  private View tvRzClickView;
  private View llShujuClickView;
  private View liuyan2ClickView;
  private View jiayi2ClickView;
  private View chufang2ClickView;
  private View jiayiClickView;
  private View chufangClickView;
  private View kepuClickView;
  private View faceClickView;
  private View biaozhuClickView;
  private View qunfaClickView;
  private View rlSendArtClickView;
  private View rlManagerClickView;
  private View llSettingClickView;
  private View llNewsClickView;
  private View bgWorkerClickView;
  private View llErweimaClickView;
  private View cardClickView;

  @UiThread
  public WorkSelfOfficeFragment_ViewBinding(final WorkSelfOfficeFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.function = Utils.findRequiredViewAsType(source, R.id.ll_workself5, "field 'function'", LinearLayout.class);
    target.rl_mengban = Utils.findRequiredViewAsType(source, R.id.rl_mengban, "field 'rl_mengban'", LinearLayout.class);
    target.iv_renzheng = Utils.findRequiredViewAsType(source, R.id.iv_renzheng, "field 'iv_renzheng'", ImageView.class);
    target.tv_renzheng = Utils.findRequiredViewAsType(source, R.id.tv_renzheng, "field 'tv_renzheng'", TextView.class);
    target.tv_rz_text = Utils.findRequiredViewAsType(source, R.id.tv_rz_text, "field 'tv_rz_text'", TextView.class);
    // Reused for every clickable view so one instance both fills the field and gets the listener.
    View view;
    // Lookup and cast are split here, unlike the plain fields, because the uncast view is needed
    // for the listener. The description names both the field and the method, so an error points at
    // both.
    view = Utils.findRequiredView(source, R.id.tv_rz, "field 'tv_rz' and method 'onViewClicked'");
    target.tv_rz = Utils.castView(view, R.id.tv_rz, "field 'tv_rz'", TextView.class);
    tvRzClickView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that come in quick succession, so
    // a fast double tap calls doClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards the tapped view to the same method, so the
        // fragment must tell the sources apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shuju, "field 'll_shuju' and method 'onViewClicked'");
    target.ll_shuju = Utils.castView(view, R.id.ll_shuju, "field 'll_shuju'", LinearLayout.class);
    llShujuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liuyan2, "field 'liuyan2' and method 'onViewClicked'");
    target.liuyan2 = Utils.castView(view, R.id.liuyan2, "field 'liuyan2'", LinearLayout.class);
    liuyan2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiayi2, "field 'jiayi2' and method 'onViewClicked'");
    target.jiayi2 = Utils.castView(view, R.id.jiayi2, "field 'jiayi2'", LinearLayout.class);
    jiayi2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chufang2, "field 'chufang2' and method 'onViewClicked'");
    target.chufang2 = Utils.castView(view, R.id.chufang2, "field 'chufang2'", LinearLayout.class);
    chufang2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jiayi, "field 'jiayi' and method 'onViewClicked'");
    target.jiayi = Utils.castView(view, R.id.jiayi, "field 'jiayi'", LinearLayout.class);
    jiayiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chufang, "field 'chufang' and method 'onViewClicked'");
    target.chufang = Utils.castView(view, R.id.chufang, "field 'chufang'", LinearLayout.class);
    chufangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kepu, "field 'kepu' and method 'onViewClicked'");
    target.kepu = Utils.castView(view, R.id.kepu, "field 'kepu'", LinearLayout.class);
    kepuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face, "field 'face' and method 'onViewClicked'");
    target.face = Utils.castView(view, R.id.face, "field 'face'", LinearLayout.class);
    faceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.biaozhu, "field 'biaozhu' and method 'onViewClicked'");
    target.biaozhu = Utils.castView(view, R.id.biaozhu, "field 'biaozhu'", LinearLayout.class);
    biaozhuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for display only; unlike liuyan2 it gets no listener and so has no matching click
    // field.
    target.liuyan = Utils.findRequiredViewAsType(source, R.id.liuyan, "field 'liuyan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qunfa, "field 'qunfa' and method 'onViewClicked'");
    target.qunfa = Utils.castView(view, R.id.qunfa, "field 'qunfa'", TextView.class);
    qunfaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six count views are display-only, bound by type with no listener. They still must exist
    // in the layout, or binding throws.
    target.huanzhe_num = Utils.findRequiredViewAsType(source, R.id.huanzhe_num, "field 'huanzhe_num'", TextView.class);
    target.jiayi_num = Utils.findRequiredViewAsType(source, R.id.jiayi_num, "field 'jiayi_num'", TextView.class);
    target.chufang_num = Utils.findRequiredViewAsType(source, R.id.chufang_num, "field 'chufang_num'", TextView.class);
    target.huanzhe_num2 = Utils.findRequiredViewAsType(source, R.id.huanzhe_num2, "field 'huanzhe_num2'", TextView.class);
    target.jiayi_num2 = Utils.findRequiredViewAsType(source, R.id.jiayi_num2, "field 'jiayi_num2'", TextView.class);
    target.chufang_num2 = Utils.findRequiredViewAsType(source, R.id.chufang_num2, "field 'chufang_num2'", TextView.class);
    // From here the description uses the camel-case field name while the id keeps underscores, so
    // error messages name the Java field, not the resource.
    view = Utils.findRequiredView(source, R.id.rl_send_art, "field 'rlSendArt' and method 'onViewClicked'");
    target.rlSendArt = Utils.castView(view, R.id.rl_send_art, "field 'rlSendArt'", RelativeLayout.class);
    rlSendArtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_manager, "field 'rlManager' and method 'onViewClicked'");
    target.rlManager = Utils.castView(view, R.id.rl_manager, "field 'rlManager'", RelativeLayout.class);
    rlManagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    llSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_news, "field 'llNews' and method 'onViewClicked'");
    target.llNews = Utils.castView(view, R.id.ll_news, "field 'llNews'", RelativeLayout.class);
    llNewsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three notify_point views are bound without listeners; nothing in this class reads or
    // changes their content.
    target.notifyPoint = Utils.findRequiredViewAsType(source, R.id.notify_point, "field 'notifyPoint'", TextView.class);
    target.notify_point_net = Utils.findRequiredViewAsType(source, R.id.notify_point_net, "field 'notify_point_net'", TextView.class);
    target.notify_point2 = Utils.findRequiredViewAsType(source, R.id.notify_point2, "field 'notify_point2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bg_worker, "field 'bg_worker' and method 'onViewClicked'");
    target.bg_worker = Utils.castView(view, R.id.bg_worker, "field 'bg_worker'", ImageView.class);
    bgWorkerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for the fragment's own use; this class sets no adapter or listener on the list.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // Only a listener is bound here, with no target field, so the fragment reaches this view only
    // through the id passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_erweima, "method 'onViewClicked'");
    llErweimaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like ll_erweima, card is listener-only. Its description names just the method, so a missing
    // view reports only that binding.
    view = Utils.findRequiredView(source, R.id.card, "method 'onViewClicked'");
    cardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call once, when the fragment's views are torn down. After it returns, every bound field on the
   * fragment is null, and the fragment must not touch them until a new binding is made.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkSelfOfficeFragment target = this.target;
    // A second call, or a call after a failed bind that never set target, throws here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so any repeated call during or after this method hits the
    // guard above.
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a destroyed layout. Code that
    // still reads a field afterwards sees null rather than a stale view.
    target.refresh = null;
    target.sv = null;
    target.function = null;
    target.rl_mengban = null;
    target.iv_renzheng = null;
    target.tv_renzheng = null;
    target.tv_rz_text = null;
    target.tv_rz = null;
    target.ll_shuju = null;
    target.liuyan2 = null;
    target.jiayi2 = null;
    target.chufang2 = null;
    target.jiayi = null;
    target.chufang = null;
    target.kepu = null;
    target.face = null;
    target.biaozhu = null;
    target.liuyan = null;
    target.qunfa = null;
    target.huanzhe_num = null;
    target.jiayi_num = null;
    target.chufang_num = null;
    target.huanzhe_num2 = null;
    target.jiayi_num2 = null;
    target.chufang_num2 = null;
    target.rlSendArt = null;
    target.rlManager = null;
    target.llSetting = null;
    target.llNews = null;
    target.notifyPoint = null;
    target.notify_point_net = null;
    target.notify_point2 = null;
    target.bg_worker = null;
    target.listview = null;

    // Each anonymous listener captures the final target parameter. Detaching it removes the path
    // from the views back to the fragment, which would otherwise remain while any view is
    // referenced.
    tvRzClickView.setOnClickListener(null);
    tvRzClickView = null;
    llShujuClickView.setOnClickListener(null);
    llShujuClickView = null;
    liuyan2ClickView.setOnClickListener(null);
    liuyan2ClickView = null;
    jiayi2ClickView.setOnClickListener(null);
    jiayi2ClickView = null;
    chufang2ClickView.setOnClickListener(null);
    chufang2ClickView = null;
    jiayiClickView.setOnClickListener(null);
    jiayiClickView = null;
    chufangClickView.setOnClickListener(null);
    chufangClickView = null;
    kepuClickView.setOnClickListener(null);
    kepuClickView = null;
    faceClickView.setOnClickListener(null);
    faceClickView = null;
    biaozhuClickView.setOnClickListener(null);
    biaozhuClickView = null;
    qunfaClickView.setOnClickListener(null);
    qunfaClickView = null;
    rlSendArtClickView.setOnClickListener(null);
    rlSendArtClickView = null;
    rlManagerClickView.setOnClickListener(null);
    rlManagerClickView = null;
    llSettingClickView.setOnClickListener(null);
    llSettingClickView = null;
    llNewsClickView.setOnClickListener(null);
    llNewsClickView = null;
    bgWorkerClickView.setOnClickListener(null);
    bgWorkerClickView = null;
    // ll_erweima and card have no target field to clear above, so detaching their listeners here
    // is the only cleanup they get.
    llErweimaClickView.setOnClickListener(null);
    llErweimaClickView = null;
    // After this last pair the binding holds neither the target nor any view, so it can be
    // discarded.
    cardClickView.setOnClickListener(null);
    cardClickView = null;
  }
}
