/*
 * Stand-in for SimpleRatingBar (com.willy.ratingbar), which no registry here serves: a small stand-in written from
 * the app's calls.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rating bar the app's layouts hold; it works as BaseRatingBar.
 */
public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
