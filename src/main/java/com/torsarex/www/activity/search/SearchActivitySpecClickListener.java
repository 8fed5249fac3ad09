package com.torsarex.www.activity.search;

import android.view.View;

import com.torsarex.www.bean.GoodsSpecDetail;

import java.util.HashMap;

/**
 * Captures fixed spec values at creation and passes them, with the tapped view, to
 * SearchActivity.onDialogDetailSpecClick.
 */
public final class SearchActivitySpecClickListener implements View.OnClickListener {

    public final double price;
    public final GoodsSpecDetail.Item item;
    public final int index;
    public final double firstPrice;
    public final double secondPrice;
    public final HashMap map;
    public final boolean flag;
    public final SearchActivity activity;

    /**
     * Here item comes before index, unlike the detail listener; the order matches
     * onDialogDetailSpecClick.
     */
    public SearchActivitySpecClickListener(SearchActivity activity, double price, GoodsSpecDetail.Item item, int index, double firstPrice, double secondPrice, HashMap map, boolean flag) {
        this.activity = activity;
        this.price = price;
        this.item = item;
        this.index = index;
        this.firstPrice = firstPrice;
        this.secondPrice = secondPrice;
        // Stored by reference, so later changes to the map are visible when the click fires.
        this.map = map;
        this.flag = flag;
    }

    @Override
    public final void onClick(View it) {
        activity.onDialogDetailSpecClick(price, item, index, firstPrice, secondPrice, map, flag, it);
    }
}
