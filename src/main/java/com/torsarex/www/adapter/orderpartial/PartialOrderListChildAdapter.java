/*
 * Binds one goods row in the nested list of a partial-order card. It loads the image through Glide
 * with a placeholder, sets the name, the spec, a price line and an "x" count, and toggles the gift
 * icon. The same two order-goods view holders are applied with size 12 text, a black price and a
 * gray count. setEvent binds nothing, so taps on a row are handled by the item listener the parent
 * adapter sets.
 */
package com.torsarex.www.adapter.orderpartial;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsarex.www.R;
import com.torsarex.www.adapter.BaseOrderGroupAdapter;
import com.torsarex.www.adapter.viewholder.BaseOrderGiftGoodsViewHolder;
import com.torsarex.www.adapter.viewholder.BaseOrderGoodsViewHolder;
import com.torsarex.www.bean.PartialOrderBean;
import com.torsarex.www.util.SpannableUtils;

import java.util.List;

/**
 * 分批订单池列表的第二层recyclerView 此适配器用于分批订单池订单商品列表中，用于显示单件商品
 */

public class PartialOrderListChildAdapter extends BaseOrderGroupAdapter<PartialOrderBean.DataBean.ListBean.OrderGoodsListBean> {

    private Context mContext;
    /**
     * Holds the very list passed to the constructor; the group adapter clears and refills that
     * list on expand and collapse, so this field sees those changes.
     */
    public List mListBeans;
    /**
     * One instance of each holder is created per adapter and reused for every row it binds.
     */
    private BaseOrderGoodsViewHolder baseOrderGoodsViewHolder;
    private BaseOrderGiftGoodsViewHolder baseOrderGiftGoodsViewHolder;

    public PartialOrderListChildAdapter(Context mContext, int itemResId, List data) {
        super(mContext, itemResId, data);
        this.mContext = mContext;
        this.mListBeans = data;
        baseOrderGoodsViewHolder = new BaseOrderGoodsViewHolder<PartialOrderBean.DataBean.ListBean.OrderGoodsListBean>();
        baseOrderGiftGoodsViewHolder = new BaseOrderGiftGoodsViewHolder<PartialOrderBean.DataBean.ListBean.OrderGoodsListBean>();
    }

    @Override
    public void setViewData(BaseViewHolder baseViewHolder, PartialOrderBean.DataBean.ListBean.OrderGoodsListBean orderGoodsListBean, int position) {
        ImageView mGivingImg = baseViewHolder.getView(R.id.item_order_rv_child_common_iv_giving);
        ImageView mGoodsIcon = baseViewHolder.getView(R.id.item_order_rv_child_common_iv_icon);
        TextView mTvTitle = baseViewHolder.getView(R.id.item_order_rv_child_common_tv_title);
        TextView mPrice = baseViewHolder.getView(R.id.item_order_rv_child_common_tv_price);
        TextView mUnit = baseViewHolder.getView(R.id.item_order_rv_child_common_tv_unit);
        TextView goodsCount = baseViewHolder.getView(R.id.item_order_rv_child_common_tv_count);
        TextView mTvSpec = baseViewHolder.getView(R.id.item_order_rv_child_common_tv_spec);
        Glide.with(mContext).load(orderGoodsListBean.getGoodsImageUrl())
                .placeholder(R.mipmap.icon_loading_fail)
                .into(mGoodsIcon);
        mTvTitle.setText(orderGoodsListBean.getGoodsName());
        //商品价格
        mPrice.setText(SpannableUtils.changeSpannableTv("¥" + orderGoodsListBean.getGoodsPrice() + "/" + orderGoodsListBean.getGoodsItem()));
        mTvSpec.setText(orderGoodsListBean.getGoodsSpecName());
        // A goods count of 3 shows as "x3".
        goodsCount.setText("x" + orderGoodsListBean.getGoodsNum());
        //赠品标识
        String type = TextUtils.isEmpty(orderGoodsListBean.getGoodsType()) ? "0" : orderGoodsListBean.getGoodsType();
        if ("1".equals(type)) { //是赠品
            mGivingImg.setVisibility(View.VISIBLE);
        } else {
            mGivingImg.setVisibility(View.GONE);
        }
        baseOrderGoodsViewHolder.showGoodsSpecView(baseViewHolder, orderGoodsListBean);
        baseOrderGoodsViewHolder.setTvPriceAttr(12, ContextCompat.getColor(mContext, R.color.black000));
        baseOrderGoodsViewHolder.setTvCountAttr(12, ContextCompat.getColor(mContext, R.color.colorGrayText));
        baseOrderGiftGoodsViewHolder.showGoodsSpecView(baseViewHolder, orderGoodsListBean);
        baseOrderGiftGoodsViewHolder.setTvPriceAttr(12, ContextCompat.getColor(mContext, R.color.black000));
        baseOrderGiftGoodsViewHolder.setTvCountAttr(12, ContextCompat.getColor(mContext, R.color.colorGrayText));
    }

    @Override
    public void setEvent(BaseViewHolder baseViewHolder, PartialOrderBean.DataBean.ListBean.OrderGoodsListBean orderGoodsListBean, int position) {

    }
}
