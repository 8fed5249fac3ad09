/*
 * Shows one goods fetched by its id and lets the user act on it. initView reads the extras, wires
 * the buttons and starts two requests. The goods-detail answer fills detail, which showDetail
 * renders, and the cart-count answer sets the badge. The favourite, add-to-cart and buy-now
 * actions return early until detail is set. Every request goes through post as a JSON body, adding
 * to the cart refetches both the detail and the count, and a GoodsDetailEvent refetches the count
 * alone.
 */
package com.torsarex.www.activity.goods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.torsarex.www.R;
import com.torsarex.www.activity.gouwuche.GouwucheActivity;
import com.torsarex.www.activity.order.ordercommit.OrderCommitActivity;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.CountBean;
import com.torsarex.www.bean.GoodsDetailBean;
import com.torsarex.www.bean.GoodsSpecDetail;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.dialog.GoodsSpecDialog;
import com.torsarex.www.eventbus.GoodsDetailEvent;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.BigDecimalUtils;
import com.torsarex.www.util.GlideUtils;
import com.torsarex.www.util.JsonUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * A goods' detail: images, texts, the price and stock of its first spec, the HTML description and, for a package,
 * the goods it holds. Keep it among the favourites, add it to the cart through its spec dialog, buy it at once
 * (the settlement of its first spec's least quantity), call the service, open the cart.
 */
public class GoodsDetailActivity extends BaseActivity {
    ImageView iv_back;
    ImageView iv_collect;
    Banner banner;
    TextView tv_add_car;
    TextView tv_buy_now;
    TextView tv_goods_name;
    TextView tv_brand;
    TextView tv_shelf_life;
    TextView tv_storage_method;
    TextView tv_kefu;
    TextView tvGouwuche;
    TextView tvGouwucheBage;
    TextView tv_price;
    TextView tv_goods_num;
    TextView tv_baseSpce;
    WebView web_view_detail;
    ImageView item_tv_taocan;
    RecyclerView taocanRecycle;
    LinearLayout line_taocan;
    LinearLayout line_normal;
    TextView guigeIsTaocan;

    private String goodsId;
    private String intentPageTag;
    /**
     * Null until the first detail request succeeds; collect, addCar and buyNow test it, and
     * collect changes its isCollect in place.
     */
    GoodsDetailBean.Data detail;
    /**
     * Rebuilt on every addCar call; the button lambdas read this field when tapped, so they reach
     * the latest dialog.
     */
    GoodsSpecDialog specDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Either extra may be absent: goodsId is then sent as null, and a null intentPageTag never
        // equals "gouwuche", so the cart button opens a new cart screen.
        goodsId = getIntent().getStringExtra("goods_id");
        intentPageTag = getIntent().getStringExtra("intentPageTag");
        taocanRecycle.setLayoutManager(new LinearLayoutManager(this));
        iv_back.setOnClickListener(v -> finish());
        iv_collect.setOnClickListener(v -> collect());
        tv_add_car.setOnClickListener(v -> addCar());
        tv_buy_now.setOnClickListener(v -> buyNow());
        tv_kefu.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detail.getServicePhone()))));
        tvGouwuche.setOnClickListener(v -> {
            // Opened from the cart, the cart is the screen below.
            if ("gouwuche".equals(intentPageTag)) {
                finish();
            } else {
                startActivity(GouwucheActivity.class, null);
            }
        });
        // The two requests are independent, so their answers may arrive in either order; the badge
        // never reads detail.
        requestDetail();
        requestCartCount();
    }

    /**
     * Serializes map with JsonUtils into a body of type UrlContent.JSON and tags the call with
     * this activity, so OkGo can cancel it by that tag.
     */
    private void post(String url, HashMap<String, Object> map, DialogCallback callback) {
        OkGo.<String>post(url).tag(this).upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map))).execute(callback);
    }

    private void requestDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        post(UrlContent.GOODS_DETAIL, map, new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed twice: first as BaseBean so comTools can judge the return
                // status, then, inside the success branch, as GoodsDetailBean for the data.
                comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                    detail = JsonUtils.parse(response.body(), GoodsDetailBean.class).getData();
                    showDetail();
                });
            }

            @Override
            public void onError(Response<String> response) {
                T("网络开小差，请稍后重试 ~");
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void showDetail() {
        // The price, stock and spec lines all describe the first spec; the others are offered
        // through addCar's dialog.
        GoodsSpecDetail.Item spec = detail.getSpecs().get(0);
        tv_goods_name.setText(detail.getGoodsName());
        tv_brand.setText("品牌：" + detail.getBrand());
        tv_shelf_life.setText("保质期：" + detail.getShelfLife());
        tv_storage_method.setText("储存方式：" + detail.getStorageMethod());
        tv_price.setText("¥" + BigDecimalUtils.removeInvalidZero("" + spec.getGoodsPrice()) + "/" + spec.getSpecKey());
        // Stock shows only for specs that GoodsSpecDialog.limited accepts: blank when not limited,
        // the count and unit when above 0, and 已售罄 at 0 or below.
        tv_goods_num.setText(!GoodsSpecDialog.limited(spec) ? "" : spec.getStoreCount() > 0
                ? "库存：" + BigDecimalUtils.removeInvalidZero("" + spec.getStoreCount()) + spec.getSpecKey() : "已售罄");
        // One spec unit equals specRatio base units, so the text has the shape 规格：name（1 specKey =
        // ratio baseKey）.
        tv_baseSpce.setText("规格：" + spec.getSpecName() + "（1" + spec.getSpecKey() + "="
                + BigDecimalUtils.removeInvalidZero("" + spec.getSpecRatio()) + spec.getGoodsBasicsSpecKey() + "）");
        guigeIsTaocan.setText("套餐：" + spec.getSpecName());
        // Exactly one of the package block and the normal block is visible, though the sub-goods
        // adapter is set in both cases.
        line_taocan.setVisibility(detail.isIfPackages() ? View.VISIBLE : View.GONE);
        line_normal.setVisibility(detail.isIfPackages() ? View.GONE : View.VISIBLE);
        taocanRecycle.setAdapter(new OrderCommitActivity.tancanAdapter(R.layout.item_gouwuche_tancan_layout, detail.getSubGoods()));
        // An isCollect of 1 means favourited; any other value shows the icon unselected.
        iv_collect.setSelected(detail.getIsCollect() == 1);
        banner.setAdapter(new BannerImageAdapter<String>(detail.getImages()) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                GlideUtils.showGildeImg(GoodsDetailActivity.this, data, holder.imageView);
            }
        });
        // description is raw HTML; with a null base URL, relative links in it resolve against
        // about:blank.
        web_view_detail.loadDataWithBaseURL(null, detail.getDescription(), "text/html", "utf-8", null);
    }

    private void collect() {
        if (detail == null || isFastClick()) return;
        // Toggles between 0 and 1, so 1 becomes 0 (remove) and 0 becomes 1 (add). The new value
        // reaches detail and the icon only once the server accepts it, so a failed call keeps the
        // old state.
        int collect = 1 - detail.getIsCollect();
        HashMap<String, Object> map = new HashMap<>();
        map.put("goodsId", goodsId);
        map.put("collect", collect);
        post(UrlContent.COLLECT_GOODS, map, new DialogCallback(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                    detail.setIsCollect(collect);
                    iv_collect.setSelected(collect == 1);
                    T(collect == 1 ? "收藏成功" : "已取消收藏");
                });
            }

            @Override
            public void onError(Response<String> response) {
                T("网络开小差，请稍后重试 ~");
            }
        });
    }

    /** The spec dialog; a spec's button adds the counts chosen to the cart. */
    private void addCar() {
        if (detail == null || isFastClick()) return;
        List<GoodsSpecDetail.Item> specs = detail.getSpecs();
        // The dialog's picture is the first image, so the images list must not be empty here.
        specDialog = new GoodsSpecDialog(this, detail.getGoodsName(), detail.getImages().get(0), specs);
        // One params map is shared by the addToCart calls of every spec button.
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsId", goodsId);
        for (int i = 0; i < specs.size(); i++) {
            GoodsSpecDetail.Item item = specs.get(i);
            // index and item are per-iteration copies, so each button's lambda adds its own spec.
            int index = i;
            specDialog.addButton(i).setOnClickListener(v -> specDialog.addToCart(index, item, item.getSpecRatio(), item.getGoodsPrice(),
                    item.getGoodsBasicsSpecPrice(), params, "0".equals(item.getIsWhole()), GoodsSpecDialog.limited(item), () -> {
                        requestDetail();
                        requestCartCount();
                    }));
        }
        specDialog.show();
    }

    /** Settles the least quantity of the first spec at once, as the cart settles its lines. */
    private void buyNow() {
        if (detail == null || isFastClick()) return;
        GoodsSpecDetail.Item spec = detail.getSpecs().get(0);
        // Stock is checked only for limited specs; an unlimited spec can be bought whatever its
        // storeCount.
        if (GoodsSpecDialog.limited(spec) && spec.getStoreCount() <= 0) {
            T("商品已售罄");
            return;
        }
        HashMap<String, Object> good = new HashMap<>();
        good.put("goodsId", goodsId);
        good.put("cartId", "");
        good.put("specId", spec.getSpecId());
        // goodsNum is counted in base units: the least purchase of specBuyNum spec units times
        // specRatio, e.g. 2 × 12 = 24.
        good.put("goodsNum", spec.getSpecBuyNum() * spec.getSpecRatio());
        good.put("specRatio", spec.getSpecRatio());
        good.put("goodsName", detail.getGoodsName());
        good.put("distributionType", spec.getDistributionType());
        List<HashMap<String, Object>> list = new ArrayList<>();
        list.add(good);
        HashMap<String, Object> params = new HashMap<>();
        params.put("list", list);
        Bundle bundle = new Bundle();
        // OrderCommitActivity gets the whole request as one JSON string under "data", shaped
        // {"list":[{…}]} with this single line.
        bundle.putString("data", JsonUtils.toJsonString(params));
        startActivity(OrderCommitActivity.class, bundle);
    }

    private void requestCartCount() {
        post(UrlContent.CART_COUNT, new HashMap<>(), new DialogCallback(this, false) {
            @Override
            public void onSuccess(Response<String> response) {
                CountBean bean = JsonUtils.parse(response.body(), CountBean.class);
                // When data is null the badge keeps its previous text and visibility; a count of 0
                // hides it.
                if (bean.getData() != null) {
                    tvGouwucheBage.setText(String.valueOf(bean.getData().getCount()));
                    tvGouwucheBage.setVisibility(bean.getData().getCount() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Delivered on the main thread so the badge views can be touched directly; only the count is
     * refreshed, not the detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsDetailEvent event) {
        requestCartCount();
    }
}
