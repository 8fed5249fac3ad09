/*
 * Holds the arguments for one dialog detail click, fixed when the listener is created, and passes
 * them with the tapped view to SearchActivity.onDialogDetailClick on every click. The map is
 * stored by reference, not copied, so later changes to it are what the activity sees.
 */
package com.torsarex.www.activity.search;

import android.view.View;

import com.torsarex.www.bean.GoodsSpecDetail;

import java.util.HashMap;

public final class SearchActivityDetailClickListener implements View.OnClickListener {

    public final double price;
    public final int index;
    public final GoodsSpecDetail.Item item;
    public final HashMap map;
    public final boolean limited;
    public final SearchActivity activity;

    public SearchActivityDetailClickListener(SearchActivity activity, double price, int index, GoodsSpecDetail.Item item, HashMap map, boolean limited) {
        this.activity = activity;
        this.price = price;
        this.index = index;
        this.item = item;
        this.map = map;
        this.limited = limited;
    }

    @Override
    public final void onClick(View view) {

        activity.onDialogDetailClick(price, index, item, map, limited, view);
    }
}
