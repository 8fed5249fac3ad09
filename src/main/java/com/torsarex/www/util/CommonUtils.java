package com.torsarex.www.util;

import android.content.Context;

/**
 * Size conversions.
 */
public class CommonUtils {

    /** dp to whole pixels (rounded), as a float. */
    public static float dp2px(Context context, float dpValue) {
        return DisPlayUtils.dip2px(context, dpValue);
    }

    /** dp to exact pixels. */
    public static float dp2px2(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }
}
