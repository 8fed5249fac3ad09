/*
 * Shows one page of partial orders filtered by a status code. It loads them ten rows at a time
 * from UrlContent.OWING_ORDER_LIST into mDatas and renders them through
 * PartialOrderListGroupAdapter. initView wires the list and the pull-to-refresh layout, then fires
 * the first request. Refresh, load-more and tabSelectRefreshData all go through
 * getPartialOrderData, which uses mPage, totalPage and mSearchOrderSn as its shared paging and
 * filter state. The adapter calls back through leftTvClick, rightTvClick and expandMore to delete
 * an order after confirmation, open the detail screen, or scroll the list.
 */
package com.torsarex.www.activityfragment.orderpartial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.guoquan.yunpu.util.ComTools;
import com.torsarex.www.R;
import com.torsarex.www.activity.order.orderdeclare.DeclareOrderPuclicRequest;
import com.torsarex.www.activity.order.orderpartial.PartialOrderDetailActivity;
import com.torsarex.www.adapter.itemdecoration.RvSpaceItemDecoration;
import com.torsarex.www.adapter.orderpartial.PartialOrderListGroupAdapter;
import com.torsarex.www.base.BaseLazyFragment;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.PartialOrderBean;
import com.torsarex.www.dialog.CommomDialog;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.JsonUtils;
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

public class PartialOrderFragment extends BaseLazyFragment implements PartialOrderListGroupAdapter.PartialOrderBottomTvClickImpl{

  private static final String TAG = "PartialOrderFragment";
  private Context mContext;
  @BindView(R.id.fragment_declare_order_rv_list) RecyclerView rlvOrderList;
  @BindView(R.id.fragment_declare_order_srl) SmartRefreshLayout smartrefreshlayout;
  public List<PartialOrderBean.DataBean.ListBean> mDatas = new ArrayList<>();
  private PartialOrderListGroupAdapter partialOrderListGroupAdapter;
  /**
   * mPage is the next page to request and starts at 1. totalPage stays 0 until a response with
   * data arrives, so a load-more before that finishes with no more data.
   */
  private int mPage = 1; private int totalPage;
  public int mOrderType;  //订单状态，-1 为全部
  private View rvEmptyView;
  private String mPageTag = "";
  /**
   * Stays false until the first tabSelectRefreshData call, which only sets it.
   */
  private boolean flag = false;
  private String mSearchOrderSn = ""; //搜索订单编号

  /**
   * The status is stored in the arguments under "orderType" and read back in onCreateView, so a
   * fragment recreated from its arguments keeps the same status.
   */
  public static PartialOrderFragment getInstance(int type){
    PartialOrderFragment mFagment = new PartialOrderFragment();
    Bundle mBundle = new Bundle();
    mBundle.putInt("orderType", type);
    mFagment.setArguments(mBundle);
    return mFagment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mOrderType = getArguments().getInt("orderType");
    return inflater.inflate(R.layout.fragment_declare_order_common,container,false);
  }

  @Override
  protected void initView(View view) {
    super.initView(view);
    mContext = getActivity();

    //初始化rlvList
    rlvOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
    RvSpaceItemDecoration mRvSpaceItemDecoration = new RvSpaceItemDecoration(getActivity(), 15);
    rlvOrderList.addItemDecoration(mRvSpaceItemDecoration);

    // Status -1 gives the adapter its own page tag; every other status shares the empty tag.
    if(mOrderType == -1){
      mPageTag = "全部";
    }else {
      mPageTag = "";    //不同fragment页面标记
    }
    // mDatas is handed to the adapter here and is later changed in place before each notify call.
    partialOrderListGroupAdapter = new PartialOrderListGroupAdapter(getActivity(), R.layout.item_declare_order_rv_group, mDatas, mPageTag); //列表
    partialOrderListGroupAdapter.setOrderBottomTvClick(this);
    rlvOrderList.setAdapter(partialOrderListGroupAdapter);
    rvEmptyView = partialOrderListGroupAdapter.getRvEmptyView();

    smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with 3 pages, each successful load advances mPage. After page 3 it is 4, which
        // exceeds totalPage, so the layout is told no more data exists.
        if(mPage <= totalPage){
          getPartialOrderData();
        }else {
          smartrefreshlayout.finishLoadMoreWithNoMoreData();  //将不会再次触发加载更多事件
        }
      }
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator closes after 1000 ms whatever the request does. Resetting mPage to
        // 1 makes the success handler clear mDatas before it adds the first page.
        smartrefreshlayout.finishRefresh(1000);
        mPage = 1;
        getPartialOrderData();
      }
    });

    getPartialOrderData();          //请求订单数据
  }

  /**
   * Attaches the adapter's empty view only once, on the first successful response, so the list is
   * not shown as empty before any data has arrived.
   */
  private void setRvEmptyView(){
    if(partialOrderListGroupAdapter.hasEmptyView()){
      return;
    }
    partialOrderListGroupAdapter.setEmptyView(rvEmptyView);
  }

  /**
   * The first call only sets the flag and returns, because initView has already requested the
   * first page. Later calls scroll to the top and restart from page 1, using the given order
   * number as the search filter.
   */
  public void tabSelectRefreshData(String orderSn) {
    if (!flag) {
      flag = true;
      return;
    }
    mPage = 1;
    rlvOrderList.scrollToPosition(0);
    mSearchOrderSn = orderSn;
    getPartialOrderData();
  }

  /** 请求订单未处理数据 */
  private void getPartialOrderData() {
    showLoading();

    Map<String, Object> params = new HashMap<>();
    params.put("pageNum", mPage);
    params.put("pageSize", 10);
    // Status -1 is sent as a blank status instead of -1; any other code is sent as it is.
    params.put("status", mOrderType==-1?"":mOrderType);  //状态
    params.put("orderSn", mSearchOrderSn);  //订单编号

    RequestBody requestBody = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params));

    PostRequest<String> mPostRequest = OkGo.<String>post(UrlContent.OWING_ORDER_LIST)
        .tag(this)
        .upRequestBody(requestBody);
    mPostRequest.execute(new StringCallback() {
      @Override
      public void onSuccess(final Response<String> response) {
        setRvEmptyView();

        //解析json数据
        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
          @Override
          public void onParsingSuccess() {
            PartialOrderBean orderBean = JsonUtils.parse(response.body(), PartialOrderBean.class);
            // A first-page response replaces the list; later pages are appended to it.
            if (mPage == 1) {
              mDatas.clear();
            }
            // With no data block, totalPage and mPage stay unchanged, so the next load-more asks
            // for the same page again.
            if(orderBean.getData() == null){                     //空数据
              partialOrderListGroupAdapter.notifyDataSetChanged();
            }else {
              totalPage = orderBean.getData().getPages();
              //当前请求页数自增
              mPage++;
              // Rows whose goods list is null or empty, or whose first entry is null, are dropped,
              // so a page can add fewer than ten rows.
              for (PartialOrderBean.DataBean.ListBean listBean : orderBean.getData().getList()) {
                if (listBean.getOrderGoodsList() != null && listBean.getOrderGoodsList().size() > 0) {
                  if (listBean.getOrderGoodsList().get(0) != null) {
                    mDatas.add(listBean);
                  }
                }
              }
              partialOrderListGroupAdapter.notifyDataSetChanged();
            }
          }
        });
      }

      @Override
      public void onFinish() {
        super.onFinish();
        dissMissLoading();

        // The view binding sets this field to null when the views are unbound, so a response that
        // arrives after that must not touch it.
        if (smartrefreshlayout == null) { return; }
        if(smartrefreshlayout.isLoading()){
          smartrefreshlayout.finishLoadMore();
        }
      }

      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        T("网络开小差，请稍后重试 ~");
      }
    });
  }

  /**
   * Removes the row at index from mDatas and animates its removal. It then marks every row from
   * index to the end as changed so their bound positions shift down. Example: with 5 rows,
   * removing index 1 leaves 4 rows and notifies a range that starts at 1 and holds 3 items.
   */
  public void notifyRemoveRvListWithAnima(int index){
    mDatas.remove(index);
    partialOrderListGroupAdapter.notifyItemRemoved(index);
    partialOrderListGroupAdapter.notifyItemRangeChanged(index,mDatas.size()-index);    //更新index后面的下标保持正确
  }

  /** 订单的 - 左边按钮点击回调 */
  @Override
  public void leftTvClick(Bundle bundle) {
    int orderStatus = bundle.getInt("orderStatus");
    String orderSn = bundle.getString("orderSn");
    String pageTag = bundle.getString("pageTag");
    int position = bundle.getInt("groupItemIndex");

    Bundle mBundle = new Bundle();
    mBundle.putInt("groupItemIndex", position);
    mBundle.putString("pageTag", pageTag);
    mBundle.putString("orderSn", orderSn);

    // Statuses 11 and 12 both ask for confirmation and, on confirm, delete the order by its
    // number. The success callback shows a toast and removes the row at the clicked group index.
    // Any other status does nothing here.
    if (orderStatus == 11) {  //删除订单
      new CommomDialog(mContext, "确定删除此订单？", (dialog, confirm) -> {
        if (confirm == false) {
          return;
        } else {
          DeclareOrderPuclicRequest.deleteDeclareOrder(mContext, orderSn, () -> {
            com.torsarex.www.util.T.showToastyCenter(mContext, "操作成功");
            notifyRemoveRvListWithAnima(position);
          });
        }
      }).setTitle("删除订单")
          .setNegativeButton("取消")
          .setPositiveButton("确定")
          .show();
    } else if(orderStatus == 12){  //删除订单
      new CommomDialog(mContext, "确定删除此订单？", (dialog, confirm) -> {
        if (confirm == false) {
          return;
        } else {
          DeclareOrderPuclicRequest.deleteDeclareOrder(mContext, orderSn, () -> {
            com.torsarex.www.util.T.showToastyCenter(mContext, "操作成功");
            notifyRemoveRvListWithAnima(position);
          });
        }
      }).setTitle("删除订单")
          .setNegativeButton("取消")
          .setPositiveButton("确定")
          .show();
    }

  }

  /** 右边按钮点击回调 */
  @Override
  public void rightTvClick(Bundle bundle) {
    int orderStatus = bundle.getInt("orderStatus");
    String orderSonSn = bundle.getString("orderSonSn");
    String orderSn = bundle.getString("orderSn");
    String pageTag = bundle.getString("pageTag");
    int groupItemIndex = bundle.getInt("groupItemIndex");

    // The detail screen always receives the group index, the page tag and the order number.
    Bundle mBundle = new Bundle();
    mBundle.putInt("groupItemIndex", groupItemIndex);
    mBundle.putString("pageTag", pageTag);
    mBundle.putString("orderSn", orderSn);

    //仅状态 1 和 3 附带子订单编号
    if (orderStatus == 0) {
    } else if (orderStatus == 13) {
    } else if (orderStatus == 14) {
    } else if (orderStatus == 1) {
      mBundle.putString("orderSonSn", orderSonSn);
    } else if (orderStatus == 3) {
      mBundle.putString("orderSonSn", orderSonSn);
    }

    Intent intent = new Intent(mContext, PartialOrderDetailActivity.class);
    intent.putExtras(mBundle);
    mContext.startActivity(intent);
  }

  @Override
  public void expandMore(int position) {
    rlvOrderList.scrollToPosition(position);   //展开更多时定位到该项
  }

}
