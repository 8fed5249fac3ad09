/*
 * Runs an order-settlement screen. The JSON in the launching Intent's "data" extra is posted to
 * the settlement endpoint, and each returned group becomes one row of the outer list, with its own
 * nested goods list, totals, remark, delivery type and pick-up time. Each row's submit button
 * builds a body for that group through getParams and posts it to one of two create endpoints,
 * chosen by distributionType "2". On success the row is removed, EventBus events are posted and
 * the payment screen opens for a result. The default address is fetched in every onResume and kept
 * in addressDataBean, which getParams reads; both option pickers share one pickViewSelectImp slot,
 * which each row sets before a choice is confirmed.
 */
package com.torsarex.www.activity.order.ordercommit;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.contrarywind.view.WheelView;
import com.torsarex.www.R;
import com.torsarex.www.activity.addresslist.AddressListActivity;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.adapter.ordersettlement.OrderSettleChildNewAdapter;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.AddressSelectListItemBean;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.DefaultAddressBean;
import com.torsarex.www.bean.OrderCreatBean;
import com.torsarex.www.bean.OrderSettlementBean;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.eventbus.AHomeEvent;
import com.torsarex.www.eventbus.GoodsDetailEvent;
import com.torsarex.www.eventbus.GouwucheEvent;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.sp.PreferenceManager;
import com.torsarex.www.util.BigDecimalUtils;
import com.torsarex.www.util.JsonUtils;
import com.torsarex.www.util.Logger;
import com.torsarex.www.util.SimpleDataFormatUtils;
import com.torsarex.www.util.SpannableUtils;
import com.torsarex.www.widget.ShapeTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCommitNewActivity extends BaseActivity {

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.order_commit_tv_reload)
    ShapeTextView stvReload;
    @BindView(R.id.order_commit_ll_content)
    LinearLayout llContent;
    @BindView(R.id.order_commit_rl_shouhuo_info)
    RelativeLayout rlShouhuoInfo;
    @BindView(R.id.order_commit_tv_name)
    TextView tvReceiverName;
    @BindView(R.id.order_commit_tv_phone_num)
    TextView tvReceiverPhoneNum;
    @BindView(R.id.order_commit_tv_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_note)
    TextView tv_note;

    /**
     * Holds the activity itself; used as the Context for toasts and for each nested goods adapter.
     */
    private Context mContext = this;

    /**
     * Number of goods a collapsed group lists. Rows with more goods than this get the expand
     * arrow. It is read at bind and click time, so a change affects rows bound or clicked after
     * it.
     */
    public int showMinCount = 3;

    //选择器
    private OptionsPickerView optionsPickerView = null;
    /**
     * Backing list of the outer adapter, which holds this same instance. It is therefore cleared
     * and refilled in place rather than replaced, and rows are addressed by their index in it
     * (currentPosition, remark event positions).
     */
    public ArrayList<OrderSettlementBean.OrderSettlementData> mRealDatas = new ArrayList<>();

    private double mShippingPrice = 0;
    /**
     * Sum of every group's totalPrice, recalculated from zero by updateBaseInfo together with
     * mGoodsCount, the sum of goodsItemNums.
     */
    private double mGoodsPrice = 0;
    private int mGoodsCount = 0;

    private String TAG = "OrderCommitActivity";

    private String addressId = null;
    /**
     * Overwritten on each row bind with that row's goods total plus freight, so it holds the
     * figure of the row bound most recently rather than a sum over groups.
     */
    private double totalAmount = 0;
    private String phoneNumber = "";
    /**
     * Read only by updateBaseInfo, to choose between showing the reload button and recomputing
     * totals. The settlement error handler sets it just before that call and clears it right
     * after.
     */
    private boolean isNetError = false;
    private OrderAdapter orderAdapter;
    /**
     * Index in mRealDatas of the group whose submit button was pressed last. The create-order
     * callbacks remove this index and pass it to the payment screen, so it must still point at the
     * submitted row when the reply arrives. It is -1 until the first submit.
     */
    private int currentPosition = -1;
    /**
     * Default address from the last successful requestDefaultAddress reply. It is null until then,
     * or after a reply without data, and getParams then sends an empty consigneeAddrId.
     */
    private AddressSelectListItemBean addressDataBean;
    /**
     * Settlement request body taken from the Intent, kept so the same request can be sent again.
     */
    private String requestJson;
    private String mUnitTypeFromBuyNow;
    private String mSpecKeyName;
    private String actionType;
    private Bundle mBundle;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_order_commit_new;
    }

    private CommentAdapter<OrderSettlementBean.OrderSettleGoodsList> commentAdapterInner;

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("订单结算");
        setToolbarBgColor(getResources().getColor(R.color.colorPageBg), false);
        // The adapter wraps mRealDatas directly, so later changes to that list appear after a
        // notify call.
        orderAdapter = new OrderAdapter(R.layout.item_commit_goods_new, mRealDatas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(orderAdapter);

        // Both pickers must exist before the settlement request. Its success handler calls
        // setSelfMentionTime, which indexes the time-picker column lists filled here.
        initCustomTimePickView();
        initCustomDeliveryPickView();
        mBundle = getIntent().getExtras();
        // Requires the launching Intent to carry extras with a "data" string holding the
        // settlement request JSON.
        requestJson = mBundle.getString("data");
        requestOrderSettlement(requestJson);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetches the default address each time the screen comes back to the front, for example
        // after returning from the address list.
        requestDefaultAddress();
    }

    /**
     * 备注详情返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderRemarkActivity.OrderRemarkEvent event) {
        // poss is the row index the remark screen was opened with. It indexes mRealDatas directly,
        // so it only means the same row while rows keep the positions they had when that screen
        // opened.
        String msg = event.getRemark();
        int poss = event.getPoss();
        mRealDatas.get(poss).setOrderRemark(msg);
        // Full rebind, so the row's remark text view shows the new value.
        orderAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.order_bs_bu, R.id.order_commit_rl_shouhuo_info})
    public void onClick(View view) {
        // Drops repeated taps that come in quick succession.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.order_commit_rl_shouhuo_info:
                // Opens the address list with pageTag set to this screen's name. The header is
                // refreshed from the default address in onResume, not from a result returned by
                // that screen.
                Bundle bundle = new Bundle();
                bundle.putString("pageTag", "OrderCommitActivity");
                startActivity(AddressListActivity.class, bundle);
                break;
            case R.id.order_commit_tv_reload:
                requestOrderSettlement(requestJson);
                break;
        }
    }

    /**
     * Builds the create-order body for one settlement group. Without a default address
     * (addressDataBean unset) the id is empty and the server refuses the order with its message.
     * Each goods entry in the body is the settlement goods bean itself.
     */
    private String getParams(int position) {
        // hashMap is the outer body for groups whose distributionType is not "2": consigneeAddrId
        // plus a one-element list holding groupMap.
        Map hashMap = new HashMap<>();
        List datas = new ArrayList();
        OrderSettlementBean.OrderSettlementData data = mRealDatas.get(position);
        HashMap groupMap = new HashMap<>();
        groupMap.put("freight", data.getFreight());
        groupMap.put("totalPrice", data.getTotalPrice());
        groupMap.put("goodsItemNums", data.getGoodsItemNums());
        groupMap.put("supplierType", data.getSupplierType());
        groupMap.put("name", data.getName());
        // deliveryMethod is always "1" here, whatever delivery type the row shows.
        groupMap.put("deliveryMethod", "1");
        groupMap.put("remark", data.getOrderRemark());

        List goodsList = new ArrayList();
        for (OrderSettlementBean.OrderSettleGoodsList goods : data.getList()) {
            HashMap goodsMap = new HashMap();
            goodsMap.put("goodsId", goods.getGoodsId());
            goodsMap.put("specId", goods.getSpecId());
            goodsMap.put("goodsNum", goods.getGoodsNum());
            goodsMap.put("cartId", goods.getCartId());
            goodsMap.put("specRatio", goods.getSpecRatio());
            goodsMap.put("goodsName", goods.getGoodsName());
            goodsList.add(goods);
        }
        groupMap.put("list", goodsList);

        hashMap.put("consigneeAddrId", addressDataBean == null ? "" : addressDataBean.getId());
        datas.add(groupMap);
        String json = "";
        // Example: a group with distributionType "2" sends the bare group {freight, totalPrice,
        // goodsItemNums, supplierType, name, deliveryMethod, remark, list}. Any other value sends
        // {consigneeAddrId, list:[group]}, so only that shape carries the address id.
        if ("2".equals(data.getDistributionType())) {
            json = JsonUtils.toJsonString(groupMap);
        } else {
            hashMap.put("list", datas);
            json = JsonUtils.toJsonString(hashMap);
        }
        return json;
    }

    /**
     * Outer list adapter with one row per settlement group. Each row gets its own nested goods
     * adapter, and its click handlers capture the row's layout position at bind time.
     */
    public class OrderAdapter extends BaseQuickAdapter<OrderSettlementBean.OrderSettlementData, BaseViewHolder> {
        public OrderAdapter(int layoutResId, List<OrderSettlementBean.OrderSettlementData> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderSettlementBean.OrderSettlementData item) {
            // Position captured at bind time and used by every listener of this row. After each
            // removal the code calls notifyDataSetChanged, which rebinds all rows, so the captured
            // positions are refreshed.
            int clickPosition = helper.getLayoutPosition();
            // 1.绑定数据
            TextView tvTitle = helper.getView(R.id.item_commit_goods_ware_house_name);
            TextView tvOrderStatisticsShouldPayPice = helper.getView(R.id.order_tv_should_pay_price);
            TextView tvOrderBsT = helper.getView(R.id.order_sta_tv_count);
            TextView tvOrderBsGoodsPrice = helper.getView(R.id.order_sta_tv_price);
            TextView tvOrderBsGoodsYunfei = helper.getView(R.id.order_sta_tv_yunfei);
            TextView tvYunfeiTag = helper.getView(R.id.tv_yunfeiTag);
            TextView tvOrderStatisticsShouldMoney = helper.getView(R.id.order_tv_should_pay_price);
            ShapeTextView tvJiesuan = helper.getView(R.id.tv_jiesuan);

            // Shows the number of goods lines in the group, not the goodsItemNums figure that
            // updateBaseInfo sums.
            tvOrderBsT.setText(item.getList().size() + "");
            // totalPrice and freight are strings that must parse as numbers; Double.valueOf throws
            // NumberFormatException otherwise.
            tvOrderBsGoodsPrice.setText(SpannableUtils.changeSpannableTv("¥" + Double.valueOf(item.getTotalPrice())));
            tvOrderBsGoodsYunfei.setText(SpannableUtils.changeSpannableTv("¥" + BigDecimalUtils.round(item.getFreight(), 2)));
            // Example: totalPrice "100.5" and freight "12" give 112.5, which is shown after
            // rounding to two places.
            totalAmount = BigDecimalUtils.add(Double.valueOf(item.getTotalPrice()), Double.valueOf(item.getFreight()));
            tvOrderStatisticsShouldMoney.setText(SpannableUtils.changeSpannableTv("¥ " + BigDecimalUtils.round(totalAmount, 2)));

            TextView tvDeliveryType = helper.getView(R.id.item_commit_goods_tv_delivery_type);
            TextView tvRemark = helper.getView(R.id.item_commit_goods_tv_remark);
            TextView tvShipping = helper.getView(R.id.item_commit_goods_tv_shipping);
            TextView tvAddress = helper.getView(R.id.item_commit_goods_tv_wh_address);
            TextView tvSelfTime = helper.getView(R.id.item_commit_goods_tv_time);

            // The delivery-type label is disabled and stripped of its drawable, and llChose is
            // hidden just below. A disabled view does not fire its click listener, so the delivery
            // type cannot be changed from this row.
            tvDeliveryType.setEnabled(false);
            tvDeliveryType.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            tvTitle.setText(item.getName());
            tvDeliveryType.setText(item.getDeliveryType());
            tvRemark.setText(item.getOrderRemark());

            LinearLayout llChose = helper.getView(R.id.ll_choose_dlivery_type);
            LinearLayout llShipping = helper.getView(R.id.ll_yunfei);
            LinearLayout llAddress = helper.getView(R.id.ll_cangku_address);
            LinearLayout llSelfTime = helper.getView(R.id.ll_ziti_time);
            llChose.setVisibility(View.GONE);
            String deliveredType = item.getDeliveryType();
            // Express rows hide the freight line, the warehouse address and the pick-up time.
            // Self-pickup rows show the address, left blank, and the chosen pick-up time. Freight
            // visibility is set again at the end of convert from distributionType, which overrides
            // the choice made here.
            if ("快递物流".equals(deliveredType)) {
                llShipping.setVisibility(View.GONE);
                tvYunfeiTag.setVisibility(View.GONE);
                tvOrderBsGoodsYunfei.setVisibility(View.GONE);
                llAddress.setVisibility(View.GONE);
                llSelfTime.setVisibility(View.GONE);
                tvShipping.setText("¥" + item.getFreight());
            } else if ("仓库自提".equals(deliveredType)) {
                llShipping.setVisibility(View.GONE);
                tvYunfeiTag.setVisibility(View.GONE);
                tvOrderBsGoodsYunfei.setVisibility(View.GONE);
                llAddress.setVisibility(View.VISIBLE);
                llSelfTime.setVisibility(View.VISIBLE);
                tvAddress.setText("");
                tvSelfTime.setText(item.getSelfMentionTimeShow());
            }

            View dividerView = helper.getView(R.id.item_commit_goods_divider_view);
            // The divider separates rows, so it is hidden on the last row and when there is only
            // one. Example with 3 rows: visible on rows 0 and 1, hidden on row 2.
            if (mRealDatas.size() == 1) {
                dividerView.setVisibility(View.GONE);
            } else if (mRealDatas.size() > 1) {
                if (clickPosition == mRealDatas.size() - 1) {
                    dividerView.setVisibility(View.GONE);
                } else {
                    dividerView.setVisibility(View.VISIBLE);
                }
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
            RecyclerView children = helper.getView(R.id.recycleViewGoods);
            // A new layout manager and nested adapter are made on every bind. Expand state is not
            // carried across rebinds, because a bind with more than showMinCount goods sets the
            // group back to collapsed.
            children.setLayoutManager(new LinearLayoutManager(OrderCommitNewActivity.this));
            // allGoodsList is the row's own goods list. goodsList is a separate list handed to the
            // nested adapter and refilled by the footer click.
            List allGoodsList = mRealDatas.get(clickPosition).getList();
            List goodsList = new ArrayList();
            int childCount = mRealDatas.get(clickPosition).getList().size();
            ImageView ivDown = helper.getView(R.id.item_order_list_footer_expand_view_iv);

            // With more goods than showMinCount, only the first showMinCount are listed and the
            // arrow is reset to point down, the group collapsed. Example: 5 goods show 3 plus the
            // arrow; 3 goods show all 3 and no arrow.
            if (childCount > showMinCount) {
                ivDown.setVisibility(View.VISIBLE);
                ivDown.setRotation(0);
                item.setExpand(false);
                for (Object goods : allGoodsList) {
                    goodsList.add(goods);
                    if (goodsList.size() == showMinCount) {
                        break;
                    }
                }
            } else {
                ivDown.setVisibility(View.GONE);
                goodsList.addAll(allGoodsList);
            }

            OrderSettleChildNewAdapter orderSettleChildAdapter = new OrderSettleChildNewAdapter(mContext, R.layout.item_commit_goods_child_new, goodsList);
            children.setAdapter(orderSettleChildAdapter);
            tvJiesuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the submitted row before the request, because the success callback
                    // reads currentPosition to remove that row and to tell the payment screen
                    // which one it was.
                    currentPosition = clickPosition;
                    // distributionType "2" picks the self-pickup create endpoint; getParams builds
                    // the matching body shape for either case.
                    if ("2".equals(item.getDistributionType())) {
                        requestSubmitOrderForType2(getParams(clickPosition));
                    } else {
                        requestSubmitOrder(getParams(clickPosition));
                    }
                }
            });

            tvRemark.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // Passes the current remark text and row index to the remark screen. The edited
                // text comes back through onEvent, not as an activity result.
                bundle.putString("remark", tvRemark.getText().toString());
                bundle.putInt("position", clickPosition);
                Intent intent = new Intent();
                intent.setClass(OrderCommitNewActivity.this, OrderRemarkActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            });

            View orderFooterView = helper.getView(R.id.item_order_list_footer_expand_view_rl);
            orderFooterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 箭头动画
                    boolean isExpand = !item.isExpand();
                    doArrowAnim(isExpand, ivDown);
                    // 记录展开状态
                    item.setExpand(isExpand);
                    // goodsList is the list the nested adapter holds, so it is cleared and
                    // refilled in place, then notified, instead of building a new adapter.
                    goodsList.clear();
                    // Example with 5 goods: expanding lists all 5 and turns the arrow to 180
                    // degrees; collapsing keeps the first 3 and turns it back to 0.
                    if (!isExpand) {
                        // 收起:显示3个元素
                        for (Object goods : allGoodsList) {
                            OrderSettlementBean.OrderSettleGoodsList settleGoods = (OrderSettlementBean.OrderSettleGoodsList) goods;
                            goodsList.add(settleGoods);
                            if (goodsList.size() == showMinCount) {
                                break;
                            }
                        }
                    } else {
                        goodsList.addAll(allGoodsList);
                    }
                    orderSettleChildAdapter.notifyDataSetChanged();
                }
            });

            tvDeliveryType.setOnClickListener(v -> {
                // The picker is shown before the callback is set, but the callback only runs on
                // confirm, so it applies to the row that opened the picker. Because the slot is
                // shared, each open replaces the previous row's callback.
                optionsDeliveryPickerView.show();
                setPickViewSelectImp((options1, options2, options3) -> {
                    // Index 0 or 1 maps to an entry of deliverTypeList, which holds the express
                    // and self-pickup names in that order.
                    String deliveryType = (String) deliverTypeList.get(options1);
                    mRealDatas.get(clickPosition).setDeliveryType(deliveryType);
                    // A partial rebind with payload "deliverType" goes to the three-argument
                    // convert. updateBaseInfo then recomputes the totals, where freight counts
                    // only for express rows.
                    notifyItemChanged(clickPosition, "deliverType");
                    updateBaseInfo();
                });
            });

            tvSelfTime.setOnClickListener(v -> {
                optionsTimePickerView.show();
                setPickViewSelectImp((options1, options2, options3) -> {
                    // options1 picks one of the five days and options2 morning or afternoon.
                    // setSelfMentionTime stores both the label and the upload value on the row.
                    setSelfMentionTime(mRealDatas.get(clickPosition), options1, options2);
                    notifyItemChanged(clickPosition, "selfTime");
                });
            });

            // Applied last, this overrides the delivery-type branch above: distributionType "2"
            // rows always hide freight, and all other rows always show it.
            if ("2".equals(item.getDistributionType())) {
                llShipping.setVisibility(View.GONE);
                tvYunfeiTag.setVisibility(View.GONE);
                tvOrderBsGoodsYunfei.setVisibility(View.GONE);
            } else {
                llShipping.setVisibility(View.VISIBLE);
                tvYunfeiTag.setVisibility(View.VISIBLE);
                tvOrderBsGoodsYunfei.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderSettlementBean.OrderSettlementData item, List<?> payloads) {
            super.convert(helper, item, payloads);
            TextView tvShipping = helper.getView(R.id.item_commit_goods_tv_shipping);
            TextView tvAddress = helper.getView(R.id.item_commit_goods_tv_wh_address);
            TextView tvSelfTime = helper.getView(R.id.item_commit_goods_tv_time);
            TextView tvDeliveredType = helper.getView(R.id.item_commit_goods_tv_delivery_type);
            LinearLayout llShipping = helper.getView(R.id.ll_yunfei);
            LinearLayout llAddress = helper.getView(R.id.ll_cangku_address);
            LinearLayout llSelfTime = helper.getView(R.id.ll_ziti_time);

            String deliveredType = item.getDeliveryType();
            tvDeliveredType.setText(deliveredType);
            // "deliverType" re-applies the express or self-pickup visibility, and "selfTime"
            // refreshes only the time text. Any other payload changes nothing here beyond the
            // delivery-type label set just above.
            for (Object payload : payloads) {
                switch (String.valueOf(payload)) {
                    case "deliverType":
                        if ("快递物流".equals(deliveredType)) {
                            llAddress.setVisibility(View.GONE);
                            llSelfTime.setVisibility(View.GONE);
                            tvShipping.setText("¥" + item.getFreight());
                        } else if ("仓库自提".equals(deliveredType)) {
                            llShipping.setVisibility(View.GONE);
                            llAddress.setVisibility(View.VISIBLE);
                            llSelfTime.setVisibility(View.VISIBLE);
                            tvAddress.setText("");
                            tvSelfTime.setText(item.getSelfMentionTimeShow());
                        }
                        break;
                    case "selfTime":
                        tvSelfTime.setText(item.getSelfMentionTimeShow());
                        break;
                }
            }
            // Keeps freight hidden for distributionType "2" whichever payload was applied.
            if ("2".equals(item.getDistributionType())) {
                llShipping.setVisibility(View.GONE);
            }
        }
    }

    // 展开/收起箭头旋转动画
    public void doArrowAnim(boolean isExpand, ImageView ivShow) {
        if (isExpand) {
            ObjectAnimator.ofFloat(ivShow, "rotation", 0, 180).start();
        } else {
            ObjectAnimator.ofFloat(ivShow, "rotation", 180, 0).start();
        }
    }

    @SuppressLint("CheckResult")
    private void requestDefaultAddress() {
        // Sends {cusId} from PreferenceManager as a JSON body, tagged with this activity.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("cusId", PreferenceManager.instance().getCusId());
        RequestBody requestBody = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(paramsMap));
        PostRequest postRequest = OkGo.post(UrlContent.GET_DEFALULT_ADDRESS).upRequestBody(requestBody);
        postRequest.tag(this);
        postRequest.execute(new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                // comTools.parsingReturnData gets the parsed base reply and the lambda that reads
                // the address data from the same body.
                comTools.parsingReturnData(baseBean, () -> {
                    DefaultAddressBean defaultAddressBean = JsonUtils.parse(response.body(), DefaultAddressBean.class);
                    // Assigned even when null, so a reply without data clears a stored address
                    // while the header keeps its old text.
                    addressDataBean = defaultAddressBean.getData();
                    if (addressDataBean != null) {
                        setAddressInfo(addressDataBean);
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                String err = response.getException().toString();
                // Only connection failures show a toast; any other error passes without a message.
                if (err.contains("ConnectException")) {
                    com.torsarex.www.util.T.showToastyCenter(mContext, "网络开小差，请稍后重试 ~");
                }
            }

        });
    }

    /**
     * 设置地址信息
     */
    private void setAddressInfo(AddressSelectListItemBean addressDataBean) {
        tvReceiverName.setText(addressDataBean.getLinkName());
        tvReceiverPhoneNum.setText(addressDataBean.getLinkPhone());
        tvReceiverAddress.setText(addressDataBean.getDetailAddress());
    }

    /**
     * 请求订单结算
     */
    @SuppressLint("CheckResult")
    private void requestOrderSettlement(String json) {
        // The request body is the raw JSON from the Intent, posted unchanged to the settlement
        // endpoint.
        RequestBody requestBody = RequestBody.create(UrlContent.JSON, json);
        PostRequest postRequest = OkGo.post(UrlContent.SETTLE_ORDER).tag(this).upRequestBody(requestBody);
        postRequest.execute(new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                mRealDatas.clear();
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                comTools.parsingReturnData(baseBean, () -> {
                    List<OrderSettlementBean.OrderSettlementData> realDatas = JsonUtils.parse(response.body(), OrderSettlementBean.class).getData();
                    for (OrderSettlementBean.OrderSettlementData datas : realDatas) {
                        // Every group starts with an empty remark, express delivery and the first
                        // day's morning pick-up time. setSelfMentionTime needs the time-picker
                        // lists built in initView.
                        datas.setOrderRemark("");
                        datas.setDeliveryType("快递物流");
                        setSelfMentionTime(datas, 0, 0);
                    }
                    mRealDatas.clear();
                    mRealDatas.addAll(realDatas);

                    // The note is shown only when the order splits into more than one group, and
                    // each group is submitted on its own.
                    if (mRealDatas.size() > 1) {
                        tv_note.setVisibility(View.VISIBLE);
                    } else {
                        tv_note.setVisibility(View.GONE);
                    }

                    if (orderAdapter != null) {
                        orderAdapter.notifyDataSetChanged();
                    }
                    // Recomputes totals and shows or hides the content for the new list.
                    updateBaseInfo();
                });
            }

            @Override
            public void onError(Response<String> response) {
                // isNetError is true only for the updateBaseInfo call below, so a connection
                // failure shows the reload button and skips the totals, and the next call starts
                // from false.
                String err = response.getException().toString();
                if (err.contains("ConnectException")) {
                    isNetError = true;
                }
                mRealDatas.clear();
                if (orderAdapter != null) {
                    orderAdapter.notifyDataSetChanged();
                }
                updateBaseInfo();
                isNetError = false;
            }
        });
    }

    /**
     * 更新界面
     */
    private void updateBaseInfo() {
        // The content area is hidden when no groups remain.
        llContent.setVisibility(mRealDatas.size() > 0 ? View.VISIBLE : View.GONE);
        if (isNetError) {
            stvReload.setVisibility(View.VISIBLE);
        } else {
            stvReload.setVisibility(View.GONE);
            // shippingPrice is local, and mGoodsPrice and mGoodsCount are reset before summing.
            // Example: group A (express, freight 10, total 100, items 2) and group B (self-pickup,
            // freight 8, total 50, items 1) give shipping 10, goods price 150 and count 3.
            double shippingPrice = 0;
            mGoodsPrice = 0;
            mGoodsCount = 0;
            for (OrderSettlementBean.OrderSettlementData data : mRealDatas) {
                if ("快递物流".equals(data.getDeliveryType())) {
                    shippingPrice = BigDecimalUtils.add(shippingPrice, Double.valueOf(data.getFreight()));
                }
                mGoodsPrice = BigDecimalUtils.add(mGoodsPrice, Double.valueOf(data.getTotalPrice()));
                // goodsItemNums must be an integer string; Integer.parseInt throws
                // NumberFormatException otherwise.
                mGoodsCount += Integer.parseInt(data.getGoodsItemNums());
            }

        }
    }


    /**
     * 下单（快递物流）
     */
    @SuppressLint("CheckResult")
    private void requestSubmitOrder(String json) {
        // Posts the body built by getParams for the row at currentPosition to the create-order
        // endpoint.
        RequestBody requestBody = RequestBody.create(UrlContent.JSON, json);
        PostRequest postRequest = OkGo.post(UrlContent.CREATE_ORDER).tag(this).upRequestBody(requestBody);
        postRequest.execute(new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                Logger.LogOutput(response.body());
                comTools.parsingReturnData(baseBean, () -> {
                    // Collects the goods ids of every remaining group, not only the submitted one,
                    // and posts them in an AHomeEvent with tag 705.
                    List list = new ArrayList<>();
                    for (OrderSettlementBean.OrderSettlementData settlementData : mRealDatas) {
                        for (OrderSettlementBean.OrderSettleGoodsList goodsData : settlementData.getList()) {
                            list.add(goodsData.getGoodsId());
                        }
                    }
                    AHomeEvent event = new AHomeEvent();
                    event.setTag(705);
                    event.setObject(list);
                    EventBus.getDefault().post(event);

                    // Cart and goods-detail listeners are also notified through EventBus, each
                    // event built with argument 0.
                    EventBus.getDefault().post(new GouwucheEvent(0));
                    EventBus.getDefault().post(new GoodsDetailEvent(0));
                    // Both amounts come from getTotal here, while the self-pickup path reads
                    // getTotalAmount.
                    OrderCreatBean orderCreatBean = JsonUtils.parse(response.body(), OrderCreatBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderSn", orderCreatBean.getData().getOrderSn());
                    bundle.putString("totalAmount", orderCreatBean.getData().getTotal());
                    bundle.putString("surplusMoney", orderCreatBean.getData().getTotal());
                    bundle.putString("pageTag", "OrderCommitActivity");
                    bundle.putInt("position", currentPosition);
                    // end tells the payment screen whether this was the last group. With a single
                    // group the activity finishes at once; the row is still removed and the
                    // payment screen is still started afterwards.
                    if (mRealDatas.size() > 1) {
                        bundle.putBoolean("end", false);
                    } else {
                        bundle.putBoolean("end", true);
                        finish();
                    }
                    // Removes the submitted row by index. Rows after it shift up by one, and the
                    // full notify rebinds them so their captured positions match again.
                    mRealDatas.remove(currentPosition);
                    orderAdapter.notifyDataSetChanged();
                    Intent intent = new Intent(OrderCommitNewActivity.this, PayOderActivity.class);
                    intent.putExtras(bundle);
                    // Request code 310. The payment screen's reply is handled in onActivityResult.
                    startActivityForResult(intent, 310);
                });
            }

            @Override
            public void onError(Response<String> response) {
                T("网络开小差，请稍后重试 ~");
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 200 with a position other than -1 shows the prompt. The row left the
        // list when its order was created. The request code is not checked.
        if (resultCode == 200) {
            // Reads the extra only when resultCode is 200, so the result Intent is expected to be
            // non-null in that case.
            int position = intent.getIntExtra("position", -1);
            if (position != -1) {
                T("您还有未支付订单,请继续支付");
                // Rebinds the remaining rows while the prompt is shown.
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 下单（仓库自提）
     */
    @SuppressLint("CheckResult")
    private void requestSubmitOrderForType2(String json) {
        // Same flow as requestSubmitOrder but with the self-pickup create endpoint. The
        // differences are that both amounts come from getTotalAmount and the bundle carries
        // distributionType "2".
        RequestBody requestBody = RequestBody.create(UrlContent.JSON, json);
        PostRequest postRequest = OkGo.post(UrlContent.CREATE_ORDER_FOR_TYPE2).tag(this).upRequestBody(requestBody);
        postRequest.execute(new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                Logger.LogOutput(response.body());
                comTools.parsingReturnData(baseBean, () -> {
                    List list = new ArrayList<>();
                    for (OrderSettlementBean.OrderSettlementData settlementData : mRealDatas) {
                        for (OrderSettlementBean.OrderSettleGoodsList goodsData : settlementData.getList()) {
                            list.add(goodsData.getGoodsId());
                        }
                    }
                    AHomeEvent event = new AHomeEvent();
                    event.setTag(705);
                    event.setObject(list);
                    EventBus.getDefault().post(event);

                    EventBus.getDefault().post(new GouwucheEvent(0));
                    EventBus.getDefault().post(new GoodsDetailEvent(0));
                    OrderCreatBean orderCreatBean = JsonUtils.parse(response.body(), OrderCreatBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("orderSn", orderCreatBean.getData().getOrderSn());
                    bundle.putString("totalAmount", orderCreatBean.getData().getTotalAmount());
                    bundle.putString("surplusMoney", orderCreatBean.getData().getTotalAmount());
                    bundle.putString("pageTag", "OrderCommitActivity");
                    bundle.putInt("position", currentPosition);
                    bundle.putString("distributionType", "2");
                    if (mRealDatas.size() > 1) {
                        bundle.putBoolean("end", false);
                    } else {
                        bundle.putBoolean("end", true);
                        finish();
                    }
                    mRealDatas.remove(currentPosition);
                    orderAdapter.notifyDataSetChanged();
                    Intent intent = new Intent(OrderCommitNewActivity.this, PayOderActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 310);
                });
            }

            @Override
            public void onError(Response<String> response) {
                T("网络开小差，请稍后重试 ~");
            }

        });
    }

    /**
     * 设置自提时间
     */
    private void setSelfMentionTime(OrderSettlementBean.OrderSettlementData datas, int option1, int option2) {
        // Example: option1 0 and option2 1 store the first day's MM月dd日 label followed by " 下午"
        // for display, and that day's yyyy-MM-dd text followed by " pm" for upload. option1 must
        // be 0 to 4 and option2 0 or 1.
        datas.setSelfMentionTimeShow(timePickFirstCloumnDatas.get(option1).toString() + " " + timePickSecondCloumnDatas.get(option2).toString());
        String date = "";
        // Any second-column value other than "上午" maps to "pm".
        if ("上午".equals(timePickSecondCloumnDatas.get(option2))) {
            date = "am";
        } else {
            date = "pm";
        }
        datas.setSelfMentionTimeUpLoad(pickTimeRealYmdList.get(option1) + " " + date);
    }

    private OptionsPickerView optionsTimePickerView, optionsDeliveryPickerView;

    private ArrayList<Object> timePickFirstCloumnDatas, timePickSecondCloumnDatas;
    private ArrayList<String> pickTimeRealYmdList;
    private ArrayList<Object> deliverTypeList;

    /**
     * 自提时间选择器
     */
    private void initCustomTimePickView() {
        pickTimeRealYmdList = new ArrayList<>();
        timePickFirstCloumnDatas = new ArrayList<>();
        timePickSecondCloumnDatas = new ArrayList<>();
        Date nowDate = new Date();
        // Offers the next five days, starting tomorrow: day i is the current time plus i times 24
        // hours.
        for (int i = 1; i <= 5; i++) {
            // 24*60*60*1000*i is int arithmetic, reaching 432,000,000 for i = 5, which fits in an
            // int before it is added to the long.
            long afterDateTime = nowDate.getTime() + 24 * 60 * 60 * 1000 * i;
            Date afterDate = new Date(afterDateTime);
            SimpleDataFormatUtils.DateToWeek(afterDate);
            String showDate = SimpleDataFormatUtils.formatDateToNeed(afterDate, "MM月dd日");
            String realDate = SimpleDataFormatUtils.formatDateToNeed(afterDate, "yyyy-MM-dd");
            // The display list and pickTimeRealYmdList are filled in step, so one index gives both
            // the label and the upload value.
            timePickFirstCloumnDatas.add(showDate);
            pickTimeRealYmdList.add(realDate);
        }
        timePickSecondCloumnDatas.add("上午");
        timePickSecondCloumnDatas.add("下午");
        // Passes the day list as the third column too; customPickView shrinks that wheel to zero
        // width for this title.
        customPickView("自提时间", 1, timePickFirstCloumnDatas, timePickSecondCloumnDatas, timePickFirstCloumnDatas);
    }

    private void initCustomDeliveryPickView() {
        // Order matters: index 0 is express and 1 is self-pickup, and the delivery listener maps
        // the picked index straight to these strings.
        deliverTypeList = new ArrayList<>();
        deliverTypeList.add("快递物流");
        deliverTypeList.add("仓库自提");
        // The same list fills all three columns; the second and third wheels are shrunk to zero
        // width for this title.
        customPickView("配送方式", 1, deliverTypeList, deliverTypeList, deliverTypeList);
    }

    /**
     * Builds one OptionsPickerView and stores it in the field chosen by title: "配送方式" goes to
     * optionsDeliveryPickerView, any other title to optionsTimePickerView. The column argument is
     * not read. The select callback forwards to whatever pickViewSelectImp is current, and does
     * nothing if none was set.
     */
    private void customPickView(String title, int column, List cloumn1, List cloumn2, List cloumn3) {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            if (pickViewSelectImp != null) {
                pickViewSelectImp.pickViewSelect(options1, options2, options3);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                    WheelView wv2 = v.findViewById(R.id.options2);
                    WheelView wv3 = v.findViewById(R.id.options3);
                    if ("配送方式".equals(title)) {
                        // 隐藏第2.3列，设置当前项宽度为0
                        LinearLayout.LayoutParams wv2Params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                        wv2.setLayoutParams(wv2Params);

                        LinearLayout.LayoutParams wv3Params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                        wv3.setLayoutParams(wv3Params);
                    } else if ("自提时间".equals(title)) {
                        // 隐藏第3列，设置当前项宽度为0
                        LinearLayout.LayoutParams wv3Params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                        wv3.setLayoutParams(wv3Params);
                    }

                    TextView tvTitle = v.findViewById(R.id.pickview_custom_option_title);
                    tvTitle.setText(title);
                    TextView tvSure = v.findViewById(R.id.tv_sure);
                    ImageView ivClose = v.findViewById(R.id.iv_close);
                    // Confirm calls returnData, which reports the current wheel selection to the
                    // builder's listener above, then closes the picker. The close icon only
                    // dismisses, so no selection is applied.
                    tvSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("配送方式".equals(title)) {
                                optionsDeliveryPickerView.returnData();
                                optionsDeliveryPickerView.dismiss();
                            } else {
                                optionsTimePickerView.returnData();
                                optionsTimePickerView.dismiss();
                            }
                        }
                    });
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("配送方式".equals(title)) {
                                optionsDeliveryPickerView.dismiss();
                            } else {
                                optionsTimePickerView.dismiss();
                            }
                        }
                    });
                })
                .setLineSpacingMultiplier(1.8f)
                .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content));
        if ("配送方式".equals(title)) {
            optionsDeliveryPickerView = builder.build();
            // setNPicker gives unlinked columns, so each wheel scrolls its own list independently
            // of the others.
            optionsDeliveryPickerView.setNPicker(cloumn1, cloumn2, cloumn3);
        } else {
            optionsTimePickerView = builder.build();
            optionsTimePickerView.setNPicker(cloumn1, cloumn2, cloumn3);
        }
    }

    /**
     * Receives the indices of the three wheels after confirm. Both pickers use the same slot, so
     * the last setter wins.
     */
    public interface PickViewSelectImp {
        public void pickViewSelect(int option1, int option2, int option3);
    }

    public PickViewSelectImp pickViewSelectImp;

    public void setPickViewSelectImp(PickViewSelectImp pickViewSelectImp) {
        this.pickViewSelectImp = pickViewSelectImp;
    }

    /**
     * 改变Window的softInputMode
     */
    private static void updateSoftInputMethod(Activity activity, int adjust) {
        if (activity.isFinishing()) {
            return;
        }
        final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        if (attrs.softInputMode != adjust) {
            attrs.softInputMode = adjust;
            activity.getWindow().setAttributes(attrs);
        }
    }

}
