/*
 * Shows a paged list of difference orders fetched by JSON POST, with pull-to-refresh, load-more
 * and per-order cancel, delete and pay actions. The list `mDatas` is handed to the adapter by
 * reference, so every change here is followed by a notify call on that adapter. `mPage` holds the
 * next page to request and `totalPage` the count from the last response; each resume or refresh
 * resets to page 1, so the next successful response replaces the list instead of appending to it.
 * The adapter's bottom buttons call back into `leftTvClick` and `rightTvClick`. Bus events posted
 * from other screens patch single rows by index.
 */
package com.torsarex.www.activity.kese;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.guoquan.yunpu.util.ComTools;
import com.torsarex.www.R;
import com.torsarex.www.activity.order.ordercommit.PayOderActivity;
import com.torsarex.www.activity.order.orderdiff.DiffOrderPublicRequest;
import com.torsarex.www.adapter.itemdecoration.RvSpaceItemDecoration;
import com.torsarex.www.adapter.orderdiff.DiffOrderListGroupAdapter;
import com.torsarex.www.base.BaseLazyFragment;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.DiffOrderOuterBean;
import com.torsarex.www.dialog.CommomDialog;
import com.torsarex.www.eventbus.DiffOrderDetailEvent;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.JsonUtils;
import com.torsarex.www.util.Logger;
import com.torsarex.www.util.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class  ChayiFragment extends BaseLazyFragment  implements DiffOrderListGroupAdapter.DiffOrderBottomTvClickImpl {

    /**
     * Used only as the log tag for incoming events in `itemUpdate`.
     */
    private static final String TAG = "DiffOrderListActivity";

    /**
     * Backing list shared with the adapter; the `groupItemIndex` values in bundles and events are
     * positions in this list.
     */
    public List<DiffOrderOuterBean.DiffOrderDataList> mDatas = new ArrayList<>();
    @BindView(R.id.diff_order_list_srl)
    SmartRefreshLayout smartrefreshlayout;
    @BindView(R.id.diff_order_list_rv_list)
    RecyclerView recycleView;
    private DiffOrderListGroupAdapter diffOrderListGroupAdapter;
    private View rvEmptyView;
    /**
     * Next page to request; 1 means the next successful response clears the list first. It only
     * advances after a response that carries data.
     */
    private int mPage = 1;
    /**
     * Page count parsed from the last response. It starts at 0, so a load-more before any
     * successful response ends with the no-more-data state.
     */
    private int totalPage;
    private ArrayList<Fragment> mFragments = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shouhou_chayi, container, false);
    }

    @Override
    protected void initView(View mView) {
        super.initView(mView);
        //设置状态栏图标颜色
        StatusBarUtils.changStatusIconCollor(getActivity(), false);
        //界面数据
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        RvSpaceItemDecoration rvSpaceItemDecoration = new RvSpaceItemDecoration(getContext(), 15);
        recycleView.addItemDecoration(rvSpaceItemDecoration);
        diffOrderListGroupAdapter = new DiffOrderListGroupAdapter(getContext(), R.layout.item_diff_order_rv_group, mDatas,"售后");
        diffOrderListGroupAdapter.setOrderBottomTvClick(this);
        recycleView.setAdapter(diffOrderListGroupAdapter);
        // The empty view is kept here but only attached after the first successful response, so it
        // does not flash while the first page is loading.
        rvEmptyView = diffOrderListGroupAdapter.getRvEmptyView();

        smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 1 of 3 loads, `mPage` is 2 and `totalPage` is 3, so
                // load-more fetches again; after page 3, `mPage` is 4 > 3 and no-more-data is
                // shown.
                if (mPage <= totalPage) {
                    getDiffOrderList();
                } else {
                    smartrefreshlayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page is reset before fetching so the response replaces the list.
                // `finishRefresh(1000)` ends the refresh indicator on its own delay, whatever the
                // request does.
                mPage = 1;
                smartrefreshlayout.finishRefresh(1000);
                getDiffOrderList();
            }

        });
    }

    /**
     * 暂无数据的时候显示
     */
    private void setRvEmptyView() {
        // Guard so the empty view is attached only once, however many responses arrive.
        if (diffOrderListGroupAdapter.hasEmptyView()) {
            return;
        }
        diffOrderListGroupAdapter.setEmptyView(rvEmptyView);
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取订单信息
        mPage = 1;
        getDiffOrderList();

    }

    /**
     * 获取差异订单列表
     */
    private void getDiffOrderList() {
        // Paired with `dissMissLoading()` in `onFinish`, which runs after both success and error.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // The page size is fixed at 10; the server's `pages` value decides when load-more stops.
        params.put("pageNum", mPage);
        params.put("pageSize", 10);
        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params));
        OkGo.<String>post(UrlContent.DIFF_ORDER_LIST)
                .tag(this)
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed twice. The first pass, as the common `BaseBean`,
                        // feeds the status check in `comTools`. Only when that check reports
                        // success is it parsed again as the list bean.
                        final BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                try {
                                    setRvEmptyView();
                                    DiffOrderOuterBean diffOrderOuterBean = JsonUtils.parse(response.body(), DiffOrderOuterBean.class);
                                    Logger.d("declareOrderListGroupAdapter", "mPage" + mPage);
                                    // The list is cleared before the null-data check, so a page-1
                                    // response without data leaves the list empty.
                                    if (mPage == 1) {
                                        mDatas.clear();
                                    }
                                    if (diffOrderOuterBean.getData() == null) {
                                        diffOrderListGroupAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                    // Any exception in this block goes to the empty catch, so the
                                    // list and `mPage` keep whatever state they had reached.
                                    totalPage = Integer.parseInt(diffOrderOuterBean.getData().getPages());
                                    // Advanced only when data arrived, so an empty or failed
                                    // response makes the next load-more ask for the same page
                                    // again.
                                    mPage++;
                                    List<DiffOrderOuterBean.DiffOrderDataList> list = diffOrderOuterBean.getData().getList();
                                    mDatas.addAll(list);
                                    diffOrderListGroupAdapter.notifyDataSetChanged();
                                } catch (Exception e) {

                                }
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                        // The bound views are set to null by the view binding's `unbind`, so a
                        // response that arrives after the view is gone stops here.
                        if (smartrefreshlayout == null) {
                            return;
                        }
                        // Only a load-more animation is ended here; the refresh indicator is timed
                        // separately in `onRefresh`.
                        if (smartrefreshlayout.isLoading()) {
                            smartrefreshlayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network error only a toast is shown, and the list stays as it was.
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    /**
     * 更新数据源并执行动画
     *
     * @param groupItemItemIndex
     */
    public void notifyRemoveRvListWithAnima(int groupItemItemIndex) {
        // The row is removed and then the rows after it are rebound so they pick up their shifted
        // positions. Example: removing index 2 from 5 rows leaves 4, so the range changed is
        // positions 2 to 3 (count 4 − 2 = 2).
        mDatas.remove(groupItemItemIndex);
        diffOrderListGroupAdapter.notifyItemRemoved(groupItemItemIndex);
        diffOrderListGroupAdapter.notifyItemRangeChanged(groupItemItemIndex, mDatas.size() - groupItemItemIndex);
    }

    /**
     * 更新状态为已取消
     *
     * @param groupItemIndex
     */
    public void notifyItemToCancel(int groupItemIndex) {
        // The state is changed locally with no refetch, then the whole list is redrawn.
        mDatas.get(groupItemIndex).setOrderState("4");
        diffOrderListGroupAdapter.notifyDataSetChanged();
    }

    /**
     * Same as the cancel case but sets "2"; it is reached from the `DiffOrderPaySuccess` event.
     */
    public void notifyItemToCompleted(int groupItemIndex) {
        mDatas.get(groupItemIndex).setOrderState("2");
        diffOrderListGroupAdapter.notifyDataSetChanged();
    }

    /**
     * 订单的取消或删除操作
     *
     * @param bundle
     */
    @Override
    public void leftTvClick(Bundle bundle) {
        // The status, row index and order number all come from the bundle the adapter built for
        // the clicked row.
        int orderStatus = bundle.getInt("orderStatus");
        int itemIndex = bundle.getInt("groupItemIndex");
        String diffSn = bundle.getString("diffSn");
        // Statuses 1 and 5 offer a cancel, with title and dialog text differing (1 cancels an
        // application, 5 cancels an order). Statuses 2, 3 and 4 offer a delete. Any other status
        // does nothing.
        if (orderStatus == 1 || orderStatus == 5) {
            String title = orderStatus == 1 ? "确定取消申请？" : "确定取消订单？";
            String orderMoudleName = orderStatus == 1 ? "取消申请" : "取消订单";
            //弹出确认框
            CommomDialog dialog = new CommomDialog(getContext(), title, new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        // The row at `itemIndex` is marked canceled in place only from the
                        // request's success callback. Declining the dialog leaves everything
                        // unchanged.
                        DiffOrderPublicRequest.cancelDiffOrder(getContext(), diffSn, () -> {
                            com.torsarex.www.util.T.showToastyCenter(getActivity(), "操作成功");
                            notifyItemToCancel(itemIndex);
                        });
                    }
                }
            }).setTitle(orderMoudleName)
                    .setNegativeButton("取消")
                    .setPositiveButton("确定");
            dialog.show();
        } else if (orderStatus == 2 || orderStatus == 3 || orderStatus == 4) {
            //弹出确认框
            CommomDialog dialog = new CommomDialog(getContext(), "确定删除此订单？", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        // Unlike cancel, a confirmed delete removes the row from the list with
                        // animation.
                        DiffOrderPublicRequest.deleteDiffOrder(getContext(), diffSn, () -> {
                            com.torsarex.www.util.T.showToastyCenter(getContext(), "操作成功");
                            notifyRemoveRvListWithAnima(itemIndex);
                        });
                    }
                }
            }).setTitle("删除订单")
                    .setNegativeButton("取消")
                    .setPositiveButton("确定");
            dialog.show();
        }
    }

    /**
     * 订单的支付操作
     *
     * @param bundle
     */
    @Override
    public void rightTvClick(Bundle bundle) {
        int orderStatus = bundle.getInt("orderStatus");
        // Only status 5 starts payment; every other status ignores the right button.
        if (orderStatus == 5) {
            //去支付流程
            Bundle mBundleTmp = new Bundle();
            // Copies six keys from the adapter's bundle into a fresh bundle for the payment
            // screen.
            mBundleTmp.putString("orderSonSn", bundle.getString("orderSonSn"));
            mBundleTmp.putString("totalAmount", bundle.getString("totalAmount"));
            mBundleTmp.putString("differenceSn", bundle.getString("differenceSn"));
            mBundleTmp.putInt("groupItemIndex", bundle.getInt("groupItemIndex"));
            mBundleTmp.putString("pageTag", bundle.getString("pageTag"));
            mBundleTmp.putString("surplusMoney", bundle.getString("surplusMoney"));
            Intent mIntent = new Intent(getContext(), PayOderActivity.class);
            mIntent.putExtras(mBundleTmp);
            getContext().startActivity(mIntent);
        }
    }

    /**
     * 展开更多的时候RecycleView的流程
     *
     * @param isExpandGroupManager
     */
    @Override
    public void expandMore(int isExpandGroupManager) {
        // The value received is used directly as an adapter position to scroll to.
        recycleView.scrollToPosition(isExpandGroupManager);
    }

    /**
     * Delivered on the main thread, so the list and adapter are only touched from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void itemUpdate(DiffOrderDetailEvent diffOrderDetailEvent) {
        int tag = diffOrderDetailEvent.getTag();
        Log.i(TAG, "----------event:" + JsonUtils.toJsonString(diffOrderDetailEvent));
        // The event object must be a `HashMap` holding a String `doTag` and an int
        // `groupItemIndex`, or the casts below fail. Tag 1 handles cancel only. Tags 2, 3 and 4
        // handle delete only. Tag 5 handles cancel or payment success. Any other tag is ignored.
        switch (tag) {
            case 1:
                //订单已取消
                HashMap<String, Object> mapAps = (HashMap<String, Object>) diffOrderDetailEvent.getObject();
                // A `doTag` that does not match the expected value leaves the row untouched, even
                // when the index is valid.
                String doTag = (String) mapAps.get("doTag");
                int groupItemIndex = (int) mapAps.get("groupItemIndex");
                //如果是-1标识由详情页操作过来，不做处理
                if (groupItemIndex == -1) {
                    return;
                } else {
                    if ("DiffOrderCancel".equals(doTag)) {
                        notifyItemToCancel(groupItemIndex);
                    }
                }
                break;
            case 2:
            case 3:
            case 4:
                //订单已删除
                HashMap<String, Object> mapSre = (HashMap<String, Object>) diffOrderDetailEvent.getObject();
                String doDelTag = (String) mapSre.get("doTag");
                int groupItemDelIndex = (int) mapSre.get("groupItemIndex");
                //如果是-1，标识由详情页操作过来，不做处理
                if (groupItemDelIndex == -1) {
                    return;
                } else {
                    if ("DiffOrderDelete".equals(doDelTag)) {
                        notifyRemoveRvListWithAnima(groupItemDelIndex);
                    }
                }
                break;
            case 5:
                //订单已取消或支付完成
                HashMap<String, Object> mapIu = (HashMap<String, Object>) diffOrderDetailEvent.getObject();
                String doUpTag = (String) mapIu.get("doTag");
                int groupItemUpIndex = (int) mapIu.get("groupItemIndex");
                //如果是-1，标识由详情页操作过来，不做处理
                if (groupItemUpIndex == -1) {
                    return;
                } else {
                    if ("DiffOrderCancel".equals(doUpTag)) {
                        notifyItemToCancel(groupItemUpIndex);
                    } else if ("DiffOrderPaySuccess".equals(doUpTag)) {
                        notifyItemToCompleted(groupItemUpIndex);
                    }
                }
                break;
        }
    }


}
