/*
 * Binds PayOderActivity's fields to views found by id and sends clicks on nine of them to the
 * activity's single onClick(View), which must tell them apart by id. Each clickable view is also
 * kept in a private field so unbind can remove its listener later; the other eleven fields are
 * plain lookups with no handler. A missing view or a wrong type makes construction throw, and
 * unbind clears every field, detaches every listener and refuses a second call.
 */
package com.torsarex.www.activity.order.ordercommit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.www.R;
import com.torsarex.www.widget.ShapeTextView;

public class PayOderActivity_ViewBinding implements Unbinder {
  private PayOderActivity target;

  /**
   * These references are kept only to detach the listeners in unbind, after the target's fields
   * have already been set to null.
   */
  private View ivBackView;
  private View stvJiesuanView;
  private View llYuePayView;
  private View rvOnlinePaymentView;
  private View rvOnlinePayment2View;
  private View llXxzzPayView;
  private View llYplPayView;
  private View llWxPayView;
  private View llZfbPayView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before binding.
   */
  public PayOderActivity_ViewBinding(PayOderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayOderActivity_ViewBinding(final PayOderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView checks that the view exists and castView then checks its type; the
    // description string names both the field and the method in any error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks that arrive after a click and before the main thread
    // runs its re-enable step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_jiesuan, "field 'stv_jiesuan' and method 'onClick'");
    target.stv_jiesuan = Utils.castView(view, R.id.stv_jiesuan, "field 'stv_jiesuan'", ShapeTextView.class);
    stvJiesuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yue_pay, "field 'll_yue_pay' and method 'onClick'");
    target.ll_yue_pay = Utils.castView(view, R.id.ll_yue_pay, "field 'll_yue_pay'", LinearLayout.class);
    llYuePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The RecyclerView itself, not its items, receives this listener.
    view = Utils.findRequiredView(source, R.id.rv_online_payment, "field 'rvOnlinePayment' and method 'onClick'");
    target.rvOnlinePayment = Utils.castView(view, R.id.rv_online_payment, "field 'rvOnlinePayment'", RecyclerView.class);
    rvOnlinePaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_online_payment2, "field 'rvOnlinePayment2' and method 'onClick'");
    target.rvOnlinePayment2 = Utils.castView(view, R.id.rv_online_payment2, "field 'rvOnlinePayment2'", RecyclerView.class);
    rvOnlinePayment2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These text views get no handler and are bound with a type check only.
    target.tvYuE = Utils.findRequiredViewAsType(source, R.id.pay_order_tv_yuE, "field 'tvYuE'", TextView.class);
    target.tvTipYuEBuzu = Utils.findRequiredViewAsType(source, R.id.pay_order_tv_tip_yuE_buzu, "field 'tvTipYuEBuzu'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.pay_order_tv_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.pay_order_tv_number, "field 'tvOrderNum'", TextView.class);
    target.tvExhibiWallet = Utils.findRequiredViewAsType(source, R.id.pay_order_tv_exhibi_wallet, "field 'tvExhibiWallet'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.pay_order_bottom_tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_xxzz_pay, "field 'll_xxzz_pay' and method 'onClick'");
    target.ll_xxzz_pay = Utils.castView(view, R.id.ll_xxzz_pay, "field 'll_xxzz_pay'", LinearLayout.class);
    llXxzzPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the layouts around it, this image view is bound without a listener.
    target.imgOrderTvXxzz = Utils.findRequiredViewAsType(source, R.id.img_order_tv_xxzz, "field 'imgOrderTvXxzz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_ypl_pay, "field 'll_ypl_pay' and method 'onClick'");
    target.ll_ypl_pay = Utils.castView(view, R.id.ll_ypl_pay, "field 'll_ypl_pay'", LinearLayout.class);
    llYplPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_pay, "field 'll_wx_pay' and method 'onClick'");
    target.ll_wx_pay = Utils.castView(view, R.id.ll_wx_pay, "field 'll_wx_pay'", LinearLayout.class);
    llWxPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb_pay, "field 'll_zfb_pay' and method 'onClick'");
    target.ll_zfb_pay = Utils.castView(view, R.id.ll_zfb_pay, "field 'll_zfb_pay'", LinearLayout.class);
    llZfbPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last four fields are display-only lookups.
    target.payOrderTvPaid = Utils.findRequiredViewAsType(source, R.id.pay_order_tv_paid, "field 'payOrderTvPaid'", TextView.class);
    target.payOrderTvUnpaid = Utils.findRequiredViewAsType(source, R.id.pay_order_tv_unpaid, "field 'payOrderTvUnpaid'", TextView.class);
    target.li_online_payment = Utils.findRequiredViewAsType(source, R.id.li_online_payment, "field 'li_online_payment'", LinearLayout.class);
    target.li_online_payment2 = Utils.findRequiredViewAsType(source, R.id.li_online_payment2, "field 'li_online_payment2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayOderActivity target = this.target;
    // Because target is read before it is set to null, a second unbind throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null leaves the activity holding no view references after unbinding.
    target.iv_back = null;
    target.stv_jiesuan = null;
    target.ll_yue_pay = null;
    target.rvOnlinePayment = null;
    target.rvOnlinePayment2 = null;
    target.tvYuE = null;
    target.tvTipYuEBuzu = null;
    target.tvOrderMoney = null;
    target.tvOrderNum = null;
    target.tvExhibiWallet = null;
    target.tvTotalMoney = null;
    target.ll_xxzz_pay = null;
    target.imgOrderTvXxzz = null;
    target.ll_ypl_pay = null;
    target.ll_wx_pay = null;
    target.ll_zfb_pay = null;
    target.payOrderTvPaid = null;
    target.payOrderTvUnpaid = null;
    target.li_online_payment = null;
    target.li_online_payment2 = null;

    // Listeners are detached through the saved views because the target's fields were just
    // cleared, and then the saved views are released too.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    stvJiesuanView.setOnClickListener(null);
    stvJiesuanView = null;
    llYuePayView.setOnClickListener(null);
    llYuePayView = null;
    rvOnlinePaymentView.setOnClickListener(null);
    rvOnlinePaymentView = null;
    rvOnlinePayment2View.setOnClickListener(null);
    rvOnlinePayment2View = null;
    llXxzzPayView.setOnClickListener(null);
    llXxzzPayView = null;
    llYplPayView.setOnClickListener(null);
    llYplPayView = null;
    llWxPayView.setOnClickListener(null);
    llWxPayView = null;
    llZfbPayView.setOnClickListener(null);
    llZfbPayView = null;
  }
}
