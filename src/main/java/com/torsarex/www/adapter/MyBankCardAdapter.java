/*
 * Binds a list of bank-card beans to RecyclerView rows, each showing the card's name, a readable
 * card type and the last four characters of the number over a per-card background resource. Data
 * arrives through setData, which swaps the list and redraws everything. A row tap is forwarded, if
 * a listener was set with setItemOnClickInterface, with the bean and its background id. Raw
 * strings pass through sentencedEmpty before display.
 */
package com.torsarex.www.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsarex.www.R;
import com.torsarex.www.bean.BankCardListBean;

import java.util.List;

public class MyBankCardAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<BankCardListBean.DataBean> mData;

    public MyBankCardAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_mybankcard,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        // Hides the remark block and shows the card row on each bind, so a reused holder always
        // starts from the same state.
        viewHolder.liBeizhu.setVisibility(View.GONE);
        viewHolder.rvItem.setVisibility(View.VISIBLE);
        final int index = position;
        // Only reached after setData, because getItemCount reports zero while mData is null.
        final BankCardListBean.DataBean bean = mData.get(index);
        int bg = bean.getBg();
        viewHolder.rvItem.setBackgroundResource(bg);

        //银行卡名字、
        String bankCardName = bean.getBankCardName();
        viewHolder.tvBankCardName.setText(sentencedEmpty(bankCardName));

        //银行卡类型
        String bankCardType = sentencedEmpty(bean.getBankCardType());
        // Maps card-type codes: "D" shows 借记卡 and "C" shows 贷记卡; any other value is kept only if
        // it already contains 卡, so "信用卡" stays while "X" or "" shows blank.
        if ("D".equals(bankCardType)){
            bankCardType = "借记卡";
        }else if ("C".equals(bankCardType)){
            bankCardType = "贷记卡";
        }else {
            if (bankCardType.contains("卡")){
                bankCardType = bankCardType;
            }else {
                bankCardType = "";
            }
        }
        viewHolder.tvBankCardType.setText(bankCardType);
        //银行卡号
        String bankCardNo = sentencedEmpty(bean.getBankCardNo());

        // Only the last four characters are shown, e.g. "6222001234" shows "1234". A number
        // shorter than four is shown whole.
        viewHolder.tvBankCardCode.setText(bankCardNo);
        if (!TextUtils.isEmpty(bankCardNo)){
            if (bankCardNo.length() >= 4){
                viewHolder.tvBankCardCode.setText(bankCardNo.substring(bankCardNo.length()-4,bankCardNo.length()));
            }
        }
        // Tapping the row passes the bound bean and its background id to the listener; nothing
        // happens while none is set.
        viewHolder.rvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemOnClickInterface != null) {
                    mItemOnClickInterface.onItemClick(bean,bean.getBg());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every row.
     */
    public void setData(List<BankCardListBean.DataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout rvItem;
        private ImageView ivBankCard;
        private TextView tvBankCardName,tvBankCardType,tvBankCardCode;
        private LinearLayout liBeizhu;
        public ViewHolder(View view) {
            super(view);
            rvItem = view.findViewById(R.id.rv_item);
            ivBankCard = view.findViewById(R.id.iv_bank_card);
            tvBankCardName = view.findViewById(R.id.tv_bank_card_name);
            tvBankCardType = view.findViewById(R.id.tv_bank_card_type);
            tvBankCardCode = view.findViewById(R.id.tv_bank_card_code);
            liBeizhu = view.findViewById(R.id.li_beizhu);
        }
    }

    public interface ItemOnClickInterface {
        void onItemClick(BankCardListBean.DataBean data, int icon);

    }

    // 创建一个接口对象
    private ItemOnClickInterface mItemOnClickInterface;


    // 定义一个设置接口的方法
    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        mItemOnClickInterface = itemOnClickInterface;
    }

    /**
     * Turns null, an empty string and the literal text "null" into "", leaving any other value
     * unchanged.
     */
    public String sentencedEmpty(String str){
        if (TextUtils.isEmpty(str)||"null".equals(str)) {

            return "";
        }
        return str;
    }

    /**
     * Gives each position its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
