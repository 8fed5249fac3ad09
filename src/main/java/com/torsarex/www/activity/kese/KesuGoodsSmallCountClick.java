package com.torsarex.www.activity.kese;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.www.bean.DeclareOrderOuterBean;
import com.torsarex.www.dialog.DecimalCountModifyDialog;

public final class KesuGoodsSmallCountClick implements DecimalCountModifyDialog.Builder.PositiveBtClickImp {
    public final TextView view;

    public final double value;

    public final double total;

    public final KesuActivity activity;

    public final DeclareOrderOuterBean.OrderGoodsBean goodsBean;

    public final String text;

    public final RelativeLayout layout;

    public final TextView countView;

    public final TextView priceView;

    public final String unit;

    public final int position;

    public final double limit;

    public final TextView amountView;

    /**
     * Captures one row's views and values for one dialog listener. The doubles are copied when it
     * is built, so a later click uses the values from that moment.
     */
    public KesuGoodsSmallCountClick(TextView textView, double d, double d2, KesuActivity kesuActivity, DeclareOrderOuterBean.OrderGoodsBean orderGoodsBean, String text, RelativeLayout relativeLayout, TextView countView, TextView priceView, String unit, int position, double dim, TextView textView2) {
        this.view = textView;
        this.value = d;
        this.total = d2;
        this.activity = kesuActivity;
        this.goodsBean = orderGoodsBean;
        this.text = text;
        this.layout = relativeLayout;
        this.countView = countView;
        this.priceView = priceView;
        this.unit = unit;
        this.position = position;
        this.limit = dim;
        this.amountView = textView2;
    }

    @Override
    public final void positiveClick(double num) {
        // The captured values are passed on unchanged, with the dialog's number last. Several
        // arguments are TextViews, so a reordering here would still compile but update the wrong
        // views.
        KesuGoodsAdapter.takeSmallUnitCount(this.view, this.value, this.total, this.activity, this.goodsBean, this.text, this.layout, this.countView, this.priceView, this.unit, this.position, this.limit, this.amountView, num);
    }
}
