/*
 * Binds the views of the partial order detail screen to fields of PartialOrderDetailActivity,
 * sends taps on seven of them to that activity's onClick, and undoes all of this on unbind. The
 * constructor first lets BaseOrderDetailActivity_ViewBinding bind the base fields from the same
 * root view. It then fills twenty-five subclass fields. Finally it looks up the seven clickable
 * views and keeps each in a field of its own, so that unbind can detach their listeners. unbind
 * works in reverse: it clears the subclass fields and listeners before calling the base unbind.
 */
package com.torsarex.www.activity.order.orderpartial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.www.R;
import com.torsarex.www.activity.order.BaseOrderDetailActivity_ViewBinding;

public class PartialOrderDetailActivity_ViewBinding extends BaseOrderDetailActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by the first unbind. A null here marks the binding as
   * already cleared.
   */
  private PartialOrderDetailActivity target;

  /**
   * These seven views are kept only so unbind can remove the listener placed on each one. The
   * binding never assigns them to any field of the activity.
   */
  private View viewTitleBar;

  private View viewCopy;

  private View viewCopyQian;

  private View viewCallFuke;

  private View viewCancelOrder;

  private View viewConfirmDelivery;

  private View viewAddress;

  /**
   * Uses the window's decor view as the root, so every id bound below must exist somewhere in the
   * activity's window. The activity's content must be set before this runs, or the required
   * lookups throw.
   */
  public PartialOrderDetailActivity_ViewBinding(PartialOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PartialOrderDetailActivity_ViewBinding(final PartialOrderDetailActivity target,
      View source) {
    // The base binding runs first, so its fields are ready before the subclass ones. In unbind the
    // base is cleared last.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing under source or
    // the view is not of the given class. The quoted text only names the field in that error
    // message. A layout change that drops or retypes any of these ids therefore fails here, when
    // binding, instead of later.
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.llFooterView = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_ll_footer_view, "field 'llFooterView'", LinearLayout.class);
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_iv_order_status, "field 'ivOrderStatus'", ImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderStatusDes = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_tv_order_status_des, "field 'tvOrderStatusDes'", TextView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_tv_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverTel = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_tv_receiver_tel, "field 'tvReceiverTel'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_iv_address_right_arrow, "field 'ivRightArrow'", ImageView.class);
    target.llOrderProofPayment = Utils.findRequiredViewAsType(source, R.id.ll_order_proof_payment, "field 'llOrderProofPayment'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotalAmountType = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_tv_amount_type, "field 'tvTotalAmountType'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_tv_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvTotalAmountOrdersonMoney = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_tv_amount_orderson_money, "field 'tvTotalAmountOrdersonMoney'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderNoQian = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_tv_order_no_qian, "field 'tvOrderNoQian'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_tv_payment_time, "field 'tvPaymentTime'", TextView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_tv_payname, "field 'tvPayName'", TextView.class);
    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_tv_refund, "field 'tvRefund'", TextView.class);
    target.tvDeliveryType = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_tv_delivery_type, "field 'tvDeliveryType'", TextView.class);
    target.orderDetailPartialRvBlendPay = Utils.findRequiredViewAsType(source, R.id.order_detail_partial_rv_blend_pay, "field 'orderDetailPartialRvBlendPay'", RecyclerView.class);
    target.orderDetailTvName = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_name, "field 'orderDetailTvName'", TextView.class);
    target.rvOrdersonList = Utils.findRequiredViewAsType(source, R.id.rv_orderson_list, "field 'rvOrdersonList'", RecyclerView.class);
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    // Clickable views are looked up without a type, because only setOnClickListener is needed. All
    // seven call the same target.onClick, so the activity's onClick has to tell them apart by the
    // view it receives, for example through v.getId().
    view = Utils.findRequiredView(source, R.id.order_detail_partial_title_bar, "method 'onClick'");
    viewTitleBar = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // it after the previous one. That enabled flag is shared by every such listener, so a double
    // tap, or taps on two of these buttons in the same frame, reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_partial_tv_copy, "method 'onClick'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_partial_tv_copy_qian, "method 'onClick'");
    viewCopyQian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_partial_stv_call_fuke, "method 'onClick'");
    viewCallFuke = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_partial_stv_cancel_order, "method 'onClick'");
    viewCancelOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_partial_stv_confirm_delivery, "method 'onClick'");
    viewConfirmDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_partial_rl_address, "method 'onClick'");
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first means a second unbind throws the
    // exception below instead of touching fields that are already cleared.
    PartialOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so activity code that uses them after
    // unbind gets a NullPointerException.
    target.rlRootView = null;
    target.llFooterView = null;
    target.ivOrderStatus = null;
    target.tvOrderStatus = null;
    target.tvOrderStatusDes = null;
    target.tvReceiverName = null;
    target.tvReceiverTel = null;
    target.tvReceiverAddress = null;
    target.ivRightArrow = null;
    target.llOrderProofPayment = null;
    target.rvList = null;
    target.tvTotalAmountType = null;
    target.tvTotalAmount = null;
    target.tvTotalAmountOrdersonMoney = null;
    target.tvOrderNo = null;
    target.tvOrderNoQian = null;
    target.tvOrderTime = null;
    target.tvPaymentTime = null;
    target.tvPayName = null;
    target.tvRefund = null;
    target.tvDeliveryType = null;
    target.orderDetailPartialRvBlendPay = null;
    target.orderDetailTvName = null;
    target.rvOrdersonList = null;
    target.rvPicture = null;

    // Each listener captures the activity, so it is removed from its view before the view field is
    // dropped. This cuts the views' path back to the activity.
    viewTitleBar.setOnClickListener(null);
    viewTitleBar = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewCopyQian.setOnClickListener(null);
    viewCopyQian = null;
    viewCallFuke.setOnClickListener(null);
    viewCallFuke = null;
    viewCancelOrder.setOnClickListener(null);
    viewCancelOrder = null;
    viewConfirmDelivery.setOnClickListener(null);
    viewConfirmDelivery = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;

    super.unbind();
  }
}
