/*
 * Binds each card of the partial-delivery order list and connects its buttons to a listener that
 * the screen supplies. setViewData shows the error view first and switches to the normal view only
 * when the goods list is non-null, non-empty and starts with a non-null entry. It then fills in
 * the owing number, the total, the status text and the button styles, and builds a nested goods
 * list. Lists longer than showMinCount start shortened, and a footer toggles between that short
 * list and the full one by refilling the list the child adapter holds. setEvent attaches the two
 * bottom buttons, and each packs order data into a Bundle for PartialOrderBottomTvClickImpl.
 */
package com.torsarex.www.adapter.orderpartial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsarex.www.R;
import com.torsarex.www.activity.order.orderpartial.PartialOrderDetailActivity;
import com.torsarex.www.adapter.BaseOrderGroupAdapter;
import com.torsarex.www.bean.PartialOrderBean;
import com.torsarex.www.util.BigDecimalUtils;
import com.torsarex.www.util.SpannableUtils;
import com.torsarex.www.widget.NoScrollLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 分批发货订单池列表一级列表
 */

public class PartialOrderListGroupAdapter extends BaseOrderGroupAdapter<PartialOrderBean.DataBean.ListBean> {

    private Context mContext;
    public List<PartialOrderBean.DataBean.ListBean> mListBeans;
    /**
     * Stays null until setOrderBottomTvClick is called; while it is null, button taps do nothing
     * and collapsing only refills the child list.
     */
    private PartialOrderBottomTvClickImpl orderBottomTvClick;
    /**
     * Passed on as pageTag in every Bundle this adapter builds, including the one for the detail
     * screen.
     */
    private String mPageTag;

    public PartialOrderListGroupAdapter(Context context, int itemResId, List data, String pageTag) {
        super(context, itemResId, data);
        this.mContext = context;
        this.mListBeans = data;
        this.mPageTag = pageTag;
    }

    @Override
    public void setViewData(BaseViewHolder baseViewHolder, PartialOrderBean.DataBean.ListBean orderCommonListBean, int position) {
        //正常界面
        LinearLayout llRightRoot = baseViewHolder.findView(R.id.item_declare_order_rv_group_ll_normal_view);
        //异常界面
        RelativeLayout rvErrorRoot = baseViewHolder.findView(R.id.item_declare_order_rv_group_rl_error_view);
        //先默认将正常界面隐藏，将异常界面显示
        llRightRoot.setVisibility(View.GONE);
        rvErrorRoot.setVisibility(View.VISIBLE);
        // Any of these three cases leaves the error view shown and skips all other binding, the
        // nested list included.
        if (orderCommonListBean.getOrderGoodsList() == null) {
            return;
        }
        if (orderCommonListBean.getOrderGoodsList().size() == 0) {
            return;
        }
        if (orderCommonListBean.getOrderGoodsList().get(0) == null) {
            return;
        }
        //显示正常界面
        llRightRoot.setVisibility(View.VISIBLE);
        rvErrorRoot.setVisibility(View.GONE);
        //判断订单状态 具体显示什么按钮之类操作
        int orderStatus = orderCommonListBean.getOrderStatus();
        //订单编号
        baseViewHolder.setText(R.id.item_declare_order_rv_group_tv_order_no, "欠货单号：" + orderCommonListBean.getOrderOwingSn());
        baseViewHolder.setText(R.id.item_declare_order_rv_group_tv_pay_status, "应付款：");
        //合计金额
        baseViewHolder.setText(R.id.item_declare_order_rv_group_tv_amount, SpannableUtils.changeSpannableTv("¥" + BigDecimalUtils.savefourremoveInvalidZero("" + orderCommonListBean.getTotalAmount())));
        //隐藏运费
        TextView tvFreight = baseViewHolder.getView(R.id.item_declare_order_rv_group_tv_shipping_price);
        tvFreight.setVisibility(View.GONE);
        TextView tvOrderHint = baseViewHolder.getView(R.id.item_declare_order_rv_group_tv_order_type);
        TextView tvBtnLeft = baseViewHolder.getView(R.id.item_declare_order_rv_group_tv_click_left);
        TextView tvBtnRight = baseViewHolder.getView(R.id.item_declare_order_rv_group_tv_click_right);
        //订单类型的显示
        if (orderStatus == 1) { //待发货
            tvOrderHint.setText("待发货");
            setButtonStyle(tvBtnLeft, tvBtnRight, 2, 1, "", "查看详情");
        } else if (orderStatus == 14) {  //分批发货中
            tvOrderHint.setText("分批发货中");
            setButtonStyle(tvBtnLeft, tvBtnRight, 2, 1, "", "查看详情");
        } else if (orderStatus == 3) {   //已完成
            tvOrderHint.setText("已完成");
            setButtonStyle(tvBtnLeft, tvBtnRight, 2, 1, "", "查看详情");
        } else if (orderStatus == 13) {   //已终止
            tvOrderHint.setText("已终止");
            setButtonStyle(tvBtnLeft, tvBtnRight, 2, 1, "", "查看详情");
        } else if (orderStatus == 11 || orderStatus == 12) {   //订单关闭
            tvOrderHint.setText("订单关闭");
            setButtonStyle(tvBtnLeft, tvBtnRight, 0, 2, "删除订单", "");
        } else {
            //异常状态
            tvOrderHint.setText("");
            setButtonStyle(tvBtnLeft, tvBtnRight, 2, 1, "", "查看详情");
        }
        ImageView ivDown = baseViewHolder.getView(R.id.item_order_list_footer_expand_view_iv);
        // Counts goods entries, not quantities: three entries with any number of pieces show
        // "共3种商品".
        int goodCounts = 0;
        goodCounts += orderCommonListBean.getOrderGoodsList().size();
        baseViewHolder.setText(R.id.item_declare_order_rv_group_tv_goods_count, "共" + goodCounts + "种商品");
        //子列表数据，超过showMinCount时默认只显示前showMinCount个
        List<PartialOrderBean.DataBean.ListBean.OrderGoodsListBean> goodsBeanList = new ArrayList<>();
        // Only lists longer than showMinCount show the arrow. For example, with showMinCount at 3
        // and 5 entries, the loop stops after 3 rows, while a 3-entry list is copied in full and
        // the arrow is hidden.
        if (goodCounts > showMinCount) {
            ivDown.setVisibility(View.VISIBLE);
            // The rotation is reset because views are recycled. Every bind starts from the
            // shortened list, and isExpand is reset with it.
            ivDown.setRotation(0);
            orderCommonListBean.setExpand(false);
            //把集合截掉剩余的
            for (PartialOrderBean.DataBean.ListBean.OrderGoodsListBean bean : orderCommonListBean.getOrderGoodsList()) {
                goodsBeanList.add(bean);
                if (goodsBeanList.size() == showMinCount) break;
            }
        } else {
            ivDown.setVisibility(View.GONE);
            for (PartialOrderBean.DataBean.ListBean.OrderGoodsListBean bean : orderCommonListBean.getOrderGoodsList()) {
                goodsBeanList.add(bean);
            }
        }
        // A new layout manager and a new child adapter are made on every bind. goodsBeanList
        // becomes the child's data, which lets the footer handler below change the rows by editing
        // that list.
        RecyclerView recyclerView = baseViewHolder.getView(R.id.item_declare_order_rv_group_rv_list);
        recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(mContext));
        PartialOrderListChildAdapter childAdapter = new PartialOrderListChildAdapter(mContext, R.layout.item_declare_order_rv_child_common, goodsBeanList);
        recyclerView.setAdapter(childAdapter);
        // Tapping any goods row opens the detail of the whole order. position is the group
        // position captured at bind time.
        childAdapter.setOnItemClickListener((adapter, view, childPosition) -> {
            // isFastClick is the same debounce check the bottom buttons use; when it returns true
            // the tap is ignored.
            if (isFastClick()) return;
            // The detail screen receives orderSn, groupItemIndex and pageTag.
            Bundle bundle = new Bundle();
            bundle.putString("orderSn", orderCommonListBean.getOrderOwingSn());
            bundle.putInt("groupItemIndex", position);
            bundle.putString("pageTag", mPageTag);
            Intent intent = new Intent(getContext(), PartialOrderDetailActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
        // The footer flips isExpand, animates the arrow, and then refills goodsBeanList in place.
        // Collapsing keeps the first showMinCount entries, expanding adds all of them, and
        // notifyDataSetChanged redraws the child list.
        baseViewHolder.getView(R.id.item_order_list_footer_expand_view_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //箭头动画
                boolean ishowed = orderCommonListBean.isExpand();
                ishowed = !ishowed;
                doArrowAnim(ishowed, ivDown);
                orderCommonListBean.setExpand(ishowed);
                //刷新子列表数据
                goodsBeanList.clear();
                if (!ishowed) {   //收起
                    for (PartialOrderBean.DataBean.ListBean.OrderGoodsListBean bean : orderCommonListBean.getOrderGoodsList()) {
                        goodsBeanList.add(bean);
                        if (goodsBeanList.size() == showMinCount) break;
                    }
                } else {  //展开显示全部的
                    for (PartialOrderBean.DataBean.ListBean.OrderGoodsListBean bean : orderCommonListBean.getOrderGoodsList()) {
                        goodsBeanList.add(bean);
                    }
                }
                childAdapter.notifyDataSetChanged();
                // expandMore is called only after a collapse, with the card's bind-time position,
                // and only when a listener is set.
                if (orderBottomTvClick != null && !ishowed) {
                    orderBottomTvClick.expandMore(position);
                }
            }
        });
    }

    @Override
    public void setEvent(BaseViewHolder baseViewHolder, PartialOrderBean.DataBean.ListBean orderCommonListBean, int position) {
        // A card with a null or empty goods list gets no button listeners.
        if (orderCommonListBean.getOrderGoodsList() == null) {
            return;
        }
        if (orderCommonListBean.getOrderGoodsList().size() == 0) {
            return;
        }
        // orderStatus and position are captured now, so each Bundle carries the values from this
        // bind.
        int orderStatus = orderCommonListBean.getOrderStatus();
        // The left button's Bundle carries orderStatus, orderSn, totalAmount as a string,
        // groupItemIndex and pageTag.
        baseViewHolder.getView(R.id.item_declare_order_rv_group_tv_click_left).setOnClickListener(v -> {
            if (isFastClick()) return;//防抖策略
            if (orderBottomTvClick != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("orderStatus", orderStatus);
                bundle.putString("orderSn", orderCommonListBean.getOrderOwingSn());
                bundle.putString("totalAmount", "" + orderCommonListBean.getTotalAmount());
                bundle.putInt("groupItemIndex", position);
                bundle.putString("pageTag", mPageTag);
                orderBottomTvClick.leftTvClick(bundle);
            }
        });
        // The right button's Bundle carries the same keys plus orderSonSn.
        baseViewHolder.getView(R.id.item_declare_order_rv_group_tv_click_right).setOnClickListener(v -> {
            if (isFastClick()) return;//防抖策略
            if (orderBottomTvClick != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("orderStatus", orderStatus);
                bundle.putString("orderSn", orderCommonListBean.getOrderOwingSn());
                bundle.putString("totalAmount", "" + orderCommonListBean.getTotalAmount());
                bundle.putString("orderSonSn", orderCommonListBean.getOrderSonSn());
                List<PartialOrderBean.DataBean.ListBean.OrderGoodsListBean> giftStoreList = new ArrayList<>();
                giftStoreList.addAll(orderCommonListBean.getOrderGoodsList());
                bundle.putInt("groupItemIndex", position);
                bundle.putString("pageTag", mPageTag);
                orderBottomTvClick.rightTvClick(bundle);
            }
        });
    }

    /**
     * Each button is styled on its own by setBaseButtonStyle, with its own type code and text.
     */
    public void setButtonStyle(TextView tvBtnLeft, TextView tvBtnRight, int tvBtnLeftType, int tvBtnRightType, String mLeftTxt, String mRightTxt) {
        setBaseButtonStyle(tvBtnLeft, tvBtnLeftType, mLeftTxt);
        setBaseButtonStyle(tvBtnRight, tvBtnRightType, mRightTxt);
    }

    /**
     * Passing null turns off the bottom-button callbacks and expandMore.
     */
    public void setOrderBottomTvClick(PartialOrderBottomTvClickImpl orderBottomTvClick) {
        this.orderBottomTvClick = orderBottomTvClick;
    }

    /**
     * Callbacks for the card's two bottom buttons and for collapsing its goods list; the adapter
     * builds every Bundle passed in.
     */
    public interface PartialOrderBottomTvClickImpl {
        /**
         * 左侧按钮点击
         *
         * @param bundle 订单信息
         */
        void leftTvClick(Bundle bundle);

        /**
         * 右侧按钮点击
         *
         * @param bundle 订单信息
         */
        void rightTvClick(Bundle bundle);

        /**
         * Receives the card's group position after the footer collapses its goods list.
         */
        void expandMore(int position);
    }
}
