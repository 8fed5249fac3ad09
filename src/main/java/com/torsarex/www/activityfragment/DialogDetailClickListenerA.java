package com.torsarex.www.activityfragment;

import android.view.View;

import com.torsarex.www.bean.GoodsSpecDetail;

import java.util.HashMap;

/**
 * Keeps the arguments given at construction and passes them, with the clicked view, to
 * onDialogDetailClickA. The params map is held by reference, not copied, so later changes to it
 * are seen on click.
 */
public final class DialogDetailClickListenerA implements View.OnClickListener {

    public final AHomeFragment fragment;
    public final double value;

    public final GoodsSpecDetail.Item item;

    public final int index;

    public final double price;

    public final double discount;

    public final HashMap params;

    public final boolean flag;


    public DialogDetailClickListenerA(AHomeFragment fragment, double value, GoodsSpecDetail.Item item, int index, double price, double discount, HashMap params, boolean flag) {
        this.fragment = fragment;
        this.value = value;
        this.item = item;
        this.index = index;
        this.price = price;
        this.discount = discount;
        this.params = params;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        // The arguments go out in the same order as the constructor takes them.
        fragment.onDialogDetailClickA(value, item, index, price, discount, params, flag, view);
    }

}
