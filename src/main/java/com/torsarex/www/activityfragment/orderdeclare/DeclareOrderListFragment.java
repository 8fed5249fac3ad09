/*
 * Hosts the order status tabs in a ViewPager with a MagicIndicator bound to it, opening on the tab
 * given by the activity's "targetPageIndex" extra, or 0 if it is absent. Each tab is a
 * DeclareOrderFragment built from a status, and the search button passes the search text to
 * whichever tab is shown at that moment.
 */
package com.torsarex.www.activityfragment.orderdeclare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torsarex.www.R;
import com.torsarex.www.adapter.MyFragmentPagerAdapter;
import com.torsarex.www.base.BaseLazyFragment;
import com.torsarex.www.util.StatusBarUtils;
import com.torsarex.www.widget.MagicIndicatorCommNavigator;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders in status tabs (all, to pay, to ship, to receive, completed); the activity's "targetPageIndex"
 * picks the tab shown first. The search looks for an order number in the shown tab.
 */
public class DeclareOrderListFragment extends BaseLazyFragment {
    ImageView ivReturn;
    ViewPager viewpager;
    EditText etSearch;
    TextView titleTxet;
    MagicIndicator magicIndicator;
    private final List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_declare_order_list, container, false);
    }

    @Override
    protected void initView(View view) {
        StatusBarUtils.changStatusIconCollor(getActivity(), false);
        titleTxet.setText("我的订单");
        String[] titles = {"全部", "待付款", "待发货", "待收货", "已完成"};
        // Statuses pair with titles by position: all is -1, to pay 0, to ship 1, to receive 2 and
        // completed 3.
        for (int status : new int[]{-1, 0, 1, 2, 3}) fragmentList.add(DeclareOrderFragment.getInstance(status));
        viewpager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList, titles));
        // An index from CMineFragment, such as 2 for its to-ship row, opens the third tab.
        viewpager.setCurrentItem(getActivity().getIntent().getIntExtra("targetPageIndex", 0));
        magicIndicator.setNavigator(new MagicIndicatorCommNavigator(getActivity(), titles, viewpager, true));
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_declare_order_iv_return:
                getActivity().finish();
                break;
            // The cast holds because fragmentList holds only DeclareOrderFragment pages. Only the
            // current tab is searched, and empty text shows all its orders again.
            case R.id.fragment_declare_order_iv_search:
                ((DeclareOrderFragment) fragmentList.get(viewpager.getCurrentItem())).search(etSearch.getText().toString());
                break;
        }
    }
}
