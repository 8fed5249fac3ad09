/*
 * Builds a payment-method list for a RecyclerView. Row 0 is a fixed online-payment entry whose
 * label depends on key, rows 1 to n show the n bank cards given to setData, and the last row is an
 * add-card entry. setIsSelected, setId and setId1 store selection state and redraw every row, and
 * onBindViewHolder reads that state to choose selected or unselected images. A tap on any row
 * becomes a flag and a card, which go to the listener set through setItemOnClickInterface.
 */
package com.torsarex.www.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torsarex.www.R;
import com.torsarex.www.bean.BankCardListBean;

import java.util.ArrayList;
import java.util.List;

public class OnlinePaymentAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * When false, no card row is drawn selected and row 0 shows its unselected images.
     */
    private boolean isSelected = false;
    /**
     * Row index of the highlighted card, where 1 is the first card; getImurl turns -1 or 0 into 1.
     */
    private int mPosition = 0;
    private int firstRowBound = 0;
    private List<BankCardListBean.DataBean> mBeans=new ArrayList<>();
    private int key;
    /**
     * When 1, clicks report the tapped row and its card; otherwise they report flag 1 and the
     * first card.
     */
    private int mNum = 0;
    /**
     * Card passed to the listener; it is kept between clicks, so with an empty list it holds
     * whatever the previous click set, or null.
     */
    private BankCardListBean.DataBean bean;


    public OnlinePaymentAdapter(Context mContext, int key) {
        this.mContext = mContext;
        this.key = key;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_onlinepayment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        //为了防止 holder重复使用设置默认值
        viewHolder.iv1.setVisibility(View.VISIBLE);
        viewHolder.iv2.setVisibility(View.GONE);
        // The last position, mBeans.size() + 1, is the add-card row.
        if (position == mBeans.size() + 1) {
            Glide.with(mContext).load(R.drawable.add_bank_card).into(viewHolder.iv);
            viewHolder.iv1.setVisibility(View.GONE);
            viewHolder.iv2.setVisibility(View.VISIBLE);
            viewHolder.name.setText("添加银行卡");
        } else {
            if (position == 0) {
                Glide.with(mContext).load(isSelected ? R.drawable.online_payment_selected : R.drawable.online_payment).into(viewHolder.iv);
                Glide.with(mContext).load(isSelected ? R.drawable.icon_selected : R.drawable.icon_no_select).into(viewHolder.iv1);

                if(key == 0){
                    viewHolder.name.setText("银行卡在线支付");
                } else {
                    viewHolder.name.setText("快捷支付");
                }
                firstRowBound = 1;
            } else {
                // Card rows are offset by one because row 0 is the fixed entry, so row 1 shows
                // mBeans.get(0).
                if (mBeans != null && mBeans.get(position - 1) != null) {
                    int imurl = getImurl(position);
                    Glide.with(mContext).load(imurl == 1 ? R.drawable.bank_card_xuanzhong : R.drawable.bank_card_no).into(viewHolder.iv);
                    Glide.with(mContext).load(imurl == 1 ? R.drawable.icon_selected : R.drawable.icon_no_select).into(viewHolder.iv1);
                    BankCardListBean.DataBean dataBean = mBeans.get(position - 1);
                    String bankCardNo = sentencedEmpty(dataBean.getBankCardNo());
                    String bankCardName = sentencedEmpty(dataBean.getBankCardName());
                    String bank;
                    // Shows the name plus the last four digits, e.g. number "12345678" with name
                    // "X" gives "X  (5678)"; shorter numbers show the name alone.
                    if (!TextUtils.isEmpty(bankCardNo) && bankCardNo.length() >= 4) {
                        bank = bankCardName + "  (" + bankCardNo.substring(bankCardNo.length() - 4, bankCardNo.length()) + ")";
                    } else {
                        bank = bankCardName;
                    }
                    viewHolder.name.setText(bank);
                }

            }
        }
        viewHolder.view.setVisibility(position == mBeans.size() + 1 ? View.GONE : View.VISIBLE);

        viewHolder.llYuePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemOnClickInterface != null) {
                    // Example with three cards (rows 0 to 4): with mNum 1, tapping row 2 sends
                    // flag 2 and mBeans.get(1); with mNum 0 it sends flag 1 and mBeans.get(0); row
                    // 4 always sends -1.
                    int flag ;
                    if (mNum == 1) {
                        flag = (position == mBeans.size() + 1) ? -1 : position;
                    } else flag = 1;
                    if (position == mBeans.size() + 1) {
                        flag = -1;
                    }

                    if (mBeans.size() > 0) {
                        bean = (position == mBeans.size() + 1 || position == 0 || mNum != 1) ? mBeans.get(0) : mBeans.get(position - 1);
                    }
                    mItemOnClickInterface.onItemClick(flag, isSelected, bean);
                }
            }
        });

    }

    /**
     * Returns 1 only when selection is on and this card row is the highlighted one; it also writes
     * mPosition, so a -1 or 0 set through setId becomes 1 the first time a card row binds.
     */
    private int getImurl(int position) {
        if (isSelected) {
            if (mPosition == -1 || mPosition == 0) {
                mPosition = 1;
            }
            if (mPosition == position) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // The fixed entry and the add-card entry are counted on top of the cards.
        if (mBeans==null){
            return 2;
        }else {
            return mBeans.size()+2;
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llYuePay;
        private ImageView iv;
        private ImageView iv1;
        private ImageView iv2;
        private TextView name;
        private View view;

        public ViewHolder(View view) {
            super(view);
            llYuePay = view.findViewById(R.id.ll_yue_pay);
            iv = view.findViewById(R.id.iv);
            iv1 = view.findViewById(R.id.iv1);
            iv2 = view.findViewById(R.id.iv2);
            name = view.findViewById(R.id.pay_order_tv_yuE);
            // The parameter is reassigned after super(view) has received the root, so the field
            // holds the child with id view, which is hidden on the add-card row.
            view = view.findViewById(R.id.view);
            this.view = view;
        }
    }


    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
        notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same row.
        return position;
    }


    public void setId(int id) {
        // Takes the row index of the card to highlight; it only shows while isSelected is true.
        this.mPosition = id;
        notifyDataSetChanged();
    }

    public void setData(List<BankCardListBean.DataBean> mBanks) {
        // This clears the list object from the previous call, unless the caller hands the same list
        // in again.
        if (this.mBeans != null && this.mBeans != mBanks) {
            this.mBeans.clear();
        }
        this.mBeans = mBanks;
        notifyDataSetChanged();
    }

    public void setId1(int id1) {
        // Only the value 1 changes click behaviour; any other value gives flag 1 and the first
        // card.
        this.mNum = id1;
        notifyDataSetChanged();
    }

    /**
     * 输入参数  点击了哪个条目
     * 是否选中
     * 银行卡类型
     */
    public interface ItemOnClickInterface {
        public void onItemClick(int flag, boolean isChecked, BankCardListBean.DataBean bean);
    }


    private OnlinePaymentAdapter.ItemOnClickInterface mItemOnClickInterface;

    /**
     * 设置  点击事件
     *
     * @param itemOnClickInterface
     */
    public void setItemOnClickInterface(OnlinePaymentAdapter.ItemOnClickInterface itemOnClickInterface) {
        this.mItemOnClickInterface = itemOnClickInterface;
    }

    public String sentencedEmpty(String Str) {
        // Treats null, empty and the literal text "null" alike, returning "" so labels never show
        // "null".
        return (TextUtils.isEmpty(Str) || "null".equals(Str)) ? "" : Str;
    }

}
