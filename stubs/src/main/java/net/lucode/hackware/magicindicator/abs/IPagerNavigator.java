/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves: a small stand-in
 * written from the app's calls.
 */
package net.lucode.hackware.magicindicator.abs;

/**
 * A navigator is the view that a MagicIndicator shows (the tab titles); the indicator hands it the pager's page
 * events.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
