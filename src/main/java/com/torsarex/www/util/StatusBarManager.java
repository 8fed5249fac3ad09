package com.torsarex.www.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a title bar out from under the status bar.
 */
public class StatusBarManager {

    /** Pads the view by the status bar's height at its top (and makes a view of fixed height that much taller). */
    public static void setPaddingSmart(Context context, View view) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += height;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }
}
