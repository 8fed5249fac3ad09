/*
 * Adds DeclareOrderListFragment into the frame layout on a fresh start and otherwise only adjusts
 * the status-bar icon colour.
 */
package com.torsarex.www.activity.order.orderdeclare;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.torsarex.www.R;
import com.torsarex.www.activityfragment.orderdeclare.DeclareOrderListFragment;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.util.StatusBarUtils;

/**
 * My orders: hosts DeclareOrderListFragment, which reads the start tab ("targetPageIndex") from this intent.
 */
public class DeclareOrderListActivity extends BaseActivity {
    FrameLayout frameLayout;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_declare_order_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.changStatusIconCollor(this, false);
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // existing one, and adding again would stack a second copy.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.declare_order_list_frame_layout, new DeclareOrderListFragment()).commit();
    }
}
