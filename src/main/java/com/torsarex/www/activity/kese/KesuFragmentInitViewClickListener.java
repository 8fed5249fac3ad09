/*
 * Forwards a click to KesuFragment.leftClick with the TextView, RecycleSetup, KesuItem, fragment
 * and position fixed when the listener is built. The view passed to onClick is ignored.
 */
package com.torsarex.www.activity.kese;

import android.view.View;
import android.widget.TextView;

import com.torsarex.www.bean.KesuItem;
import com.lzx.library.RecycleSetup;

public final class KesuFragmentInitViewClickListener implements View.OnClickListener {
    public final TextView view;

    public final RecycleSetup setup;

    public final KesuItem item;

    public final KesuFragment fragment;

    public final int position;

    /**
     * Values are stored without checks, so a null fragment only shows up as a NullPointerException
     * on click.
     */
    public KesuFragmentInitViewClickListener(TextView textView, RecycleSetup recycleSetup, KesuItem kesuItem, KesuFragment kesuFragment, int position) {
        this.view = textView;
        this.setup = recycleSetup;
        this.item = kesuItem;
        this.fragment = kesuFragment;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The position is the one captured when the listener was made, not read again at click time.
        this.fragment.leftClick(this.view, this.setup, this.item, this.position);
    }
}
