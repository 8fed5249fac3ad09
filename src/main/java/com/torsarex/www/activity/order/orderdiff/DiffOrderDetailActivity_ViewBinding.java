/*
 * Looks up the detail screen's views in a given root view, assigns them to the activity's fields,
 * and sends clicks on seven views to the activity's single onViewClicked method. Construction
 * calls the parent binding first, then binds this class's fields and attaches debouncing
 * listeners. Each lookup is required, so a missing id or a view of the wrong class makes
 * construction throw. unbind clears the fields, removes every listener, drops the stored views,
 * and ends by calling the parent's unbind; calling it twice throws.
 */
package com.torsarex.www.activity.order.orderdiff;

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

public class DiffOrderDetailActivity_ViewBinding extends BaseOrderDetailActivity_ViewBinding {
  /**
   * Activity being bound; nulled by unbind so that a second call is refused.
   */
  private DiffOrderDetailActivity target;

  /**
   * Each viewNNN field keeps the view found for one click-bound id so unbind can later set its
   * listener to null.
   */
  private View view2131296524;

  private View view2131296525;

  private View view2131296516;

  private View view2131296526;

  private View view2131296522;

  private View view2131297554;

  private View view2131297449;

  public DiffOrderDetailActivity_ViewBinding(DiffOrderDetailActivity target) {
    // Uses the window's decor view as the search root, which requires the activity's content to be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DiffOrderDetailActivity_ViewBinding(final DiffOrderDetailActivity target, View source) {
    // Parent fields are bound first; unbind clears them last, keeping the two orders mirrored.
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing or the view is not this class; the quoted
    // string names the field in that message.
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.llFooterView = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_ll_footer_view, "field 'llFooterView'", LinearLayout.class);
    target.ivDiffType = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_iv_diff_type, "field 'ivDiffType'", ImageView.class);
    target.tvDiffType = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_diff_type, "field 'tvDiffType'", TextView.class);
    target.tvDiffTypeDes = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_diff_type_des, "field 'tvDiffTypeDes'", TextView.class);
    target.tvDiffPayType = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_diff_pay_type, "field 'tvDiffPayType'", TextView.class);
    target.tvDiffPrice = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_diff_price, "field 'tvDiffPrice'", TextView.class);
    target.tvDiffOrderSn = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_diff_order_sn, "field 'tvDiffOrderSn'", TextView.class);
    target.tvOrderSn = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_order_sn, "field 'tvOrderSn'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvTranTime = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_tran_time, "field 'tvTranTime'", TextView.class);
    target.tvDiffReason = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_diff_reason, "field 'tvDiffReason'", TextView.class);
    target.tvDiffDes = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_diff_des, "field 'tvDiffDes'", TextView.class);
    target.tvRefuseReason = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_refuse_reason, "field 'tvRefuseReason'", TextView.class);
    target.tvDiffPayMethod = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_tv_diff_pay_method, "field 'tvDiffPayMethod'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_rv_list, "field 'rvList'", RecyclerView.class);
    target.rvImgShow = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_rv_img_show, "field 'rvImgShow'", RecyclerView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.diff_order_detail_rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // One lookup serves both the field and the click listener, so the view is found as a View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.diff_order_detail_tv_click_left, "field 'tvBottomLeft' and method 'onViewClicked'");
    target.tvBottomLeft = Utils.castView(view, R.id.diff_order_detail_tv_click_left, "field 'tvBottomLeft'", TextView.class);
    view2131296524 = view;
    // The debouncing listener drops further clicks, across all views it guards, until a task
    // posted to the main thread re-enables clicks, so a quick double tap calls doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click lands in the same method, which must branch on the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diff_order_detail_tv_click_right, "field 'tvBottomRight' and method 'onViewClicked'");
    target.tvBottomRight = Utils.castView(view, R.id.diff_order_detail_tv_click_right, "field 'tvBottomRight'", TextView.class);
    view2131296525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineXianxia = Utils.findRequiredViewAsType(source, R.id.lineXianxia, "field 'lineXianxia'", LinearLayout.class);
    target.diff_order_xianxia = Utils.findRequiredViewAsType(source, R.id.diff_order_xianxia, "field 'diff_order_xianxia'", RecyclerView.class);
    // This recycler view is bound as a field only, with no click listener, and is cleared in
    // unbind with the others.
    target.declareOrderDetailRvBlendPay = Utils.findRequiredViewAsType(source, R.id.declare_order_detail_rv_blend_pay, "field 'declareOrderDetailRvBlendPay'", RecyclerView.class);
    // Click-only binding with no field; the activity sees this view only as the p0 of
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.fram_lake_order, "method 'onViewClicked'");
    view2131296516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diff_order_detail_tv_copy, "method 'onViewClicked'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diff_order_detail_stv_call_fuke, "method 'onViewClicked'");
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Raw numeric id with no R.id constant; a view with exactly this id must exist in the layout
    // or the lookup throws.
    view = Utils.findRequiredView(source, 2131297554, "method 'onViewClicked'");
    view2131297554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297449, "method 'onViewClicked'");
    view2131297449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be nulled first, so any repeat call fails the null check
    // instead of clearing again.
    DiffOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references to its views; code that reads these fields after unbind
    // sees null.
    target.rlRootView = null;
    target.llFooterView = null;
    target.ivDiffType = null;
    target.tvDiffType = null;
    target.tvDiffTypeDes = null;
    target.tvDiffPayType = null;
    target.tvDiffPrice = null;
    target.tvDiffOrderSn = null;
    target.tvOrderSn = null;
    target.tvApplyTime = null;
    target.tvPayTime = null;
    target.tvTranTime = null;
    target.tvDiffReason = null;
    target.tvDiffDes = null;
    target.tvRefuseReason = null;
    target.tvDiffPayMethod = null;
    target.rvList = null;
    target.rvImgShow = null;
    target.rlBottom = null;
    target.tvBottomLeft = null;
    target.tvBottomRight = null;
    target.lineXianxia = null;
    target.diff_order_xianxia = null;
    target.declareOrderDetailRvBlendPay = null;

    // Detaching listeners stops the views from keeping the anonymous listeners, and with them the
    // activity, reachable.
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296525.setOnClickListener(null);
    view2131296525 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131297554.setOnClickListener(null);
    view2131297554 = null;
    view2131297449.setOnClickListener(null);
    view2131297449 = null;

    // The parent's bindings go last, the reverse of the constructor.
    super.unbind();
  }
}
