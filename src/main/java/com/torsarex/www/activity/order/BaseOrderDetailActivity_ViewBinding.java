/*
 * Looks up the four state-layout views by id in a source view and stores them in the activity's
 * fields, then clears those fields again on unbind. Each lookup throws an exception naming the
 * quoted field if the id is missing from the layout.
 */
package com.torsarex.www.activity.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarex.www.R;

public class BaseOrderDetailActivity_ViewBinding implements Unbinder {
  private BaseOrderDetailActivity target;

  public BaseOrderDetailActivity_ViewBinding(BaseOrderDetailActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set or every
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public BaseOrderDetailActivity_ViewBinding(BaseOrderDetailActivity target, View source) {
    this.target = target;

    target.mStateLayout = Utils.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.ll_page_state_error = Utils.findRequiredViewAsType(source, R.id.state_layout_error, "field 'll_page_state_error'", LinearLayout.class);
    target.ll_page_state_empty = Utils.findRequiredViewAsType(source, R.id.state_layout_empty, "field 'll_page_state_empty'", LinearLayout.class);
    target.ll_page_state_loading = Utils.findRequiredViewAsType(source, R.id.state_layout_loading, "field 'll_page_state_loading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseOrderDetailActivity target = this.target;
    // A second unbind call throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateLayout = null;
    target.ll_page_state_error = null;
    target.ll_page_state_empty = null;
    target.ll_page_state_loading = null;
  }
}
