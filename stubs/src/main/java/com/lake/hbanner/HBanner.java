/*
 * Stand-in for HBanner (com.lake.hbanner), which no registry here serves: a small stand-in written from the app's
 * calls.
 */
package com.lake.hbanner;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A looping banner of image and video pages on a ViewPager. The pager holds the pages 1..n, with a copy of the last
 * page before them (0) and of the first after them (n + 1); reaching a copy moves to the page it copies, so the
 * banner turns round. Positions (setPosition, getPosition) are pager positions, 1..n for the pages. Once playing,
 * the page in view plays (a video runs) and the others stop; with auto loop the banner moves on every few seconds.
 */
public class HBanner {
    private static final long LOOP_DELAY_MS = 3000;
    private final ViewPager viewPager;
    private final SparseArray<View> pageViews = new SparseArray<>();
    private List<SubView> sources = new ArrayList<>();
    private boolean playing;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            viewPager.postDelayed(this, LOOP_DELAY_MS);
        }
    };

    private HBanner(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                final int n = sources.size();
                if (position == 0 || position == n + 1) {
                    viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(position == 0 ? n : 1, false);
                        }
                    });
                }
                showCurrent();
            }
        });
    }

    public static HBanner create(ViewPager viewPager) {
        return new HBanner(viewPager);
    }

    public void sources(List<SubView> sources) {
        this.sources = sources;
        viewPager.setAdapter(new Pages());
        viewPager.setCurrentItem(1, false);
    }

    public void play(boolean isAutoLoop) {
        playing = true;
        viewPager.removeCallbacks(nextPage);
        if (isAutoLoop) {
            viewPager.postDelayed(nextPage, LOOP_DELAY_MS);
        }
        showCurrent();
    }

    public void setPosition(int position) {
        viewPager.setCurrentItem(position, false);
    }

    public int getPosition() {
        return viewPager.getCurrentItem();
    }

    private SubView pageAt(int position) {
        int n = sources.size();
        return sources.get((position - 1 + n) % n);
    }

    private void showCurrent() {
        for (int i = 0; i < pageViews.size(); i++) {
            int position = pageViews.keyAt(i);
            if (playing && position == viewPager.getCurrentItem()) {
                pageAt(position).onShow(pageViews.valueAt(i));
            } else {
                pageAt(position).onHide(pageViews.valueAt(i));
            }
        }
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return sources.isEmpty() ? 0 : sources.size() + 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageAt(position).createView();
            container.addView(view);
            pageViews.put(position, view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            pageAt(position).onHide((View) object);
            container.removeView((View) object);
            pageViews.remove(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            showCurrent();
        }
    }
}
