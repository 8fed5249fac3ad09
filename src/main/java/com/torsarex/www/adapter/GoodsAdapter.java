/*
 * Binds goods rows (name, spec, price per unit, cart count and image) and wires their taps.
 * Outside edit mode, a row tap opens the goods detail and the cart icon hands the item to the
 * OnAddCart given at construction. In edit mode, a row tap toggles the item's selected flag
 * instead and reports the change through onSelect.
 */
package com.torsarex.www.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsarex.www.R;
import com.torsarex.www.activity.goods.GoodsDetailActivity;
import com.torsarex.www.bean.GoodsListBean;
import com.torsarex.www.util.BigDecimalUtils;
import com.torsarex.www.util.GlideUtils;

import java.util.List;

/**
 * Goods rows of the home, search and favourites lists: a tap opens the goods' detail, the cart icon its spec
 * dialog. In edit mode (favourites) a tap chooses the row instead.
 */
public class GoodsAdapter extends CommentAdapter<GoodsListBean.Item> {
    public interface OnAddCart {
        void onAddCart(GoodsListBean.Item item);
    }

    private final OnAddCart onAddCart;
    /**
     * Public and read on each bind and tap; a caller that changes it must redraw the rows for the
     * checkboxes to show or hide.
     */
    public boolean editMode;
    /** Told when a row was chosen or unchosen in edit mode. */
    public Runnable onSelect;

    public GoodsAdapter(List<GoodsListBean.Item> data, OnAddCart onAddCart) {
        super(R.layout.item_goods, data);
        this.onAddCart = onAddCart;
    }

    @Override
    public void setViewData(BaseViewHolder holder, GoodsListBean.Item item, int position) {
        // Package goods get a bracketed package prefix before the name.
        holder.setText(R.id.tv_goods_name, (item.isIfPackages() ? "【套餐】" : "") + item.getGoodsName());
        holder.setText(R.id.tv_spec, item.getSpecName());
        holder.setText(R.id.tv_price, "¥" + BigDecimalUtils.removeInvalidZero("" + item.getGoodsPrice()) + "/" + item.getSpecKey());
        holder.setText(R.id.tv_cart_num, BigDecimalUtils.removeInvalidZero("" + item.getCartNum()));
        // The cart-count badge is hidden when the count is zero or below.
        holder.setGone(R.id.tv_cart_num, item.getCartNum() <= 0);
        GlideUtils.showRoundImgCenterCrop(getContext(), item.getGoodsImg(), holder.getView(R.id.iv_goods));
        CheckBox cbSelect = holder.getView(R.id.cb_select);
        cbSelect.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The checked state is set from the item on every bind, so a recycled row never keeps
        // another item's tick.
        cbSelect.setChecked(item.isSelected());
    }

    @Override
    public void setEvent(BaseViewHolder holder, GoodsListBean.Item item, int position) {
        holder.itemView.setOnClickListener(v -> {
            if (editMode) {
                item.setSelected(!item.isSelected());
                notifyItemChanged(position);
                // onSelect must be set before edit mode is turned on, because it runs on every
                // toggle.
                onSelect.run();
            } else if (!isFastClick()) {
                getContext().startActivity(new Intent(getContext(), GoodsDetailActivity.class).putExtra("goods_id", item.getGoodsId()));
            }
        });
        holder.getView(R.id.iv_add_cart).setOnClickListener(v -> {
            // The cart icon also works in edit mode and is still guarded against fast repeated
            // taps.
            if (!isFastClick()) onAddCart.onAddCart(item);
        });
    }
}
