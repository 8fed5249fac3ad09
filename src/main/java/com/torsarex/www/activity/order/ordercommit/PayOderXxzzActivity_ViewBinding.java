/*
 * Connects PayOderXxzzActivity to its layout: the constructor looks up six views under a root,
 * stores them in the activity's fields, and routes clicks on the back image and the stvJiesuan
 * button to the activity's single onClick method. unbind reverses this once, nulling the fields
 * and detaching both listeners; a second call throws.
 */
package com.torsarex.www.activity.order.ordercommit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.www.R;
import com.torsarex.www.widget.ShapeTextView;

public class PayOderXxzzActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind so the bindings can be cleared; it is null afterwards, which is what the
     * guard in unbind tests.
     */
    private PayOderXxzzActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View view7f090270;
    private View view7f09051b;

    public PayOderXxzzActivity_ViewBinding(PayOderXxzzActivity target) {
        // Uses the window's decor view as the lookup root, so the content layout must already be
        // set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public PayOderXxzzActivity_ViewBinding(final PayOderXxzzActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f090270 = view;
        // DebouncingOnClickListener drops any further click on bound views until its re-enable
        // step, posted to the main thread, runs, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.pay_order_tv_money, "field 'tvOrderMoney'", TextView.class);
        target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.pay_order_tv_number, "field 'tvOrderNum'", TextView.class);
        target.rvPayOrderXxzz = Utils.findRequiredViewAsType(source, R.id.rv_pay_order_xxzz, "field 'rvPayOrderXxzz'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.stv_jiesuan, "field 'stvJiesuan' and method 'onClick'");
        target.stvJiesuan = Utils.castView(view, R.id.stv_jiesuan, "field 'stvJiesuan'", ShapeTextView.class);
        view7f09051b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etOrderMoney = Utils.findRequiredViewAsType(source, R.id.pay_order_et_money, "field 'etOrderMoney'", EditText.class);
    }

    @Override
    public void unbind() {
        PayOderXxzzActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvOrderMoney = null;
        target.tvOrderNum = null;
        target.rvPayOrderXxzz = null;
        target.stvJiesuan = null;
        target.etOrderMoney = null;

        view7f090270.setOnClickListener(null);
        view7f090270 = null;
        view7f09051b.setOnClickListener(null);
        view7f09051b = null;
    }
}
