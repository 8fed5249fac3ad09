/*
 * Connects PartialOrderFragment's list and refresh-layout fields to the views with those ids in
 * the given root, and fails at once if either view is missing or has the wrong type. unbind may
 * run only once; it sets both fields to null, which is why the fragment's request callback checks
 * smartrefreshlayout for null.
 */
package com.torsarex.www.activityfragment.orderpartial;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarex.www.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PartialOrderFragment_ViewBinding implements Unbinder {
  private PartialOrderFragment target;

  public PartialOrderFragment_ViewBinding(PartialOrderFragment target, View source) {
    this.target = target;

    target.rlvOrderList = Utils.findRequiredViewAsType(source, R.id.fragment_declare_order_rv_list, "field 'rlvOrderList'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.fragment_declare_order_srl, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PartialOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvOrderList = null;
    target.smartrefreshlayout = null;
  }
}
