/*
 * Binds an activity's list, refresh layout, tab bar and tab container to views in its layout, and
 * routes back-button clicks to its onViewClicked method. The constructor looks up each view by id
 * and connects the click listener. unbind later clears those fields and the listener, and it may
 * succeed only once per binding.
 */
package com.torsarex.www.activity.order.orderdiff;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.torsarex.www.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DiffOrderListActivityold_ViewBinding implements Unbinder {
  private DiffOrderListActivityold target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View view7f09011b;

  public DiffOrderListActivityold_ViewBinding(DiffOrderListActivityold target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public DiffOrderListActivityold_ViewBinding(final DiffOrderListActivityold target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.diff_order_list_rv_list, "field 'recycleView'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.diff_order_list_srl, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.tabFragment = Utils.findRequiredViewAsType(source, R.id.tabFragment, "field 'tabFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.diff_order_list_iv_return, "method 'onViewClicked'");
    view7f09011b = view;
    // The debouncing listener ignores further clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DiffOrderListActivityold target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.smartrefreshlayout = null;
    target.tablayout = null;
    target.tabFragment = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
  }
}
