/*
 * Butter Knife binding for `ChayiFragment`: the constructor looks up the list and refresh views in
 * the inflated layout and assigns them to the fragment's fields, and `unbind` sets them back to
 * null.
 */
package com.torsarex.www.activity.kese;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarex.www.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChayiFragment_ViewBinding implements Unbinder {
  private ChayiFragment target;

  public ChayiFragment_ViewBinding(ChayiFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.diff_order_list_rv_list, "field 'recycleView'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.diff_order_list_srl, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChayiFragment target = this.target;
    // `unbind` can succeed only once; because `target` is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.smartrefreshlayout = null;
  }
}
