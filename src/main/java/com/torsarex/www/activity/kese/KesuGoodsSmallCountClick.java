/*
 * Does for the small-unit count what KesuGoodsBigCountClick does for the big one: the number
 * confirmed in a DecimalCountModifyDialog goes to KesuGoodsAdapter.takeSmallUnitCount along with
 * thirteen values fixed at construction. It captures the same views, units and amounts, but in a
 * different order, with tvDiffPrice last.
 */
package com.torsarex.www.activity.kese;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.www.bean.DeclareOrderOuterBean;
import com.torsarex.www.dialog.DecimalCountModifyDialog;

public final class KesuGoodsSmallCountClick implements DecimalCountModifyDialog.Builder.PositiveBtClickImp {
    public final TextView tvSmall;

    public final double conversion;

    public final double count;

    public final KesuActivity activity;

    public final DeclareOrderOuterBean.OrderGoodsBean item;

    public final String smallUnit;

    public final RelativeLayout rlDiffDes;

    public final TextView tvBig;

    public final TextView tvDiffMethod;

    public final String bigUnit;

    public final int position;

    public final double received;

    public final TextView tvDiffPrice;

    public KesuGoodsSmallCountClick(TextView tvSmall, double conversion, double count, KesuActivity activity, DeclareOrderOuterBean.OrderGoodsBean item, String smallUnit, RelativeLayout rlDiffDes, TextView tvBig, TextView tvDiffMethod, String bigUnit, int position, double received, TextView tvDiffPrice) {
        this.tvSmall = tvSmall;
        this.conversion = conversion;
        this.count = count;
        this.activity = activity;
        this.item = item;
        this.smallUnit = smallUnit;
        this.rlDiffDes = rlDiffDes;
        this.tvBig = tvBig;
        this.tvDiffMethod = tvDiffMethod;
        this.bigUnit = bigUnit;
        this.position = position;
        this.received = received;
        this.tvDiffPrice = tvDiffPrice;
    }

    @Override
    public final void positiveClick(double num) {
        // Argument order follows takeSmallUnitCount, not takeBigUnitCount: smallUnit comes sixth
        // and tvDiffPrice sits just before num. Because tvBig, tvDiffMethod and tvDiffPrice are
        // all TextViews, a reordering mistake would still compile and would update the wrong view.
        KesuGoodsAdapter.takeSmallUnitCount(this.tvSmall, this.conversion, this.count, this.activity, this.item, this.smallUnit, this.rlDiffDes, this.tvBig, this.tvDiffMethod, this.bigUnit, this.position, this.received, this.tvDiffPrice, num);
    }
}
