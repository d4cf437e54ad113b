/*
 * Connects a DataFragment to its inflated layout: the constructor puts the RecyclerView with id
 * rvl_data into the fragment's rvlData field, and unbind clears that field again.
 */
package com.dalretia.hospital.doctor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalretia.hospital.doctor.R;

public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;

  @UiThread
  public DataFragment_ViewBinding(DataFragment target, View source) {
    this.target = target;

    target.rvlData = Utils.findRequiredViewAsType(source, R.id.rvl_data, "field 'rvlData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataFragment target = this.target;
    // target is set to null just after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvlData = null;
  }
}
