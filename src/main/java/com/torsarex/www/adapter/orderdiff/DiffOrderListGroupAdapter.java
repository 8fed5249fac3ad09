/*
 * Binds each difference order: its number, state label, refund or supplement amount, a goods list
 * from goodsAdapter, and buttons chosen by state. The row reuses the layout ids of the declare
 * order list and hides its freight text. As in that list, the visible goods come from fill
 * according to the bean's expand flag, and goods taps open DiffOrderDetailActivity. Button taps
 * are packed into a Bundle by click and handed to the DiffOrderBottomTvClickImpl, which is also
 * told when a row collapses.
 */
package com.torsarex.www.adapter.orderdiff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsarex.www.R;
import com.torsarex.www.activity.order.orderdiff.DiffOrderDetailActivity;
import com.torsarex.www.adapter.BaseOrderGroupAdapter;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.adapter.viewholder.BaseOrderGoodsViewHolder;
import com.torsarex.www.bean.DiffOrderOuterBean;
import com.torsarex.www.util.SpannableUtils;
import com.torsarex.www.widget.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The difference orders' list rows: number, state, amount, goods (showMinCount until expanded; a tap opens the
 * detail) and the buttons of the state, which go to the DiffOrderBottomTvClickImpl with the row's keys.
 */
public class DiffOrderListGroupAdapter extends BaseOrderGroupAdapter<DiffOrderOuterBean.DiffOrderDataList> {
    /**
     * Indexed directly by the parsed orderState: 1 to 5 have labels and 0 gives an empty one.
     */
    private static final String[] STATES = {"", "申请中", "已完成", "已拒绝", "已取消", "待付款"};
    private final Context mContext;
    private final String mPageTag;
    private DiffOrderBottomTvClickImpl orderBottomTvClick;

    public DiffOrderListGroupAdapter(Context context, int layoutResId, List data, String pageTag) {
        super(context, layoutResId, data);
        mContext = context;
        mPageTag = pageTag;
    }

    @Override
    public void setViewData(BaseViewHolder holder, DiffOrderOuterBean.DiffOrderDataList item, int position) {
        // orderState must be a numeric string from 0 to 5. A non-number throws
        // NumberFormatException, and a value outside that range throws
        // ArrayIndexOutOfBoundsException at STATES below.
        int state = Integer.parseInt(item.getOrderState());
        holder.setText(R.id.item_declare_order_rv_group_tv_order_no, "差异单号：" + item.getDiffSn());
        holder.setText(R.id.item_declare_order_rv_group_tv_order_type, STATES[state]);
        // diffType "1" gets the short-delivery refund label; any other value, null included, gets
        // the extra-goods supplement label.
        holder.setText(R.id.item_declare_order_rv_group_tv_pay_status, "1".equals(item.getDiffType()) ? "少货退款：" : "多货补款：");
        holder.setText(R.id.item_declare_order_rv_group_tv_amount, SpannableUtils.changeSpannableTv("¥" + item.getDiffPrice()));
        holder.setText(R.id.item_declare_order_rv_group_tv_goods_count, "共" + item.getGoodsList().size() + "种商品");
        // The freight text of the shared layout is hidden for these rows.
        holder.setGone(R.id.item_declare_order_rv_group_tv_shipping_price, true);
        TextView left = holder.getView(R.id.item_declare_order_rv_group_tv_click_left);
        TextView right = holder.getView(R.id.item_declare_order_rv_group_tv_click_right);
        // State 1 offers cancelling the application, state 5 offers cancel and pay, and every
        // other state offers delete; outside state 5 the right button uses style 2 with no text.
        if (state == 1) {
            setBaseButtonStyle(left, 0, "取消申请");
            setBaseButtonStyle(right, 2, "");
        } else if (state == 5) {
            setBaseButtonStyle(left, 0, "取消订单");
            setBaseButtonStyle(right, 1, "去支付");
        } else {
            setBaseButtonStyle(left, 0, "删除订单");
            setBaseButtonStyle(right, 2, "");
        }
        // Rebuilt in place by fill on every toggle, so the child adapter created below keeps
        // showing the current subset.
        List<DiffOrderOuterBean.DiffOrderGoodsBean> shown = new ArrayList<>();
        ImageView ivDown = holder.getView(R.id.item_order_list_footer_expand_view_iv);
        holder.setGone(R.id.item_order_list_footer_expand_view_rl, item.getGoodsList().size() <= showMinCount);
        ivDown.setRotation(item.isExpand() ? 180 : 0);
        fill(shown, item);
        RecyclerView rv = holder.getView(R.id.item_declare_order_rv_group_rv_list);
        rv.setLayoutManager(new NoScrollLinearLayoutManager(mContext));
        CommentAdapter<DiffOrderOuterBean.DiffOrderGoodsBean> child = goodsAdapter(mContext, shown);
        rv.setAdapter(child);
        child.setOnItemClickListener((adapter, view, p) -> {
            if (isFastClick()) return;
            // Opens the detail with diffSn, the position from this bind and pageTag.
            mContext.startActivity(new Intent(mContext, DiffOrderDetailActivity.class).putExtra("diffSn", item.getDiffSn())
                    .putExtra("groupItemIndex", position).putExtra("pageTag", mPageTag));
        });
        holder.getView(R.id.item_order_list_footer_expand_view_rl).setOnClickListener(v -> {
            item.setExpand(!item.isExpand());
            doArrowAnim(item.isExpand(), ivDown);
            fill(shown, item);
            child.notifyDataSetChanged();
            // The listener gets the position only when the row has just collapsed, not when it
            // expands.
            if (orderBottomTvClick != null && !item.isExpand()) orderBottomTvClick.expandMore(position);
        });
    }

    private void fill(List<DiffOrderOuterBean.DiffOrderGoodsBean> shown, DiffOrderOuterBean.DiffOrderDataList item) {
        shown.clear();
        for (DiffOrderOuterBean.DiffOrderGoodsBean goods : item.getGoodsList()) {
            // Collapsed rows stop at showMinCount lines; expanded rows take every line.
            if (!item.isExpand() && shown.size() == showMinCount) break;
            shown.add(goods);
        }
    }

    /** The goods rows of a difference order, with the quantity received more or less. */
    public static CommentAdapter<DiffOrderOuterBean.DiffOrderGoodsBean> goodsAdapter(Context mContext, List<DiffOrderOuterBean.DiffOrderGoodsBean> goods) {
        // One helper per adapter serves all its rows, so its styling calls must follow
        // showGoodsSpecView in the same bind.
        BaseOrderGoodsViewHolder<DiffOrderOuterBean.DiffOrderGoodsBean> specView = new BaseOrderGoodsViewHolder<>();
        // Uses the same child layout as the declare goods rows, which is where the helper finds
        // its multi-spec views.
        return new CommentAdapter<DiffOrderOuterBean.DiffOrderGoodsBean>(R.layout.item_declare_order_rv_child_common, goods) {
            @Override
            public void setViewData(BaseViewHolder holder, DiffOrderOuterBean.DiffOrderGoodsBean item, int position) {
                Glide.with(mContext).load(item.getGoodsImageUrl()).placeholder(R.mipmap.icon_loading_fail)
                        .into((ImageView) holder.getView(R.id.item_order_rv_child_common_iv_icon));
                holder.setText(R.id.item_order_rv_child_common_tv_title, item.getGoodsName());
                holder.setText(R.id.item_order_rv_child_common_tv_spec, item.getGoodsSpecName());
                // A leading minus marks goods received short. For example, diffNum "-3" shows the
                // short-received label and 3, while "2" shows the over-received label and 2; the
                // base unit key follows either way.
                holder.setText(R.id.item_order_rv_child_common_tv_count, (item.getDiffNum().startsWith("-") ? "少收" : "多收")
                        + item.getDiffNum().replace("-", "") + item.getGoodsBasicsSpecKey());
                specView.showGoodsSpecView(holder, item);
                specView.setTvPriceAttr(12, ContextCompat.getColor(mContext, R.color.black000));
                specView.setTvCountAttr(12, ContextCompat.getColor(mContext, R.color.colorGrayText));
            }

            @Override
            public void setEvent(BaseViewHolder holder, DiffOrderOuterBean.DiffOrderGoodsBean item, int position) {
            }
        };
    }

    @Override
    public void setEvent(BaseViewHolder holder, DiffOrderOuterBean.DiffOrderDataList item, int position) {
        holder.getView(R.id.item_declare_order_rv_group_tv_click_left).setOnClickListener(v -> click(item, position, true));
        holder.getView(R.id.item_declare_order_rv_group_tv_click_right).setOnClickListener(v -> click(item, position, false));
    }

    private void click(DiffOrderOuterBean.DiffOrderDataList item, int position, boolean left) {
        // Fast repeat taps and a missing listener end here, before any Bundle is built.
        if (isFastClick() || orderBottomTvClick == null) return;
        Bundle bundle = new Bundle();
        // orderState is parsed again here, so the same numeric rule as in setViewData applies.
        bundle.putInt("orderStatus", Integer.parseInt(item.getOrderState()));
        bundle.putInt("groupItemIndex", position);
        bundle.putString("diffSn", item.getDiffSn());
        // The diff number is stored under both diffSn and differenceSn, and the diff price under
        // totalAmount.
        bundle.putString("differenceSn", item.getDiffSn());
        bundle.putString("orderSonSn", item.getOrderSonSn());
        bundle.putString("totalAmount", item.getDiffPrice());
        bundle.putString("surplusMoney", item.getSurplusMoney());
        bundle.putString("pageTag", mPageTag);
        if (left) orderBottomTvClick.leftTvClick(bundle);
        else orderBottomTvClick.rightTvClick(bundle);
    }

    public void setOrderBottomTvClick(DiffOrderBottomTvClickImpl orderBottomTvClick) {
        this.orderBottomTvClick = orderBottomTvClick;
    }

    public interface DiffOrderBottomTvClickImpl {
        void leftTvClick(Bundle bundle);

        void rightTvClick(Bundle bundle);

        void expandMore(int position);
    }
}
