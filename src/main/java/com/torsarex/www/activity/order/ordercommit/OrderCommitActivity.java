/*
 * Shows the settlement of a prepared order request and turns it into one order. initView stores
 * the JSON from the "data" extra and posts it to SETTLE_ORDER. The groups in the reply fill
 * groups; show flattens their goods into goodsList for the adapter and sums price and freight.
 * onResume reloads the default address each time the screen returns, for example from
 * AddressListActivity. submit sends every group with the address id to CREATE_ORDER, posts cart
 * and main events, and replaces this screen with PayOderActivity for the whole amount.
 */
package com.torsarex.www.activity.order.ordercommit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.torsarex.www.R;
import com.torsarex.www.activity.addresslist.AddressListActivity;
import com.torsarex.www.adapter.ordersettlement.OrderSettleChildAdapter;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.AddressSelectListItemBean;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.DefaultAddressBean;
import com.torsarex.www.bean.NewCartListBean;
import com.torsarex.www.bean.OrderCreatBean;
import com.torsarex.www.bean.OrderSettlementBean;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.eventbus.GouwucheEvent;
import com.torsarex.www.eventbus.MainEvent;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.sp.PreferenceManager;
import com.torsarex.www.util.BigDecimalUtils;
import com.torsarex.www.util.GlideUtils;
import com.torsarex.www.util.JsonUtils;
import com.torsarex.www.util.SpannableUtils;
import com.torsarex.www.widget.ShapeTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * The older settlement, used by "buy now": all the goods in one list with one total, delivered to the default
 * address, submitted as one order and paid at once.
 */
public class OrderCommitActivity extends BaseActivity {
    RelativeLayout rlShouhuoInfo;
    RecyclerView recyclerView;
    ShapeTextView tv_jiesuan;
    TextView tvReceiverName;
    TextView tvReceiverPhoneNum;
    TextView tvReceiverAddress;
    TextView tvGoodsTotalCount;
    TextView tvGoodsTotalPrice;
    TextView tvGoodsTotalYunFei;
    TextView tvShouldPayPrice;
    LinearLayout llContent;
    RelativeLayout rlBottom;
    ShapeTextView stvReload;

    /**
     * groups holds the server's settlement groups. goodsList is derived from them in show and is
     * the list the adapter is bound to, so it is refilled in place rather than replaced.
     */
    private final List<OrderSettlementBean.OrderSettlementData> groups = new ArrayList<>();
    private final List<OrderSettlementBean.OrderSettleGoodsList> goodsList = new ArrayList<>();
    private OrderSettleChildAdapter adapter;
    private AddressSelectListItemBean addressDataBean;
    /**
     * The raw JSON of the "data" extra, resent unchanged on every settlement request, reloads
     * included.
     */
    private String requestJson;
    private double total;

    /** The goods of a package, listed under it. */
    public static class tancanAdapter extends BaseQuickAdapter<NewCartListBean.Item.CartGoods.subGoodsItem, BaseViewHolder> {
        public tancanAdapter(int layoutResId, List<NewCartListBean.Item.CartGoods.subGoodsItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewCartListBean.Item.CartGoods.subGoodsItem item) {
            helper.setText(R.id.goods_tv_name, item.getGoodsName());
            helper.setText(R.id.goods_tv_guige, item.getSpecName());
            // Price and spec key render as one unit price, with the key after a slash.
            helper.setText(R.id.tv_new_price, "¥" + BigDecimalUtils.savefourremoveInvalidZero(item.getGoodsPrice()));
            helper.setText(R.id.tv_new_key, "/" + item.getSpecKey());
            helper.setText(R.id.goodsnum, "x " + item.getGoodsNum());
            // The border colour #80000000 is black at half alpha; the other numbers are passed as
            // shown.
            GlideUtils.showRoundBorderGildeImg(getContext(), item.getGoodsImg(), helper.getView(R.id.goods_iv_show),
                    0.2f, Color.parseColor("#80000000"), 20, 0);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_commit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("确认订单");
        // The adapter is bound to goodsList once; later loads change that list and call
        // notifyDataSetChanged.
        adapter = new OrderSettleChildAdapter(this, R.layout.item_commit_goods_child, goodsList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        requestJson = getIntent().getStringExtra("data");
        requestSettlement();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the labels follow whichever address became default while
        // AddressListActivity was open.
        HashMap<String, String> map = new HashMap<>();
        map.put("cusId", PreferenceManager.instance().getCusId());
        post(UrlContent.GET_DEFALULT_ADDRESS, JsonUtils.toJsonString(map), new DialogCallback(this, false) {
            @Override
            public void onSuccess(Response<String> response) {
                comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                    addressDataBean = JsonUtils.parse(response.body(), DefaultAddressBean.class).getData();
                    // With no default address, the previous labels are left unchanged.
                    if (addressDataBean != null) {
                        tvReceiverName.setText(addressDataBean.getLinkName());
                        tvReceiverPhoneNum.setText(addressDataBean.getLinkPhone());
                        tvReceiverAddress.setText(addressDataBean.getDetailAddress());
                    }
                });
            }
        });
    }

    public void onClick(View view) {
        // A click that isFastClick flags is dropped before any branch runs.
        if (isFastClick()) return;
        if (view.getId() == R.id.order_commit_rl_shouhuo_info) {
            Bundle bundle = new Bundle();
            // pageTag tells AddressListActivity which screen opened it. No result is expected
            // back; onResume reloads the default address on return.
            bundle.putString("pageTag", "OrderCommitActivity");
            startActivity(AddressListActivity.class, bundle);
        } else if (view.getId() == R.id.order_commit_tv_reload) {
            requestSettlement();
        } else if (view.getId() == R.id.tv_jiesuan) {
            submit();
        }
    }

    private void post(String url, String json, DialogCallback callback) {
        OkGo.<String>post(url).tag(this).upRequestBody(RequestBody.create(UrlContent.JSON, json)).execute(callback);
    }

    private void requestSettlement() {
        post(UrlContent.SETTLE_ORDER, requestJson, new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                // Both lists are cleared before parsing, so a rejected reply leaves an empty
                // screen instead of stale goods.
                groups.clear();
                goodsList.clear();
                // groups is filled only inside the callback given to parsingReturnData.
                comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () ->
                        groups.addAll(JsonUtils.parse(response.body(), OrderSettlementBean.class).getData()));
                // show(false) runs whatever the reply held, so the reload button is hidden. An
                // empty groups list also hides the content and the bottom bar.
                show(false);
            }

            @Override
            public void onError(Response<String> response) {
                groups.clear();
                goodsList.clear();
                // A network error empties the screen and offers the reload button instead.
                show(true);
            }
        });
    }

    /** The goods of all groups and their totals, or the reload button after a network error. */
    private void show(boolean netError) {
        // Totals go through BigDecimalUtils.add rather than +, and totalPrice arrives as a string
        // parsed with Double.valueOf. Example: groups ("100", freight 8) and ("50.5", freight 0)
        // give price 150.5, freight 8 and total 158.5, each shown rounded to two places.
        double price = 0, freight = 0;
        for (OrderSettlementBean.OrderSettlementData group : groups) {
            goodsList.addAll(group.getList());
            price = BigDecimalUtils.add(price, Double.valueOf(group.getTotalPrice()));
            freight = BigDecimalUtils.add(freight, group.getFreight());
        }
        total = BigDecimalUtils.add(price, freight);
        adapter.notifyDataSetChanged();
        // The count is the number of goods rows, not the sum of their quantities.
        tvGoodsTotalCount.setText(String.valueOf(goodsList.size()));
        tvGoodsTotalPrice.setText(SpannableUtils.changeSpannableTv("¥" + BigDecimalUtils.round(price, 2)));
        tvGoodsTotalYunFei.setText(SpannableUtils.changeSpannableTv("¥" + BigDecimalUtils.round(freight, 2)));
        tvShouldPayPrice.setText(SpannableUtils.changeSpannableTv("¥" + BigDecimalUtils.round(total, 2)));
        // Content and bottom bar depend on groups, and the reload button depends only on netError.
        // A rejected reply therefore shows neither content nor reload.
        llContent.setVisibility(groups.isEmpty() ? View.GONE : View.VISIBLE);
        rlBottom.setVisibility(groups.isEmpty() ? View.GONE : View.VISIBLE);
        stvReload.setVisibility(netError ? View.VISIBLE : View.GONE);
    }

    /** All groups in one order, to the default address. */
    private void submit() {
        // Nothing is sent until a settlement has produced groups, so a tap after a failed or empty
        // load does nothing.
        if (groups.isEmpty()) return;
        List<HashMap<String, Object>> list = new ArrayList<>();
        for (OrderSettlementBean.OrderSettlementData group : groups) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("freight", group.getFreight());
            map.put("totalPrice", group.getTotalPrice());
            map.put("goodsItemNums", group.getGoodsItemNums());
            map.put("supplierType", group.getSupplierType());
            map.put("name", group.getName());
            // Every group is sent with delivery method "1" and an empty remark; this screen offers
            // no choice of either.
            map.put("deliveryMethod", "1");
            map.put("remark", "");
            // The group's goods go out as the beans themselves, serialized by JsonUtils with the
            // rest of params.
            map.put("list", group.getList());
            list.add(map);
        }
        HashMap<String, Object> params = new HashMap<>();
        // Without a default address, an empty id is sent.
        params.put("consigneeAddrId", addressDataBean == null ? "" : addressDataBean.getId());
        params.put("list", list);
        post(UrlContent.CREATE_ORDER, JsonUtils.toJsonString(params), new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                    // GouwucheEvent and MainEvent, each built with 0, are posted on the default
                    // EventBus before this screen leaves.
                    EventBus.getDefault().post(new GouwucheEvent(0));
                    EventBus.getDefault().post(new MainEvent(0));
                    OrderCreatBean.Data data = JsonUtils.parse(response.body(), OrderCreatBean.class).getData();
                    Bundle bundle = new Bundle();
                    bundle.putString("orderSn", data.getOrderSn());
                    // totalAmount and surplusMoney are both the order total, so the cashier starts
                    // with nothing paid. position -1 means no settlement group.
                    bundle.putString("totalAmount", data.getTotal());
                    bundle.putString("surplusMoney", data.getTotal());
                    bundle.putString("pageTag", "OrderCommitActivity");
                    bundle.putInt("position", -1);
                    bundle.putBoolean("end", true);
                    startActivity(new Intent(OrderCommitActivity.this, PayOderActivity.class).putExtras(bundle));
                    // This screen finishes, so backing out of the cashier does not return to a
                    // settlement that has already become an order.
                    finish();
                });
            }

            @Override
            public void onError(Response<String> response) {
                T("网络开小差，请稍后重试 ~");
            }
        });
    }
}
