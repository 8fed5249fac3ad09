/*
 * Binds the tab layout, the fragment container and the return icon of the two-tab list screen, and
 * sends clicks on the icon to the activity's onViewClicked. unbind reverses this once.
 */
package com.torsarex.www.activity.fuwupingjia;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.torsarex.www.R;

public class FuwuPingjiaListActivity_ViewBinding implements Unbinder {
    private FuwuPingjiaListActivity target;
    private View viewIvReturn;

    public FuwuPingjiaListActivity_ViewBinding(FuwuPingjiaListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FuwuPingjiaListActivity_ViewBinding(final FuwuPingjiaListActivity target, View source) {
        this.target = target;

        View view;
        // Both lookups are required and typed, so a missing id or a different view class makes
        // construction throw.
        target.tablayout=Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", CommonTabLayout.class);
        target.tabFragment=Utils.findRequiredViewAsType(source, R.id.tabFragment, "field 'tabFragment'", FrameLayout.class);
        // The return icon is found only for its click handler and is not stored on the activity;
        // this object keeps it so that unbind can detach the listener.
        view =Utils.findRequiredView(source, R.id.diff_order_list_iv_return, "method 'onViewClicked'");
        viewIvReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FuwuPingjiaListActivity target = this.target;
        // A second call finds target already null and throws instead of unbinding again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tablayout=null;
        target.tabFragment=null;

        // The listener holds the activity through the captured target, so it is cleared along with
        // the stored view.
        viewIvReturn.setOnClickListener(null);
        viewIvReturn = null;
    }
}
