/*
 * Binds the declare order detail screen on top of the shared order detail binding: the parent
 * binding runs first on the same target and source, then this class fills the activity's status,
 * receiver, amount, time, payment, sub-order and footer fields. Nine views, some stored on the
 * activity and some held only here, send clicks to the activity's one onClick. unbind clears this
 * class's fields and listeners and then hands over to the parent's unbind, so both layers are
 * released in reverse of how they were bound.
 */
package com.torsarex.www.activity.order.orderdeclare;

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

public class DeclareOrderDetailActivity_ViewBinding extends BaseOrderDetailActivity_ViewBinding {

    /**
     * This class's own reference to the activity; it is cleared first in unbind, so a repeated
     * call throws before touching the views or the parent.
     */
    private DeclareOrderDetailActivity target;

    /**
     * The view fields below hold every view that got a click listener here, so unbind can detach
     * each one; seven of them are not kept on the activity at all.
     */
    private View viewClickLeft;
    private View viewClickRight;
    private View viewTitleBar;
    private View viewTvCopy;
    private View viewStvCallFuke;
    private View view7f090512;
    private View view7f0904a9;
    private View viewRlAddress;
    private View viewOrder_son_copy;

    public DeclareOrderDetailActivity_ViewBinding(DeclareOrderDetailActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be inflated when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DeclareOrderDetailActivity_ViewBinding(final DeclareOrderDetailActivity target, View source) {
        // Called first so the parent binds against the same source before any lookup here.
        super(target, source);

        this.target = target;

        View view;
        // Each findRequiredViewAsType throws IllegalStateException with the quoted field name when
        // the id is absent or the view has a different type, so the layout must contain every one
        // of these views.
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.order_detail_common_rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.llFooterView = Utils.findRequiredViewAsType(source, R.id.order_detail_common_ll_footer_view, "field 'llFooterView'", LinearLayout.class);
        target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_common_iv_order_status, "field 'ivOrderStatus'", ImageView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvOrderStatusDes = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_order_status_des, "field 'tvOrderStatusDes'", TextView.class);
        target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_receiver_name, "field 'tvReceiverName'", TextView.class);
        target.tvReceiverTel = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_receiver_tel, "field 'tvReceiverTel'", TextView.class);
        target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
        target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.order_detail_common_iv_address_right_arrow, "field 'ivRightArrow'", ImageView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.order_detail_common_rv_list, "field 'rvList'", RecyclerView.class);
        target.tvTotalAmountType = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_amount_type, "field 'tvTotalAmountType'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_amount, "field 'tvTotalAmount'", TextView.class);
        target.tvOrderNoType = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_order_no_type, "field 'tvOrderNoType'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvPaymentTime = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_payment_time, "field 'tvPaymentTime'", TextView.class);
        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        target.tvTransTime = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_transaction_time, "field 'tvTransTime'", TextView.class);
        target.tvDeliveryType = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_delivery_type, "field 'tvDeliveryType'", TextView.class);
        target.tv_suppliersName = Utils.findRequiredViewAsType(source, R.id.tv_suppliersName, "field 'tv_suppliersName'", TextView.class);
        target.tvMethodPayment = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_method_payment, "field 'tvMethodPayment'", TextView.class);
        target.rl_order_son = Utils.findRequiredViewAsType(source, R.id.rl_order_son, "field 'rl_order_son'", LinearLayout.class);
        target.order_detail_common_tv_order_son_no = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_order_son_no, "field 'order_detail_common_tv_order_son_no'", TextView.class);

        // The footer's two text buttons are both stored on the activity and given listeners; the
        // description string names both the field and the method, so a failure message points at
        // either.
        view = Utils.findRequiredView(source, R.id.order_detail_common_tv_click_left, "field 'tvBottomClickLeft' and method 'onClick'");
        target.tvBottomClickLeft = Utils.castView(view, R.id.order_detail_common_tv_click_left, "field 'tvBottomClickLeft'", TextView.class);
        viewClickLeft = view;
        // DebouncingOnClickListener ignores further clicks on any bound view until its re-enable
        // step, posted to the main thread, runs, so a double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.order_detail_common_tv_click_right, "field 'tvBottomClickRight' and method 'onClick'");
        target.tvBottomClickRight = Utils.castView(view, R.id.order_detail_common_tv_click_right, "field 'tvBottomClickRight'", TextView.class);
        viewClickRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.order_detail_common_rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.lineBeizhu = Utils.findRequiredViewAsType(source, R.id.lineBeizhu, "field 'lineBeizhu'", LinearLayout.class);
        target.llOrderProofPayment = Utils.findRequiredViewAsType(source, R.id.ll_order_proof_payment, "field 'llOrderProofPayment'", LinearLayout.class);
        target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.order_detail_common_tv_order_remark, "field 'tvOrderRemark'", TextView.class);
        target.declareOrderDetailRvBlendPay = Utils.findRequiredViewAsType(source, R.id.declare_order_detail_rv_blend_pay, "field 'declareOrderDetailRvBlendPay'", RecyclerView.class);

        // These views are bound only for clicks: the activity gets no field for them, and onClick
        // receives the view and has to branch on its id.
        viewTitleBar = Utils.findRequiredView(source, R.id.order_detail_common_title_bar, "method 'onClick'");
        viewTitleBar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewTvCopy = Utils.findRequiredView(source, R.id.order_detail_common_tv_copy, "method 'onClick'");
        viewTvCopy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewStvCallFuke = Utils.findRequiredView(source, R.id.order_detail_common_stv_call_fuke, "method 'onClick'");
        viewStvCallFuke.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Looked up by a numeric id rather than an R.id constant; the lookup fails with
        // IllegalStateException if the inflated layout has no view with that id.
        view7f090512 = Utils.findRequiredView(source, 2131297554, "method 'onClick'");
        view7f090512.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Same numeric lookup and failure rule as the view above.
        view7f0904a9 = Utils.findRequiredView(source, 2131297449, "method 'onClick'");
        view7f0904a9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // order_detail_common_rl_address is likewise a click-only view routed to the shared
        // onClick.
        viewRlAddress = Utils.findRequiredView(source, R.id.order_detail_common_rl_address, "method 'onClick'");
        viewRlAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        viewOrder_son_copy = Utils.findRequiredView(source, R.id.order_son_detail_common_tv_copy, "method 'onClick'");
        viewOrder_son_copy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Taking a local copy and nulling the field before clearing anything makes a second unbind
        // throw at once, leaving the parent's unbind uncalled on that path.
        DeclareOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to views of this layout.
        target.rlRootView = null;
        target.llFooterView = null;
        target.ivOrderStatus = null;
        target.tvOrderStatus = null;
        target.tvOrderStatusDes = null;
        target.tvReceiverName = null;
        target.tvReceiverTel = null;
        target.tvReceiverAddress = null;
        target.ivRightArrow = null;
        target.rvList = null;
        target.tvTotalAmountType = null;
        target.tvTotalAmount = null;
        target.tvOrderNoType = null;
        target.tvOrderNo = null;
        target.tvOrderTime = null;
        target.tvPaymentTime = null;
        target.tvDeliveryTime = null;
        target.tvTransTime = null;
        target.tvDeliveryType = null;
        target.tv_suppliersName = null;
        target.tvMethodPayment = null;
        target.rl_order_son = null;
        target.order_detail_common_tv_order_son_no = null;
        target.tvBottomClickLeft = null;
        target.tvBottomClickRight = null;
        target.rlBottom = null;
        target.lineBeizhu = null;
        target.llOrderProofPayment = null;
        target.tvOrderRemark = null;
        target.declareOrderDetailRvBlendPay = null;
        // Removing each listener drops the anonymous class that captured the activity; every field
        // here was set in the constructor, so none is null on the first unbind.
        viewClickLeft.setOnClickListener(null);
        viewClickLeft = null;
        viewClickRight.setOnClickListener(null);
        viewClickRight = null;
        viewTitleBar.setOnClickListener(null);
        viewTitleBar = null;
        viewTvCopy.setOnClickListener(null);
        viewTvCopy = null;
        viewStvCallFuke.setOnClickListener(null);
        viewStvCallFuke = null;
        view7f090512.setOnClickListener(null);
        view7f090512 = null;
        view7f0904a9.setOnClickListener(null);
        view7f0904a9 = null;
        viewRlAddress.setOnClickListener(null);
        viewRlAddress = null;
        viewOrder_son_copy.setOnClickListener(null);
        viewOrder_son_copy = null;

        // The parent is released last, the reverse of construction, so its views stay bound while
        // this layer tears down.
        super.unbind();
    }
}
