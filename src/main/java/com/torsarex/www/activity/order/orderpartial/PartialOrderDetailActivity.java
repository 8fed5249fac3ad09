/*
 * Shows the detail of an order with sub-orders. It posts the order number and sub-order number to
 * the order-detail endpoint and fills the header views, the goods list, the sub-order number list
 * and the payment list from the reply. initView builds every adapter over its own backing list
 * before the first request, because the success callback refills those lists in place and only
 * notifies the adapters. The retry view, a pay-success event and a received event repeat the same
 * request. A "DiffOrderCreated" event closes the screen.
 */
package com.torsarex.www.activity.order.orderpartial;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.guoquan.yunpu.util.ComTools;
import com.torsarex.www.R;
import com.torsarex.www.activity.order.BaseOrderDetailActivity;
import com.torsarex.www.activity.order.CommonFunUtils;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.adapter.itemdecoration.BravhListDivider;
import com.torsarex.www.adapter.orderpartial.PartialOrderDetailGroupAdapter;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.ParitalOrderDetailBean;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.eventbus.DeclareOrderDetailEvent;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.CountDownTimeUtils;
import com.torsarex.www.util.GlideUtils;
import com.torsarex.www.util.JsonUtils;
import com.torsarex.www.util.PictureSelectUtils;
import com.torsarex.www.util.SpannableUtils;
import com.torsarex.www.util.StatusBarUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PartialOrderDetailActivity extends BaseOrderDetailActivity {

    /**
     * Log tag; onEvent writes every received event under it as JSON.
     */
    private static final String TAG = "DodetailActivity";
    @BindView(R.id.order_detail_partial_tv_order_status)
    public TextView tvOrderStatus;
    @BindView(R.id.order_detail_partial_tv_payname)
    public TextView tvPayName;
    @BindView(R.id.order_detail_partial_tv_refund)
    public TextView tvRefund;
    @BindView(R.id.order_detail_partial_iv_order_status)
    public ImageView ivOrderStatus;
    @BindView(R.id.order_detail_partial_tv_order_status_des)
    public TextView tvOrderStatusDes;
    @BindView(R.id.order_detail_partial_tv_delivery_type)
    public TextView tvDeliveryType;
    //下单时间
    @BindView(R.id.order_detail_partial_tv_order_time)
    public TextView tvOrderTime;
    @BindView(R.id.order_detail_partial_tv_payment_time)
    public TextView tvPaymentTime;
    @BindView(R.id.order_detail_partial_tv_amount_type)
    public TextView tvTotalAmountType;
    @BindView(R.id.order_detail_partial_tv_amount)
    public TextView tvTotalAmount;
    @BindView(R.id.order_detail_partial_tv_amount_orderson_money)
    public TextView tvTotalAmountOrdersonMoney;
    @BindView(R.id.order_detail_partial_tv_order_no)
    public TextView tvOrderNo;
    @BindView(R.id.order_detail_partial_tv_order_no_qian)
    public TextView tvOrderNoQian;
    @BindView(R.id.order_detail_partial_iv_address_right_arrow)
    public ImageView ivRightArrow;
    @BindView(R.id.order_detail_partial_tv_receiver_name)
    public TextView tvReceiverName;
    @BindView(R.id.order_detail_partial_tv_receiver_tel)
    public TextView tvReceiverTel;
    @BindView(R.id.order_detail_partial_tv_receiver_address)
    public TextView tvReceiverAddress;
    @BindView(R.id.order_detail_partial_rv_list)
    public RecyclerView rvList;
    //详情列表Item Adapter
    private PartialOrderDetailGroupAdapter declareOrderDetailAdapter;

    private int orderStatus;
    private int orderDistinguish;
    private String mOrderSn;
    private String mOrderSonSn;
    /**
     * Row index passed in by the caller through the Intent, -1 when absent; it is copied into the
     * param map of posted events.
     */
    private int groupItemIndex;
    private String mPageTag;
    /**
     * Never created in this class; cancelTimer stops it only when it is non-null.
     */
    private CountDownTimeUtils countDownTimeUtils;
    private int totalSecond = 0;
    private PictureSelectUtils pictureSelectUtils;
    private CommonFunUtils commonFunUtils;
    @BindView(R.id.ll_order_proof_payment)
    LinearLayout llOrderProofPayment;
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;

    /**
     * Reassigned to a new list for every bound payment row, so it only holds the vouchers of the
     * row bound last.
     */
    private List<String> imgsList;
    private CommentAdapter<String> imgListAdapter;
    private List<ParitalOrderDetailBean.DataBean.GoodsListBean> mDatas;
    @BindView(R.id.order_detail_partial_rv_blend_pay)
    RecyclerView orderDetailPartialRvBlendPay;


    @BindView(R.id.rv_orderson_list)
    RecyclerView rvOrdersonList;
    @BindView(R.id.order_detail_tv_name)
    TextView orderDetailTvName;

    /**
     * Backing list of commentOrderSonSnAdapter; it must be cleared and refilled in place, because
     * a new list would not reach the adapter.
     */
    private List<String> orderSonSnList = new ArrayList<>();
    CommentAdapter<String> commentOrderSonSnAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_partial_order_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtils.changStatusIconCollor(this, false);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // orderSonSn falls back to null and groupItemIndex to -1 when the caller leaves them out;
        // both go out unchanged in requests and events.
        mOrderSn = bundle.getString("orderSn");
        mOrderSonSn = bundle.getString("orderSonSn", null);
        groupItemIndex = bundle.getInt("groupItemIndex", -1);
        mPageTag = bundle.getString("pageTag");
        commonFunUtils = new CommonFunUtils(this);

        // Each list is created before its adapter, because the adapter wraps that exact list
        // instance.
        mDatas = new ArrayList<>();
        initAdatper();

        imgsList = new ArrayList<>();
        initImgShowAdapter();
        payList = new ArrayList<>();
        initPayAdapter();
        orderDetailPartialRvBlendPay.setLayoutManager(new LinearLayoutManager(this));
        orderDetailPartialRvBlendPay.setAdapter(payListAdapter);
        //配送订单号显示
        rvOrdersonList.setLayoutManager(new LinearLayoutManager(this));
        initOrderSonSnAdapter();
        rvOrdersonList.setAdapter(commentOrderSonSnAdapter);
        // The INIT state is set before the first fetch; onSuccess moves it to NORMAL and onError
        // to ERROR.
        changePageState("INIT");

        getDeclareOrderDetailData();
    }

    private void initOrderSonSnAdapter() {
        // Each row shows one sub-order number, and its copy button copies that row's number.
        commentOrderSonSnAdapter = new CommentAdapter<String>(R.layout.item_partial_detail_ordersonsn, orderSonSnList) {
            @Override
            public void setViewData(BaseViewHolder holder, String item, int position) {
                holder.setText(R.id.tv_ordersonsn_num, item);
            }

            @Override
            public void setEvent(final BaseViewHolder holder, String item, int position) {
                holder.getView(R.id.tv_ordersonsn_copy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The TextView is read from the holder at click time, so the copy uses the
                        // text of whatever item the recycled holder is showing then.
                        TextView num = holder.getView(R.id.tv_ordersonsn_num);
                        commonFunUtils.copyText(num);
                    }
                });
            }
        };
    }

    private void initAdatper() {
        // Builds the goods list over mDatas and moves the footer layout into it, so the footer
        // scrolls with the goods.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        declareOrderDetailAdapter = new PartialOrderDetailGroupAdapter(
                this, R.layout.item_partial_order_detail_rv_list_group, mDatas);
        rvList.setAdapter(declareOrderDetailAdapter);
        rvList.addItemDecoration(new BravhListDivider(this, LinearLayoutManager.VERTICAL, 2));
        setOverScroll(rvList);

        rvListAddFooterView();
    }

    @BindView(R.id.order_detail_partial_rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R.id.order_detail_partial_ll_footer_view)
    LinearLayout llFooterView;

    private void rvListAddFooterView() {
        // The footer is removed from the root layout first, because Android will not add a view
        // that still has a parent.
        rlRootView.removeView(llFooterView);
        llFooterView.setVisibility(View.VISIBLE);
        declareOrderDetailAdapter.addFooterView(llFooterView);
    }

    private List<ParitalOrderDetailBean.DataBean.PayListBean> payList;
    private CommentAdapter<ParitalOrderDetailBean.DataBean.PayListBean> payListAdapter;

    private void initPayAdapter() {
        // Binds one payment: method, time and amount as labelled text, plus a horizontal strip of
        // that payment's voucher images.
        payListAdapter = new CommentAdapter<ParitalOrderDetailBean.DataBean.PayListBean>(R.layout.item_pay_list, payList) {
            @Override
            public void setViewData(BaseViewHolder holder, ParitalOrderDetailBean.DataBean.PayListBean item, int position) {
                holder.setText(R.id.order_detail_common_tv_method_payment, "支付方式：" + item.getPayName());
                holder.setText(R.id.order_detail_common_tv_payment_time, "付款时间：" + item.getPayDate());
                holder.setText(R.id.order_detail_common_tv_payment_money, "支付金额：" + item.getPayMoney());
                //Vouch:凭证
                imgsList = new ArrayList<>();
                initImgShowAdapter();
                RecyclerView rvVouch = holder.getView(R.id.declare_order_detail_rv_img_show);
                rvVouch.setLayoutManager(new LinearLayoutManager(PartialOrderDetailActivity.this, OrientationHelper.HORIZONTAL, false));
                rvVouch.setAdapter(imgListAdapter);
                imgsList.clear();
                List<String> vouch = item.getVoucher();
                // With a null or empty voucher list, setGone(true) hides the whole proof block of
                // this row. Otherwise the block is shown and the URLs are copied into the new
                // list.
                if (vouch == null || vouch.size() == 0) {
                    holder.setGone(R.id.ll_order_proof_payment, true);
                } else {
                    holder.setGone(R.id.ll_order_proof_payment, false);
                    imgsList.addAll(vouch);
                }
                imgListAdapter.notifyDataSetChanged();
            }

            @Override
            public void setEvent(BaseViewHolder holder, ParitalOrderDetailBean.DataBean.PayListBean item, int position) {
            }
        };
    }


    private void initImgShowAdapter() {
        // rvPicture scrolls horizontally and always shows the adapter that was created last.
        rvPicture.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        imgListAdapter = new CommentAdapter<String>(R.layout.item_img, imgsList) {
            @Override
            public void setViewData(BaseViewHolder holder, String item, int position) {
                // Each URL is loaded by Glide as a centre-cropped rounded image.
                GlideUtils.showRoundImgCenterCrop(getContext(), item, holder.getView(R.id.iv_goods_img));
            }

            @Override
            public void setEvent(BaseViewHolder holder, String item, int position) {
                holder.getView(R.id.iv_goods_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<LocalMedia> selectList = new ArrayList<>();
                        // each adapter previews its own images, imgsList is replaced per payment row
                        for (String str : getData()) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(str);
                            selectList.add(localMedia);
                        }
                        // The picture helper is created on the first tap and then shared by every
                        // image adapter.
                        if (pictureSelectUtils == null) {
                            pictureSelectUtils = new PictureSelectUtils();
                        }
                        // The preview opens at the tapped position inside the full list built from
                        // this adapter's data.
                        pictureSelectUtils.showImage(PartialOrderDetailActivity.this, position, selectList);
                    }
                });
            }
        };
        rvPicture.setAdapter(imgListAdapter);
    }


    @OnClick({R.id.order_detail_partial_tv_copy, R.id.order_detail_partial_tv_copy_qian, R.id.order_detail_partial_stv_call_fuke, R.id.order_detail_partial_title_bar, R.id.public_pager_loader, R.id.order_detail_view_04a9, R.id.order_detail_partial_iv_payment_1})
    public void onClick(View v) {
        // Returns early when isFastClick reports a quick repeat tap, so a double tap cannot start
        // two requests or two copies.
        if (isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.order_detail_partial_title_bar:
                finish();
                break;
            case R.id.public_pager_loader:
                // The retry view runs the same request again; on error the page was put into the
                // ERROR state.
                getDeclareOrderDetailData();
                break;
            case R.id.order_detail_partial_stv_call_fuke:
                commonFunUtils.callKefu();
                break;
            case R.id.order_detail_partial_tv_copy:
                commonFunUtils.copyText(tvOrderNo);
                break;
            case R.id.order_detail_partial_tv_copy_qian:
                commonFunUtils.copyText(tvOrderNoQian);
                break;
        }
    }

    /**
     * Only tvOrderTime depends on these flags; every caller here passes true for all four.
     */
    public void setOrderInfoShowStatus(boolean orderTime, boolean deliveryTime, boolean receiveTime, boolean completionTime) {
        tvOrderTime.setVisibility(orderTime ? View.VISIBLE : View.GONE);
    }

    //订单状态
    public void setDeclareDetailInfo(int status) {
        // Maps the status code to header text and icon: 1 awaiting shipment, 3 completed, 14
        // shipping in batches, 13 terminated, 11 and 12 both cancelled. Any other value leaves the
        // previous text and icon unchanged.
        if (status == 1) {
            tvOrderStatus.setText("订单待发货");
            ivOrderStatus.setImageResource(R.drawable.img_order_status_daifahuo);
            setOrderInfoShowStatus(true, true, true, true);
        } else if (status == 3) {
            tvOrderStatus.setText("订单已完成");
            ivOrderStatus.setImageResource(R.drawable.img_order_status_completed);
            setOrderInfoShowStatus(true, true, true, true);
        } else if (status == 14) {
            tvOrderStatus.setText("订单分批发货中");
            ivOrderStatus.setImageResource(R.drawable.img_order_status_daishouhuo);
            setOrderInfoShowStatus(true, true, true, true);
        } else if (status == 13) {
            tvOrderStatus.setText("订单已终结");
            ivOrderStatus.setImageResource(R.drawable.img_order_status_cancelled);
            setOrderInfoShowStatus(true, true, true, true);
        } else if (status == 11) {
            tvOrderStatus.setText("订单已取消");
            ivOrderStatus.setImageResource(R.drawable.img_order_status_cancelled);
            setOrderInfoShowStatus(true, true, true, true);
        } else if (status == 12) {
            tvOrderStatus.setText("订单已取消");
            ivOrderStatus.setImageResource(R.drawable.img_order_status_cancelled);
            setOrderInfoShowStatus(true, true, true, true);
        }
    }

    /**
     * Fetches the detail and fills every view on this screen. It is called from initView, from the
     * retry view and from two event cases.
     */
    private void getDeclareOrderDetailData() {
        //参数
        HashMap<String, Object> childParmas = new HashMap<>();
        // The body holds exactly two keys, orderSn and orderSonSn, serialised to JSON.
        childParmas.put("orderSn", mOrderSn);
        childParmas.put("orderSonSn", mOrderSonSn);
        RequestBody body = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(childParmas));

        // Tagging the request with this activity lets OkGo cancel it by that tag.
        OkGo.<String>post(UrlContent.OWING_ORDER_DETAIL).tag(this)
                .upRequestBody(body)
                .execute(new DialogCallback(this, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // NORMAL is set before the reply is checked, so a reply that fails
                        // parsingReturnData still leaves the page in the normal state.
                        changePageState("NORMAL");
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        // The body is parsed twice: first as BaseBean to check the result, then in
                        // full as ParitalOrderDetailBean once that check succeeds.
                        comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                            @Override
                            public void onParsingSuccess() {
                                final ParitalOrderDetailBean detail = JsonUtils.parse(response.body(), ParitalOrderDetailBean.class);
                                List<ParitalOrderDetailBean.DataBean.GoodsListBean> goodsListBeans = detail.getData().getGoodsList();
                                List<String> orderSon = detail.getData().getOrderSon();
                                // A null goods list or a null sub-order list returns before any
                                // view changes, so the screen keeps its previous data.
                                if (goodsListBeans == null) {
                                    return;
                                }
                                if (orderSon == null) {
                                    return;
                                }
                                // An empty warehouse name is shown as an empty string.
                                orderDetailTvName.setText(TextUtils.isEmpty(detail.getData().getHouseName()) ? "" : detail.getData().getHouseName());
                                final String consigneeName = detail.getData().getConsigneeName();
                                final String consigneePhone = detail.getData().getConsigneePhone();
                                final String consigneeAddress = detail.getData().getConsigneeAddress();

                                //配送方式
                                final String deliveryMethod = detail.getData().getDeliveryMethod();
                                final String createTime = detail.getData().getCreateTime();
                                // A missing pay time becomes an empty string, so the label reads
                                // "付款时间：" with nothing after it.
                                final String payTime = !TextUtils.isEmpty(detail.getData().getPayTime()) ? detail.getData().getPayTime() : "";
                                //支付方式
                                final String payName = detail.getData().getPayName();
                                //备注
                                final String remark = detail.getData().getRemark();

                                tvOrderNo.setText(detail.getData().getOrderSn());
                                //副订单号
                                tvOrderNoQian.setText(detail.getData().getSonOrderSn());
                                // Amounts are prefixed with the yuan sign and styled by
                                // SpannableUtils. For example, a totalSonAmount of 120.50 is shown
                                // as "¥120.50".
                                tvTotalAmount.setText(SpannableUtils.changeSpannableTv("¥" + detail.getData().getTotalSonAmount()));
                                tvTotalAmountOrdersonMoney.setText(SpannableUtils.changeSpannableTv("¥" + detail.getData().getOrderSonAmount()));

                                tvDeliveryType.setText("配送方式：" + deliveryMethod);
                                tvReceiverName.setText(consigneeName);
                                tvReceiverTel.setText(consigneePhone);
                                tvReceiverAddress.setText(consigneeAddress);
                                //创建时间
                                tvOrderTime.setText("下单时间：" + createTime);
                                //支付时间
                                tvPaymentTime.setText("付款时间：" + payTime);

                                // The payment-method and remark rows are hidden when their text is
                                // empty and shown with a label otherwise.
                                if (TextUtils.isEmpty(payName)) {
                                    tvPayName.setVisibility(View.GONE);
                                } else {
                                    tvPayName.setVisibility(View.VISIBLE);
                                    tvPayName.setText("支付方式：" + payName);
                                }
                                if (TextUtils.isEmpty(remark)) {
                                    tvRefund.setVisibility(View.GONE);
                                } else {
                                    tvRefund.setVisibility(View.VISIBLE);
                                    tvRefund.setText("订单备注：" + remark);
                                }
                                // This local value, not the orderStatus field, drives both the
                                // description line and setDeclareDetailInfo.
                                int orderStatus = detail.getData().getOrderStatus();
                                // Statuses 1 and 14 show the same stocking message, and 3 and 13
                                // hide the description. Other codes leave the description as it
                                // was.
                                if (orderStatus == 1) {
                                    tvOrderStatusDes.setText("仓库备货中，准备出库");
                                } else if (orderStatus == 14) {
                                    tvOrderStatusDes.setText("仓库备货中，准备出库");
                                } else if (orderStatus == 3) {
                                    tvOrderStatusDes.setVisibility(View.GONE);
                                } else if (orderStatus == 13) {
                                    tvOrderStatusDes.setVisibility(View.GONE);
                                }
                                setDeclareDetailInfo(orderStatus);
                                // The goods list is cleared and refilled in place; the loop runs
                                // once, so each goods item is added exactly once.
                                mDatas.clear();
                                for (int i = 0; i < 1; i++) {
                                    mDatas.addAll(goodsListBeans);
                                }
                                declareOrderDetailAdapter.notifyDataSetChanged();
                                // Sub-order numbers replace the old ones in the same list instance
                                // that the adapter holds.
                                orderSonSnList.clear();
                                orderSonSnList.addAll(orderSon);
                                commentOrderSonSnAdapter.notifyDataSetChanged();
                                payList.clear();

                                // A null or empty pay list hides the payment section. The list
                                // stays cleared, so notifyDataSetChanged still drops any rows from
                                // an earlier load.
                                if (detail.getData().getPayList() == null || detail.getData().getPayList().size() == 0) {
                                    orderDetailPartialRvBlendPay.setVisibility(View.GONE);
                                } else {
                                    orderDetailPartialRvBlendPay.setVisibility(View.VISIBLE);
                                    payList.addAll(detail.getData().getPayList());
                                }
                                payListAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Marks the page as failed after the callback's own error handling has
                        // run.
                        changePageState("ERROR");
                    }
                });
    }

    /**
     * Posts a DeclareOrderDetailEvent on the default EventBus. The event carries the given type as
     * its tag and a map of groupItemIndex, pageTag and doTag.
     */
    private void registEventBus(int posttype, String doTag) {
        DeclareOrderDetailEvent event = new DeclareOrderDetailEvent();
        event.setTag(posttype);
        HashMap<String, Object> param = new HashMap<>();
        param.put("groupItemIndex", groupItemIndex);
        param.put("pageTag", mPageTag);
        param.put("doTag", doTag);
        event.setObject(param);
        EventBus.getDefault().post(event);
    }

    //收到消息后的处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeclareOrderDetailEvent event) {
        // Handles events on the main thread. Type 0 with "DecOrderPaySuccess" stops the timer and
        // reloads. Type 2 reloads on "DecOrderReceivedSuccess" and closes the screen on
        // "DiffOrderCreated". Any other type or doTag is ignored.
        int messageType = event.getTag();
        Log.i(TAG, "----------event:" + JsonUtils.toJsonString(event));
        if (messageType == 0) {
            // The payload is expected to be the HashMap built by registEventBus, with doTag stored
            // as a String.
            HashMap<String, Object> param = (HashMap<String, Object>) event.getObject();
            String doTag = (String) param.get("doTag");
            if (doTag.equals("DecOrderPaySuccess")) {
                cancelTimer();
                getDeclareOrderDetailData();
            }
        } else if (messageType == 2) {
            HashMap<String, Object> param = (HashMap<String, Object>) event.getObject();
            String doTag = (String) param.get("doTag");
            if (doTag.equals("DecOrderReceivedSuccess")) {
                getDeclareOrderDetailData();
            } else if (doTag.equals("DiffOrderCreated")) {
                finish();
            }
        }
    }

    /**
     * Safe to call repeatedly or before a timer exists; it only cancels a timer that is present.
     */
    private void cancelTimer() {
        if (countDownTimeUtils != null) {
            countDownTimeUtils.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled on destroy, so a running countdown cannot outlive the screen.
        cancelTimer();
    }
}
