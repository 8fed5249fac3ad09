/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a small stand-in written from the app's
 * calls.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * A popup whose layout sits at the bottom of the screen, across its width.
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    void place(FrameLayout.LayoutParams params) {
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
    }
}
