/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: a small stand-in written from the app's
 * calls.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * A popup whose layout sits at the builder's offsetX / offsetY from the screen's top left corner.
 */
public class PositionPopupView extends BasePopupView {

    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    void place(FrameLayout.LayoutParams params) {
        params.gravity = Gravity.TOP | Gravity.START;
        params.leftMargin = popupInfo.offsetX;
        params.topMargin = popupInfo.offsetY;
    }
}
