/*
 * Binds KesuActivity's complained-of goods rows and routes count edits back to the activity.
 * setViewData fills each row from its OrderGoodsBean, and setEvent makes both counts tappable. A
 * tap builds a click object holding the row's views and values, then opens a
 * DecimalCountModifyDialog through ask. On confirm, the click object calls takeBigUnitCount or
 * takeSmallUnitCount, which pass the new number and the row's views to setBig or setSmall.
 */
package com.torsarex.www.activity.kese;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsarex.www.R;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.bean.DeclareOrderOuterBean;
import com.torsarex.www.dialog.DecimalCountModifyDialog;
import com.torsarex.www.util.BigDecimalUtils;
import com.torsarex.www.util.GlideUtils;

import java.util.List;

/**
 * KesuActivity's goods rows (selectRvs), which also hold the bodies of the count dialogs' listeners
 * (KesuGoodsSmallCountClick, KesuGoodsBigCountClick): each goods with its price and the counts complained of, in its whole (big)
 * unit and its loose (small) unit. A tap on a count asks for a new one (DecimalCountModifyDialog); the activity
 * takes it (setBig, setSmall), which updates the row and the compensation total.
 */
final class KesuGoodsAdapter extends CommentAdapter<DeclareOrderOuterBean.OrderGoodsBean> {
    /**
     * Context for image loading, and the owner of the dialog field and of the setBig and setSmall
     * handlers.
     */
    private final KesuActivity activity;

    KesuGoodsAdapter(KesuActivity activity, List<DeclareOrderOuterBean.OrderGoodsBean> list) {
        super(R.layout.item_kesu_goods, list);
        this.activity = activity;
    }

    @Override
    public void setViewData(BaseViewHolder holder, DeclareOrderOuterBean.OrderGoodsBean item, int position) {
        GlideUtils.showRoundImgCenterCrop(activity, item.getGoodsImageUrl(), holder.getView(R.id.kesu_goods_iv));
        holder.setText(R.id.kesu_goods_tv_name, item.getGoodsName());
        holder.setText(R.id.kesu_goods_tv_spec, item.getGoodsSpecName());
        // Price per whole unit (goodsItem) here and per base unit on the next line, e.g. ¥36/箱 and
        // ¥3/个.
        holder.setText(R.id.kesu_goods_tv_diff_method, "¥" + item.getGoodsPrice() + "/" + item.getGoodsItem());
        holder.setText(R.id.kesu_goods_tv_diff_price, "¥" + item.getGoodsBasicsSpecPrice() + "/" + item.getGoodsBasicsSpecKey());
        // Both counts are the amounts complained of, each in its own unit.
        holder.setText(R.id.kesu_goods_tv_big_count, BigDecimalUtils.removeInvalidZero(String.valueOf(item.getActualBigUnitNum())));
        holder.setText(R.id.kesu_goods_tv_small_count, BigDecimalUtils.removeInvalidZero(String.valueOf(item.getActualSmallUnitNum())));
    }

    @Override
    public void setEvent(BaseViewHolder holder, DeclareOrderOuterBean.OrderGoodsBean item, int position) {
        TextView tvBig = holder.getView(R.id.kesu_goods_tv_big_count);
        TextView tvSmall = holder.getView(R.id.kesu_goods_tv_small_count);
        RelativeLayout rlDiffDes = holder.getView(R.id.kesu_goods_rl_diff_des);
        TextView tvDiffMethod = holder.getView(R.id.kesu_goods_tv_diff_method);
        TextView tvDiffPrice = holder.getView(R.id.kesu_goods_tv_diff_price);
        // itemConversion must be numeric, or parseDouble throws and the row's listeners are never
        // set; it is read once per bind and shared by both click objects.
        double conversion = Double.parseDouble(item.getItemConversion());
        // The click object is built at tap time, so it takes the count and received amount current
        // at that moment, and the dialog opens preset to that count.
        tvBig.setOnClickListener(v -> ask(item.getGoodsItem(), item.getActualBigUnitNum(),
                new KesuGoodsBigCountClick(tvBig, conversion, item.getActualBigUnitNum(), activity, item,
                        item.getGoodsItem(), tvSmall, rlDiffDes, tvDiffMethod, tvDiffPrice, item.getGoodsBasicsSpecKey(),
                        position, item.getRecvBigUnitNum())));
        // The loose-unit click takes the base unit as its unit and the received small count; its
        // views come in a different order than in the whole-unit click.
        tvSmall.setOnClickListener(v -> ask(item.getGoodsBasicsSpecKey(), item.getActualSmallUnitNum(),
                new KesuGoodsSmallCountClick(tvSmall, conversion, item.getActualSmallUnitNum(), activity, item,
                        item.getGoodsBasicsSpecKey(), rlDiffDes, tvBig, tvDiffMethod, item.getGoodsItem(), position,
                        item.getRecvSmallUnitNum(), tvDiffPrice)));
    }

    private void ask(String unit, double count, DecimalCountModifyDialog.Builder.PositiveBtClickImp click) {
        // Each tap replaces the activity's dialog field with a fresh dialog titled with the unit,
        // e.g. 客诉数量（箱）.
        activity.decimalCountModifyDialog = new DecimalCountModifyDialog.Builder(activity).setTitle("客诉数量（" + unit + "）")
                .setCount(count).setPositiveBtClick(click).create();
        activity.decimalCountModifyDialog.show();
    }

    /** A new count in the loose unit: carried into whole units where the goods split (KesuActivity.setSmall). */
    static void takeSmallUnitCount(TextView tvSmall, double conversion, double count, KesuActivity activity,
                                   DeclareOrderOuterBean.OrderGoodsBean item, String smallUnit,
                                   RelativeLayout rlDiffDes, TextView tvBig, TextView tvDiffMethod,
                                   String bigUnit, int position, double received, TextView tvDiffPrice,
                                   double num) {
        // isWhole must be an integer string, or Integer.parseInt throws; setSmall gets num, that
        // flag, conversion, item and the five row views.
        activity.setSmall(num, Integer.parseInt(item.isWhole()), conversion, item, tvBig, tvSmall, rlDiffDes, tvDiffMethod, tvDiffPrice);
    }

    /** A new count in the whole unit. */
    static void takeBigUnitCount(TextView tvBig, double conversion, double count, KesuActivity activity,
                                 DeclareOrderOuterBean.OrderGoodsBean item, String bigUnit, TextView tvSmall,
                                 RelativeLayout rlDiffDes, TextView tvDiffMethod, TextView tvDiffPrice,
                                 String smallUnit, int position, double received, double num) {
        // A whole-unit count needs no conversion: setBig gets the item, num and the four row views
        // other than tvSmall.
        activity.setBig(item, num, tvBig, rlDiffDes, tvDiffMethod, tvDiffPrice);
    }
}
