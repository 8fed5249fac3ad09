/*
 * Binds PartialOrderListActivity's frameLayout to the view with id declare_order_list_frame_layout
 * and nulls it again on unbind. Binding throws IllegalStateException if that view is absent or is
 * not a FrameLayout. Because target is cleared first, a second unbind throws instead of running
 * again.
 */
package com.torsarex.www.activity.order.orderpartial;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarex.www.R;

public class PartialOrderListActivity_ViewBinding implements Unbinder {
  private PartialOrderListActivity target;

  public PartialOrderListActivity_ViewBinding(PartialOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartialOrderListActivity_ViewBinding(PartialOrderListActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.declare_order_list_frame_layout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PartialOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
