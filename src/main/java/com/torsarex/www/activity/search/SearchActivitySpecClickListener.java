/*
 * Carries a ratio, spec item, index, price, base price, map and limited flag chosen when the
 * listener is built. On each click it passes them, in that same order and followed by the tapped
 * view, to SearchActivity.onDialogDetailSpecClick. The map is stored by reference, so later edits
 * to it reach that call.
 */
package com.torsarex.www.activity.search;

import android.view.View;

import com.torsarex.www.bean.GoodsSpecDetail;

import java.util.HashMap;

public final class SearchActivitySpecClickListener implements View.OnClickListener {

    public final double ratio;
    public final GoodsSpecDetail.Item item;
    public final int index;
    public final double price;
    public final double basePrice;
    public final HashMap map;
    public final boolean limited;
    public final SearchActivity activity;

    public SearchActivitySpecClickListener(SearchActivity activity, double ratio, GoodsSpecDetail.Item item, int index, double price, double basePrice, HashMap map, boolean limited) {
        this.activity = activity;
        this.ratio = ratio;
        this.item = item;
        this.index = index;
        this.price = price;
        this.basePrice = basePrice;
        this.map = map;
        this.limited = limited;
    }

    @Override
    public final void onClick(View view) {
        activity.onDialogDetailSpecClick(ratio, item, index, price, basePrice, map, limited, view);
    }
}
