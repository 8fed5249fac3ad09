/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, com.contrarywind.view), which no registry here serves: a
 * small stand-in written from the app's calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Lets the app set up the picker's own layout once it is inflated.
 */
public interface CustomListener {
    void customLayout(View v);
}
