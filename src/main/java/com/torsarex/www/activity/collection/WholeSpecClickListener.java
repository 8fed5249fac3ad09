/*
 * Captures the price, index, item, params map and limited flag for one whole-spec choice. On each
 * click it passes them, with the clicked view, to MyCollectionActivity.addWholeSpecToCart.
 */
package com.torsarex.www.activity.collection;

import android.view.View;

import com.torsarex.www.bean.GoodsSpecDetail;

import java.util.HashMap;

// Forwards a click in the detail dialog to the activity with the captured values.
public final class WholeSpecClickListener implements View.OnClickListener {
   public final MyCollectionActivity activity;
   public final double price;
   public final int index;
   public final GoodsSpecDetail.Item item;
   public final HashMap params;
   public final boolean limited;

   public WholeSpecClickListener(MyCollectionActivity activity, double price, int index, GoodsSpecDetail.Item item, HashMap params, boolean limited) {
      this.activity = activity;
      this.price = price;
      this.index = index;
      this.item = item;
      this.params = params;
      this.limited = limited;
   }

   @Override
   public final void onClick(View view) {
      // The clicked view goes in as the last argument; every other value is the one fixed at
      // construction, and the params map is the same object that was passed in.
      this.activity.addWholeSpecToCart(this.price, this.index, this.item, this.params, this.limited, view);
   }
}
