/*
 * Pages a list of fragments with titles for a ViewPager; the page count comes from the title
 * array, so the fragment list must hold at least as many entries. setFragments swaps both lists at
 * runtime by first removing the old fragments from the manager. Because getItemPosition reports
 * every page as gone, the pager then rebuilds all of its pages.
 */
package com.torsarex.www.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fm;
    private List<Fragment> listFragment;
    private String[] listTitle;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> listFragment, String[] listTitle) {
        super(fm);
        this.fm = fm;
        this.listFragment = listFragment;
        this.listTitle = listTitle;
    }

    @Override
    public Fragment getItem(int position) {
        return listFragment.get(position);
    }

    @Override
    public int getCount() {
        return listTitle.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTitle[position];
    }

    // 先移除旧的Fragment，再替换为新的数据
    public void setFragments(List<Fragment> fragments, String[] titles) {
        if (this.listFragment != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment fragment : this.listFragment) {
                transaction.remove(fragment);
            }
            transaction.commit();
            // Runs the removal immediately, so the old fragments are gone before the pager asks
            // for the new ones.
            fm.executePendingTransactions();
        }
        this.listFragment = fragments;
        this.listTitle = titles;
        notifyDataSetChanged();
    }

    // 不销毁Fragment
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    // 返回POSITION_NONE，使notifyDataSetChanged时重新创建页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
