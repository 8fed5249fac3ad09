/*
 * Binds each group of a declared order's detail to a rounded card row showing the group name, an
 * optional refusal reason, amounts, remark and freight, plus a nested goods list. Two screen-level
 * values, the order status and the distribution type, live in fields set from outside and are read
 * only while binding, so they should be set before the list is bound or refreshed. Each group's
 * goods are handed to a DeclareOrderDetailChildAdapter together with the current distribution
 * type.
 */
package com.torsarex.www.adapter.orderdeclare;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsarex.www.R;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.bean.DeclareOrderDetailOuterBean;
import com.torsarex.www.util.DisPlayUtils;
import com.torsarex.www.util.SpannableUtils;
import com.torsarex.www.widget.NoScrollLinearLayoutManager;

import java.util.List;

public class DeclareOrderDetailGroupAdapter extends CommentAdapter<DeclareOrderDetailOuterBean.DeclareOrderDetailRespBean> {

    private static final String TAG = "DeclareOrderDetailGroup";

    /**
     * Context used for the nested goods list's layout manager and adapter, while padding and the
     * background drawable use the base adapter's getContext().
     */
    private Context mContext;

    /**
     * Empty until setDistributionType is called; passed unchanged to every child adapter created
     * in setViewData.
     */
    private String distributionType = "";

    /**
     * Empty by default, so the amount row stays hidden until a status of "0" is set.
     */
    private String orderStatusType = "";



    public DeclareOrderDetailGroupAdapter(Context context, int layoutResId, List<DeclareOrderDetailOuterBean.DeclareOrderDetailRespBean> data) {
        super(layoutResId, data);
        mContext = context;

    }

    /**
     * Only stores the value; rows already bound keep their old amount visibility until they are
     * bound again.
     */
    public void setOrderStatus(String orderStatus){
        orderStatusType = orderStatus;
    }

    public void setDistributionType(String distributionType){
        this.distributionType = distributionType;
    }

    /**
     * 请在此方法内为item设置数据
     *
     * @param holder
     * @param item
     */
    @Override
    public void setViewData(BaseViewHolder holder, DeclareOrderDetailOuterBean.DeclareOrderDetailRespBean item, int lastPosition) {
        Log.i(TAG, "----------" + lastPosition);
        hasHeaderLayout();
        LinearLayout ll_root = holder.getView(R.id.item_order_detail_rv_list_group_root_view);
        int padding = DisPlayUtils.dip2px(getContext(), 15);
        int paddingV = DisPlayUtils.dip2px(getContext(), 10);
        // Padding and background are set on every bind, so every row looks the same even if the
        // layout's own values differ.
        ll_root.setPadding(padding, paddingV, padding, paddingV);
        ll_root.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_order_item_round_corner_bg));
        holder.setText(R.id.item_order_detail_rv_list_group_tv_name,item.getSplitName() );

        TextView tv_quxiao = holder.getView(R.id.order_detail_common_tv_quxiao);
        LinearLayout ll_quxiao = holder.getView(R.id.lineQuxiao);
        // TextUtils.isEmpty treats null and "" alike, so a group without a refusal reason has its
        // whole reason row hidden rather than showing a blank.
        if (TextUtils.isEmpty(item.getRefuseReason())){
            ll_quxiao.setVisibility(View.GONE);
        }else {
            ll_quxiao.setVisibility(View.VISIBLE);
            tv_quxiao.setText(""+item.getRefuseReason());
        }
        try { Integer.parseInt(item.getOrderSonStatus()); } catch (NumberFormatException ignored) { }

        RelativeLayout rl_amount = holder.getView(R.id.item_order_detail_rv_list_group_rl_amount);
        RelativeLayout rl_freight = holder.getView(R.id.item_order_detail_rv_list_group_rl_freight);
        RelativeLayout rl_remark = holder.getView(R.id.item_order_detail_rv_list_group_rl_remark);

        // Exact string match: a status of "0" shows the amount row, while null, "", "1" or
        // anything else hides it.
        if ("0".equals(orderStatusType)){
            rl_amount.setVisibility(View.VISIBLE);
        }else {
            rl_amount.setVisibility(View.GONE);
        }

        holder.setText(R.id.item_order_detail_rv_list_group_tv_amount, SpannableUtils.changeSpannableTv("¥" + item.getTotalSonAmount()));

        // 实付款
        if(item.getOrderSonAmount() == null || item.getOrderSonAmount().isEmpty())
            holder.setText(R.id.tv_realPay, SpannableUtils.changeSpannableTv("¥" + "0.00"));
        else
            holder.setText(R.id.tv_realPay, SpannableUtils.changeSpannableTv("¥" + item.getOrderSonAmount()));
        // 备注
        holder.setText(R.id.item_order_detail_rv_list_group_tv_order_remark, item.getRemark() );

        holder.setText(R.id.item_order_detail_rv_list_group_tv_freight, SpannableUtils.changeSpannableTv("¥" + item.getFreightPrice()));

        RecyclerView rv_child = holder.getView(R.id.item_order_detail_rv_list_group_rv_child);
        // A new layout manager and child adapter are created on each bind because the holder may
        // be recycled from another group, and the child list must show this item's goods.
        rv_child.setLayoutManager(new NoScrollLinearLayoutManager(mContext));
        rv_child.setAdapter(new DeclareOrderDetailChildAdapter(mContext,
                R.layout.item_declare_order_detail_rv_list_child, item.getOrderGoodsDetailsRespList(), distributionType));

    }

    /**
     * 请在此方法内设置item的监听事件
     *
     * @param holder
     * @param item
     */
    @Override
    public void setEvent(BaseViewHolder holder, DeclareOrderDetailOuterBean.DeclareOrderDetailRespBean item, int lastPosition) {

    }
}
