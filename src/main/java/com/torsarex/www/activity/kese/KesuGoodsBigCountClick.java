/*
 * Takes the number confirmed in a DecimalCountModifyDialog for the big-unit count and passes it to
 * KesuGoodsAdapter.takeBigUnitCount, after thirteen values captured at construction. The captured
 * values are the two count TextViews, the difference row and its two TextViews, both unit names,
 * conversion, count, received, the goods item, the activity and the list position. The dialog
 * supplies only num.
 */
package com.torsarex.www.activity.kese;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsarex.www.bean.DeclareOrderOuterBean;
import com.torsarex.www.dialog.DecimalCountModifyDialog;

public final class KesuGoodsBigCountClick implements DecimalCountModifyDialog.Builder.PositiveBtClickImp {
    public final TextView tvBig;

    /**
     * conversion, count and received are passed through unchanged; this class does no arithmetic
     * on them.
     */
    public final double conversion;

    public final double count;

    public final KesuActivity activity;

    public final DeclareOrderOuterBean.OrderGoodsBean item;

    public final String bigUnit;

    public final TextView tvSmall;

    public final RelativeLayout rlDiffDes;

    public final TextView tvDiffMethod;

    public final TextView tvDiffPrice;

    public final String smallUnit;

    public final int position;

    public final double received;

    /**
     * Arguments are matched to fields by name here, so only the forwarding call below depends on
     * argument order.
     */
    public KesuGoodsBigCountClick(TextView tvBig, double conversion, double count, KesuActivity activity, DeclareOrderOuterBean.OrderGoodsBean item, String bigUnit, TextView tvSmall, RelativeLayout rlDiffDes, TextView tvDiffMethod, TextView tvDiffPrice, String smallUnit, int position, double received) {
        this.tvBig = tvBig;
        this.conversion = conversion;
        this.count = count;
        this.activity = activity;
        this.item = item;
        this.bigUnit = bigUnit;
        this.tvSmall = tvSmall;
        this.rlDiffDes = rlDiffDes;
        this.tvDiffMethod = tvDiffMethod;
        this.tvDiffPrice = tvDiffPrice;
        this.smallUnit = smallUnit;
        this.position = position;
        this.received = received;
    }

    @Override
    public final void positiveClick(double num) {
        // Unlike the KesuGoodsSmallCountClick listener, tvSmall comes before rlDiffDes here and tvDiffPrice
        // before smallUnit, to match this target's parameter order. Same-typed TextViews would still compile if
        // swapped.
        KesuGoodsAdapter.takeBigUnitCount(this.tvBig, this.conversion, this.count, this.activity, this.item, this.bigUnit, this.tvSmall, this.rlDiffDes, this.tvDiffMethod, this.tvDiffPrice, this.smallUnit, this.position, this.received, num);
    }
}
