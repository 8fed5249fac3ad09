/*
 * Hosts a PartialOrderListFragment in the declare_order_list_frame_layout container and forwards
 * page requests to it. initView adds the fragment only on a fresh start. onNewIntent runs when an
 * existing instance receives a new intent, and it moves the fragment's pager to the index that
 * intent carries.
 */
package com.torsarex.www.activity.order.orderpartial;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.torsarex.www.R;
import com.torsarex.www.activityfragment.orderpartial.PartialOrderListFragment;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.util.StatusBarUtils;

/**
 * 部分发货
 * 申报状态的订单
 */

public class PartialOrderListActivity extends BaseActivity {

    private PartialOrderListFragment partialOrderListFragment;
    private FragmentManager mFragmentManager;


    @BindView(R.id.declare_order_list_frame_layout)
    FrameLayout frameLayout;

    @Override
    public void initView(Bundle savedInstanceState) {

        StatusBarUtils.changStatusIconCollor(this, false);
        mFragmentManager = getSupportFragmentManager();
        // A recreated activity gets its fragment back from the manager instead of adding another.
        if (savedInstanceState != null) {
            partialOrderListFragment = (PartialOrderListFragment) mFragmentManager.findFragmentById(R.id.declare_order_list_frame_layout);
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        partialOrderListFragment = new PartialOrderListFragment();
        transaction.add(R.id.declare_order_list_frame_layout, partialOrderListFragment);
        transaction.commit();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Skipped when the field is null, for example when no fragment was found in the container
        // after the activity was recreated.
        if (partialOrderListFragment != null) {
            // A missing targetPartialPageIndex extra gives 0, so the pager goes to its first page.
            int index = intent.getIntExtra("targetPartialPageIndex", 0);
            partialOrderListFragment.setViewPagerCurrentItem(index);
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.activity_declare_order_list;
    }
}
