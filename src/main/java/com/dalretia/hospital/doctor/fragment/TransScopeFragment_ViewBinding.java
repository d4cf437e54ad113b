package com.dalretia.hospital.doctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class TransScopeFragment_ViewBinding implements Unbinder {
  private TransScopeFragment target;

  @UiThread
  public TransScopeFragment_ViewBinding(TransScopeFragment target, View source) {
    this.target = target;

    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", PullLoadMoreRecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", RelativeLayout.class);
      target.loadpic = Utils.findRequiredViewAsType(source, R.id.loadpic, "field 'loadpic'", ImageView.class);
      target.loadRl = Utils.findRequiredViewAsType(source, R.id.load_rl, "field 'loadRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransScopeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvContent = null;
    target.tvNoData = null;
      target.loadpic = null;
      target.loadRl = null;
  }
}
