package com.torsarex.www.adapter.viewholder;

import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsarex.www.R;
import com.torsarex.www.bean.OrderSettlementBean;
import com.torsarex.www.util.BigDecimalUtils;
import com.torsarex.www.util.SpannableUtils;

/**
 * Fills the price and count rows of an order goods item (layout include_goods_multiple_spec): whole units at
 * their price and, for goods sold loose, the base units left over at theirs. T is told apart with instanceof;
 * each order bean that uses it gives its values in a branch of showGoodsSpecView (an unknown type hides both
 * rows). setTvPriceAttr and setTvCountAttr style the rows showGoodsSpecView last bound.
 */
public class BaseOrderGoodsViewHolder<T> {

    TextView tvBigUnitPrice, tvBigUnitCount;
    TextView tvSmallUnitPrice, tvSmallUnitCount;

    public void showGoodsSpecView(BaseViewHolder helper, T data) {
        tvBigUnitPrice = helper.getView(R.id.goods_multiple_spec_tv_unit_big_price);
        tvBigUnitCount = helper.getView(R.id.goods_multiple_spec_tv_unit_big_count);
        tvSmallUnitPrice = helper.getView(R.id.goods_multiple_spec_tv_unit_small_price);
        tvSmallUnitCount = helper.getView(R.id.goods_multiple_spec_tv_unit_small_count);
        RelativeLayout linBigUnit = helper.getView(R.id.goods_multiple_spec_unit_big_rl);
        RelativeLayout linSmallUnit = helper.getView(R.id.goods_multiple_spec_unit_small_rl);
        double bigPrice = 0, smallPrice = 0, countBigUnit = 0, countSmallUnit = 0;
        String bigKey = "", smallKey = "";
        if (data instanceof OrderSettlementBean.OrderSettleGoodsList) {
            OrderSettlementBean.OrderSettleGoodsList goods = (OrderSettlementBean.OrderSettleGoodsList) data;
            double ratio = Double.parseDouble(goods.getSpecRatio());
            bigPrice = goods.getGoodsPrice();
            smallPrice = goods.getGoodsBasicsSpecPrice();
            bigKey = goods.getSpecKey();
            smallKey = goods.getGoodsBasicsSpecKey();
            if (Integer.parseInt(goods.isWhole()) == 1) {
                countBigUnit = BigDecimalUtils.div(goods.getGoodsNum(), ratio, 2);
            } else {
                countBigUnit = (int) BigDecimalUtils.div(goods.getGoodsNum(), ratio);
                countSmallUnit = BigDecimalUtils.mod(goods.getGoodsNum(), ratio);
            }
        }
        linBigUnit.setVisibility(countBigUnit > 0 ? View.VISIBLE : View.GONE);
        linSmallUnit.setVisibility(countSmallUnit > 0 ? View.VISIBLE : View.GONE);
        tvBigUnitPrice.setText(SpannableUtils.changeSpannableTv("¥" + String.format("%.2f", bigPrice) + "/" + bigKey));
        tvBigUnitCount.setText("x" + BigDecimalUtils.removeInvalidZero("" + countBigUnit));
        tvSmallUnitPrice.setText(SpannableUtils.changeSpannableTv("¥" + String.format("%.2f", smallPrice) + "/" + smallKey));
        tvSmallUnitCount.setText("x" + BigDecimalUtils.removeInvalidZero("" + countSmallUnit));
    }

    public void setTvPriceAttr(float tvPriceTextSize, int tvPriceTextColor) {
        tvBigUnitPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvPriceTextSize);
        tvBigUnitPrice.setTextColor(tvPriceTextColor);
        tvSmallUnitPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvPriceTextSize);
        tvSmallUnitPrice.setTextColor(tvPriceTextColor);
    }

    public void setTvCountAttr(float tvCountTextSize, int tvCountTextColor) {
        tvBigUnitCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvCountTextSize);
        tvBigUnitCount.setTextColor(tvCountTextColor);
        tvSmallUnitCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvCountTextSize);
        tvSmallUnitCount.setTextColor(tvCountTextColor);
    }
}
