/*
 * Shows a screen with two tabs, each hosting its own instance of the same fragment built with
 * index 0 or 1, inside one frame container. initView builds the tab entries from parallel title
 * and icon arrays, hands tabs and fragments to the tab layout, and asks a fragment to reload its
 * data whenever its tab is selected. The first tab is loaded directly at startup. A return icon
 * closes the screen.
 */
package com.torsarex.www.activity.fuwupingjia;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torsarex.www.R;
import com.torsarex.www.activity.kese.TabEntity;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.util.StatusBarUtils;

import java.util.ArrayList;

public class FuwuPingjiaListActivity extends BaseActivity {
    private static final String TAG = "DiffOrderListActivity";
    private FuwuPingjiaFragment instances1;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.tabFragment)
    FrameLayout tabFragment;
    private String[] mTitles = {"待评价", "已评价"};
    private int[] mIconUnselectIds = {R.mipmap.backspace, R.mipmap.backspace};
    private int[] mIconSelectIds = {R.mipmap.backspace, R.mipmap.backspace};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int mPage = 1;
    private FuwuPingjiaFragment instances0;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private View rvEmptyView;
    private int totalPage;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Status bar icon colour is set before any content is built; the false argument is passed
        // to the project's utility as is.
        StatusBarUtils.changStatusIconCollor(this,false);

        // Index 0 and 1 pick which fragment instance goes with each tab; their order in mFragments
        // must match the order of mTitles.
        instances0 = FuwuPingjiaFragment.getInstances(0);
        instances1 = FuwuPingjiaFragment.getInstances(1);

        instances0.setShowloadingWithView(true);
        instances1.setShowloadingWithView(true);

        mFragments.add(instances0);
        mFragments.add(instances1);
        //实例化标题
        for (int i = 0; i < mTitles.length; i++) {
            // Icons are read by the title index, so both icon arrays need at least as many entries
            // as mTitles, or this throws ArrayIndexOutOfBoundsException.
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i],
                    mIconUnselectIds[i]));
        }

        //装入数据
        tablayout.setTabData(mTabEntities, this, R.id.tabFragment, mFragments);

        //给进来的第一个tab装入数据
        instances0.tabSelectRefreshData();

        //Tab监听
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {

                // Each selection reloads that tab's data again; reselecting the current tab does
                // nothing.
                if (i==0){instances0.tabSelectRefreshData();}
                if (i==1){instances1.tabSelectRefreshData();}
            }
            @Override
            public void onTabReselect(int i) {
            }
        });
    }

    @Override
    public int getLayoutResId() {
        // This layout must contain every id that the view binding looks up, or binding throws when
        // the screen opens.
        return R.layout.activity_fuwupingjia_list;
    }


    @OnClick({R.id.diff_order_list_iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            // Only the return icon is wired to this handler; any other id falls through to default
            // and is ignored.
            case R.id.diff_order_list_iv_return:

                finish();

                break;

                default:break;

        }
    }


}
