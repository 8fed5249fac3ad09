/*
 * Binds each goods line of an order into the shared child row layout: the picture through Glide,
 * the name, the spec, the unit price and the total count in base units, with the big and small
 * unit rows filled by one BaseOrderGoodsViewHolder. Click handling is left to whoever holds the
 * adapter, which sets an item click listener on it.
 */
package com.torsarex.www.adapter.orderdeclare;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsarex.www.R;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.adapter.viewholder.BaseOrderGoodsViewHolder;
import com.torsarex.www.bean.DeclareOrderOuterBean;
import com.torsarex.www.util.SpannableUtils;

import java.util.List;

/**
 * The goods rows of an order (its lists, its detail, order again): picture, name, spec, price, the quantity in
 * base units and in big and small units; distribution type "2" is marked as shipped by the maker.
 */
public class DeclareOrderDetailChildAdapter extends CommentAdapter<DeclareOrderOuterBean.OrderGoodsBean> {
    private final Context mContext;
    private final String distributionType;
    /**
     * One helper serves all rows and keeps references to the views of the row it bound last, so
     * its styling calls must follow showGoodsSpecView within the same bind.
     */
    private final BaseOrderGoodsViewHolder<DeclareOrderOuterBean.OrderGoodsBean> specView = new BaseOrderGoodsViewHolder<>();

    public DeclareOrderDetailChildAdapter(Context context, int layoutResId, List<DeclareOrderOuterBean.OrderGoodsBean> data, String distributionType) {
        super(layoutResId, data);
        mContext = context;
        this.distributionType = distributionType;
    }

    @Override
    public void setViewData(BaseViewHolder holder, DeclareOrderOuterBean.OrderGoodsBean item, int position) {
        Glide.with(mContext).load(item.getGoodsImageUrl()).placeholder(R.mipmap.icon_loading_fail)
                .into((ImageView) holder.getView(R.id.item_order_rv_child_common_iv_icon));
        holder.setText(R.id.item_order_rv_child_common_tv_title, item.getGoodsName());
        holder.setText(R.id.item_order_rv_child_common_tv_spec, item.getGoodsSpecName());
        holder.setText(R.id.item_order_rv_child_common_tv_price, SpannableUtils.changeSpannableTv("¥" + item.getGoodsPrice() + "/" + item.getGoodsItem()));
        // Only distributionType "2" gets the label; the order list passes "" here, so the label
        // stays empty there.
        holder.setText(R.id.item_order_rv_child_common_tv_unit, "2".equals(distributionType) ? "  厂家直发" : "");
        // The count is the raw goodsNum string with the base unit key appended, e.g. "x24"
        // followed by the key; splitting it into big and small units is left to specView below.
        holder.setText(R.id.item_order_rv_child_common_tv_count, "x" + item.getGoodsNum() + item.getGoodsBasicsSpecKey());
        specView.showGoodsSpecView(holder, item);
        specView.setTvPriceAttr(12, ContextCompat.getColor(mContext, R.color.black000));
        specView.setTvCountAttr(12, ContextCompat.getColor(mContext, R.color.colorGrayText));
    }

    @Override
    public void setEvent(BaseViewHolder holder, DeclareOrderOuterBean.OrderGoodsBean item, int position) {
    }
}
