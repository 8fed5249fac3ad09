/*
 * Loads the account statement ten entries at a time and redraws it on each reply. refresh resets
 * to page one, getAccount posts payType, month and the page number, and show appends the entries,
 * advances mPage and stores the page count. The pay-type sheet is built in initView from
 * PAY_TYPES, while the month sheet is built from the first reply's month list and kept afterwards.
 * Choosing a different value in either sheet stores it and refreshes, and pull-to-refresh and
 * load-more drive the same request.
 */
package com.torsarex.www.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.torsarex.www.R;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.BasePullAndDwonType;
import com.torsarex.www.bean.MineAccountBean;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.BigDecimalUtils;
import com.torsarex.www.util.JsonUtils;
import com.torsarex.www.util.MyBottomPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * My account: the chosen store's balance and its statement (income, expense and refund totals and the entries,
 * page by page), filtered by payment type and by month, each picked in a MyBottomPopupView sheet.
 */
public class MineAccountActivity extends BaseActivity {
    /** The payment types by their code; code 0 takes them all. */
    private static final String[] PAY_TYPES = {"全部方式", "余额支付", "银行卡支付", "快捷支付", "线下转账", "微信支付", "支付宝支付"};
    /**
     * Indexed by an entry's kind: 1 is income, 2 expense and 3 refund, with an empty label at 0.
     */
    private static final String[] KINDS = {"", "收入", "支出", "退款"};
    ImageView ivReturn;
    TextView tvBalance;
    LinearLayout llPaySort;
    TextView tvPaySort;
    LinearLayout llData;
    TextView tvShouru;
    TextView tvZhichu;
    TextView tvTuikuan;
    RecyclerView rvAccount;
    TextView tvData;
    SmartRefreshLayout smartrefreshlayout;
    /**
     * Shared with the adapter, so changes show only after notifyDataSetChanged.
     */
    List<MineAccountBean.Entry> list = new ArrayList<>();
    private CommentAdapter<MineAccountBean.Entry> adapter;
    private BasePopupView paySortPop;
    private BasePopupView monthPop;
    /**
     * payType and month start at 0, which selects all types and all months, and both are sent with
     * every page.
     */
    private int payType;
    private int month;
    /**
     * mPage is the next page to ask for, not the page on screen; show raises it after each reply.
     */
    private int mPage = 1;
    private int totalPage;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_mine_account;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        adapter = new CommentAdapter<MineAccountBean.Entry>(R.layout.item_mine_account, list) {
            @Override
            public void setViewData(BaseViewHolder holder, MineAccountBean.Entry item, int pos) {
                // payType must lie within 0 to 6 and kind within 0 to 3, or the array lookup
                // throws.
                holder.setText(R.id.tv_pay_type, PAY_TYPES[item.getPayType()] + " · " + KINDS[item.getKind()]);
                holder.setText(R.id.tv_order_sn, item.getOrderSn());
                holder.setText(R.id.tv_time, item.getTime());
                // Only expense entries get a minus sign; income and refund amounts both show a
                // plus.
                holder.setText(R.id.tv_amount, (item.getKind() == 2 ? "-" : "+") + BigDecimalUtils.keepTwoDecimalPlaces(item.getAmount()));
            }

            @Override
            public void setEvent(BaseViewHolder holder, MineAccountBean.Entry item, int pos) {
            }
        };
        rvAccount.setLayoutManager(new LinearLayoutManager(this));
        rvAccount.setAdapter(adapter);
        List<BasePullAndDwonType> types = new ArrayList<>();
        for (int i = 0; i < PAY_TYPES.length; i++) {
            types.add(type(i, PAY_TYPES[i]));
        }
        paySortPop = new XPopup.Builder(this).asCustom(new MyBottomPopupView<>("支付方式", this, types, (index, type) -> {
            tvPaySort.setText(type);
            // Picking the type already in use only updates the label, so no duplicate request is
            // sent.
            if (payType != index) {
                payType = index;
                refresh();
            }
        }));
        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with 3 pages the first reply leaves mPage at 2. Pages 2 and 3 then
                // load, and after page 3 mPage is 4, so the next pull ends with no more data.
                if (mPage <= totalPage) {
                    getAccount();
                } else {
                    smartrefreshlayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refresh();
    }

    private static BasePullAndDwonType type(int code, String msg) {
        BasePullAndDwonType type = new BasePullAndDwonType();
        type.setCode(code);
        type.setMsg(msg);
        return type;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.ll_pay_sort:
                paySortPop.show();
                break;
            case R.id.ll_data:
                // The months come with the first answer.
                if (monthPop != null) {
                    monthPop.show();
                }
                break;
        }
    }

    private void refresh() {
        mPage = 1;
        // Clearing the no-more-data state lets load-more work again after a filter change or a
        // pull has ended a list.
        smartrefreshlayout.resetNoMoreData();
        getAccount();
    }

    private void getAccount() {
        Map<String, Object> params = new HashMap<>();
        params.put("payType", payType);
        params.put("month", month);
        params.put("pageNum", mPage);
        params.put("pageSize", 10);
        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params));
        OkGo.<String>post(UrlContent.MINE_ACCOUNT).tag(this).upRequestBody(body).execute(new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                MineAccountBean bean = JsonUtils.parse(response.body(), MineAccountBean.class);
                comTools.parsingReturnData(bean, () -> show(bean.getData()));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both finish calls run for every request, whichever gesture started it, so
                // neither indicator is left spinning after a reply or an error.
                smartrefreshlayout.finishRefresh();
                smartrefreshlayout.finishLoadMore();
            }

            @Override
            public void onError(Response<String> response) {
                T("网络开小差，请稍后重试 ~");
            }
        });
    }

    private void show(MineAccountBean.DataBean data) {
        // Page one replaces the list; later pages append to it.
        if (mPage == 1) {
            list.clear();
        }
        list.addAll(data.getList());
        // The totals and balance are overwritten by every page's reply, so they reflect the latest
        // response.
        totalPage = data.getPages();
        mPage++;
        adapter.notifyDataSetChanged();
        tvBalance.setText(BigDecimalUtils.keepTwoDecimalPlaces(data.getBalance()));
        tvShouru.setText(BigDecimalUtils.keepTwoDecimalPlaces(data.getIncome()));
        tvZhichu.setText(BigDecimalUtils.keepTwoDecimalPlaces(data.getExpense()));
        tvTuikuan.setText(BigDecimalUtils.keepTwoDecimalPlaces(data.getRefund()));
        // Later replies never rebuild the sheet, so months added after the first reply do not
        // appear in it.
        if (monthPop == null) {
            List<BasePullAndDwonType> months = new ArrayList<>();
            months.add(type(0, "全部月份"));
            for (int m : data.getMonths()) {
                // Each month code keeps the month in its last two digits and the year above them,
                // so a code reads as year times one hundred plus month.
                months.add(type(m, m / 100 + "年" + m % 100 + "月"));
            }
            monthPop = new XPopup.Builder(this).asCustom(new MyBottomPopupView<>("月份", this, months, (index, type) -> {
                tvData.setText(type);
                if (month != index) {
                    month = index;
                    refresh();
                }
            }));
        }
    }
}
