package com.torsarex.www.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * Price texts.
 */
public class SpannableUtils {

    /**
     * Shows a price with its leading "¥" and its part from the decimal point on (fraction and
     * any "/unit") smaller than the whole number. The text itself stays as it was given.
     */
    public static CharSequence changeSpannableTv(String text) {
        SpannableString span = new SpannableString(text);
        if (text.startsWith("¥")) {
            span.setSpan(new RelativeSizeSpan(0.75f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int point = text.indexOf('.');
        if (point >= 0) {
            span.setSpan(new RelativeSizeSpan(0.75f), point, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
