/*
 * Splits a goods line's quantity into whole big units and leftover base units, using the line's
 * conversion ratio and whether it is sold only whole. It then shows one row per positive count,
 * each with its price. Each supported bean type is unpacked into the same local values, after
 * which one shared calculation and display path runs. The four TextViews are kept as fields so the
 * styling methods can reach them, which ties those calls to the row bound last.
 */
package com.torsarex.www.adapter.viewholder;

import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsarex.www.R;
import com.torsarex.www.bean.DeclareOrderOuterBean;
import com.torsarex.www.bean.DiffOrderOuterBean;
import com.torsarex.www.bean.OrderSettlementBean;
import com.torsarex.www.bean.ParitalOrderDetailBean;
import com.torsarex.www.bean.PartialOrderBean;
import com.torsarex.www.util.BigDecimalUtils;
import com.torsarex.www.util.SpannableUtils;

/**
 * Fills the price and count rows of an order goods item (layout include_goods_multiple_spec): whole units at
 * their price and, for goods sold loose, the base units left over at theirs. T is told apart with instanceof;
 * each order bean that uses it gives its values in a branch of showGoodsSpecView (an unknown type hides both
 * rows). setTvPriceAttr and setTvCountAttr style the rows showGoodsSpecView last bound.
 */
public class BaseOrderGoodsViewHolder<T> {

    /**
     * Null until showGoodsSpecView runs, and reassigned on each call.
     */
    TextView tvBigUnitPrice, tvBigUnitCount;
    TextView tvSmallUnitPrice, tvSmallUnitCount;

    public void showGoodsSpecView(BaseViewHolder helper, T data) {
        tvBigUnitPrice = helper.getView(R.id.goods_multiple_spec_tv_unit_big_price);
        tvBigUnitCount = helper.getView(R.id.goods_multiple_spec_tv_unit_big_count);
        tvSmallUnitPrice = helper.getView(R.id.goods_multiple_spec_tv_unit_small_price);
        tvSmallUnitCount = helper.getView(R.id.goods_multiple_spec_tv_unit_small_count);
        RelativeLayout linBigUnit = helper.getView(R.id.goods_multiple_spec_unit_big_rl);
        RelativeLayout linSmallUnit = helper.getView(R.id.goods_multiple_spec_unit_small_rl);
        // These zero defaults stand when data matches no branch: ratio stays 0, no count is
        // computed and both rows end up hidden.
        double bigPrice = 0, smallPrice = 0, countBigUnit = 0, countSmallUnit = 0, num = 0, ratio = 0;
        // isWhole defaults to "0", the loose-sale path, though with ratio 0 that path is never
        // reached.
        String bigKey = "", smallKey = "", isWhole = "0";
        if (data instanceof OrderSettlementBean.OrderSettleGoodsList) {
            OrderSettlementBean.OrderSettleGoodsList goods = (OrderSettlementBean.OrderSettleGoodsList) data;
            // String fields are parsed with parseDouble, so a null ratio, price or count throws
            // NullPointerException and a non-numeric one throws NumberFormatException.
            ratio = Double.parseDouble(goods.getSpecRatio());
            bigPrice = goods.getGoodsPrice();
            smallPrice = goods.getGoodsBasicsSpecPrice();
            bigKey = goods.getSpecKey();
            smallKey = goods.getGoodsBasicsSpecKey();
            num = goods.getGoodsNum();
            isWhole = goods.isWhole();
        } else if (data instanceof DeclareOrderOuterBean.OrderGoodsBean) {
            DeclareOrderOuterBean.OrderGoodsBean goods = (DeclareOrderOuterBean.OrderGoodsBean) data;
            ratio = Double.parseDouble(goods.getItemConversion());
            bigPrice = Double.parseDouble(goods.getGoodsPrice());
            smallPrice = Double.parseDouble(goods.getGoodsBasicsSpecPrice());
            bigKey = goods.getGoodsItem();
            smallKey = goods.getGoodsBasicsSpecKey();
            num = Double.parseDouble(goods.getGoodsNum());
            isWhole = goods.isWhole();
        } else if (data instanceof PartialOrderBean.DataBean.ListBean.OrderGoodsListBean) {
            PartialOrderBean.DataBean.ListBean.OrderGoodsListBean goods = (PartialOrderBean.DataBean.ListBean.OrderGoodsListBean) data;
            ratio = Double.parseDouble(goods.getItemConversion());
            bigPrice = Double.parseDouble(goods.getGoodsPrice());
            smallPrice = Double.parseDouble(goods.getGoodsBasicsSpecPrice());
            bigKey = goods.getGoodsItem();
            smallKey = goods.getGoodsBasicsSpecKey();
            num = Double.parseDouble(goods.getGoodsNum());
            isWhole = goods.isWhole();
        } else if (data instanceof ParitalOrderDetailBean.DataBean.GoodsListBean) {
            ParitalOrderDetailBean.DataBean.GoodsListBean goods = (ParitalOrderDetailBean.DataBean.GoodsListBean) data;
            ratio = Double.parseDouble(goods.getItemConversion());
            bigPrice = Double.parseDouble(goods.getGoodsPrice());
            smallPrice = Double.parseDouble(goods.getGoodsBasicsSpecPrice());
            bigKey = goods.getGoodsItem();
            smallKey = goods.getGoodsBasicsSpecKey();
            num = Double.parseDouble(goods.getGoodsNum());
            // This value is turned into a String by concatenation, so the parseInt below treats
            // every branch alike.
            isWhole = "" + goods.getIsWhole();
        } else if (data instanceof DiffOrderOuterBean.DiffOrderGoodsBean) {
            DiffOrderOuterBean.DiffOrderGoodsBean goods = (DiffOrderOuterBean.DiffOrderGoodsBean) data;
            ratio = Double.parseDouble(goods.getItemConversion());
            bigPrice = Double.parseDouble(goods.getGoodsPrice());
            smallPrice = Double.parseDouble(goods.getGoodsBasicsSpecPrice());
            bigKey = goods.getGoodsItem();
            smallKey = goods.getGoodsBasicsSpecKey();
            // The difference may be negative; its absolute value is split like an ordinary
            // quantity.
            num = Math.abs(Double.parseDouble(goods.getDiffNum()));
            isWhole = goods.isWhole();
        }
        // A ratio of 0 or below skips the split and avoids dividing by zero; both counts stay 0
        // and both rows stay hidden.
        if (ratio > 0) {
            // isWhole must parse as an int. "1" means whole units only: num 15 with ratio 6 gives
            // 2.5 big units and no small row.
            if (Integer.parseInt(isWhole) == 1) {
                countBigUnit = BigDecimalUtils.div(num, ratio, 2);
            } else {
                // Otherwise the quantity splits into whole big units and a remainder in base
                // units. For example, num 15 with ratio 6 gives 2 big and 3 small, while num 4
                // with ratio 6 gives 0 big, so only the small row shows.
                countBigUnit = (int) BigDecimalUtils.div(num, ratio);
                countSmallUnit = BigDecimalUtils.mod(num, ratio);
            }
        }
        linBigUnit.setVisibility(countBigUnit > 0 ? View.VISIBLE : View.GONE);
        linSmallUnit.setVisibility(countSmallUnit > 0 ? View.VISIBLE : View.GONE);
        // Prices always show two decimals followed by the unit key, even on a row that is hidden.
        tvBigUnitPrice.setText(SpannableUtils.changeSpannableTv("¥" + String.format("%.2f", bigPrice) + "/" + bigKey));
        tvBigUnitCount.setText("x" + BigDecimalUtils.removeInvalidZero("" + countBigUnit));
        tvSmallUnitPrice.setText(SpannableUtils.changeSpannableTv("¥" + String.format("%.2f", smallPrice) + "/" + smallKey));
        tvSmallUnitCount.setText("x" + BigDecimalUtils.removeInvalidZero("" + countSmallUnit));
    }

    /**
     * Sizes are in sp. Call this only after showGoodsSpecView: the fields are null before it, and
     * afterwards they point to the row it bound last.
     */
    public void setTvPriceAttr(float tvPriceTextSize, int tvPriceTextColor) {
        tvBigUnitPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvPriceTextSize);
        tvBigUnitPrice.setTextColor(tvPriceTextColor);
        tvSmallUnitPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvPriceTextSize);
        tvSmallUnitPrice.setTextColor(tvPriceTextColor);
    }

    /**
     * The same rule as setTvPriceAttr holds, applied here to the two count views.
     */
    public void setTvCountAttr(float tvCountTextSize, int tvCountTextColor) {
        tvBigUnitCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvCountTextSize);
        tvBigUnitCount.setTextColor(tvCountTextColor);
        tvSmallUnitCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvCountTextSize);
        tvSmallUnitCount.setTextColor(tvCountTextColor);
    }
}
