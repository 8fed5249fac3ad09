/*
 * Shows one status tab of the declared orders as a paged list and handles the two footer buttons
 * of each order row. The paging state is mPage, the next page to request, and totalPage, taken
 * from the last reply. requestOrders is the only loader: refresh, resume and search reset mPage to
 * 1 before calling it, while load more calls it with the current mPage. Each success appends to
 * mDatas, the list the adapter was built on, and clears it first when page 1 came back. The row
 * buttons cancel, delete, pay for or open an order, and mDatas is updated locally after a cancel
 * or delete instead of being reloaded.
 */
package com.torsarex.www.activityfragment.orderdeclare;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.torsarex.www.R;
import com.torsarex.www.activity.order.orderdeclare.DeclareOrderDetailActivity;
import com.torsarex.www.activity.order.orderdeclare.DeclareOrderPuclicRequest;
import com.torsarex.www.activity.order.ordercommit.PayOderActivity;
import com.torsarex.www.adapter.itemdecoration.RvSpaceItemDecoration;
import com.torsarex.www.adapter.orderdeclare.DeclareOrderListGroupAdapter;
import com.torsarex.www.base.BaseLazyFragment;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.DeclareOrderOuterBean;
import com.torsarex.www.dialog.CommomDialog;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * One status tab of the orders (status -1 all): pages of 10 orders from DECLARE_ORDER_LIST, pull to refresh,
 * load more, search by order number; it reloads when shown again, after the detail or the cashier.
 */
public class DeclareOrderFragment extends BaseLazyFragment implements DeclareOrderListGroupAdapter.OrderBottomTvClickImpl {
    private final List<DeclareOrderOuterBean.OrderBean> mDatas = new ArrayList<>();
    private DeclareOrderListGroupAdapter adapter;
    private SmartRefreshLayout srl;
    private RecyclerView rvList;
    /**
     * status is fixed from the arguments, and -1 means no status filter. totalPage is the "pages"
     * value of the latest reply and 0 before any reply.
     */
    private int status, totalPage;
    /**
     * Kept after a search, so later refreshes, resumes and page loads stay filtered by it.
     */
    private String searchSn = "";

    public static DeclareOrderFragment getInstance(int status) {
        DeclareOrderFragment fragment = new DeclareOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here, before initView runs, because initView passes status to the adapter.
        status = getArguments().getInt("orderType");
        return inflater.inflate(R.layout.fragment_declare_order_common, container, false);
    }

    @Override
    protected void initView(View view) {
        srl = view.findViewById(R.id.fragment_declare_order_srl);
        rvList = view.findViewById(R.id.fragment_declare_order_rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(new RvSpaceItemDecoration(getActivity(), 15));
        adapter = new DeclareOrderListGroupAdapter(getActivity(), R.layout.item_declare_order_rv_group, mDatas, status == -1 ? "全部" : "");
        adapter.setOrderBottomTvClick(this);
        adapter.setEmptyView(adapter.getRvEmptyView());
        rvList.setAdapter(adapter);
        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with 3 pages, the first load leaves mPage at 2. Two load-more calls
                // fetch pages 2 and 3 and leave it at 4, and the next pull ends with no more data.
                if (mPage <= totalPage) requestOrders();
                else srl.finishLoadMoreWithNoMoreData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                requestOrders();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to page 1 makes each return to this tab, for instance from the detail or
        // cashier screen, reload from the top so changed statuses show.
        mPage = 1;
        requestOrders();
    }

    /** Shows the orders whose number holds orderSn (all for ""). */
    public void search(String orderSn) {
        searchSn = orderSn;
        mPage = 1;
        requestOrders();
    }

    private void requestOrders() {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", mPage);
        params.put("pageSize", 10);
        // -1 is sent as an empty string; every other status is sent as its int value.
        params.put("status", status == -1 ? "" : status);
        params.put("orderSn", searchSn);
        OkGo.<String>post(UrlContent.DECLARE_ORDER_LIST).tag(this)
                .upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                            DeclareOrderOuterBean.DataBean data = JsonUtils.parse(response.body(), DeclareOrderOuterBean.class).getData();
                            // Clearing only when page 1 came back lets a refresh replace the list
                            // while page loads append to it.
                            if (mPage == 1) mDatas.clear();
                            totalPage = data.getPages();
                            // mPage advances only after a successful reply, so after a failed load
                            // more the next pull asks for the same page again.
                            mPage++;
                            mDatas.addAll(data.getList());
                            adapter.notifyDataSetChanged();
                        });
                    }

                    @Override
                    public void onFinish() {
                        dissMissLoading();
                        // srl is assigned only in initView, so the check skips the refresh-layout
                        // calls while it is still unset.
                        if (srl == null) return;
                        srl.finishRefresh();
                        // finishRefresh runs every time; finishLoadMore runs only when a load more
                        // is in progress.
                        if (srl.isLoading()) srl.finishLoadMore();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    /** Cancels an unpaid order, deletes a cancelled or completed one, after asking. */
    @Override
    public void leftTvClick(DeclareOrderOuterBean.OrderBean order, int position) {
        // Status 0 (unpaid) chooses cancel and any other status chooses delete; the same flag
        // picks the dialog's message and title.
        boolean cancel = order.getOrderStatus() == 0;
        new CommomDialog(getActivity(), cancel ? "确定取消此订单？" : "确定删除此订单？", (dialog, confirm) -> {
            if (!confirm) return;
            if (cancel) {
                DeclareOrderPuclicRequest.cancelDeclareOrder(getActivity(), order.getOrderSn(), () -> {
                    T("操作成功");
                    // The row is marked with status 11 and redrawn in place, without fetching the
                    // page again.
                    order.setOrderStatus(11);
                    adapter.notifyItemChanged(position);
                });
            } else {
                DeclareOrderPuclicRequest.deleteDeclareOrder(getActivity(), order.getOrderSn(), () -> {
                    T("操作成功");
                    // position is the row the button belonged to. Removing it shifts every later
                    // row, so the whole list is redrawn.
                    mDatas.remove(position);
                    adapter.notifyDataSetChanged();
                });
            }
        }).setTitle(cancel ? "取消订单" : "删除订单").setNegativeButton("取消").setPositiveButton("确定").show();
    }

    /** Pays an unpaid order at the cashier, else shows the order. */
    @Override
    public void rightTvClick(DeclareOrderOuterBean.OrderBean order, int position) {
        // Unpaid orders open PayOderActivity and all others open DeclareOrderDetailActivity; both
        // get the same extras, including the row's position as groupItemIndex.
        Intent intent = new Intent(getActivity(), order.getOrderStatus() == 0 ? PayOderActivity.class : DeclareOrderDetailActivity.class);
        intent.putExtra("orderSn", order.getOrderSn()).putExtra("totalAmount", order.getTotalAmount())
                .putExtra("surplusMoney", order.getSurplusMoney()).putExtra("groupItemIndex", position);
        startActivity(intent);
    }
}
