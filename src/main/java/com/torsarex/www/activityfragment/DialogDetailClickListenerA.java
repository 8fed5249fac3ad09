/*
 * Forwards a click to AHomeFragment.onDialogDetailClickA with the values captured at construction
 * plus the clicked view.
 */
package com.torsarex.www.activityfragment;

import android.view.View;

import com.torsarex.www.bean.GoodsSpecDetail;

import java.util.HashMap;

public final class DialogDetailClickListenerA implements View.OnClickListener {

    public final AHomeFragment fragment;
    public final double ratio;

    public final GoodsSpecDetail.Item item;

    public final int index;

    public final double price;

    public final double basePrice;

    public final HashMap params;

    public final boolean limited;


    /**
     * Stores each argument as given. params is kept by reference, not copied, so changes its owner
     * makes before the click are seen by the handler.
     */
    public DialogDetailClickListenerA(AHomeFragment fragment, double ratio, GoodsSpecDetail.Item item, int index, double price, double basePrice, HashMap params, boolean limited) {
        this.fragment = fragment;
        this.ratio = ratio;
        this.item = item;
        this.index = index;
        this.price = price;
        this.basePrice = basePrice;
        this.params = params;
        this.limited = limited;
    }

    @Override
    public final void onClick(View view) {
        // Arguments go out in the order the handler expects, not the constructor's order, with the
        // clicked view passed last.
        fragment.onDialogDetailClickA(ratio, item, index, price, basePrice, params, limited, view);
    }

}
