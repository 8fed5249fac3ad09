/*
 * Stand-in for HBanner (com.lake.hbanner), which no registry here serves: a small stand-in written from the app's
 * calls.
 */
package com.lake.hbanner;

import android.content.Context;
import android.view.View;

/**
 * One page of a banner. It makes a new view each time the pager shows the page (a looping banner can show the same
 * page twice at once) and is told when its page comes into view and leaves it.
 */
public abstract class SubView {
    protected final Context context;

    protected SubView(Context context) {
        this.context = context;
    }

    abstract View createView();

    void onShow(View view) {
    }

    void onHide(View view) {
    }
}
