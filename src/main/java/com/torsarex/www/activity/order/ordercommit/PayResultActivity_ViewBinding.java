/*
 * Binds PayResultActivity's views: three display views (an image and the money and description
 * texts) are found and typed, and the left and right ShapeTextView buttons are also wired to the
 * activity's shared onClick. unbind clears the five fields and the two listeners, and may run only
 * once.
 */
package com.torsarex.www.activity.order.ordercommit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsarex.www.R;
import com.torsarex.www.widget.ShapeTextView;

public class PayResultActivity_ViewBinding implements Unbinder {
    private PayResultActivity target;

    private View view7f09041f;
    private View view7f090420;

    public PayResultActivity_ViewBinding(PayResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView or findRequiredViewAsType call throws IllegalStateException naming the
     * quoted field when the id is missing under source, and castView throws when the view has
     * another type, so construction stops at the first mismatch.
     */
    public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
        this.target = target;

        View view;
        target.ivShow = Utils.findRequiredViewAsType(source, R.id.pay_result_iv_show, "field 'ivShow'", ImageView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.pay_result_tv_money, "field 'tvMoney'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.pay_result_tv_des, "field 'tvDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pay_result_stv_left, "field 'stvLeft' and method 'onClick'");
        target.stvLeft = Utils.castView(view, R.id.pay_result_stv_left, "field 'stvLeft'", ShapeTextView.class);
        view7f09041f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pay_result_stv_right, "field 'stvRight' and method 'onClick'");
        target.stvRight = Utils.castView(view, R.id.pay_result_stv_right, "field 'stvRight'", ShapeTextView.class);
        // Both buttons call the same onClick, which must tell them apart by the view passed in.
        view7f090420 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivShow = null;
        target.tvMoney = null;
        target.tvDes = null;
        target.stvLeft = null;
        target.stvRight = null;

        // Detaching the listeners drops the anonymous classes that captured the activity, so the
        // views no longer reference it.
        view7f09041f.setOnClickListener(null);
        view7f09041f = null;
        view7f090420.setOnClickListener(null);
        view7f090420 = null;
    }
}
