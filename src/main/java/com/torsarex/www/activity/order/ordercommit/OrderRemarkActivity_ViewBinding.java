/*
 * Binds the activity's EditText and RecyclerView fields to views found by id, searching the
 * window's decor view when no source view is given; each lookup throws if the view is missing or
 * has another type. unbind clears both fields and throws if it is called twice.
 */
package com.torsarex.www.activity.order.ordercommit;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsarex.www.R;

public class OrderRemarkActivity_ViewBinding implements Unbinder {
  private OrderRemarkActivity target;

  public OrderRemarkActivity_ViewBinding(OrderRemarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderRemarkActivity_ViewBinding(OrderRemarkActivity target, View source) {
    this.target = target;

    target.etRemarkContent = Utils.findRequiredViewAsType(source, R.id.et_remark_content, "field 'etRemarkContent'", EditText.class);
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'rvSign'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemarkContent = null;
    target.rvSign = null;
  }
}
