/*
 * Looks up the detail screen's views inside a given root view, stores them in fields of the
 * activity, and routes seven clickable views to the activity's one onViewClicked handler. The
 * parent binding runs first, then this class fills its own fields and attaches listeners. Every
 * lookup is required: if the layout lacks an id, or the view has the wrong class, construction
 * throws, so the layout must hold every listed id. unbind reverses the work: it clears the
 * activity's fields, detaches each listener, drops the held views, then calls the parent's unbind.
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

public class DiffOrderDetailActivity1_ViewBinding extends BaseOrderDetailActivity_ViewBinding {
  /**
   * The bound activity; set to null by unbind, and that null is how a second unbind is detected
   * and rejected.
   */
  private DiffOrderDetailActivity1 target;

  /**
   * Each viewNNN field holds the view found for one click-bound id, kept only so unbind can remove
   * the listener attached to it.
   */
  private View view2131296524;

  private View view2131296525;

  private View view2131296516;

  private View view2131296526;

  private View view2131296522;

  private View view2131297554;

  private View view2131297449;

  /**
   * Searches the whole window via the decor view, so the activity's content view must already be
   * set when this runs, or the required lookups throw.
   */
  public DiffOrderDetailActivity1_ViewBinding(DiffOrderDetailActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiffOrderDetailActivity1_ViewBinding(final DiffOrderDetailActivity1 target,
      View source) {
    // Parent fields are bound before this class's fields, and the parent is unbound last in
    // unbind, so the order mirrors itself.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // the given class; the quoted text names the field in that message.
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
    // Found once as a plain View because the same view both fills a field and gets a listener; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.diff_order_detail_tv_click_left, "field 'tvBottomLeft' and method 'onViewClicked'");
    target.tvBottomLeft = Utils.castView(view, R.id.diff_order_detail_tv_click_left, "field 'tvBottomLeft'", TextView.class);
    // Kept so unbind can detach this listener.
    view2131296524 = view;
    // The library's debouncing listener ignores further clicks, on any view it guards, until a
    // re-enable task posted to the main thread has run, so rapid double taps reach doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven click views share this handler, so the activity has to tell them apart by the
        // id of p0.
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
    // Bound for its click only, with no field, so the activity can reach this view only through
    // the p0 passed to onViewClicked.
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
    // Uses a raw numeric id instead of an R.id constant; the layout must still contain a view with
    // exactly this id or the lookup throws.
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
    // The field is copied to a local and nulled before anything is cleared, so a repeat call hits
    // the null check and throws instead of clearing twice.
    DiffOrderDetailActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views, and any later use of these
    // fields finds null.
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

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity.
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

    // Parent bindings are cleared last, the reverse of construction.
    super.unbind();
  }
}
