/*
 * Binds one goods row on the order settlement screen. It loads the rounded product image and shows
 * the name and spec text, with an express-delivery icon before the name when the distribution type
 * is "2". Price and count rendering is handed to a shared BaseOrderGoodsViewHolder, and the style
 * setters run after showGoodsSpecView on every bind. Package items also show a badge and a toggle
 * that opens a nested list of their sub-goods.
 */
package com.torsarex.www.adapter.ordersettlement;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsarex.www.R;
import com.torsarex.www.activity.order.ordercommit.OrderCommitActivity;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.adapter.viewholder.BaseOrderGoodsViewHolder;
import com.torsarex.www.bean.OrderSettlementBean;
import com.torsarex.www.util.GlideUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class OrderSettleChildAdapter extends CommentAdapter<OrderSettlementBean.OrderSettleGoodsList> {

    /**
     * A single helper is created in the constructor and used by every row of this adapter.
     */
    private BaseOrderGoodsViewHolder baseOrderGoodsViewHolder;
    private Context mContext;

    public OrderSettleChildAdapter(Context context, int orderLayout, List<OrderSettlementBean.OrderSettleGoodsList> dates) {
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
        ImageView iv_taocan = helper.getView(R.id.item_tv_taocan);
        ImageView upanddown = helper.getView(R.id.upanddown);
        RecyclerView recycleViewtaocan = helper.getView(R.id.recycleViewtaocan);
        // Only package items get the badge and the toggle. For other items both are GONE, so the
        // sub-goods list hidden below can never be opened.
        if (item.getIfPackages()) {
            iv_taocan.setVisibility(View.VISIBLE);
            upanddown.setVisibility(View.VISIBLE);
        } else {
            iv_taocan.setVisibility(View.GONE);
            upanddown.setVisibility(View.GONE);
        }
        // A lambda can only capture an effectively final value, so the expanded flag lives in an
        // AtomicBoolean. It is recreated on each bind and starts false with the list hidden, so the
        // first tap always shows the list.
        AtomicBoolean expanded=new AtomicBoolean(false);
        // The list is hidden on every bind so that a recycled row left open by a previous item
        // starts collapsed, matching the new false flag.
        recycleViewtaocan.setVisibility(View.GONE);
        // Each tap flips the visibility and the flag together. Setting a listener here replaces
        // the one left on a recycled view, so each listener only sees its own row's flag and list.
        helper.getView(R.id.upanddown).setOnClickListener(v -> {
            if(expanded.get()){
                recycleViewtaocan.setVisibility(View.GONE);
                expanded.set(false);
            }else{
                recycleViewtaocan.setVisibility(View.VISIBLE);
                expanded.set(true);
            }
        });
        // The plain name is set first. For distribution type "2" the span below overwrites it with
        // the express_delivery drawable, a space, and then the name.
        tv_name.setText(item.getGoodsName());
        if ("2".equals(item.getDistributionType())){
            SpanUtils.with(tv_name).appendImage(R.drawable.express_delivery, 2).append(" " + item.getGoodsName()).create();
        }
        tv_guige.setText(item.getSpecName());
        baseOrderGoodsViewHolder.showGoodsSpecView(helper, item);
        //设置商品数量和单价字体色和字体大小
        baseOrderGoodsViewHolder.setTvPriceAttr(15, ContextCompat.getColor(mContext, R.color.colorPriceColor));
        baseOrderGoodsViewHolder.setTvCountAttr(15, ContextCompat.getColor(mContext, R.color.colorGrayText));

        // A new layout manager and a new tancanAdapter over item.getSubGoods() are built on every
        // bind. Non-package rows get them too, but their list stays hidden.
        recycleViewtaocan.setLayoutManager(new LinearLayoutManager(getContext()));
        OrderCommitActivity.tancanAdapter taocanAdapter = new OrderCommitActivity.tancanAdapter(R.layout.item_gouwuche_tancan1_layout, item.getSubGoods());
        recycleViewtaocan.setAdapter(taocanAdapter);
    }

    /**
     * This adapter handles no row events here; the only listener, the toggle, is set in
     * setViewData.
     */
    @Override
    public void setEvent(BaseViewHolder helper, OrderSettlementBean.OrderSettleGoodsList item, int position) {

    }
}
