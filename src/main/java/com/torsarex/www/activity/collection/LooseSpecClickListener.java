/*
 * Holds the values for one loose-spec choice. On each click it passes them, with the clicked view,
 * to MyCollectionActivity.addLooseSpecToCart.
 */
package com.torsarex.www.activity.collection;

import android.view.View;

import com.torsarex.www.bean.GoodsSpecDetail;

import java.util.HashMap;

// Forwards a click in the detail dialog to the activity with the captured values.
public final class LooseSpecClickListener implements View.OnClickListener {
   public final MyCollectionActivity activity;
   public final double ratio;
   public final GoodsSpecDetail.Item item;
   public final int index;
   public final double price;
   public final double basePrice;
   /**
    * Stored as passed, with no copy made here, so changes made to the map after construction are
    * seen at click time.
    */
   public final HashMap params;
   public final boolean limited;

   public LooseSpecClickListener(MyCollectionActivity activity, double ratio, GoodsSpecDetail.Item item, int index, double price, double basePrice, HashMap params, boolean limited) {
      this.activity = activity;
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
      // Every click reuses the values fixed in the constructor, so repeated clicks repeat the same
      // call with only the view argument able to differ.
      this.activity.addLooseSpecToCart(this.ratio, this.item, this.index, this.price, this.basePrice, this.params, this.limited, view);
   }
}
