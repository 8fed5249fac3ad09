/*
 * Lists the user's bank cards for one source type and routes to the detail and add-card screens.
 * initView reads the key extra, applies status bar padding, wires the adapter and loads the list.
 * getData posts key as sourceType, gives each card a rotating background, hands the list to the
 * adapter and toggles between the list and the empty view. Detail and add screens are started with
 * request code 1. On return the list reloads only when the shared isUpdate flag in SpUtil is "1",
 * which the detail screen sets after a successful unbind.
 */
package com.torsarex.www.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.guoquan.yunpu.util.ComTools;
import com.torsarex.www.R;
import com.torsarex.www.adapter.MyBankCardAdapter;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.BankCardListBean;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.JsonUtils;
import com.torsarex.www.util.SpUtil;
import com.torsarex.www.util.StatusBarManager;
import com.luck.picture.lib.tools.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBankCardActivity extends BaseActivity {

    @BindView(R.id.title_bg_rl)
    RelativeLayout titleBgRl;
    @BindView(R.id.recy_item)
    RecyclerView recyItem;
    @BindView(R.id.li_no_data)
    LinearLayout liNoData;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    private MyBankCardAdapter cardAdapter;
    /**
     * Lets the loading indicator appear only on the first load; reloads triggered from
     * onActivityResult refresh without it.
     */
    private boolean isFirstShow = true;
    /**
     * Position in the three-colour background cycle. It is reset to 0 for each successful
     * response, so the first card is always blue.
     */
    private int bgIndex;
    /**
     * Source type from the "key" extra, default 0. It is sent as sourceType and also chooses which
     * add-card screen opens.
     */
    private int key;
    @BindView(R.id.tv_sum)
    TextView tvSum;
    @BindView(R.id.beizhu)
    TextView beizhu;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_addbankcard;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        key = getIntent().getIntExtra("key", 0);
        upTitle();
        initAdapter();
        getData();

    }

    /**
     * 获取列表数据
     */
    private void getData() {
        if (isFirstShow) {
            showLoading();
            isFirstShow = false;
        }
        // If building the JSON fails, the body stays null and the request is still sent.
        RequestBody body = null;
        try {
            JSONObject object = new JSONObject();
            // key goes out as a string, e.g. key 1 becomes "1".
            object.put("sourceType", key + "");
            body = RequestBody.create(UrlContent.JSON, String.valueOf(object));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(UrlContent.BANKCARD_LIST)
                .tag(this)
                .upRequestBody(body)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        if (baseBean.getCode() == 200) {
                            bgIndex = 0;
                            // Success handling continues in the callback passed to
                            // comTools.parsingReturnData, which parses the same body a second time
                            // as BankCardListBean to reach the card list.
                            comTools.parsingReturnData(baseBean, new ComTools.OnParsingReturnListener() {
                                @Override
                                public void onParsingSuccess() {
                                    BankCardListBean cardListBean = JsonUtils.parse(response.body(), BankCardListBean.class);
                                    if (cardListBean != null && cardListBean.getData() != null) {
                                        List<BankCardListBean.DataBean> data = cardListBean.getData();
                                        if (cardListBean.getData().size() > 0) {
                                            liNoData.setVisibility(View.GONE);
                                            recyItem.setVisibility(View.VISIBLE);
                                            // Count shown in brackets with a unit, e.g. "(3张)" for
                                            // three cards.
                                            tvSum.setText("(" + data.size() + "张)");
                                            // Backgrounds cycle blue, yellow, red. With four cards
                                            // bgIndex runs 0, 1, 2, 0, so they get blue, yellow,
                                            // red, blue. The drawable is stored on each card and
                                            // is later passed to the detail screen.
                                            for (int i = 0; i < data.size(); i++) {
                                                int bg = R.drawable.bg_bank_card_blue;
                                                if (bgIndex == 0) {
                                                    bg = R.drawable.bg_bank_card_blue;
                                                } else if (bgIndex == 1) {
                                                    bg = R.drawable.bg_bank_card_yellow;
                                                } else if (bgIndex == 2) {
                                                    bg = R.drawable.bg_bank_card_red;
                                                }
                                                data.get(i).setBg(bg);
                                                bgIndex++;
                                                if (bgIndex > 2) {
                                                    bgIndex = 0;
                                                }
                                            }
                                        } else {
                                            liNoData.setVisibility(View.VISIBLE);
                                            recyItem.setVisibility(View.GONE);
                                            tvSum.setText("");
                                        }
                                        // The adapter receives the list even when it is empty, so
                                        // cards from an earlier load are cleared.
                                        cardAdapter.setData(data);
                                        cardAdapter.notifyDataSetChanged();
                                    } else {
                                        tvSum.setText("");
                                        liNoData.setVisibility(View.VISIBLE);
                                        recyItem.setVisibility(View.GONE);
                                    }
                                }
                            });

                        } else {
                            if (!TextUtils.isEmpty(baseBean.getMsg()) && !"".equals(baseBean.getMsg())) {
                                ToastUtils.s(MyBankCardActivity.this, baseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dissMissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                        // On network failure the empty view is shown; the adapter's data is left
                        // as it was.
                        liNoData.setVisibility(View.VISIBLE);
                        recyItem.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 初始化列表
     */
    private void initAdapter() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyItem.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new MyBankCardAdapter(this);
        recyItem.setAdapter(cardAdapter);
        // Tapping a card opens the detail screen with the card and its background id under the
        // "data" and "bg" keys that BankCardDetailsActivity reads.
        cardAdapter.setItemOnClickInterface(new MyBankCardAdapter.ItemOnClickInterface() {
            @Override
            public void onItemClick(BankCardListBean.DataBean data, int bg) {
                Intent intent = new Intent(MyBankCardActivity.this, BankCardDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                bundle.putInt("bg", bg);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        });
    }

    private void upTitle() {

        StatusBarManager.setPaddingSmart(this, titleBgRl);
    }

    /**
     * 添加银行卡，跳转到添加银行卡界面
     *
     * @param view
     */
    public void onAddBankCard(View view) {
        // key 0 opens AddBankCardActivity and any other value opens AddTlBankCardActivity; both
        // use request code 1, so the return is handled in onActivityResult.
        if (key == 0) {
            Intent intent = new Intent(MyBankCardActivity.this, AddBankCardActivity.class);
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(MyBankCardActivity.this, AddTlBankCardActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 重写onActivityResult（）
     * 处理添加银行卡返回后更新列表
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 covers both the detail and the add screens, and resultCode is not
        // checked, so the SpUtil flag alone decides. The flag is reset to "0" after the reload, so
        // a later return without changes does not reload again.
        if (requestCode == 1) {
            String isUpdate = (String) SpUtil.getParam("isUpdate", "0");
            if (!TextUtils.isEmpty(isUpdate) && "1".equals(isUpdate)) {
                getData();
                SpUtil.setParam("isUpdate", "0");
            }
        }
    }
}
