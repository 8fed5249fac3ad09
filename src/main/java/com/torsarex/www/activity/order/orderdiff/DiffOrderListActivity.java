package com.torsarex.www.activity.order.orderdiff;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsarex.www.R;
import com.torsarex.www.activity.kese.ChayiFragment;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.util.StatusBarUtils;

/**
 * After-sales: the difference orders (ChayiFragment) in tabFragment. The complaints' tab (KesuFragment, with the
 * tabs in tablayout) is the after-sales work's; until it comes the tab bar stays hidden.
 */
public class DiffOrderListActivity extends BaseActivity {
    RecyclerView recycleView;
    SmartRefreshLayout smartrefreshlayout;
    CommonTabLayout tablayout;
    FrameLayout tabFragment;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_diff_order_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.changStatusIconCollor(this, false);
        getSupportFragmentManager().beginTransaction().add(R.id.tabFragment, new ChayiFragment()).commit();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.diff_order_list_iv_return) finish();
    }
}
