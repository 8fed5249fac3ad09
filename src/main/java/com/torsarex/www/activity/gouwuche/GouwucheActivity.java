package com.torsarex.www.activity.gouwuche;

import android.os.Bundle;

import com.torsarex.www.R;
import com.torsarex.www.activityfragment.BGouWuCarFragment;
import com.torsarex.www.base.BaseActivity;

/**
 * The cart on its own, opened from search, the favourites and a goods' detail: the cart fragment with its
 * return arrow (any arguments show it), which closes this screen.
 */
public class GouwucheActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_gouwuche;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_gouwuche, BGouWuCarFragment.getInstance(new Bundle())).commit();
        }
    }
}
