/*
 * Pays the unpaid rest of an order. initView reads the order number, totals and position from the
 * extras, fills in the amounts and loads the balance; onResume reloads both bank-card lists each
 * time. A tap on a way to pay goes through choose, which records payType and clears the other
 * ways' highlight. The pay button then branches: balance and cards ask for the password and post
 * PAY_ORDER, an offline transfer opens PayOderXxzzActivity for a result, and WeChat or Alipay
 * first fetch launch data for the order. Balance, card and Alipay success go through paid, a
 * transfer result through onActivityResult; both set result 200 and finish.
 */
package com.torsarex.www.activity.order.ordercommit;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torsarex.www.R;
import com.torsarex.www.activity.AddBankCardActivity;
import com.torsarex.www.activity.AddTlBankCardActivity;
import com.torsarex.www.activity.login.ForGetPassActivity;
import com.torsarex.www.adapter.OnlinePaymentAdapter;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.BalanceBean;
import com.torsarex.www.bean.BankCardListBean;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.TLWechatPayBeanData;
import com.torsarex.www.bean.ZfbPayBean;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.eventbus.DeclareOrderDetailEvent;
import com.torsarex.www.eventbus.DiffOrderDetailEvent;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.BigDecimalUtils;
import com.torsarex.www.util.JsonUtils;
import com.torsarex.www.widget.ShapeTextView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * The cashier of an order (or of a difference order, from ChayiFragment): pays the rest by the store's balance or
 * a bound bank card with the payment password, tells an offline transfer, or hands over to WeChat or Alipay. On
 * success it shows PayResultActivity and gives the settlement back resultCode 200 with the group's "position".
 */
public class PayOderActivity extends BaseActivity {
    ImageView iv_back;
    ShapeTextView stv_jiesuan;
    LinearLayout ll_yue_pay;
    RecyclerView rvOnlinePayment;
    RecyclerView rvOnlinePayment2;
    TextView tvYuE;
    TextView tvTipYuEBuzu;
    TextView tvOrderMoney;
    TextView tvOrderNum;
    TextView tvExhibiWallet;
    TextView tvTotalMoney;
    LinearLayout ll_xxzz_pay;
    ImageView imgOrderTvXxzz;
    LinearLayout ll_ypl_pay;
    LinearLayout ll_wx_pay;
    LinearLayout ll_zfb_pay;
    TextView payOrderTvPaid;
    TextView payOrderTvUnpaid;
    LinearLayout li_online_payment;
    LinearLayout li_online_payment2;

    private String orderSn;
    private String differenceSn;
    private double surplusMoney;
    private int position;
    /**
     * Stays -1 until USER_BALANCE answers. Because -1 is below any amount owed of zero or more,
     * the balance option is refused while it loads.
     */
    private double balance = -1;
    /** 1 balance, 2 bank card, 3 quick-pay card, 4 offline transfer, 5 WeChat, 6 Alipay; 0 none chosen. */
    private int payType;
    private BankCardListBean.DataBean card;
    private OnlinePaymentAdapter onlineAdapter, onlineAdapter2;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay_oder;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // A caller may pass the number as orderSn or as orderSonSn; orderSn wins when both are
        // present.
        orderSn = bundle.getString("orderSn", bundle.getString("orderSonSn"));
        differenceSn = bundle.getString("differenceSn");
        String totalAmount = bundle.getString("totalAmount");
        // With no surplusMoney extra, the whole totalAmount counts as owed.
        surplusMoney = Double.parseDouble(bundle.getString("surplusMoney", totalAmount));
        // position likewise falls back to groupItemIndex, and to -1 when neither is given. It is
        // only handed back in results and events.
        position = bundle.getInt("position", bundle.getInt("groupItemIndex", -1));
        tvOrderNum.setText("订单编号：" + (differenceSn != null ? differenceSn : orderSn));
        tvOrderMoney.setText("¥" + totalAmount);
        // Example: totalAmount "300" with surplusMoney "120" shows 已付 ¥180 and 待付 ¥120.
        // tvTotalMoney shows the remainder, not the order total.
        payOrderTvPaid.setText("已付：¥" + BigDecimalUtils.round(Double.parseDouble(totalAmount) - surplusMoney, 2));
        payOrderTvUnpaid.setText("待付：¥" + BigDecimalUtils.round(surplusMoney, 2));
        tvTotalMoney.setText("¥" + BigDecimalUtils.round(surplusMoney, 2));
        onlineAdapter = cards(rvOnlinePayment, 0);
        onlineAdapter2 = cards(rvOnlinePayment2, 1);
        post(UrlContent.USER_BALANCE, new HashMap<>(), new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                    BalanceBean.Data data = JsonUtils.parse(response.body(), BalanceBean.class).getData();
                    balance = data.getBalance();
                    tvYuE.setText("余额：¥" + BigDecimalUtils.round(balance, 2));
                    tvExhibiWallet.setText(data.getCusName() + "钱包");
                    // The shortfall hint uses the same comparison as the tap on the balance
                    // option.
                    tvTipYuEBuzu.setVisibility(balance < surplusMoney ? View.VISIBLE : View.GONE);
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cards are reloaded on each resume, so a card added in AddBankCardActivity or
        // AddTlBankCardActivity shows on return.
        requestCards(onlineAdapter, 0);
        requestCards(onlineAdapter2, 1);
    }

    /** A bank-card list (key 0 online payment, 1 quick pay): its first row chooses the first card, its last adds one. */
    private OnlinePaymentAdapter cards(RecyclerView rv, int key) {
        OnlinePaymentAdapter adapter = new OnlinePaymentAdapter(this, key);
        adapter.setId1(1);
        adapter.setItemOnClickInterface((flag, isChecked, bean) -> {
            // flag -1 is the adding row, and a null bean means no card exists yet. Otherwise the
            // row's card becomes the way to pay: 2 for the key-0 list, 3 for key 1.
            if (flag == -1) {
                startActivity(new Intent(this, key == 0 ? AddBankCardActivity.class : AddTlBankCardActivity.class));
            } else if (bean == null) {
                T("请先添加银行卡");
            } else {
                // choose runs before setIsSelected(true) because choose clears every card list
                // that does not match the type. This list is then marked again, and the other one
                // stays cleared.
                choose(key == 0 ? 2 : 3);
                card = bean;
                adapter.setIsSelected(true);
                adapter.setId(flag == 0 ? 1 : flag);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        return adapter;
    }

    private void requestCards(OnlinePaymentAdapter adapter, int key) {
        HashMap<String, Object> map = new HashMap<>();
        // sourceType is the key as a string, "0" or "1", so each list asks for its own kind of
        // card.
        map.put("sourceType", key + "");
        post(UrlContent.BANKCARD_LIST, map, new DialogCallback(this, false) {
            @Override
            public void onSuccess(Response<String> response) {
                BankCardListBean bean = JsonUtils.parse(response.body(), BankCardListBean.class);
                // A reply with no bean or no data leaves the list as it was.
                if (bean != null && bean.getData() != null) adapter.setData(bean.getData());
            }
        });
    }

    private void post(String url, Map<String, Object> map, DialogCallback callback) {
        OkGo.<String>post(url).tag(this).upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map))).execute(callback);
    }

    /** Marks the chosen way to pay. */
    private void choose(int type) {
        payType = type;
        ll_yue_pay.setSelected(type == 1);
        ll_xxzz_pay.setSelected(type == 4);
        imgOrderTvXxzz.setSelected(type == 4);
        ll_wx_pay.setSelected(type == 5);
        ll_zfb_pay.setSelected(type == 6);
        // Card highlights live in the adapters, so any non-card choice, or a card from the other
        // list, clears them here.
        if (type != 2) onlineAdapter.setIsSelected(false);
        if (type != 3) onlineAdapter2.setIsSelected(false);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_yue_pay:
                if (balance < surplusMoney) {
                    T("余额不足");
                } else {
                    choose(1);
                }
                break;
            case R.id.ll_xxzz_pay:
                choose(4);
                break;
            case R.id.ll_wx_pay:
                choose(5);
                break;
            case R.id.ll_zfb_pay:
                choose(6);
                break;
            case R.id.stv_jiesuan:
                // payType 1 to 3 share the password dialog, 4 goes to the transfer screen, and 5
                // and 6 take the third-party path.
                if (payType == 0) {
                    T("请选择支付方式");
                } else if (payType <= 3) {
                    askPassword();
                } else if (payType == 4) {
                    // Request code 1 is the one onActivityResult matches, and this screen's extras
                    // are forwarded whole.
                    startActivityForResult(new Intent(this, PayOderXxzzActivity.class).putExtras(getIntent()), 1);
                } else {
                    thirdParty();
                }
                break;
        }
    }

    /** The payment password, which the server checks; "忘记密码" resets it. */
    private void askPassword() {
        EditText et = new EditText(this);
        // A number input with the password variation masks the digits as they are typed.
        et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The password is sent as typed, even when empty, and the server judges it.
        new AlertDialog.Builder(this).setTitle("请输入支付密码").setView(et)
                .setPositiveButton("确定", (d, w) -> pay(et.getText().toString()))
                .setNeutralButton("忘记密码", (d, w) -> startActivity(ForGetPassActivity.class, null))
                .setNegativeButton("取消", null).show();
    }

    private void pay(String password) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderSn", orderSn);
        map.put("differenceSn", differenceSn);
        map.put("payType", payType == 1 ? "1" : String.valueOf(payType));
        // A balance payment sends an empty bankCardId; a card payment sends the card last picked
        // in cards.
        map.put("bankCardId", payType == 1 ? "" : card.getId());
        map.put("payPassword", password);
        post(UrlContent.PAY_ORDER, map, new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> paid("支付成功"));
            }

            @Override
            public void onError(Response<String> response) {
                T("网络开小差，请稍后重试 ~");
            }
        });
    }

    /** Shows the result, gives the settlement back the group paid and tells the order screens. */
    private void paid(String des) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("groupItemIndex", position);
        param.put("pageTag", getIntent().getStringExtra("pageTag"));
        // A set differenceSn selects DiffOrderDetailEvent with tag 5 and doTag
        // "DiffOrderPaySuccess"; otherwise DeclareOrderDetailEvent with "DecOrderPaySuccess" is
        // posted.
        param.put("doTag", differenceSn != null ? "DiffOrderPaySuccess" : "DecOrderPaySuccess");
        if (differenceSn != null) {
            DiffOrderDetailEvent event = new DiffOrderDetailEvent();
            event.setTag(5);
            event.setObject(param);
            EventBus.getDefault().post(event);
        } else {
            DeclareOrderDetailEvent event = new DeclareOrderDetailEvent();
            event.setObject(param);
            EventBus.getDefault().post(event);
        }
        // The result screen shows the remainder just paid, rounded to two places, not the order
        // total.
        startActivity(new Intent(this, PayResultActivity.class).putExtra("money", BigDecimalUtils.round(surplusMoney, 2))
                .putExtra("success", true).putExtra("des", des));
        setResult(200, new Intent().putExtra("position", position));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the transfer screen closes the cashier; any other result leaves
        // it open for another way to pay.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(200, new Intent().putExtra("position", position));
            finish();
        }
    }

    /** WeChat or Alipay: their apps pay; without them the order stays unpaid, as the user is told. */
    private void thirdParty() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderSn", orderSn);
        // Only orderSn goes to either endpoint, and payType picks the URL.
        post(payType == 5 ? UrlContent.WECHAT_PAY : UrlContent.ALIPAY_ORDER, map, new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                    if (payType == 5) {
                        TLWechatPayBeanData data;
                        try {
                            // The "data" value is read as a string and parsed again into
                            // TLWechatPayBeanData. A reply without it makes the callback return
                            // with no message.
                            data = JsonUtils.parse(new JSONObject(response.body()).getString("data"), TLWechatPayBeanData.class);
                        } catch (JSONException e) {
                            return;
                        }
                        // WeChat is asked to open the mini program given by userName and path.
                        // paid is not called on this path, so the cashier stays open.
                        IWXAPI api = WXAPIFactory.createWXAPI(PayOderActivity.this, null);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = data.getUserName();
                        req.path = data.getPath();
                        if (!api.sendReq(req)) T("无法打开微信，订单未支付");
                    } else {
                        String payInfo = JsonUtils.parse(response.body(), ZfbPayBean.class).getData().getPayInfo();
                        // payV2 blocks until Alipay returns, so it runs on a new thread, and the
                        // outcome comes back through HttpUtils.runOnUiThread before any view is
                        // touched.
                        new Thread(() -> {
                            Map<String, String> result = new PayTask(PayOderActivity.this).payV2(payInfo, true);
                            HttpUtils.runOnUiThread(() -> {
                                // resultStatus "9000" is Alipay's code for a successful payment;
                                // any other status leaves the order unpaid.
                                if ("9000".equals(result.get("resultStatus"))) paid("支付成功");
                                else T("支付宝支付未完成，订单未支付");
                            });
                        }).start();
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                T("网络开小差，请稍后重试 ~");
            }
        });
    }
}
