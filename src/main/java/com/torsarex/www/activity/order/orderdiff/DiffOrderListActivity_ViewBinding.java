/*
 * Binds the list screen's recycler view, refresh layout, tab layout and frame layout into the
 * activity's fields, and sends clicks on one view to onViewClicked. With no parent binding, it
 * implements Unbinder directly, and unbind clears the four fields and removes the single listener.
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

public class DiffOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so that a repeat call throws.
   */
  private DiffOrderListActivity target;

  private View view2131296539;

  public DiffOrderListActivity_ViewBinding(DiffOrderListActivity target) {
    // The decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public DiffOrderListActivity_ViewBinding(final DiffOrderListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another class.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.diff_order_list_rv_list, "field 'recycleView'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.diff_order_list_srl, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
    target.tabFragment = Utils.findRequiredViewAsType(source, R.id.tabFragment, "field 'tabFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.diff_order_list_iv_return, "method 'onViewClicked'");
    view2131296539 = view;
    // Debouncing drops rapid repeat clicks until the main thread re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiffOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before clearing so a second unbind fails the check above.
    this.target = null;

    target.recycleView = null;
    target.smartrefreshlayout = null;
    target.tablayout = null;
    target.tabFragment = null;

    view2131296539.setOnClickListener(null);
    view2131296539 = null;
  }
}
