/*
 * Binds the newer order-commit activity's views in the same way. Each required id is found in the
 * source view and cast to its field's type, and taps on the rlShouhuoInfo row and the reload view
 * go to the activity's single onClick. Compared with OrderCommitActivity it binds tv_note and has
 * no tv_jiesuan, total-price fields or rlBottom.
 */
package com.torsarex.www.activity.order.ordercommit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.www.R;
import com.torsarex.www.widget.ShapeTextView;

public class OrderCommitNewActivity_ViewBinding implements Unbinder {
  private OrderCommitNewActivity target;

  private View rlShouhuoInfoView;
  private View stvReloadView;

  public OrderCommitNewActivity_ViewBinding(OrderCommitNewActivity target) {
    // Uses the window's decor view as the search root, so the content layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the click listeners below capture it, and they keep calling into the
   * activity until unbind removes them.
   */
  public OrderCommitNewActivity_ViewBinding(final OrderCommitNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.order_commit_rl_shouhuo_info, "field 'rlShouhuoInfo' and method 'onClick'");
    target.rlShouhuoInfo = Utils.castView(view, R.id.order_commit_rl_shouhuo_info, "field 'rlShouhuoInfo'", RelativeLayout.class);
    rlShouhuoInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.order_commit_tv_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhoneNum = Utils.findRequiredViewAsType(source, R.id.order_commit_tv_phone_num, "field 'tvReceiverPhoneNum'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.order_commit_tv_address, "field 'tvReceiverAddress'", TextView.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.order_commit_ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.order_commit_tv_reload, "field 'stvReload' and method 'onClick'");
    target.stvReload = Utils.castView(view, R.id.order_commit_tv_reload, "field 'stvReload'", ShapeTextView.class);
    stvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCommitNewActivity target = this.target;
    // Throws on a second unbind, because the fields below were already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlShouhuoInfo = null;
    target.recyclerView = null;
    target.tvReceiverName = null;
    target.tvReceiverPhoneNum = null;
    target.tvReceiverAddress = null;
    target.tv_note = null;
    target.llContent = null;
    target.stvReload = null;

    // The listeners are removed after the activity's fields are nulled, since these private
    // references are what still reach the two views at this point.
    rlShouhuoInfoView.setOnClickListener(null);
    rlShouhuoInfoView = null;
    stvReloadView.setOnClickListener(null);
    stvReloadView = null;
  }
}
