/*
 * Forwards a click to AHomeFragment.onDialogDetailClickB with the price, index, item, params and
 * limited flag captured at construction, plus the clicked view.
 */
package com.torsarex.www.activityfragment;

import android.view.View;

import com.torsarex.www.bean.GoodsSpecDetail;

import java.util.HashMap;

public final class DialogDetailClickListenerB implements View.OnClickListener {

    public final AHomeFragment fragment;
    public final double price;

    public final int index;

    public final GoodsSpecDetail.Item item;

    public final HashMap params;

    public final boolean limited;


    /**
     * params is stored by reference, so the handler sees the map as it is when the click happens,
     * not as it was here.
     */
    public DialogDetailClickListenerB(AHomeFragment fragment, double price, int index, GoodsSpecDetail.Item item, HashMap params, boolean limited) {
        this.fragment = fragment;
        this.price = price;
        this.index = index;
        this.item = item;
        this.params = params;
        this.limited = limited;
    }

    /**
     * Every field is final, so one instance always passes the same values. A view that needs other
     * values needs a new listener.
     */
    @Override
    public final void onClick(View view) {
        // Same argument order as the constructor: price, index, item, params, limited.
        fragment.onDialogDetailClickB(price, index, item, params, limited,view);
    }

}
