package com.torsarex.www.activityfragment;

import android.view.View;

import com.torsarex.www.bean.GoodsSpecDetail;

import java.util.HashMap;

/**
 * Like the A listener, but with fewer values, forwarded to onDialogDetailClickB. The params map is
 * shared, not copied.
 */
public final class DialogDetailClickListenerB implements View.OnClickListener {

    public final AHomeFragment fragment;
    public final double value;

    public final int index;

    public final GoodsSpecDetail.Item item;

    public final HashMap params;

    public final boolean flag;


    public DialogDetailClickListenerB(AHomeFragment fragment, double value, int index, GoodsSpecDetail.Item item, HashMap params, boolean flag) {
        this.fragment = fragment;
        this.value = value;
        this.index = index;
        this.item = item;
        this.params = params;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        // Same argument order as the constructor: value, index, item, params, flag.
        fragment.onDialogDetailClickB(value, index, item, params, flag,view);
    }

}
