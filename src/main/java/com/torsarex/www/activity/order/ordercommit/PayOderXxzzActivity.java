/*
 * Fills the screen from the intent extras, lists the receiving bank accounts fetched from
 * OFFLINE_ACCOUNTS, and on submit posts orderSn, differenceSn and the typed amount to OFFLINE_PAY.
 * Both requests go through the private post helper, which sends the map as a JSON body tagged with
 * this activity. A successful submit opens PayResultActivity with the typed amount before closing
 * this screen.
 */
package com.torsarex.www.activity.order.ordercommit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.torsarex.www.bean.OfflineAccountBean;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.JsonUtils;
import com.torsarex.www.widget.ShapeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Offline transfer: the accounts to transfer to, and the amount the customer sent, which the server records for
 * finance to confirm. Returns RESULT_OK once recorded.
 */
public class PayOderXxzzActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvOrderMoney;
    TextView tvOrderNum;
    RecyclerView rvPayOrderXxzz;
    ShapeTextView stvJiesuan;
    EditText etOrderMoney;

    /**
     * Backing list handed to the adapter; the account response appends to it and only then
     * notifies, so the adapter must keep this same instance.
     */
    private final List<OfflineAccountBean.DataBean> accounts = new ArrayList<>();
    private CommentAdapter<OfflineAccountBean.DataBean> adapter;
    private String orderSn;
    private String differenceSn;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_pay_oder_xxzz;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Bundle.getString(key, default) uses the default only when the key is missing or null, so
        // orderSn wins and a difference-order intent carrying only orderSonSn falls back to it;
        // getExtras must be non-null here.
        orderSn = bundle.getString("orderSn", bundle.getString("orderSonSn"));
        differenceSn = bundle.getString("differenceSn");
        // surplusMoney takes precedence over totalAmount, e.g. an intent with totalAmount 100 and
        // surplusMoney 40 shows and prefills 40.
        String surplus = bundle.getString("surplusMoney", bundle.getString("totalAmount"));
        // A difference payment shows its own difference number instead of the order number.
        tvOrderNum.setText("订单编号：" + (differenceSn != null ? differenceSn : orderSn));
        tvOrderMoney.setText("¥" + surplus);
        etOrderMoney.setText(surplus);
        adapter = new CommentAdapter<OfflineAccountBean.DataBean>(R.layout.item_pay_xxzz, accounts) {
            @Override
            public void setViewData(BaseViewHolder holder, OfflineAccountBean.DataBean item, int position) {
                holder.setText(R.id.tv_bank_name, "开户银行：" + item.getBankName());
                holder.setText(R.id.tv_account_name, "户名：" + item.getAccountName());
                holder.setText(R.id.tv_account_no, "账号：" + item.getAccountNo());
            }

            @Override
            public void setEvent(BaseViewHolder holder, OfflineAccountBean.DataBean item, int position) {
            }
        };
        rvPayOrderXxzz.setLayoutManager(new LinearLayoutManager(this));
        rvPayOrderXxzz.setAdapter(adapter);
        post(UrlContent.OFFLINE_ACCOUNTS, new HashMap<>(), new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed once as BaseBean for the status check, and again as
                // OfflineAccountBean only inside the callback; this request is started only from
                // initView, so appending without clearing leaves no duplicates.
                comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                    accounts.addAll(JsonUtils.parse(response.body(), OfflineAccountBean.class).getData());
                    adapter.notifyDataSetChanged();
                });
            }
        });
    }

    private void post(String url, HashMap<String, Object> map, DialogCallback callback) {
        OkGo.<String>post(url).tag(this).upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map))).execute(callback);
    }

    /**
     * Every view other than iv_back submits, so only the back arrow and the submit button may
     * route their clicks here.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // Whatever text remains after trimming is sent, so an edited amount replaces the prefilled
        // one.
        String amount = etOrderMoney.getText().toString().trim();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderSn", orderSn);
        map.put("differenceSn", differenceSn);
        map.put("amount", amount);
        post(UrlContent.OFFLINE_PAY, map, new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                    startActivity(new Intent(PayOderXxzzActivity.this, PayResultActivity.class).putExtra("money", amount)
                            .putExtra("success", true).putExtra("des", "转账信息已提交，等待财务确认"));
                    // setResult runs before finish so the calling screen receives the result when
                    // this one closes.
                    setResult(RESULT_OK);
                    finish();
                });
            }

            @Override
            public void onError(Response<String> response) {
                // Only this toast is shown and the screen stays open, so the user can submit
                // again.
                T("网络开小差，请稍后重试 ~");
            }
        });
    }
}
