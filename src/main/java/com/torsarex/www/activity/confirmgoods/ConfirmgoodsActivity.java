/*
 * initView loads the order's details, keeps only the goods lines with something still waiting to
 * be received, and seeds received with that waiting count for each spec id. Each row's EditText
 * writes into received, and then showDifference totals the signed amount of every line's
 * difference. The commit sends each spec id with its received count, the picked reason and the
 * explanation. A returned diffSn tells a plain receipt from a new difference order: either way an
 * event is posted, a toast shows and the screen closes. All requests go through post, which calls
 * on only when the answer has code 200.
 */
package com.torsarex.www.activity.confirmgoods;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.torsarex.www.R;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.DeclareOrderDetailOuterBean;
import com.torsarex.www.bean.DeclareOrderOuterBean;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.eventbus.DeclareOrderDetailEvent;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.BigDecimalUtils;
import com.torsarex.www.util.JsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Confirms receipt of an order's goods shipped and not yet received, each with the base units received (as
 * shipped unless changed). Where they differ, the difference and its amount show, and a reason and an
 * explanation go with it: the server then makes a difference order.
 */
public class ConfirmgoodsActivity extends BaseActivity {
    /**
     * The picked string itself goes as the reason.
     */
    private static final String[] REASONS = {"少发", "多发", "破损", "错发"};
    ImageView imgBack;
    TextView title;
    ImageView imgRight;
    View viewRed;
    TextView tvRight;
    LinearLayout toolbar;
    RecyclerView recycleView;
    ImageView ivReason;
    RecyclerView createDealerHtRv;
    LinearLayout llModifyContent;
    Button btnCommit;
    LinearLayout llChayireason;
    RelativeLayout rlDiffPrice;
    TextView tvDiffType;
    TextView tvDiffPrice;
    EditText etDiffExplain;
    TextView tvReason;
    private String orderSn;
    private final List<DeclareOrderOuterBean.OrderGoodsBean> goods = new ArrayList<>();
    /**
     * Keyed by spec id, so two lines with the same spec id share one entry.
     */
    private final Map<String, Double> received = new HashMap<>();
    private CommentAdapter<DeclareOrderOuterBean.OrderGoodsBean> adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_confirmgoods;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("确认收货");
        orderSn = getIntent().getStringExtra("orderSn");
        adapter = new CommentAdapter<DeclareOrderOuterBean.OrderGoodsBean>(R.layout.item_confirm_goods, goods) {
            @Override
            public void setViewData(BaseViewHolder holder, DeclareOrderOuterBean.OrderGoodsBean item, int position) {
                holder.setText(R.id.tv_goods_name, item.getGoodsName() + "  " + item.getGoodsSpecName());
                holder.setText(R.id.tv_goods_shipped, "本次到货：" + item.getWaitReceiveNum() + item.getGoodsBasicsSpecKey() + "，实收（" + item.getGoodsBasicsSpecKey() + "）：");
                EditText et = holder.getView(R.id.et_received);
                // A recycled EditText still carries the previous row's watcher in its tag;
                // removing it first keeps the setText below from writing into the previous item's
                // entry.
                if (et.getTag() != null) et.removeTextChangedListener((TextWatcher) et.getTag());
                // The Double is turned into text such as "5.0" before removeInvalidZero.
                et.setText(BigDecimalUtils.removeInvalidZero("" + received.get(item.getGoodsSpecId())));
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Clearing the field counts as 0 received.
                        received.put(item.getGoodsSpecId(), s.length() == 0 ? 0 : Double.parseDouble(s.toString()));
                        showDifference();
                    }
                };
                et.setTag(watcher);
                et.addTextChangedListener(watcher);
            }

            @Override
            public void setEvent(BaseViewHolder holder, DeclareOrderOuterBean.OrderGoodsBean item, int position) {
            }
        };
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        createDealerHtRv.setVisibility(View.GONE);
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderSn", orderSn);
        // Only the first element of data is read.
        post(UrlContent.BUSAPP_ORDER_DETAILS, params, body -> {
            for (DeclareOrderDetailOuterBean.DeclareOrderDetailRespBean son : JsonUtils.parse(body, DeclareOrderDetailOuterBean.class).getData().get(0).getOrderSonDetailsRespList()) {
                for (DeclareOrderOuterBean.OrderGoodsBean g : son.getOrderGoodsDetailsRespList()) {
                    // Lines with nothing waiting are neither shown nor sent.
                    if (Double.parseDouble(g.getWaitReceiveNum()) <= 0) continue;
                    goods.add(g);
                    // Received starts equal to shipped, so there is no difference until a number
                    // is changed.
                    received.put(g.getGoodsSpecId(), Double.parseDouble(g.getWaitReceiveNum()));
                }
            }
            adapter.notifyDataSetChanged();
        });
    }

    /** The amount of num base units of the goods: whole units at their price, the loose rest at theirs. */
    private static double amount(DeclareOrderOuterBean.OrderGoodsBean g, double num) {
        // Example with a ratio of 12, a price of 24, a base price of 2.5 and num of 30: a
        // loose-sold line gives floor(30/12) = 2 wholes × 24 = 48, plus 30 % 12 = 6 × 2.5 = 15, so
        // 63; a whole-only line gives 30/12 × 24 = 60.
        double ratio = Double.parseDouble(g.getItemConversion());
        if ("1".equals(g.isWhole())) return num / ratio * Double.parseDouble(g.getGoodsPrice());
        return Math.floor(num / ratio) * Double.parseDouble(g.getGoodsPrice()) + num % ratio * Double.parseDouble(g.getGoodsBasicsSpecPrice());
    }

    private void showDifference() {
        double net = 0;
        boolean differs = false;
        for (DeclareOrderOuterBean.OrderGoodsBean g : goods) {
            // The difference is positive when more was received than shipped.
            double diff = received.get(g.getGoodsSpecId()) - Double.parseDouble(g.getWaitReceiveNum());
            differs |= diff != 0;
            // The amount carries the sign of the difference: 2 missing units worth 5 add −5, and 1
            // extra worth 3 adds +3, so net is −2.
            net += Math.signum(diff) * amount(g, Math.abs(diff));
        }
        // The panel hides only when every line matches exactly.
        llModifyContent.setVisibility(differs ? View.VISIBLE : View.GONE);
        // A net below 0 picks the refund label; 0 or more, even offsetting differences, picks the
        // supplement label.
        tvDiffType.setText(net < 0 ? "少货退款" : "多货补款");
        tvDiffPrice.setText("¥" + BigDecimalUtils.keepTwoDecimalPlaces(Math.abs(net)));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_chayireason:
                new AlertDialog.Builder(this).setTitle("差异原因").setItems(REASONS, (d, which) -> tvReason.setText(REASONS[which])).show();
                break;
            case R.id.btn_commit:
                // isFastClick guards against sending the receipt twice.
                if (isFastClick()) return;
                List<Map<String, Object>> list = new ArrayList<>();
                for (DeclareOrderOuterBean.OrderGoodsBean g : goods) {
                    Map<String, Object> line = new HashMap<>();
                    line.put("specId", g.getGoodsSpecId());
                    // The received count is sent as a Double in base units.
                    line.put("receivedNum", received.get(g.getGoodsSpecId()));
                    list.add(line);
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("orderSn", orderSn);
                params.put("goods", list);
                params.put("reason", tvReason.getText().toString());
                params.put("explain", etDiffExplain.getText().toString());
                post(UrlContent.CONFIRM_RECEIPT, params, body -> {
                    String diffSn;
                    try {
                        // If data or diffSn is missing, the method returns with no event, no toast
                        // and the screen still open.
                        diffSn = new JSONObject(body).getJSONObject("data").getString("diffSn");
                    } catch (JSONException e) {
                        return;
                    }
                    DeclareOrderDetailEvent event = new DeclareOrderDetailEvent();
                    event.setTag(2);
                    HashMap<String, Object> param = new HashMap<>();
                    // An empty diffSn means a plain receipt; otherwise a difference order was
                    // made.
                    param.put("doTag", diffSn.isEmpty() ? "DecOrderReceivedSuccess" : "DiffOrderCreated");
                    event.setObject(param);
                    EventBus.getDefault().post(event);
                    T(diffSn.isEmpty() ? "确认收货成功" : "确认收货成功，已生成差异单");
                    finish();
                });
                break;
        }
    }

    interface OnBody {
        void onBody(String body);
    }

    /**
     * onBody gets the raw body only after comTools has seen code 200; any other code shows the
     * server's message instead.
     */
    private void post(String url, Map<String, Object> params, OnBody onBody) {
        OkGo.<String>post(url).tag(this).upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params)))
                .execute(new DialogCallback(this, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> onBody.onBody(response.body()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }
}
