/*
 * Hosts a DecOneMoreOrderFragment: on first creation initView adds the fragment to the frame
 * layout and hands it the launching intent's extras. The layout from getLayoutResId must contain
 * that frame.
 */
package com.torsarex.www.activity.order.orderdeclare;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torsarex.www.R;
import com.torsarex.www.activityfragment.orderdeclare.DecOneMoreOrderFragment;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.util.StatusBarUtils;

/**
 * 复写一单
 */
public class DecOneMoreOrderActivity extends BaseActivity {

    /**
     * Set only when this instance added the fragment; after a recreation it stays null.
     */
    private DecOneMoreOrderFragment         oneMoreOrderFragment;
    private FragmentManager                 mFragmentManager;

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.changStatusIconCollor(this,false);// 状态栏黑色
        mFragmentManager=getSupportFragmentManager();
        // A recreated activity keeps the fragment that the manager restored.
        if (savedInstanceState != null) return;
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // Passes the whole extras bundle through, so the fragment reads whatever the caller put in
        // the intent.
        oneMoreOrderFragment = DecOneMoreOrderFragment.getInstance(getIntent().getExtras());
        mFragmentTransaction.add(R.id.dec_one_more_order_frame_layout,oneMoreOrderFragment);
        mFragmentTransaction.commit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_dec_one_more_order;
    }
}
