package com.torsarex.www.activity.kese;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.www.bean.DeclareOrderOuterBean;
import com.torsarex.www.dialog.DecimalCountModifyDialog;

public final class KesuGoodsBigCountClick implements DecimalCountModifyDialog.Builder.PositiveBtClickImp {
    public final TextView view;

    public final double value;

    public final double total;

    public final KesuActivity activity;

    public final DeclareOrderOuterBean.OrderGoodsBean goodsBean;

    public final String text;

    public final TextView countView;

    public final RelativeLayout layout;

    public final TextView priceView;

    public final TextView amountView;

    public final String unit;

    public final int position;

    public final double limit;

    /**
     * Holds one row's state for the dialog. The doubles are fixed at construction, so later
     * changes to the row do not reach this click.
     */
    public KesuGoodsBigCountClick(TextView textView, double d, double d2, KesuActivity kesuActivity, DeclareOrderOuterBean.OrderGoodsBean orderGoodsBean, String text, TextView countView, RelativeLayout relativeLayout, TextView priceView, TextView amountView, String unit, int position, double dim) {
        this.view = textView;
        this.value = d;
        this.total = d2;
        this.activity = kesuActivity;
        this.goodsBean = orderGoodsBean;
        this.text = text;
        this.countView = countView;
        this.layout = relativeLayout;
        this.priceView = priceView;
        this.amountView = amountView;
        this.unit = unit;
        this.position = position;
        this.limit = dim;
    }

    @Override
    public final void positiveClick(double num) {
        // Unlike the KesuGoodsSmallCountClick listener, countView comes before layout here and amountView before unit, to
        // match this target's parameter order. Same-typed TextViews would still compile if
        // swapped.
        KesuGoodsAdapter.takeBigUnitCount(this.view, this.value, this.total, this.activity, this.goodsBean, this.text, this.countView, this.layout, this.priceView, this.amountView, this.unit, this.position, this.limit, num);
    }
}
