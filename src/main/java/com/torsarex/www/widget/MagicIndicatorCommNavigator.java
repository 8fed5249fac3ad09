/*
 * A LinearLayout holding one TextView per title, all built in the constructor. Tapping a tab sets
 * the pager's current item. onPageSelected marks only the tab at the selected position, and the
 * tab_text colour list colours it by its selected state. The scroll callbacks do nothing, so the
 * mark moves only when a page is selected, not while dragging. In adjustMode each tab gets width 0
 * and weight 1, sharing the width equally; otherwise each tab wraps its text.
 */
package com.torsarex.www.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.torsarex.www.R;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * The tab titles of a pager for a MagicIndicator: a tap shows the title's page, the shown page's title is
 * marked. adjustMode shares the width out evenly between the titles.
 */
public class MagicIndicatorCommNavigator extends LinearLayout implements IPagerNavigator {

    public MagicIndicatorCommNavigator(Context context, String[] titles, ViewPager viewPager, boolean adjustMode) {
        super(context);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(20, 0, 20, 0);
            tab.setTextColor(ContextCompat.getColorStateList(context, R.color.tab_text));
            // Marks the pager's current page at build time, since nothing else marks a tab until
            // onPageSelected is called.
            tab.setSelected(i == viewPager.getCurrentItem());
            // Copied into an effectively final local for the click lambda, because the loop
            // variable keeps changing.
            int index = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(index));
            addView(tab, new LayoutParams(adjustMode ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, adjustMode ? 1 : 0));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
