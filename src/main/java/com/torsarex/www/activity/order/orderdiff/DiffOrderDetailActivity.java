/*
 * Loads one difference order by diffSn from DIFF_ORDER_DETAIL and renders it in show, which fills
 * the texts and times, refills the goods, image and payment lists and sets the bottom buttons from
 * the numeric state. onViewClicked dispatches by view id: the left button cancels or deletes after
 * a confirm dialog and posts a DiffOrderDetailEvent, the right button opens PayOderActivity, and
 * the order row opens DeclareOrderDetailActivity. Every reload, from the two reload views, a
 * cancel or an event, goes back through getDetail and show.
 */
package com.torsarex.www.activity.order.orderdiff;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.torsarex.www.R;
import com.torsarex.www.activity.order.BaseOrderDetailActivity;
import com.torsarex.www.activity.order.CommonFunUtils;
import com.torsarex.www.activity.order.orderdeclare.DeclareOrderDetailActivity;
import com.torsarex.www.activity.order.ordercommit.PayOderActivity;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.adapter.orderdiff.DiffOrderListGroupAdapter;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.DiffOrderOuterBean;
import com.torsarex.www.bean.ParitalOrderDetailBean;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.dialog.CommomDialog;
import com.torsarex.www.eventbus.DiffOrderDetailEvent;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.GlideUtils;
import com.torsarex.www.util.JsonUtils;
import com.torsarex.www.util.PictureSelectUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * A difference order (diffSn): its state, kind and amount, numbers, times, reason, goods, evidence and payments.
 * One applied for can be cancelled, one to pay paid or cancelled, the others deleted; each deed is told to the
 * list (DiffOrderDetailEvent with this row's groupItemIndex). "查看原订单" shows the order it came from.
 */
public class DiffOrderDetailActivity extends BaseOrderDetailActivity {
    /**
     * Status descriptions for the numeric states 1 to 5; index 0 is empty, and show indexes this
     * and the label array directly, so the state must lie in 0 to 5.
     */
    private static final String[] DES = {"", "差异申请审核中", "差异单已完成", "差异申请未通过", "差异单已取消", "请尽快支付差异金额"};
    RelativeLayout rlRootView;
    LinearLayout llFooterView;
    ImageView ivDiffType;
    TextView tvDiffType;
    TextView tvDiffTypeDes;
    TextView tvDiffPayType;
    TextView tvDiffPrice;
    TextView tvDiffOrderSn;
    TextView tvOrderSn;
    TextView tvApplyTime;
    TextView tvPayTime;
    TextView tvTranTime;
    TextView tvDiffReason;
    TextView tvDiffDes;
    TextView tvRefuseReason;
    TextView tvDiffPayMethod;
    RecyclerView rvList;
    RecyclerView rvImgShow;
    RelativeLayout rlBottom;
    TextView tvBottomLeft;
    TextView tvBottomRight;
    LinearLayout lineXianxia;
    RecyclerView diff_order_xianxia;
    RecyclerView declareOrderDetailRvBlendPay;

    /**
     * diffSn keys every request; pageTag is only forwarded to the payment screen.
     */
    private String diffSn, pageTag;
    /**
     * Row index from the caller, -1 when absent; sent in each event and to the payment screen.
     */
    private int groupItemIndex;
    /**
     * Null until the first successful load; the order row and both bottom buttons check it.
     */
    private DiffOrderOuterBean.DiffOrderDataList data;
    private final List<DiffOrderOuterBean.DiffOrderGoodsBean> goods = new ArrayList<>();
    private final List<String> images = new ArrayList<>();
    private final List<ParitalOrderDetailBean.DataBean.PayListBean> pays = new ArrayList<>();
    private CommentAdapter<DiffOrderOuterBean.DiffOrderGoodsBean> goodsAdapter;
    private CommentAdapter<String> imageAdapter;
    private CommentAdapter<ParitalOrderDetailBean.DataBean.PayListBean> payAdapter;
    private CommonFunUtils commonFunUtils;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_diff_order_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("差异单详情");
        diffSn = getIntent().getStringExtra("diffSn");
        groupItemIndex = getIntent().getIntExtra("groupItemIndex", -1);
        pageTag = getIntent().getStringExtra("pageTag");
        commonFunUtils = new CommonFunUtils(this);
        // The goods rows are built by DiffOrderListGroupAdapter.goodsAdapter over this screen's
        // goods list.
        goodsAdapter = DiffOrderListGroupAdapter.goodsAdapter(this, goods);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(goodsAdapter);
        setOverScroll(rvList);
        // Detached from the root first because a view can have only one parent; as the goods
        // adapter's footer it scrolls after the goods.
        rlRootView.removeView(llFooterView);
        llFooterView.setVisibility(View.VISIBLE);
        goodsAdapter.addFooterView(llFooterView);
        imageAdapter = new CommentAdapter<String>(R.layout.item_img, images) {
            @Override
            public void setViewData(BaseViewHolder holder, String item, int position) {
                GlideUtils.showRoundImgCenterCrop(DiffOrderDetailActivity.this, item, holder.getView(R.id.iv_goods_img));
            }

            @Override
            public void setEvent(BaseViewHolder holder, String item, int position) {
                holder.getView(R.id.iv_goods_img).setOnClickListener(v -> {
                    // The viewer list is rebuilt from all images on each tap, so it matches the
                    // current list and opens at the tapped position.
                    List<LocalMedia> media = new ArrayList<>();
                    for (String image : images) {
                        LocalMedia m = new LocalMedia();
                        m.setPath(image);
                        media.add(m);
                    }
                    new PictureSelectUtils().showImage(DiffOrderDetailActivity.this, position, media);
                });
            }
        };
        // Evidence images scroll horizontally.
        rvImgShow.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false));
        rvImgShow.setAdapter(imageAdapter);
        payAdapter = payAdapter(pays);
        // When the layout has no such view, the payment list is still filled by show but displayed
        // nowhere.
        if (declareOrderDetailRvBlendPay != null) {
            declareOrderDetailRvBlendPay.setLayoutManager(new LinearLayoutManager(this));
            declareOrderDetailRvBlendPay.setAdapter(payAdapter);
        }
        // The offline-transfer section stays hidden; nothing here shows it again.
        lineXianxia.setVisibility(View.GONE);
        changePageState("INIT");
        getDetail();
    }

    private void getDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("diffSn", diffSn);
        OkGo.<String>post(UrlContent.DIFF_ORDER_DETAIL).tag(this)
                .upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params)))
                .execute(new DialogCallback(this, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        // The page state depends only on code 200; the detail is then parsed from
                        // the same body as DiffOrderOuterBean.Detail.
                        changePageState(baseBean.getCode() == 200 ? "NORMAL" : "ERROR");
                        comTools.parsingReturnData(baseBean, () -> show(JsonUtils.parse(response.body(), DiffOrderOuterBean.Detail.class).getData()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        changePageState("ERROR");
                    }
                });
    }

    private void show(DiffOrderOuterBean.DiffOrderDataList d) {
        data = d;
        // orderState must be a numeric string between 0 and 5 because it indexes the label and DES
        // arrays directly.
        int state = Integer.parseInt(d.getOrderState());
        // Completed (2) gets its own icon, refused or cancelled (3, 4) the cancelled icon, and
        // every other state the pending icon.
        ivDiffType.setImageResource(state == 2 ? R.drawable.img_order_status_completed : state == 3 || state == 4
                ? R.drawable.img_order_status_cancelled : R.drawable.img_order_status_daifahuo);
        tvDiffType.setText(new String[]{"", "申请中", "已完成", "已拒绝", "已取消", "待付款"}[state]);
        tvDiffTypeDes.setText(DES[state]);
        // Only diffType "1" is a shortage refund; any other value, null included, shows the
        // surplus payment text.
        tvDiffPayType.setText("1".equals(d.getDiffType()) ? "少货退款" : "多货补款");
        tvDiffPrice.setText("¥" + d.getDiffPrice());
        tvDiffOrderSn.setText(d.getDiffSn());
        tvOrderSn.setText(d.getOrderSn());
        line(tvApplyTime, "申请时间：", d.getApplyTime());
        line(tvPayTime, "付款时间：", d.getPayTime());
        line(tvTranTime, "完成时间：", d.getTranTime());
        line(tvDiffReason, "差异原因：", d.getReason());
        line(tvDiffDes, "差异说明：", d.getExplain());
        line(tvRefuseReason, "拒绝原因：", d.getRefuseReason());
        line(tvDiffPayMethod, "支付方式：", d.getPayName());
        goods.clear();
        goods.addAll(d.getGoodsList());
        goodsAdapter.notifyDataSetChanged();
        images.clear();
        images.addAll(d.getImages());
        // The image strip is hidden when the order has no evidence images.
        rvImgShow.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        imageAdapter.notifyDataSetChanged();
        pays.clear();
        pays.addAll(d.getPayList());
        payAdapter.notifyDataSetChanged();
        // State 1 offers 取消申请, state 5 offers 取消订单 plus the 去支付 button, and states 2 to 4 only
        // 删除订单; for example state 3 hides the right button.
        tvBottomLeft.setText(state == 1 ? "取消申请" : state == 5 ? "取消订单" : "删除订单");
        tvBottomRight.setVisibility(state == 5 ? View.VISIBLE : View.GONE);
        tvBottomRight.setText("去支付");
        tvBottomRight.setSelected(true);
    }

    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.order_detail_view_0512:
            case R.id.order_detail_view_04a9:
                getDetail();
                break;
            case R.id.diff_order_detail_tv_copy:
                commonFunUtils.copyText(tvDiffOrderSn);
                break;
            case R.id.diff_order_detail_stv_call_fuke:
                commonFunUtils.callKefu();
                break;
            case R.id.fram_lake_order:
                if (data != null) startActivity(new Intent(this, DeclareOrderDetailActivity.class).putExtra("orderSn", data.getOrderSn()));
                break;
            case R.id.diff_order_detail_tv_click_left:
                if (data == null) return;
                // The decision compares the raw state string: anything other than 2, 3 or 4
                // cancels and those three delete; the dialog title reuses the button label.
                boolean cancel = !"2".equals(data.getOrderState()) && !"3".equals(data.getOrderState()) && !"4".equals(data.getOrderState());
                new CommomDialog(this, cancel ? "确定取消？" : "确定删除此订单？", (dialog, confirm) -> {
                    if (!confirm) return;
                    if (cancel) {
                        DiffOrderPublicRequest.cancelDiffOrder(this, diffSn, () -> {
                            // Tag 1 with doTag and the row index tells listeners which row was
                            // cancelled; the page then reloads to show the new state.
                            post(1, "DiffOrderCancel");
                            getDetail();
                        });
                    } else {
                        DiffOrderPublicRequest.deleteDiffOrder(this, diffSn, () -> {
                            // Delete posts tag 2 and closes the screen, as the order no longer
                            // exists to show.
                            post(2, "DiffOrderDelete");
                            finish();
                        });
                    }
                }).setTitle(tvBottomLeft.getText().toString()).setNegativeButton("取消").setPositiveButton("确定").show();
                break;
            case R.id.diff_order_detail_tv_click_right:
                if (data == null) return;
                // The difference is paid against its sub-order number, with the difference price
                // as total, the remaining amount, and diffSn passed as differenceSn.
                startActivity(new Intent(this, PayOderActivity.class).putExtra("orderSonSn", data.getOrderSonSn())
                        .putExtra("totalAmount", data.getDiffPrice()).putExtra("differenceSn", diffSn)
                        .putExtra("surplusMoney", data.getSurplusMoney()).putExtra("groupItemIndex", groupItemIndex).putExtra("pageTag", pageTag));
                break;
        }
    }

    /**
     * Builds a DiffOrderDetailEvent whose object is a map of doTag and groupItemIndex and posts it
     * on the default EventBus, so a receiver can tell which deed happened to which row.
     */
    private void post(int tag, String doTag) {
        DiffOrderDetailEvent event = new DiffOrderDetailEvent();
        event.setTag(tag);
        HashMap<String, Object> map = new HashMap<>();
        map.put("doTag", doTag);
        map.put("groupItemIndex", groupItemIndex);
        event.setObject(map);
        EventBus.getDefault().post(event);
    }

    /** Paid at the cashier (tag 5): shown again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiffOrderDetailEvent event) {
        // Other tags, including the 1 and 2 this screen posts itself, are ignored.
        if (event.getTag() == 5) getDetail();
    }
}
