/*
 * Binds one settlement goods row in the simpler layout. It shows the bordered product image, the
 * name (with an express-delivery icon when the distribution type is "2") and the spec. It then
 * passes the row to a shared BaseOrderGoodsViewHolder for price and count, and after that applies
 * the price and count text styles. There is no package badge, toggle or sub-goods list.
 */
package com.torsarex.www.adapter.ordersettlement;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsarex.www.R;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.adapter.viewholder.BaseOrderGoodsViewHolder;
import com.torsarex.www.bean.OrderSettlementBean;
import com.torsarex.www.util.GlideUtils;

import java.util.List;

public class OrderSettleChildNewAdapter extends CommentAdapter<OrderSettlementBean.OrderSettleGoodsList> {

    /**
     * Created once in the constructor and reused for every row bound by this adapter.
     */
    private BaseOrderGoodsViewHolder baseOrderGoodsViewHolder;
    private Context mContext;

    public OrderSettleChildNewAdapter(Context context, int orderLayout, List<OrderSettlementBean.OrderSettleGoodsList> dates) {
        super(orderLayout, dates);
        this.mContext = context;
        baseOrderGoodsViewHolder = new BaseOrderGoodsViewHolder<>();
    }

    @Override
    public void setViewData(BaseViewHolder helper, OrderSettlementBean.OrderSettleGoodsList item, int position) {
        //商品图片
        ImageView iv_show = helper.getView(R.id.item_commit_goods_child_iv_show);
        GlideUtils.showRoundBorderGildeImg(getContext(), item.getGoodsImg(), iv_show, (float) 0.2, Color.parseColor("#80000000"), 20, 0);

        TextView tv_name = helper.getView(R.id.item_commit_goods_child_tv_name);
        TextView tv_guige = helper.getView(R.id.item_commit_goods_child_tv_guige);
        // The plain name is set first. For distribution type "2", SpanUtils replaces it with the
        // express_delivery icon, a space and the name.
        tv_name.setText(item.getGoodsName());
        if ("2".equals(item.getDistributionType())){
            SpanUtils.with(tv_name).appendImage(R.drawable.express_delivery, 2).append(" " + item.getGoodsName()).create();
        }
        // Spec text is set before showGoodsSpecView runs, and the two style setters follow it for
        // the same row.
        tv_guige.setText(item.getSpecName());
        //商品价格和数量
        baseOrderGoodsViewHolder.showGoodsSpecView(helper, item);

        //设置商品数量和单价字体色和字体大小
        baseOrderGoodsViewHolder.setTvPriceAttr(15, ContextCompat.getColor(mContext, R.color.colorPriceColor));
        baseOrderGoodsViewHolder.setTvCountAttr(15, ContextCompat.getColor(mContext, R.color.colorGrayText));
    }

    /**
     * Nothing is wired for row events in this adapter.
     */
    @Override
    public void setEvent(BaseViewHolder helper, OrderSettlementBean.OrderSettleGoodsList item, int position) {

    }
}
