/*
 * Wires views from a MineAccountActivity layout into the activity's fields and routes clicks on
 * three of them to the activity's onViewClicked, then undoes all of it on unbind. The constructor
 * looks up each view by id under a root view, checks it against the expected widget type and
 * assigns it. The three clickable views are also kept in private fields so unbind can detach their
 * listeners. unbind may run only once: afterwards the activity's view fields are null, and a
 * second call throws.
 */
package com.torsarex.www.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.www.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineAccountActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is the only record that the
     * bindings were already released.
     */
    private MineAccountActivity target;

    /**
     * Kept only so unbind can remove the click listener set on the return icon. The two fields
     * below do the same for the other clickable rows.
     */
    private View view7f090291;

    private View view7f09030d;

    private View view7f0902f4;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    public MineAccountActivity_ViewBinding(MineAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineAccountActivity_ViewBinding(final MineAccountActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes ButterKnife throw with the quoted field text, so the layout and the
        // activity's fields must stay in sync.
        view = Utils.findRequiredView(source, R.id.iv_return, "field 'ivReturn' and method 'onViewClicked'");
        target.ivReturn = Utils.castView(view, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        view7f090291 = view;
        // All three listeners pass the clicked View to the same onViewClicked, which has to tell
        // them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_pay_sort, "field 'llPaySort' and method 'onViewClicked'");
        target.llPaySort = Utils.castView(view, R.id.ll_pay_sort, "field 'llPaySort'", LinearLayout.class);
        view7f09030d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPaySort = Utils.findRequiredViewAsType(source, R.id.tv_pay_sort, "field 'tvPaySort'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_data, "field 'llData' and method 'onViewClicked'");
        target.llData = Utils.castView(view, R.id.ll_data, "field 'llData'", LinearLayout.class);
        view7f0902f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvShouru = Utils.findRequiredViewAsType(source, R.id.tv_shouru, "field 'tvShouru'", TextView.class);
        target.tvZhichu = Utils.findRequiredViewAsType(source, R.id.tv_zhichu, "field 'tvZhichu'", TextView.class);
        target.tvTuikuan = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan, "field 'tvTuikuan'", TextView.class);
        target.rvAccount = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'rvAccount'", RecyclerView.class);
        target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
        target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Read into a local first so the field can be cleared before the activity's views are
        // released.
        MineAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivReturn = null;
        target.tvBalance = null;
        target.llPaySort = null;
        target.tvPaySort = null;
        target.llData = null;
        target.tvShouru = null;
        target.tvZhichu = null;
        target.tvTuikuan = null;
        target.rvAccount = null;
        target.tvData = null;
        target.smartrefreshlayout = null;

        // Removing the anonymous listeners drops their reference to the activity, so the views no
        // longer keep it reachable.
        view7f090291.setOnClickListener(null);
        view7f090291 = null;
        view7f09030d.setOnClickListener(null);
        view7f09030d = null;
        view7f0902f4.setOnClickListener(null);
        view7f0902f4 = null;
    }
}
