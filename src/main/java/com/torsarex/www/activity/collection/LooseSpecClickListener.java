package com.torsarex.www.activity.collection;

import android.view.View;

import com.torsarex.www.bean.GoodsSpecDetail;

import java.util.HashMap;

// Forwards a click in the detail dialog to the activity with the captured values.
public final class LooseSpecClickListener implements View.OnClickListener {
   /**
    * Holds a strong reference to the activity for as long as the listener is attached.
    */
   public final MyCollectionActivity activity;
   public final double price;
   public final GoodsSpecDetail.Item item;
   public final int quantity;
   public final double originalPrice;
   public final double totalPrice;
   /**
    * Same map instance as passed in, so later changes to it are visible at click time.
    */
   public final HashMap params;
   public final boolean selected;

   public LooseSpecClickListener(MyCollectionActivity activity, double price, GoodsSpecDetail.Item item, int quantity, double originalPrice, double totalPrice, HashMap params, boolean selected) {
      this.activity = activity;
      this.price = price;
      this.item = item;
      this.quantity = quantity;
      this.originalPrice = originalPrice;
      this.totalPrice = totalPrice;
      this.params = params;
      this.selected = selected;
   }

   @Override
   public final void onClick(View view) {
      // Values are fixed when the listener is built; a click uses them even if the dialog's state
      // has changed since.
      this.activity.addLooseSpecToCart(this.price, this.item, this.quantity, this.originalPrice, this.totalPrice, this.params, this.selected, view);
   }
}
