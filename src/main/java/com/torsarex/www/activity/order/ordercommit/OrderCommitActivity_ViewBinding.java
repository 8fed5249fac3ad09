/*
 * Connects the order-commit screen's views to an activity. Each view is found by id in a source
 * view and cast to its field's type, and taps on three of them are routed to the activity's single
 * onClick method. Those three views are also kept in this object's own fields, so unbind can
 * detach their listeners after it has nulled the activity's fields. Construct this once the layout
 * is set, and call unbind at most once.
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

public class OrderCommitActivity_ViewBinding implements Unbinder {
  private OrderCommitActivity target;

  /**
   * Held only so unbind can remove the click listeners, because the activity's matching fields are
   * nulled before that happens.
   */
  private View rlShouhuoInfoView;
  private View tvJiesuanView;
  private View stvReloadView;

  public OrderCommitActivity_ViewBinding(OrderCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderCommitActivity_ViewBinding(final OrderCommitActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps so one view can serve both the field and the click
    // handler. A missing id or a view of another type throws, with the quoted text in the message.
    view = Utils.findRequiredView(source, R.id.order_commit_rl_shouhuo_info, "field 'rlShouhuoInfo' and method 'onClick'");
    target.rlShouhuoInfo = Utils.castView(view, R.id.order_commit_rl_shouhuo_info, "field 'rlShouhuoInfo'", RelativeLayout.class);
    rlShouhuoInfoView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not run onClick twice. All three clickable views share onClick, which tells them apart by
    // the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_jiesuan, "field 'tv_jiesuan' and method 'onClick'");
    target.tv_jiesuan = Utils.castView(view, R.id.tv_jiesuan, "field 'tv_jiesuan'", ShapeTextView.class);
    tvJiesuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.order_commit_tv_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhoneNum = Utils.findRequiredViewAsType(source, R.id.order_commit_tv_phone_num, "field 'tvReceiverPhoneNum'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.order_commit_tv_address, "field 'tvReceiverAddress'", TextView.class);
    target.tvGoodsTotalCount = Utils.findRequiredViewAsType(source, R.id.order_sta_tv_count, "field 'tvGoodsTotalCount'", TextView.class);
    target.tvGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.order_sta_tv_price, "field 'tvGoodsTotalPrice'", TextView.class);
    target.tvGoodsTotalYunFei = Utils.findRequiredViewAsType(source, R.id.order_sta_tv_yunfei, "field 'tvGoodsTotalYunFei'", TextView.class);
    target.tvShouldPayPrice = Utils.findRequiredViewAsType(source, R.id.order_tv_should_pay_price, "field 'tvShouldPayPrice'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.order_commit_ll_content, "field 'llContent'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.order_commit_rl_bottom, "field 'rlBottom'", RelativeLayout.class);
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
    OrderCommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared right after the check, so any repeated call hits the exception above.
    this.target = null;

    target.rlShouhuoInfo = null;
    target.recyclerView = null;
    target.tv_jiesuan = null;
    target.tvReceiverName = null;
    target.tvReceiverPhoneNum = null;
    target.tvReceiverAddress = null;
    target.tvGoodsTotalCount = null;
    target.tvGoodsTotalPrice = null;
    target.tvGoodsTotalYunFei = null;
    target.tvShouldPayPrice = null;
    target.llContent = null;
    target.rlBottom = null;
    target.stvReload = null;

    // Removing each listener drops the reference it holds to the activity through the captured
    // target.
    rlShouhuoInfoView.setOnClickListener(null);
    rlShouhuoInfoView = null;
    tvJiesuanView.setOnClickListener(null);
    tvJiesuanView = null;
    stvReloadView.setOnClickListener(null);
    stvReloadView = null;
  }
}
