/*
 * Looks up the confirm-goods screen's views by id under a root view and stores them in the
 * activity's fields, and wires two of them to the activity's click handler. The constructor must
 * run after the activity's layout is set, because every lookup is required and fails if its id is
 * absent. The two clickable views are also kept in this object so that unbind can detach their
 * listeners later. unbind clears every field it set, and it may be called only once.
 */
package com.torsarex.www.activity.confirmgoods;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.www.R;

public class ConfirmgoodsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private ConfirmgoodsActivity target;
    /**
     * Clickable roots kept only so unbind can remove the listeners set in the constructor.
     */
    private View viewBtnCommit;
    private View viewLlChayireason;

    /**
     * Uses the window's decor view as the search root, so any id in the activity's content
     * hierarchy can be found.
     */
    public ConfirmgoodsActivity_ViewBinding(ConfirmgoodsActivity confirmgoodsActivity) {
        this(confirmgoodsActivity, confirmgoodsActivity.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if its id is missing from the root or the view has the wrong
     * type; the quoted text names the field in that error.
     */
    public ConfirmgoodsActivity_ViewBinding(final ConfirmgoodsActivity confirmgoodsActivity, View view) {
        this.target = confirmgoodsActivity;
        confirmgoodsActivity.imgBack = Utils.findRequiredViewAsType(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        confirmgoodsActivity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        confirmgoodsActivity.imgRight = Utils.findRequiredViewAsType(view, R.id.img_right, "field 'imgRight'", ImageView.class);
        // viewRed is looked up without a type, so it is stored as a plain View and no cast can
        // fail here.
        confirmgoodsActivity.viewRed = Utils.findRequiredView(view, R.id.view_red_, "field 'viewRed'");
        confirmgoodsActivity.tvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        confirmgoodsActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
        confirmgoodsActivity.recycleView = Utils.findRequiredViewAsType(view, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        confirmgoodsActivity.ivReason = Utils.findRequiredViewAsType(view, R.id.iv_reason, "field 'ivReason'", ImageView.class);
        confirmgoodsActivity.createDealerHtRv = Utils.findRequiredViewAsType(view, R.id.create_dealer_ht_rv, "field 'createDealerHtRv'", RecyclerView.class);
        confirmgoodsActivity.llModifyContent = Utils.findRequiredViewAsType(view, R.id.ll_modify_content, "field 'llModifyContent'", LinearLayout.class);
        // The view is first found as a plain View so the same reference can both be cast into the
        // Button field and kept for unbinding.
        View btnCommitView = Utils.findRequiredView(view, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        confirmgoodsActivity.btnCommit = Utils.castView(btnCommitView, R.id.btn_commit, "field 'btnCommit'", Button.class);
        this.viewBtnCommit = btnCommitView;
        // The debouncing listener ignores a click that arrives before an earlier click has been
        // handled, so quick double taps reach onViewClicked only once.
        btnCommitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                confirmgoodsActivity.onViewClicked(clicked);
            }
        });
        // This view shares the activity's single onViewClicked with the commit button, so that
        // method has to tell them apart by view id.
        View chayireasonView = Utils.findRequiredView(view, R.id.ll_chayireason, "field 'llChayireason' and method 'onViewClicked'");
        confirmgoodsActivity.llChayireason = Utils.castView(chayireasonView, R.id.ll_chayireason, "field 'llChayireason'", LinearLayout.class);
        this.viewLlChayireason = chayireasonView;
        chayireasonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                confirmgoodsActivity.onViewClicked(clicked);
            }
        });
        // The remaining views have no listeners, so only the activity's fields hold them.
        confirmgoodsActivity.rlDiffPrice = Utils.findRequiredViewAsType(view, R.id.confirm_goods_rl_diff_price, "field 'rlDiffPrice'", RelativeLayout.class);
        confirmgoodsActivity.tvDiffType = Utils.findRequiredViewAsType(view, R.id.confirm_goods_tv_diff_type, "field 'tvDiffType'", TextView.class);
        confirmgoodsActivity.tvDiffPrice = Utils.findRequiredViewAsType(view, R.id.confirm_goods_tv_diff_price, "field 'tvDiffPrice'", TextView.class);
        confirmgoodsActivity.etDiffExplain = Utils.findRequiredViewAsType(view, R.id.et_diff_explain, "field 'etDiffExplain'", EditText.class);
        confirmgoodsActivity.tvReason = Utils.findRequiredViewAsType(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying target into a local lets the field be cleared first, so any later call finds
        // null and throws.
        ConfirmgoodsActivity confirmgoodsActivity = this.target;
        if (confirmgoodsActivity != null) {
            this.target = null;
            confirmgoodsActivity.imgBack = null;
            confirmgoodsActivity.title = null;
            confirmgoodsActivity.imgRight = null;
            confirmgoodsActivity.viewRed = null;
            confirmgoodsActivity.tvRight = null;
            confirmgoodsActivity.toolbar = null;
            confirmgoodsActivity.recycleView = null;
            confirmgoodsActivity.ivReason = null;
            confirmgoodsActivity.createDealerHtRv = null;
            confirmgoodsActivity.llModifyContent = null;
            confirmgoodsActivity.btnCommit = null;
            confirmgoodsActivity.llChayireason = null;
            confirmgoodsActivity.rlDiffPrice = null;
            confirmgoodsActivity.tvDiffType = null;
            confirmgoodsActivity.tvDiffPrice = null;
            confirmgoodsActivity.etDiffExplain = null;
            confirmgoodsActivity.tvReason = null;
            // Removing the listeners drops the anonymous classes that still point at the activity
            // through the captured parameter.
            this.viewBtnCommit.setOnClickListener(null);
            this.viewBtnCommit = null;
            this.viewLlChayireason.setOnClickListener(null);
            this.viewLlChayireason = null;
            return;
        }
        // Reached only when target is already null, meaning unbind was called twice.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
