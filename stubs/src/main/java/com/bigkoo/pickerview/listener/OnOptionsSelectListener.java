/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, com.contrarywind.view), which no registry here serves: a
 * small stand-in written from the app's calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the wheels' chosen indexes.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
