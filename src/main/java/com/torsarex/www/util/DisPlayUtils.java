package com.torsarex.www.util;

import android.content.Context;
import android.content.res.Resources;

/** dp to pixels, for a context's display or the system's. */
public class DisPlayUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
