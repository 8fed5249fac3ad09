/*
 * Serves a screen in a set order. request fetches a goods' specs, and only when parsingReturnData
 * accepts the answer does it pass the parsed list on. The screen then builds the dialog with that
 * list, which inflates one row per spec in list order, so a row's index equals the spec's
 * position. The screen wires addButton(index) to addToCart with the same index and item. addToCart
 * reads the row's counts, validates them, posts them to the cart, and on success closes the dialog
 * and broadcasts the change.
 */
package com.torsarex.www.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.guoquan.yunpu.util.ComTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.torsarex.www.R;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.GoodsSpecDetail;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.eventbus.AHomeEvent;
import com.torsarex.www.eventbus.GouwucheEvent;
import com.torsarex.www.eventbus.MainEvent;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.BigDecimalUtils;
import com.torsarex.www.util.GlideUtils;
import com.torsarex.www.util.JsonUtils;
import com.torsarex.www.util.T;
import com.torsarex.www.util.UserPermissionUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * The spec dialog of a goods: one row per spec with its price and stock, a whole-unit count and, where loose
 * units may be bought (isWhole "0"), a loose count, and a button that adds them to the cart. The screens attach
 * the buttons' listeners (addButton) and hand the click to addToCart.
 */
public class GoodsSpecDialog extends Dialog {
    private final Activity activity;
    /**
     * Holds the spec rows in the order of the specs list; addButton and addToCart find rows by
     * that position.
     */
    private final LinearLayout llSpecs;

    public interface OnSpecs {
        void onSpecs(List<GoodsSpecDetail.Item> specs);
    }

    /** Fetches the goods' specs, then hands them on. */
    public static void request(Activity activity, String goodsId, OnSpecs onSpecs) {
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        // Tagging with the activity ties the request to it, so requests can be cancelled by that
        // tag.
        OkGo.<String>post(UrlContent.GOODS_SPEC_LIST).tag(activity)
                .upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map)))
                .execute(new DialogCallback(activity, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed twice: first as BaseBean for the status check, then
                        // as GoodsSpecDetail, but only inside the success runnable.
                        new ComTools().parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class),
                                () -> onSpecs.onSpecs(JsonUtils.parse(response.body(), GoodsSpecDetail.class).getData()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        T.showToastyCenter(activity, "网络开小差，请稍后重试 ~");
                    }
                });
    }

    /** Whether the store's stock limits what of this spec may be added. */
    public static boolean limited(GoodsSpecDetail.Item item) {
        // A spec with distribution type "2" is never limited, and kucunStyle 1 lifts the limit for
        // every spec. For example, type "1" with kucunStyle 0 is limited.
        return !"2".equals(item.getDistributionType()) && UserPermissionUtils.kucunStyle() != 1;
    }

    public GoodsSpecDialog(Activity activity, String goodsName, String goodsImg, List<GoodsSpecDetail.Item> specs) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_goods_spec, null);
        setContentView(view);
        // Anchored to the bottom at full width, so it sits like a bottom sheet.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((TextView) view.findViewById(R.id.tv_goods_name)).setText(goodsName);
        GlideUtils.showRoundImgCenterCrop(activity, goodsImg, view.findViewById(R.id.iv_goods));
        view.findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        llSpecs = view.findViewById(R.id.ll_specs);
        for (GoodsSpecDetail.Item item : specs) {
            // Inflated with llSpecs as parent only to get layout params; attachToRoot is false
            // because the row is added explicitly at the end of the loop.
            View row = LayoutInflater.from(activity).inflate(R.layout.item_goods_spec, llSpecs, false);
            ((TextView) row.findViewById(R.id.tv_spec_name)).setText(item.getSpecName());
            ((TextView) row.findViewById(R.id.tv_spec_price)).setText("¥" + BigDecimalUtils.removeInvalidZero("" + item.getGoodsPrice()) + "/" + item.getSpecKey()
                    + ("0".equals(item.getIsWhole()) ? "  ¥" + BigDecimalUtils.removeInvalidZero("" + item.getGoodsBasicsSpecPrice()) + "/" + item.getGoodsBasicsSpecKey() : ""));
            ((TextView) row.findViewById(R.id.tv_stock)).setText(!limited(item) ? "" : item.getStoreCount() > 0
                    ? "库存" + BigDecimalUtils.removeInvalidZero("" + item.getStoreCount()) + item.getSpecKey() : "已售罄");
            ((TextView) row.findViewById(R.id.tv_spec_key)).setText(item.getSpecKey());
            ((TextView) row.findViewById(R.id.tv_base_key)).setText(item.getGoodsBasicsSpecKey());
            // The loose-count controls appear only when isWhole is "0", the same test that adds
            // the base price to the price label.
            row.findViewById(R.id.ll_base).setVisibility("0".equals(item.getIsWhole()) ? View.VISIBLE : View.GONE);
            EditText etNumber = row.findViewById(R.id.et_number);
            EditText etBaseNum = row.findViewById(R.id.et_baseNum);
            // The whole count starts at one ordering step, specBuyNum, and the loose count starts
            // at 0.
            etNumber.setText(String.valueOf(item.getSpecBuyNum()));
            etBaseNum.setText("0");
            // Minus and plus move by the step size. For example, with specBuyNum 3, pressing minus
            // at 3 gives 0, and the result never goes below 0.
            step(row, R.id.iv_minus, etNumber, -item.getSpecBuyNum());
            step(row, R.id.iv_plus, etNumber, item.getSpecBuyNum());
            step(row, R.id.iv_base_minus, etBaseNum, -item.getBaseBuyNum());
            step(row, R.id.iv_base_plus, etBaseNum, item.getBaseBuyNum());
            llSpecs.addView(row);
        }
    }

    private static void step(View row, int id, EditText et, int by) {
        // Adds the step to whatever is typed, so a typed 5 plus a step of 3 gives 8; addToCart is
        // what enforces multiples.
        row.findViewById(id).setOnClickListener(v -> et.setText(String.valueOf(Math.max(0, count(et) + by))));
    }

    private static int count(EditText et) {
        String s = et.getText().toString();
        // An empty box counts as 0; any other text goes to Integer.parseInt.
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    /** The add-to-cart button of the row of spec index. */
    public View addButton(int index) {
        // index must match the spec's position in the list the dialog was built with.
        return llSpecs.getChildAt(index).findViewById(R.id.tv_add);
    }

    /**
     * Adds the row's counts to the cart: whole units of ratio base units each, plus the loose ones where loose is
     * set; price and basePrice give the amount told to the user. Where limited, stock bounds it.
     */
    public void addToCart(int index, GoodsSpecDetail.Item item, double ratio, double price, double basePrice, HashMap params,
                          boolean loose, boolean limited, Runnable onAdded) {
        View row = llSpecs.getChildAt(index);
        int whole = count(row.findViewById(R.id.et_number));
        // When loose is false the loose box is ignored, even if it holds a value.
        int base = loose ? count(row.findViewById(R.id.et_baseNum)) : 0;
        // For example, whole 2, ratio 12 and base 6 give 30 base units.
        double goodsNum = BigDecimalUtils.add(whole * ratio, base);
        // The sold-out check runs before the quantity check, so a sold-out spec is reported even
        // when nothing was entered.
        if (limited && item.getStoreCount() <= 0) {
            T.showToastyCenter(activity, "商品已售罄");
            return;
        }
        if (goodsNum <= 0) {
            T.showToastyCenter(activity, "请选择购买数量");
            return;
        }
        // A whole count of 0 passes this test, and the loose count is checked only when above 0.
        // For example, with specBuyNum 3, a whole count of 4 is rejected.
        if (whole % item.getSpecBuyNum() != 0 || (base > 0 && base % item.getBaseBuyNum() != 0)) {
            T.showToastyCenter(activity, item.getSpecBuyNum() + item.getSpecKey() + "起订，请输入起订量的倍数");
            return;
        }
        // Stock is counted in whole units, so it is converted to base units first. For example,
        // stock 5 at ratio 12 allows 60; with 40 already in the cart, adding 30 makes 70, which is
        // refused.
        if (limited && item.getCartNum() + goodsNum > item.getStoreCount() * ratio) {
            T.showToastyCenter(activity, "库存不足");
            return;
        }
        // Writes into the caller's map, overwriting any earlier specId and goodsNum; the caller
        // supplies every other field.
        params.put("specId", item.getSpecId());
        params.put("goodsNum", String.valueOf(goodsNum));
        // Used only for the toast and never sent. For example, whole 2 at 30 plus base 6 at 3
        // makes 78.
        double amount = BigDecimalUtils.add(whole * price, base * basePrice);
        OkGo.<String>post(UrlContent.ADD_CART).tag(activity)
                .upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(params)))
                .execute(new DialogCallback(activity, true) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        new ComTools().parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                            // On success the order is fixed: toast, close the dialog, post the
                            // three events, then run onAdded.
                            T.showToastyCenter(activity, "已加入购物车，¥" + BigDecimalUtils.round(amount, 2));
                            dismiss();
                            // Posts MainEvent, GouwucheEvent and AHomeEvent, each with 0, to
                            // whoever subscribes to those types.
                            EventBus.getDefault().post(new MainEvent(0));
                            EventBus.getDefault().post(new GouwucheEvent(0));
                            EventBus.getDefault().post(new AHomeEvent(0));
                            onAdded.run();
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failure only shows a toast; the dialog stays open with its counts, so
                        // the user can try again.
                        T.showToastyCenter(activity, "网络开小差，请稍后重试 ~");
                    }
                });
    }
}
