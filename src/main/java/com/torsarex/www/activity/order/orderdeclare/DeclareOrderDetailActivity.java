/*
 * Loads the order from BUSAPP_ORDER_DETAILS and renders the first data entry in show, which fills
 * every section and picks both bottom-button labels from the numeric status. onClick dispatches by
 * view id; the bottom buttons pass their own label to action, so the labels decide what runs.
 * Cancel and delete ask for confirmation through ask and then call DeclareOrderPuclicRequest,
 * while payment, receipt, complaint, reorder and logistics open other screens with the order
 * number. Reloads go through getDetail, whether from the reload views, a cancel or a
 * DeclareOrderDetailEvent.
 */
package com.torsarex.www.activity.order.orderdeclare;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.torsarex.www.R;
import com.torsarex.www.activity.confirmgoods.ConfirmgoodsActivity;
import com.torsarex.www.activity.logisticsdetail.LogisticsDetailActivity;
import com.torsarex.www.activity.logisticsdetail.MapActivity;
import com.torsarex.www.activity.kese.KesuActivity;
import com.torsarex.www.activity.order.BaseOrderDetailActivity;
import com.torsarex.www.activity.order.CommonFunUtils;
import com.torsarex.www.activity.order.ordercommit.PayOderActivity;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.adapter.orderdeclare.DeclareOrderDetailGroupAdapter;
import com.torsarex.www.adapter.orderdeclare.DeclareOrderListGroupAdapter;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.DeclareOrderDetailOuterBean;
import com.torsarex.www.bean.DeclareOrderOuterBean;
import com.torsarex.www.bean.ParitalOrderDetailBean;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.dialog.CommomDialog;
import com.torsarex.www.eventbus.DeclareOrderDetailEvent;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.JsonUtils;
import com.torsarex.www.util.StatusBarUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * An order (orderSn), or one sub-order of it (orderSonSn, from a message): state, receiver, goods by sub-order,
 * amounts, numbers, times and payments. Its buttons follow the state: pay or cancel an unpaid order, follow the
 * shipment and confirm receipt, file a complaint on a completed one, delete a cancelled or completed one, order
 * again. The address row shows the logistics once shipped.
 */
public class DeclareOrderDetailActivity extends BaseOrderDetailActivity {
    RelativeLayout rlRootView;
    LinearLayout llFooterView;
    ImageView ivOrderStatus;
    TextView tvOrderStatus;
    TextView tvOrderStatusDes;
    TextView tvReceiverName;
    TextView tvReceiverTel;
    TextView tvReceiverAddress;
    ImageView ivRightArrow;
    RecyclerView rvList;
    TextView tvTotalAmountType;
    TextView tvTotalAmount;
    TextView tvOrderNoType;
    TextView tvOrderNo;
    TextView tvOrderTime;
    TextView tvPaymentTime;
    TextView tvDeliveryTime;
    TextView tvTransTime;
    TextView tvDeliveryType;
    TextView tv_suppliersName;
    TextView tvMethodPayment;
    LinearLayout rl_order_son;
    TextView order_detail_common_tv_order_son_no;
    TextView tvBottomClickLeft;
    TextView tvBottomClickRight;
    RelativeLayout rlBottom;
    LinearLayout lineBeizhu;
    LinearLayout llOrderProofPayment;
    TextView tvOrderRemark;
    RecyclerView declareOrderDetailRvBlendPay;

    /**
     * mOrderSn starts from the intent and is replaced by the server's number on every load;
     * mPageTag and groupItemIndex are only forwarded to PayOderActivity.
     */
    private String mOrderSn, mOrderSonSn, mPageTag;
    private int groupItemIndex;
    /**
     * Null until the first successful load; the logistics and bottom-button clicks check it before
     * use.
     */
    private DeclareOrderDetailOuterBean.DataBean data;
    /**
     * Backing lists of the goods and payment adapters; show clears and refills both, so a reload
     * replaces rather than appends.
     */
    private final List<DeclareOrderDetailOuterBean.DeclareOrderDetailRespBean> sons = new ArrayList<>();
    private final List<ParitalOrderDetailBean.DataBean.PayListBean> pays = new ArrayList<>();
    private DeclareOrderDetailGroupAdapter adapter;
    private CommentAdapter<ParitalOrderDetailBean.DataBean.PayListBean> payAdapter;
    private CommonFunUtils commonFunUtils;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_declare_order_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.changStatusIconCollor(this, false);
        Bundle bundle = getIntent().getExtras();
        // Both numbers default to an empty string and are always sent, so an intent with only one
        // of them still yields a request carrying both keys.
        mOrderSn = bundle.getString("orderSn", "");
        mOrderSonSn = bundle.getString("orderSonSn", "");
        groupItemIndex = bundle.getInt("groupItemIndex", -1);
        mPageTag = bundle.getString("pageTag");
        commonFunUtils = new CommonFunUtils(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeclareOrderDetailGroupAdapter(this, R.layout.item_order_detail_rv_list_group, sons);
        rvList.setAdapter(adapter);
        setOverScroll(rvList);
        // The footer is detached from the root layout before it is added to the adapter, because a
        // view may have only one parent; as an adapter footer it scrolls after the goods.
        rlRootView.removeView(llFooterView);
        llFooterView.setVisibility(View.VISIBLE);
        adapter.addFooterView(llFooterView);
        payAdapter = payAdapter(pays);
        declareOrderDetailRvBlendPay.setLayoutManager(new LinearLayoutManager(this));
        declareOrderDetailRvBlendPay.setAdapter(payAdapter);
        // The page starts in INIT and the request callbacks switch it to NORMAL or ERROR.
        changePageState("INIT");
        getDetail();
    }

    private void getDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderSn", mOrderSn);
        params.put("orderSonSn", mOrderSonSn);
        OkGo.<String>post(UrlContent.BUSAPP_ORDER_DETAILS).tag(this)
                .upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params)))
                .execute(new DialogCallback(this, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        // The page state depends only on code 200, and the detail is parsed from
                        // the same body again; only the first entry of data is rendered, so that
                        // list must not be empty.
                        changePageState(baseBean.getCode() == 200 ? "NORMAL" : "ERROR");
                        comTools.parsingReturnData(baseBean, () -> show(JsonUtils.parse(response.body(), DeclareOrderDetailOuterBean.class).getData().get(0)));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        changePageState("ERROR");
                    }
                });
    }

    private void show(DeclareOrderDetailOuterBean.DataBean d) {
        data = d;
        // Later actions use the server's order number, which matters when the screen was opened
        // with only orderSonSn and an empty orderSn.
        mOrderSn = d.getOrderSn();
        // orderStatus must be a numeric string; status 0 to 3 index the description and button
        // arrays, 14 is partial shipment, and other values take the fallback branches below.
        int status = Integer.parseInt(d.getOrderStatus());
        tvOrderStatus.setText("订单" + DeclareOrderListGroupAdapter.statusText(status));
        String[] des = {"请尽快完成付款", "仓库备货中，准备出库", "商品已发出，请注意查收", "订单已完成，感谢您的惠顾"};
        // For example status 2 shows des[2], 14 the partial-shipment text, and 5 the cancelled
        // text.
        tvOrderStatusDes.setText(status <= 3 ? des[status] : status == 14 ? "部分商品已发出，其余商品将分批发货" : "订单已取消");
        // Statuses 0 and 1 share one icon, shipped and partially shipped (2, 14) another, 3 is
        // completed and any other status shows the cancelled icon.
        ivOrderStatus.setImageResource(status == 0 || status == 1 ? R.drawable.img_order_status_daifahuo
                : status == 2 || status == 14 ? R.drawable.img_order_status_daishouhuo
                : status == 3 ? R.drawable.img_order_status_completed : R.drawable.img_order_status_cancelled);
        tvReceiverName.setText(d.getConsigneeName());
        tvReceiverTel.setText(d.getConsigneePhone());
        tvReceiverAddress.setText(d.getConsigneeAddress());
        // The arrow appears only with a logistics number, the same test the address click uses.
        ivRightArrow.setVisibility(TextUtils.isEmpty(d.getOmsOutSn()) ? View.GONE : View.VISIBLE);
        // An unpaid order (0) shows the remaining surplus as the amount due; any other shows the
        // order total.
        tvTotalAmountType.setText(status == 0 ? "需付款：" : "订单总额：");
        tvTotalAmount.setText("¥" + (status == 0 ? d.getSurplusMoney() : d.getTotalAmount()));
        tvOrderNo.setText(d.getOrderSn());
        // The sub-order row is hidden when the number is null or empty.
        rl_order_son.setVisibility(TextUtils.isEmpty(d.getOrderSonSn()) ? View.GONE : View.VISIBLE);
        order_detail_common_tv_order_son_no.setText(d.getOrderSonSn());
        line(tvOrderTime, "下单时间：", d.getCreateTime());
        line(tvPaymentTime, "付款时间：", d.getPayTime());
        line(tvDeliveryTime, "发货时间：", d.getDeliveryTime());
        line(tvTransTime, "成交时间：", d.getTransTime());
        tvDeliveryType.setText("配送方式：" + d.getDeliveryMethod());
        tv_suppliersName.setText("供应商：" + d.getSuppliersName());
        line(tvMethodPayment, "支付方式：", d.getPayName());
        lineBeizhu.setVisibility(TextUtils.isEmpty(d.getRemark()) ? View.GONE : View.VISIBLE);
        tvOrderRemark.setText(d.getRemark());
        pays.clear();
        pays.addAll(d.getPayList());
        payAdapter.notifyDataSetChanged();
        // Status and distribution type are handed to the adapter before notifyDataSetChanged so
        // rebound rows use the new values.
        adapter.setOrderStatus(d.getOrderStatus());
        adapter.setDistributionType(d.getDistributionType());
        sons.clear();
        sons.addAll(d.getOrderSonDetailsRespList());
        adapter.notifyDataSetChanged();
        // Buttons by index: 14 maps to 2, so a partial shipment offers 查看物流 and 确认收货 like a full
        // one; status 0 gives 取消订单 and 去支付, status 1 an empty left label, and any index above 3
        // gives 删除订单 and 再来一单.
        String[] left = {"取消订单", "", "查看物流", "发起客诉"};
        String[] right = {"去支付", "再来一单", "确认收货", "再来一单"};
        int i = status == 14 ? 2 : status;
        tvBottomClickLeft.setText(i <= 3 ? left[i] : "删除订单");
        // Only the empty left label of status 1 hides the left button.
        tvBottomClickLeft.setVisibility(tvBottomClickLeft.getText().length() == 0 ? View.GONE : View.VISIBLE);
        tvBottomClickRight.setText(i <= 3 ? right[i] : "再来一单");
        tvBottomClickRight.setSelected(true);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_detail_common_title_bar:
                finish();
                break;
            case R.id.order_detail_view_0512:
            case R.id.order_detail_view_04a9:
                getDetail();
                break;
            case R.id.order_detail_common_tv_copy:
                commonFunUtils.copyText(tvOrderNo);
                break;
            case R.id.order_son_detail_common_tv_copy:
                commonFunUtils.copyText(order_detail_common_tv_order_son_no);
                break;
            case R.id.order_detail_common_stv_call_fuke:
                commonFunUtils.callKefu();
                break;
            case R.id.order_detail_common_rl_address:
                // Ignored before the first load or when there is no logistics number.
                if (data != null && !TextUtils.isEmpty(data.getOmsOutSn())) logistics();
                break;
            case R.id.order_detail_common_tv_click_left:
            case R.id.order_detail_common_tv_click_right:
                // The button's label is the action key, so the strings set in show must match the
                // cases in action exactly.
                if (data != null) action(((TextView) v).getText().toString());
                break;
        }
    }

    private void action(String action) {
        switch (action) {
            case "去支付":
                // The remaining amount, total, groupItemIndex and pageTag are forwarded unchanged
                // to the payment screen.
                startActivity(new Intent(this, PayOderActivity.class).putExtra("orderSn", mOrderSn).putExtra("totalAmount", data.getTotalAmount())
                        .putExtra("surplusMoney", data.getSurplusMoney()).putExtra("groupItemIndex", groupItemIndex).putExtra("pageTag", mPageTag));
                break;
            case "取消订单":
                // After a successful cancel the order is reloaded to show its new state; after a
                // delete there is nothing left to show, so the screen closes.
                ask("确定取消此订单？", () -> DeclareOrderPuclicRequest.cancelDeclareOrder(this, mOrderSn, this::getDetail));
                break;
            case "删除订单":
                ask("确定删除此订单？", () -> DeclareOrderPuclicRequest.deleteDeclareOrder(this, mOrderSn, this::finish));
                break;
            case "查看物流":
                logistics();
                break;
            case "确认收货":
                startActivity(new Intent(this, ConfirmgoodsActivity.class).putExtra("orderSn", mOrderSn));
                break;
            case "发起客诉":
                // Goods of every sub-order are flattened into one list and passed to KesuActivity
                // as JSON.
                List<DeclareOrderOuterBean.OrderGoodsBean> goods = new ArrayList<>();
                for (DeclareOrderDetailOuterBean.DeclareOrderDetailRespBean son : sons) goods.addAll(son.getOrderGoodsDetailsRespList());
                startActivity(new Intent(this, KesuActivity.class).putExtra("orderSn", mOrderSn)
                        .putExtra("omsOutSn", data.getOmsOutSn()).putExtra("dataJson", JsonUtils.toJsonString(goods)));
                break;
            case "再来一单":
                startActivity(new Intent(this, DecOneMoreOrderActivity.class).putExtra("orderSn", mOrderSn));
                break;
        }
    }

    /** The shipment's route on the map, or a courier's parcel (the maker ships distribution type "2"). */
    private void logistics() {
        startActivity(new Intent(this, "2".equals(data.getDistributionType()) ? LogisticsDetailActivity.class : MapActivity.class)
                .putExtra("omsOutSn", data.getOmsOutSn()));
    }

    /**
     * confirmed runs only when the dialog reports confirm as true; otherwise nothing further
     * happens.
     */
    private void ask(String content, Runnable confirmed) {
        new CommomDialog(this, content, (dialog, confirm) -> {
            if (confirm) confirmed.run();
        }).setTitle("提示").setNegativeButton("取消").setPositiveButton("确定").show();
    }

    /** Paid (tag 0) or received (tag 2) elsewhere: shown again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeclareOrderDetailEvent event) {
        // Any other tag is ignored, and a reload re-renders every section through show.
        if (event.getTag() == 0 || event.getTag() == 2) getDetail();
    }
}
