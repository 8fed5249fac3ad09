/*
 * Binds one view, the FrameLayout that DeclareOrderListActivity stores as frameLayout, and clears
 * it on unbind; with no click targets there are no listeners to detach.
 */
package com.torsarex.www.activity.order.orderdeclare;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarex.www.R;

public class DeclareOrderListActivity_ViewBinding implements Unbinder {
    private DeclareOrderListActivity target;

    public DeclareOrderListActivity_ViewBinding(DeclareOrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Throws IllegalStateException if the source has no FrameLayout with that id.
     */
    public DeclareOrderListActivity_ViewBinding(DeclareOrderListActivity target, View source) {
        this.target = target;

        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.declare_order_list_frame_layout, "field 'frameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DeclareOrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of running twice.
        this.target = null;

        target.frameLayout = null;
    }
}
