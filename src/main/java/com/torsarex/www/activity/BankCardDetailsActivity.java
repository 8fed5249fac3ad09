/*
 * Shows one bank card passed in by the previous screen and lets the user unbind it. initView fills
 * the card views from the intent extras, wires the back and edit buttons, and builds a full-screen
 * confirmation popup once. OnUnbundling shows that popup, and its confirm button posts the card id
 * to the unbind endpoint. A successful unbind stores isUpdate = "1" in SpUtil and closes the
 * screen; that is the signal the card list screen checks before it reloads. The data field is
 * shared by display, editing and unbinding, so all three act on the same card extra.
 */
package com.torsarex.www.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torsarex.www.R;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.BankCardListBean;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.JsonUtils;
import com.torsarex.www.util.NoDoubleClickListener;
import com.torsarex.www.util.SpUtil;
import com.torsarex.www.util.StatusBarManager;
import com.luck.picture.lib.tools.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Field;
import java.util.HashMap;

import okhttp3.RequestBody;

public class BankCardDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_bank_card)
    ImageView ivBankCard;
    @BindView(R.id.tv_bank_card_name)
    TextView tvBankCardName;
    @BindView(R.id.tv_bank_card_type)
    TextView tvBankCardType;
    @BindView(R.id.tv_bank_card_code)
    TextView tvBankCardCode;
    @BindView(R.id.rv_item)
    RelativeLayout rvItem;
    @BindView(R.id.li_upphone)
    LinearLayout liUpphone;
    @BindView(R.id.title_bg_rl)
    RelativeLayout titleBgRl;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    private View inflate;
    private PopupWindow classifyWindow;
    /**
     * Card passed in the "data" extra. When the extra is missing it stays null and the text views
     * keep their layout defaults.
     */
    private BankCardListBean.DataBean data;
    /**
     * Background drawable id from the "bg" extra, defaulting to the blue card background, so the
     * detail card matches the colour it had in the list.
     */
    private int bg = 0;
    private boolean isFirstShow = true;

    @Override
    public int getLayoutResId() {
        return R.layout.item_bankcarddetails;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarManager.setPaddingSmart(this, titleBgRl);
        initData();
        onEventProcessing();

        // The popup is built once here as focusable and full-screen; onPop only shows it, so the
        // same view tree and window are reused for every unbind attempt.
        inflate = LayoutInflater.from(this).inflate(R.layout.pop_unbundling, null);
        classifyWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    }

    private void initData() {
        if (getIntent() != null) {
            data = (BankCardListBean.DataBean) getIntent().getSerializableExtra("data");
            bg = getIntent().getIntExtra("bg", R.drawable.bg_bank_card_blue);
            rvItem.setBackgroundResource(bg);
            if (data != null) {
                tvBankCardName.setText(sentencedEmpty(data.getBankCardName()));
                String bankCardType = sentencedEmpty(data.getBankCardType());
                // The server's type codes D and C are replaced by fixed labels. Any other value is
                // shown only if it already contains the character 卡, otherwise the type text is
                // blanked.
                if ("D".equals(bankCardType)) {
                    bankCardType = "借记卡";
                } else if ("C".equals(bankCardType)) {
                    bankCardType = "贷记卡";
                } else {
                    if (!bankCardType.contains("卡")) {
                        bankCardType = "";
                    }
                }
                tvBankCardType.setText(bankCardType);
                String bankCardNo = sentencedEmpty(data.getBankCardNo());
                // Only the last four characters are shown, e.g. "6222021234567890" gives "7890"; a
                // number shorter than four characters leaves the view untouched.
                if (!TextUtils.isEmpty(bankCardNo) && bankCardNo.length() >= 4) {
                    tvBankCardCode.setText(bankCardNo.substring(bankCardNo.length() -4, bankCardNo.length()));
                }
            }
        }
    }

    private void onEventProcessing() {
        llBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        liUpphone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Opens the add-card screen with the current card in the "data" extra so it can be
                // edited, started for a result with request code 1.
                Intent intent = new Intent(BankCardDetailsActivity.this, AddBankCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Public with a single View parameter, the signature a layout onClick attribute calls.
     */
    public void OnUnbundling(View v) {
        onPop();
    }

    /**
     * 创建POPUPWINDOW
     */
    private void onPop() {

        // Does nothing while the popup is already showing, so repeated taps neither stack windows
        // nor reattach listeners.
        if (classifyWindow != null && !classifyWindow.isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // Sets PopupWindow's private mLayoutInScreen flag through reflection so the
                    // window is laid out against the whole screen. If the field cannot be found or
                    // set, the trace is printed and the popup still opens with default layout.
                    Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                    mLayoutInScreen.setAccessible(true);
                    mLayoutInScreen.set(classifyWindow, true);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            classifyWindow.setAnimationStyle(R.style.animAlpha);
            // With clipping off the window may extend past the screen bounds instead of being
            // pushed inside them.
            classifyWindow.setClippingEnabled(false);
            // rvItem only supplies the window token. No gravity with offset 0,0 places the popup at
            // the top-left corner.
            classifyWindow.showAtLocation(rvItem, Gravity.NO_GRAVITY, 0, 0);

            // Both popup buttons share this listener, and it is reassigned on every show. A fast
            // repeat tap returns early and leaves the popup open; otherwise cancel only dismisses,
            // while confirm starts the unbind request before dismissing.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFastClick()) {
                        return;
                    }
                    switch (v.getId()) {
                        case R.id.but_cancel:
                            break;
                        case R.id.but_determine:
                            onCancelBinding();
                            break;

                    }
                    classifyWindow.dismiss();
                }
            };
            inflate.findViewById(R.id.but_cancel).setOnClickListener(clickListener);
            inflate.findViewById(R.id.but_determine).setOnClickListener(clickListener);
        }
    }

    /**
     * Posts {"id": card id} as JSON to the unbind endpoint, tagged with this activity. It reads
     * data.getId(), so it depends on initData having received a card. Code 200 toasts, sets the
     * shared isUpdate flag and finishes; any other code shows the server message when it is
     * non-empty.
     */
    private void onCancelBinding() {
        HashMap map = new HashMap();
        map.put("id", data.getId());
        RequestBody requestBody = RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map));
        OkGo.<String>post(UrlContent.BANKCARD_CANCELBINDING)
                .tag(this)
                .upRequestBody(requestBody)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.parse(response.body(), BaseBean.class);
                        if (baseBean.getCode() == 200) {
                            ToastUtils.s(BankCardDetailsActivity.this, "已解绑");
                            // MyBankCardActivity reads this flag in onActivityResult to decide
                            // whether to reload its list.
                            SpUtil.setParam("isUpdate", "1");
                            finish();
                        }else {
                            if (!TextUtils.isEmpty(baseBean.getMsg()) && !"".equals(baseBean.getMsg())) {
                                ToastUtils.s(BankCardDetailsActivity.this, baseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, hiding any loading indicator.
                        dissMissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        T("网络开小差，请稍后重试 ~");
                    }
                });
    }

    /**
     * Turns null, empty and the literal text "null" into an empty string, so fields sent as "null"
     * never reach the screen; any other value is returned unchanged.
     */
    public String sentencedEmpty(String string) {
        if (TextUtils.isEmpty(string) || "null".equals(string)) {
            string = "";
        }
        return string;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-showing popup so its window is not left attached after the activity is
        // destroyed.
        if (classifyWindow != null && classifyWindow.isShowing()) {
            classifyWindow.dismiss();
            classifyWindow = null;
        }
    }
}
