/*
 * Builds the after-sales screen. initView pairs two tab entries with two fragments in the same
 * order and hands both lists to the tab layout, which shows the chosen fragment inside the
 * tabFragment container. The back arrow finishes the activity.
 */
package com.torsarex.www.activity.order.orderdiff;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsarex.www.R;
import com.torsarex.www.activity.kese.ChayiFragment;
import com.torsarex.www.activity.kese.KesuFragment;
import com.torsarex.www.activity.kese.TabEntity;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.util.StatusBarUtils;

import java.util.ArrayList;

/**
 * After-sales: two tabs in tablayout over tabFragment, the difference orders (ChayiFragment) and the complaints
 * (KesuFragment).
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
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("差异单", 0, 0));
        tabs.add(new TabEntity("客诉", 0, 0));
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new ChayiFragment());
        fragments.add(new KesuFragment());
        // Tab i shows fragments.get(i), so the two lists must stay the same length and in the same
        // order. A new tab needs its fragment added at the same index.
        tablayout.setTabData(tabs, this, R.id.tabFragment, fragments);
    }

    public void onViewClicked(View view) {
        // Only the back arrow's id is handled here; any other view routed to this method is
        // ignored.
        if (view.getId() == R.id.diff_order_list_iv_return) finish();
    }
}
