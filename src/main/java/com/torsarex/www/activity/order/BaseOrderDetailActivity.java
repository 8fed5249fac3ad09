package com.torsarex.www.activity.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsarex.www.R;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.ParitalOrderDetailBean;

import java.util.List;

/**
 * Base of the order detail screens. Their layouts include include_page_state, the page-state cover (loading,
 * error with its reload, empty) over the content; changePageState shows one of its pages or, for "NORMAL",
 * uncovers the content.
 */
public abstract class BaseOrderDetailActivity extends BaseActivity {
    View mStateLayout;
    LinearLayout ll_page_state_error;
    LinearLayout ll_page_state_empty;
    LinearLayout ll_page_state_loading;

    /** "INIT" (loading), "NORMAL", "ERROR" or "EMPTY". */
    public void changePageState(String state) {
        mStateLayout.setVisibility("NORMAL".equals(state) ? View.GONE : View.VISIBLE);
        ll_page_state_loading.setVisibility("INIT".equals(state) ? View.VISIBLE : View.GONE);
        ll_page_state_error.setVisibility("ERROR".equals(state) ? View.VISIBLE : View.GONE);
        ll_page_state_empty.setVisibility("EMPTY".equals(state) ? View.VISIBLE : View.GONE);
    }

    /** The rows of the order's payments (item_pay_list): way, time and amount, without proofs. */
    public CommentAdapter<ParitalOrderDetailBean.DataBean.PayListBean> payAdapter(List<ParitalOrderDetailBean.DataBean.PayListBean> pays) {
        return new CommentAdapter<ParitalOrderDetailBean.DataBean.PayListBean>(R.layout.item_pay_list, pays) {
            @Override
            public void setViewData(BaseViewHolder holder, ParitalOrderDetailBean.DataBean.PayListBean item, int position) {
                holder.setText(R.id.order_detail_common_tv_method_payment, "支付方式：" + item.getPayName());
                holder.setText(R.id.order_detail_common_tv_payment_time, "付款时间：" + item.getPayDate());
                holder.setText(R.id.order_detail_common_tv_payment_money, "支付金额：" + item.getPayMoney());
                holder.setGone(R.id.ll_order_proof_payment, true);
            }

            @Override
            public void setEvent(BaseViewHolder holder, ParitalOrderDetailBean.DataBean.PayListBean item, int position) {
            }
        };
    }

    /** A labelled line of the order, hidden when it has no value. */
    protected static void line(TextView tv, String label, String value) {
        tv.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        tv.setText(label + value);
    }

    /** The list shows no glow at its ends. */
    public void setOverScroll(RecyclerView recyclerView) {
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
