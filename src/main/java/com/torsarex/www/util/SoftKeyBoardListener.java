/*
 * Watches every global layout of the activity's decor view and compares the window's visible
 * height with the last height it accepted. The first layout only records that height as the
 * baseline. Later changes of 200 pixels or less are ignored. A larger change becomes the new
 * baseline and is reported as the keyboard shown (height shrank) or hidden (height grew), with the
 * size of the change.
 */
package com.torsarex.www.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard opens or closes, from the change of the window's visible height.
 */
public class SoftKeyBoardListener {

    /** A smaller change of the visible height is not the keyboard. */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            // Example: a baseline of 1800 and a visible height of 1100 give a change of 700,
            // reported as keyBoardShow(700). Returning to 1800 gives -700, reported as
            // keyBoardHide(700).
            int change = rootViewVisibleHeight - visibleHeight;
            if (Math.abs(change) <= MIN_KEYBOARD_HEIGHT) {
                return;
            }
            // The baseline moves only on a reported change, so small shifts are always measured
            // against the old baseline and never build it up step by step.
            rootViewVisibleHeight = visibleHeight;
            if (change > 0) {
                onSoftKeyBoardChangeListener.keyBoardShow(change);
            } else {
                onSoftKeyBoardChangeListener.keyBoardHide(-change);
            }
        });
    }

    public void setListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
