/*
 * Binds one ordered-goods row from a `DeclareOrderOuterBean.OrderGoodsBean`. It shows the selected
 * or unselected icon, loads the goods image with Glide, and sets name, price with unit, spec and
 * count. A shared `BaseOrderGoodsViewHolder` then sets the spec view and the price and count text
 * attributes. `setEvent` attaches nothing, so rows have no click handling of their own.
 */
package com.torsarex.www.activity.kese;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsarex.www.R;
import com.torsarex.www.adapter.BaseOrderGroupAdapter;
import com.torsarex.www.adapter.viewholder.BaseOrderGoodsViewHolder;
import com.torsarex.www.bean.DeclareOrderOuterBean;
import com.torsarex.www.util.SpannableUtils;

import java.util.List;

public class KesuOrderListChildAdapter extends BaseOrderGroupAdapter<DeclareOrderOuterBean.OrderGoodsBean> {

    /**
     * The same list reference that was passed to the superclass constructor.
     */
    public List mListBeans;
    /**
     * One helper per adapter, reused for every row bind.
     */
    private BaseOrderGoodsViewHolder baseOrderGoodsViewHolder;
    private Context mContext;

    public KesuOrderListChildAdapter(Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
        this.mContext = context;
        this.mListBeans = data;
        baseOrderGoodsViewHolder = new BaseOrderGoodsViewHolder();
    }

    @Override
    public void setViewData(BaseViewHolder addViewHolder, DeclareOrderOuterBean.OrderGoodsBean bean, int position) {
        ImageView iv_icon = addViewHolder.getView(R.id.item_order_rv_child_common_iv_icon);
        TextView tv_title = addViewHolder.getView(R.id.item_order_rv_child_common_tv_title);
        TextView tv_price = addViewHolder.getView(R.id.item_order_rv_child_common_tv_price);
        TextView tv_item = addViewHolder.getView(R.id.item_order_rv_child_common_tv_unit);
        TextView tv_num = addViewHolder.getView(R.id.item_order_rv_child_common_tv_count);
        TextView tv_spec = addViewHolder.getView(R.id.item_order_rv_child_common_tv_spec);
        ImageView goodsCheckStatus = addViewHolder.getView(R.id.goodsCheckStatus);
        // Both branches set an icon, so a recycled row never keeps the previous row's selection
        // icon.
        if (bean.getChose()) {
            goodsCheckStatus.setImageResource(R.mipmap.icon_selected);
        } else {
            goodsCheckStatus.setImageResource(R.mipmap.icon_no_select);
        }
        // The placeholder is shown while the image loads.
        Glide.with(mContext)
                .load(bean.getGoodsImageUrl())
                .placeholder(R.mipmap.icon_loading_fail)
                .into(iv_icon);
        tv_title.setText(bean.getGoodsName());
        // Example: price 12.5 with unit "kg" gives "¥12.5/kg" before `SpannableUtils` formats it.
        tv_price.setText(SpannableUtils
                .changeSpannableTv("¥" + bean.getGoodsPrice() + "/" + bean.getGoodsItem()));
        tv_spec.setText(bean.getGoodsSpecName());
        // Count 3 is shown as "x3".
        tv_num.setText("x" + bean.getGoodsNum());
        //设置规格的显示
        baseOrderGoodsViewHolder.showGoodsSpecView(addViewHolder, bean);
        //设置价格，购买数量的属性
        baseOrderGoodsViewHolder.setTvPriceAttr(12,  ContextCompat.getColor(mContext, R.color.black000));
        baseOrderGoodsViewHolder.setTvCountAttr(12,  ContextCompat.getColor(mContext, R.color.colorGrayText));
    }

    @Override
    public void setEvent(BaseViewHolder addViewHolder, DeclareOrderOuterBean.OrderGoodsBean bean, int position) {

    }


}
