/*
 * Shows the free-gift quantity of an order line as big-unit and small-unit rows inside the
 * linegift block. showGoodsSpecView accepts five bean types and reads from each the whole-unit
 * flag, the conversion ratio between units, the gift count and the two unit names. It splits the
 * count into big and small units, then fills in price labels and counts. The four text views are
 * kept in fields, so setTvPriceAttr and setTvCountAttr work only after showGoodsSpecView has run,
 * and they style the views of the row it last bound.
 */
package com.torsarex.www.adapter.viewholder;

import android.text.TextUtils;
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

public class BaseOrderGiftGoodsViewHolder<T> {

    /**
     * Reassigned on each showGoodsSpecView call; they are null until the first call.
     */
    TextView tvBigUnitPrice, tvBigUnitCount;
    TextView tvSmallUnitPrice, tvSmallUnitCount;


    /**
     * 赠品显示
     *
     * @param helper
     * @param data
     */
    public void showGoodsSpecView(BaseViewHolder helper, T data) {
        // The gift block is always made visible; when there is no gift only the unit rows inside
        // it are hidden.
        RelativeLayout relativeLayout = helper.getView(R.id.linegift);
        relativeLayout.setVisibility(View.VISIBLE);
        tvBigUnitPrice = helper.getView(R.id.gift_goods_multiple_spec_tv_unit_big_price);
        tvBigUnitCount = helper.getView(R.id.gift_goods_multiple_spec_tv_unit_big_count);
        tvSmallUnitPrice = helper.getView(R.id.gift_goods_multiple_spec_tv_unit_small_price);
        tvSmallUnitCount = helper.getView(R.id.gift_goods_multiple_spec_tv_unit_small_count);
        RelativeLayout linBigUnit = helper.getView(R.id.gift_goods_multiple_spec_unit_big_rl);
        RelativeLayout linSmallUnit = helper.getView(R.id.gift_goods_multiple_spec_unit_small_rl);
        //隐藏大小单位价格和数量图标
        linBigUnit.setVisibility(View.GONE);
        // Both unit rows start hidden so a reused view drops rows from an earlier item. The
        // branches below re-show only the rows that apply.
        linSmallUnit.setVisibility(View.GONE);

        int iswhole;//是不是整数;
        // Never reassigned, so every price label reads ¥0.00 per unit.
        Double goodsUnitPrice = 0.0;
        String unitBigGoodsSpecKey = "", unitSmallGoodsSpecKey = "";
        //大单位相对小单位内部装箱数量
        double itemConversion;
        //赠品数量
        double giftCount = 0;
        //大单位数量，小单位数量
        double countBigUnit = 0, countSmallUnit = 0;
        // An empty gift number counts as 0. If div gives the quotient and mod the remainder, 25
        // gifts at 12 per big unit give 2 big and 1 small.
        if (data instanceof DeclareOrderOuterBean.OrderGoodsBean) {
            DeclareOrderOuterBean.OrderGoodsBean orderGoodsBean = (DeclareOrderOuterBean.OrderGoodsBean) data;
            iswhole = Integer.parseInt(orderGoodsBean.isWhole());
            itemConversion = Double.parseDouble(orderGoodsBean.getItemConversion());
            giftCount = Double.parseDouble(TextUtils.isEmpty(orderGoodsBean.getGiftNum()) ? "0" : orderGoodsBean.getGiftNum());
            unitSmallGoodsSpecKey = orderGoodsBean.getGoodsBasicsSpecKey();
            unitBigGoodsSpecKey = orderGoodsBean.getGoodsItem();
            countBigUnit = (int) BigDecimalUtils.div(giftCount, itemConversion);
            countSmallUnit = (int) BigDecimalUtils.mod(giftCount, itemConversion);

        } else if (data instanceof DiffOrderOuterBean.DiffOrderGoodsBean) {
            DiffOrderOuterBean.DiffOrderGoodsBean orderGoodsBean = (DiffOrderOuterBean.DiffOrderGoodsBean) data;
            iswhole = Integer.parseInt(orderGoodsBean.isWhole());
            itemConversion = Double.parseDouble(orderGoodsBean.getItemConversion());
            // The absolute value is used, so a negative gift difference shows as a positive count.
            giftCount = Math.abs(Double.valueOf(orderGoodsBean.getGiftNum()));
            unitSmallGoodsSpecKey = orderGoodsBean.getGoodsBasicsSpecKey();
            unitBigGoodsSpecKey = orderGoodsBean.getGoodsItem();
            // 25 at 12 gives big 2 and small 25 - 24 = 1. Whole-unit lines use the three-argument
            // div without an int cast, so the big count can keep a fraction, and no small units
            // are set.
            if (iswhole == 0) {//小单位
                countBigUnit = (int) BigDecimalUtils.div(giftCount, itemConversion);
                countSmallUnit = BigDecimalUtils.sub(giftCount, itemConversion * countBigUnit);

            } else {//大单位
                countBigUnit = BigDecimalUtils.div(giftCount, itemConversion, 2);
                countSmallUnit = 0;
            }
        } else if (data instanceof OrderSettlementBean.OrderSettleGoodsList) {
            OrderSettlementBean.OrderSettleGoodsList orderSettleGoodsList = (OrderSettlementBean.OrderSettleGoodsList) data;
            iswhole = Integer.parseInt(orderSettleGoodsList.isWhole());
            itemConversion = Double.parseDouble(orderSettleGoodsList.getSpecRatio());
            // Parsed as an int, so a decimal gift string throws NumberFormatException here. The
            // ratio comes from getSpecRatio and the big unit name from getSpecKey.
            giftCount = Integer.parseInt(orderSettleGoodsList.getGiftNum());
            unitSmallGoodsSpecKey = orderSettleGoodsList.getGoodsBasicsSpecKey();
            unitBigGoodsSpecKey = orderSettleGoodsList.getSpecKey();
            //大单位 小单位数量
            countBigUnit = (int) BigDecimalUtils.div(giftCount, itemConversion);
            countSmallUnit = (int) BigDecimalUtils.mod(giftCount, itemConversion);
        } else if (data instanceof PartialOrderBean.DataBean.ListBean.OrderGoodsListBean) {//部分出货待付款订单
            PartialOrderBean.DataBean.ListBean.OrderGoodsListBean partialOrderBean = (PartialOrderBean.DataBean.ListBean.OrderGoodsListBean) data;
            // Whole-unit is forced to 0 for this type. The small count below is not cast to int,
            // so it can keep a fraction.
            iswhole = 0;
            itemConversion = Double.parseDouble(partialOrderBean.getItemConversion());
            giftCount = partialOrderBean.getGiftNum();
            unitSmallGoodsSpecKey = partialOrderBean.getGoodsBasicsSpecKey();
            unitBigGoodsSpecKey = partialOrderBean.getGoodsItem();
            //大单位 小单位数量
            countBigUnit = (int) BigDecimalUtils.div(giftCount, itemConversion);
            countSmallUnit = BigDecimalUtils.mod(giftCount, itemConversion);
        } else if (data instanceof ParitalOrderDetailBean.DataBean.GoodsListBean) {
            ParitalOrderDetailBean.DataBean.GoodsListBean goodsListBean = (ParitalOrderDetailBean.DataBean.GoodsListBean) data;
            iswhole = goodsListBean.getIsWhole();
            itemConversion = Double.parseDouble(goodsListBean.getItemConversion());
            giftCount = goodsListBean.getGiftNum();
            unitSmallGoodsSpecKey = goodsListBean.getGoodsBasicsSpecKey();
            unitBigGoodsSpecKey = goodsListBean.getGoodsItem();
            //大单位 小单位数量
            countBigUnit = (int) BigDecimalUtils.div(giftCount, itemConversion);
            countSmallUnit = BigDecimalUtils.mod(giftCount, itemConversion);
        } else {
            // An unknown type leaves giftCount at 0, so the final else hides both unit rows.
            countBigUnit = 0;
            countSmallUnit = 0;
            iswhole = 0;
            itemConversion = 0;
            unitSmallGoodsSpecKey = "";
            unitBigGoodsSpecKey = "";
        }

        if (giftCount > 0) {
            // With at least one big unit, the big row shows and the small row only appears for a
            // non-zero remainder: 25 at 12 shows x2 and x1, while 24 at 12 shows only x2. Below
            // one big unit (5 at 12), only the small row shows, with x5.
            if (iswhole == 0) {
                //1.主库存商品小单位折算后规格数量不为小数情况
                if (countBigUnit > 0) {
                    linBigUnit.setVisibility(View.VISIBLE);
                    //a.大单位数量显示
                    tvBigUnitPrice.setText(SpannableUtils.changeSpannableTv("¥" + String.format("%.2f", goodsUnitPrice) + "/" + unitBigGoodsSpecKey));
                    setTvCount(tvBigUnitCount, countBigUnit);
                    if (countSmallUnit > 0) {
                        linSmallUnit.setVisibility(View.VISIBLE);
                        //b.小单位数量显示
                        tvSmallUnitPrice.setText(SpannableUtils.changeSpannableTv("¥" + String.format("%.2f", goodsUnitPrice) + "/" + unitSmallGoodsSpecKey));
                        setTvCount(tvSmallUnitCount, countSmallUnit);
                    }
                }
                //2.主库存商品小单位折算后为小数
                else {
                    //只显示小单位数量
                    linSmallUnit.setVisibility(View.VISIBLE);
                    tvSmallUnitPrice.setText(SpannableUtils.changeSpannableTv("¥" + String.format("%.2f", goodsUnitPrice) + "/" + unitSmallGoodsSpecKey));
                    setTvCount(tvSmallUnitCount, countSmallUnit);
                }
            } else {//3.主库存商品为大单位
                //只显示小单位数量
                linSmallUnit.setVisibility(View.VISIBLE);
                // Whole-unit lines reuse the small-unit row, labelled with the big unit name and
                // showing the big-unit count.
                tvSmallUnitPrice.setText(SpannableUtils.changeSpannableTv("¥" + String.format("%.2f", goodsUnitPrice) + "/" + unitBigGoodsSpecKey));
                setTvCount(tvSmallUnitCount, countBigUnit);
            }
        } else {//没有赠品
            //隐藏大小单位价格和数量图标
            linBigUnit.setVisibility(View.GONE);
            // Repeats the earlier hiding so this branch states its outcome on its own.
            linSmallUnit.setVisibility(View.GONE);
        }
    }

    /**
     * 2.单价字体色和字体大小
     *
     * @param tvPriceTextSize
     * @param tvPriceTextColor
     */
    public void setTvPriceAttr(float tvPriceTextSize, int tvPriceTextColor) {
        // Sizes are in sp. This reads the fields set by showGoodsSpecView, so it must come after
        // that call.
        tvBigUnitPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvPriceTextSize);
        tvBigUnitPrice.setTextColor(tvPriceTextColor);
        tvSmallUnitPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvPriceTextSize);
        tvSmallUnitPrice.setTextColor(tvPriceTextColor);
    }

    /**
     * 3.商品数量字体色和字体大小
     *
     * @param tvCountTextSize
     * @param tvCountTextColor
     */
    public void setTvCountAttr(float tvCountTextSize, int tvCountTextColor) {
        // Same order rule as setTvPriceAttr: showGoodsSpecView must have set these fields first.
        tvBigUnitCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvCountTextSize);
        tvBigUnitCount.setTextColor(tvCountTextColor);
        tvSmallUnitCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, tvCountTextSize);
        tvSmallUnitCount.setTextColor(tvCountTextColor);
    }

    /**
     * 4.设置单位相关商品数量-去除末尾多余的.0
     *
     * @param tvUnitCount
     * @param unitCount
     */
    private void setTvCount(TextView tvUnitCount, double unitCount) {
        // The sign is dropped before formatting, so 2.0 becomes "2.0", then "x2" once the trailing
        // zero is stripped.
        String unitCountText = "x" + BigDecimalUtils.removeInvalidZero(Math.abs(unitCount) + "");
        tvUnitCount.setText(unitCountText);
    }
}
