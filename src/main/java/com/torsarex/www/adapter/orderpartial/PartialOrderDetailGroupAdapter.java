/*
 * Binds one goods row on a partial order's detail screen. It picks a rounded background from the
 * row's place in the list, loads the image, and fills in the name, the spec, the shipped and
 * still-pending amounts and a gift marker. Both amounts follow one rule: whole-unit goods with no
 * small count, and gifts, show only the big count with goodsItem. All other goods add the small
 * count with goodsBasicsSpecKey. Two order-goods view holders are then applied to each row;
 * setEvent binds nothing.
 */
package com.torsarex.www.adapter.orderpartial;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsarex.www.R;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.adapter.viewholder.BaseOrderGiftGoodsViewHolder;
import com.torsarex.www.adapter.viewholder.BaseOrderGoodsViewHolder;
import com.torsarex.www.bean.ParitalOrderDetailBean;
import com.torsarex.www.util.DisPlayUtils;

import java.util.List;

/**
 * 订单详情商品数据适配器
 */

public class PartialOrderDetailGroupAdapter extends CommentAdapter<ParitalOrderDetailBean.DataBean.GoodsListBean> {
    private Context mContext;
    /**
     * One instance of each holder is made in the constructor and serves every row; setViewData
     * hands it the current row's helper and item each time.
     */
    private BaseOrderGoodsViewHolder baseOrderGoodsViewHolder;
    private BaseOrderGiftGoodsViewHolder baseOrderGiftGoodsViewHolder;

    public PartialOrderDetailGroupAdapter(Context context, int layoutResId, List<ParitalOrderDetailBean.DataBean.GoodsListBean> data) {
        super(layoutResId, data);
        this.mContext = context;
        baseOrderGoodsViewHolder = new BaseOrderGoodsViewHolder<ParitalOrderDetailBean.DataBean.GoodsListBean>();
        baseOrderGiftGoodsViewHolder = new BaseOrderGiftGoodsViewHolder<ParitalOrderDetailBean.DataBean.GoodsListBean>();
    }

    @Override
    public void setViewData(BaseViewHolder helper, ParitalOrderDetailBean.DataBean.GoodsListBean item, int position) {
        // With a header view, data items sit one position lower, so position 1 is the first goods
        // item instead of 0.
        int headerLayoutCount = hasHeaderLayout() ? 1 : 0;
        //处理padding和背景
        LinearLayout outerLayout = helper.getView(R.id.item_partial_order_detial);
        // Every branch below sets the same padding, 15 dp left and right and 10 dp top and bottom;
        // only the background differs.
        int edge_5 = DisPlayUtils.dip2px(getContext(), 15);
        int common = DisPlayUtils.dip2px(getContext(), 10);
        // With several items, the last gets the bottom-rounded background and every other one, the
        // first included, gets the middle one; a lone item gets the bottom one. Example with a
        // header and 3 items: positions run 1 to 3, and position 3 equals size 3, so it is the
        // last.
        if (getData().size() > 1) {
            if (headerLayoutCount == 1 ? position == 1 : position == 0) {  //商品列表中第一个item
                outerLayout.setPadding(edge_5, common, edge_5, common);
                outerLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_middle_bg));
            } else if (headerLayoutCount == 1 ? position == getData().size() : position == getData().size() - 1) {   //商品列表中最后一个item
                outerLayout.setPadding(edge_5, common, edge_5, common);
                outerLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_bottom_bg));
            } else {
                outerLayout.setPadding(edge_5, common, edge_5, common);
                outerLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_middle_bg));
            }
        } else {
            outerLayout.setPadding(edge_5, common, edge_5, common);
            outerLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_only_bottom_bg));
        }

        ImageView iv = helper.getView(R.id.item_partial_order_detail_rv_list_iv_show);
        Glide.with(mContext).load(item.getGoodsImageUrl())
                .placeholder(R.mipmap.icon_loading_fail)
                .into(iv);
        helper.setText(R.id.item_partial_order_detail_rv_list_tv_goods_name, item.getGoodsName());
        helper.setText(R.id.item_partial_order_detail_rv_list_tv_goods_spec, item.getGoodsSpecName());
        //已发货数量
        if (item.getIsWhole() == 1 && item.getShipSmallNum() == 0) {  //整件发货
            helper.setText(R.id.item_order_detail_rv_list_group_tv_freight, item.getShipBigNum() + item.getGoodsItem());
        } else {
            //得判断type是否是赠品
            String type = "0";
            if (!TextUtils.isEmpty(item.getGoodsType())) {
                type = item.getGoodsType();
            }
            if ("1".equals(type)) { //1表示是赠品
                helper.setText(R.id.item_order_detail_rv_list_group_tv_freight, item.getShipBigNum() + item.getGoodsItem());
            } else {
                helper.setText(R.id.item_order_detail_rv_list_group_tv_freight, item.getShipBigNum() + item.getGoodsItem() + item.getShipSmallNum() + item.getGoodsBasicsSpecKey());
            }
        }
        //赠品标识
        String type = TextUtils.isEmpty(item.getGoodsType()) ? "0" : item.getGoodsType();
        if ("1".equals(type)) { //是赠品
            helper.setGone(R.id.item_partial_order_detail_rv_list_iv_giving, false);
        } else {
            helper.setGone(R.id.item_partial_order_detail_rv_list_iv_giving, true);
        }
        //待发货数量
        if (item.getIsWhole() == 1 && item.getStaySmallNum() == 0) {
            helper.setText(R.id.item_order_detail_rv_list_group_tv_order_remark, item.getStayBigNum() + item.getGoodsItem());
        } else {
            if ("1".equals(TextUtils.isEmpty(item.getGoodsType()) ? "0" : item.getGoodsType())) {
                helper.setText(R.id.item_order_detail_rv_list_group_tv_order_remark, item.getStayBigNum() + item.getGoodsItem());
            } else {
                helper.setText(R.id.item_order_detail_rv_list_group_tv_order_remark, item.getStayBigNum() + item.getGoodsItem() + item.getStaySmallNum() + item.getGoodsBasicsSpecKey());
            }
        }
        //规格/参数
        baseOrderGoodsViewHolder.showGoodsSpecView(helper, item);
        baseOrderGoodsViewHolder.setTvPriceAttr(15, ContextCompat.getColor(mContext, R.color.colorPriceColor));
        baseOrderGoodsViewHolder.setTvCountAttr(15, ContextCompat.getColor(mContext, R.color.colorGrayText));
        baseOrderGiftGoodsViewHolder.showGoodsSpecView(helper, item);
        baseOrderGiftGoodsViewHolder.setTvPriceAttr(15, ContextCompat.getColor(mContext, R.color.colorPriceColor));
        baseOrderGiftGoodsViewHolder.setTvCountAttr(15, ContextCompat.getColor(mContext, R.color.colorGrayText));
    }

    @Override
    public void setEvent(BaseViewHolder helper, ParitalOrderDetailBean.DataBean.GoodsListBean item, int position) {

    }
}
