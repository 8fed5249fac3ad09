/*
 * Binds each order of the declare list: the header texts, the amount due or the total, two buttons
 * that depend on the status, and a nested goods list using DeclareOrderDetailChildAdapter. The
 * goods shown live in a per-bind list that fill rebuilds from the order's expand flag. The footer
 * tap toggles that flag on the bean itself, so the state survives rebinding. Button taps go with
 * the row to the listener set through setOrderBottomTvClick, and goods taps open
 * DeclareOrderDetailActivity.
 */
package com.torsarex.www.adapter.orderdeclare;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsarex.www.R;
import com.torsarex.www.activity.order.orderdeclare.DeclareOrderDetailActivity;
import com.torsarex.www.adapter.BaseOrderGroupAdapter;
import com.torsarex.www.bean.DeclareOrderOuterBean;
import com.torsarex.www.util.SpannableUtils;
import com.torsarex.www.widget.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders' list rows: number, state, goods (showMinCount until expanded; a tap opens the detail), amount, and
 * the buttons of the state: unpaid ones cancel and pay, cancelled and completed ones delete; the others show the
 * detail. The buttons go to the OrderBottomTvClickImpl with the row.
 */
public class DeclareOrderListGroupAdapter extends BaseOrderGroupAdapter<DeclareOrderOuterBean.OrderBean> {
    private final Context mContext;
    private final String mPageTag;
    private OrderBottomTvClickImpl orderBottomTvClick;

    public interface OrderBottomTvClickImpl {
        void leftTvClick(DeclareOrderOuterBean.OrderBean order, int position);

        void rightTvClick(DeclareOrderOuterBean.OrderBean order, int position);
    }

    public DeclareOrderListGroupAdapter(Context context, int layoutResId, List data, String pageTag) {
        super(context, layoutResId, data);
        mContext = context;
        mPageTag = pageTag;
    }

    public void setOrderBottomTvClick(OrderBottomTvClickImpl orderBottomTvClick) {
        this.orderBottomTvClick = orderBottomTvClick;
    }

    /**
     * Maps status codes to their display labels; any code not listed gives an empty label.
     */
    public static String statusText(int status) {
        switch (status) {
            case 0:
                return "待付款";
            case 1:
                return "待发货";
            case 2:
                return "待收货";
            case 3:
                return "已完成";
            case 11:
                return "已取消";
            case 14:
                return "分批发货中";
            default:
                return "";
        }
    }

    @Override
    public void setViewData(BaseViewHolder holder, DeclareOrderOuterBean.OrderBean item, int position) {
        int status = item.getOrderStatus();
        holder.setText(R.id.item_declare_order_rv_group_tv_order_no, "订单编号：" + item.getOrderSn());
        holder.setText(R.id.item_declare_order_rv_group_tv_order_type, statusText(status));
        holder.setText(R.id.item_declare_order_rv_group_tv_goods_count, "共" + item.getOrderGoodsList().size() + "种商品");
        holder.setText(R.id.item_declare_order_rv_group_tv_shipping_price, "运费：¥" + item.getFreight());
        // Status 0 shows the remaining sum surplusMoney under the due label; every other status
        // shows totalAmount under the total label.
        holder.setText(R.id.item_declare_order_rv_group_tv_pay_status, status == 0 ? "需付款：" : "合计：");
        holder.setText(R.id.item_declare_order_rv_group_tv_amount, SpannableUtils.changeSpannableTv("¥" + (status == 0 ? item.getSurplusMoney() : item.getTotalAmount())));
        TextView left = holder.getView(R.id.item_declare_order_rv_group_tv_click_left);
        TextView right = holder.getView(R.id.item_declare_order_rv_group_tv_click_right);
        // The left button gets style 0 only for statuses 0, 3 and 11 and style 2 otherwise; its
        // text is the cancel label for 0 and the delete label for the rest.
        setBaseButtonStyle(left, status == 0 || status == 3 || status == 11 ? 0 : 2, status == 0 ? "取消订单" : "删除订单");
        // The right button always uses style 1, with the pay label for status 0 and the
        // view-detail label otherwise.
        setBaseButtonStyle(right, 1, status == 0 ? "去支付" : "查看详情");
        // A fresh list per bind, shared by the child adapter and the footer click below; fill
        // changes it in place, so the same child adapter sees the new contents.
        List<DeclareOrderOuterBean.OrderGoodsBean> shown = new ArrayList<>();
        ImageView ivDown = holder.getView(R.id.item_order_list_footer_expand_view_iv);
        // The footer is hidden when every goods line already fits: with showMinCount 2, an order
        // of 2 goods has no footer and an order of 5 shows it.
        holder.setGone(R.id.item_order_list_footer_expand_view_rl, item.getOrderGoodsList().size() <= showMinCount);
        // The rotation is set without animation so a recycled row matches the bean's current flag;
        // only a tap animates it.
        ivDown.setRotation(item.isExpand() ? 180 : 0);
        fill(shown, item);
        RecyclerView rv = holder.getView(R.id.item_declare_order_rv_group_rv_list);
        rv.setLayoutManager(new NoScrollLinearLayoutManager(mContext));
        // Passing "" keeps the maker-shipped label off the list rows.
        DeclareOrderDetailChildAdapter child = new DeclareOrderDetailChildAdapter(mContext, R.layout.item_declare_order_rv_child_common, shown, "");
        rv.setAdapter(child);
        child.setOnItemClickListener((adapter, view, p) -> {
            if (isFastClick()) return;
            // position is the one captured at this bind; it goes to the detail as groupItemIndex,
            // together with pageTag.
            mContext.startActivity(new Intent(mContext, DeclareOrderDetailActivity.class).putExtra("orderSn", item.getOrderSn())
                    .putExtra("groupItemIndex", position).putExtra("pageTag", mPageTag));
        });
        holder.getView(R.id.item_order_list_footer_expand_view_rl).setOnClickListener(v -> {
            item.setExpand(!item.isExpand());
            doArrowAnim(item.isExpand(), ivDown);
            fill(shown, item);
            child.notifyDataSetChanged();
        });
    }

    private void fill(List<DeclareOrderOuterBean.OrderGoodsBean> shown, DeclareOrderOuterBean.OrderBean item) {
        shown.clear();
        for (DeclareOrderOuterBean.OrderGoodsBean goods : item.getOrderGoodsList()) {
            // Collapsed orders stop at showMinCount lines and expanded ones take all lines; an
            // empty goods list leaves shown empty.
            if (!item.isExpand() && shown.size() == showMinCount) break;
            shown.add(goods);
        }
    }

    @Override
    public void setEvent(BaseViewHolder holder, DeclareOrderOuterBean.OrderBean item, int position) {
        holder.getView(R.id.item_declare_order_rv_group_tv_click_left).setOnClickListener(v -> {
            // Taps inside the fast-click window, and taps with no listener set, are dropped.
            if (!isFastClick() && orderBottomTvClick != null) orderBottomTvClick.leftTvClick(item, position);
        });
        holder.getView(R.id.item_declare_order_rv_group_tv_click_right).setOnClickListener(v -> {
            if (!isFastClick() && orderBottomTvClick != null) orderBottomTvClick.rightTvClick(item, position);
        });
    }
}
