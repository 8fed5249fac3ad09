/*
 * requestList fetches the favourites into goodsList, and updateSelected recounts the selection and
 * redraws the adapter. Edit mode, selection and delete all work on the isSelected flags of those
 * items. A tap on a goods loads its specs and builds a new specDialog with one button per spec.
 * The button's listener calls addWholeSpecToCart or addLooseSpecToCart, which hand the captured
 * values to specDialog.addToCart with requestCartCount, so the cart icon's count refreshes after
 * an add. The count is also fetched in each onResume.
 */
package com.torsarex.www.activity.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsarex.www.R;
import com.torsarex.www.activity.gouwuche.GouwucheActivity;
import com.torsarex.www.adapter.GoodsAdapter;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.CountBean;
import com.torsarex.www.bean.GoodsListBean;
import com.torsarex.www.bean.GoodsSpecDetail;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.dialog.GoodsSpecDialog;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.JsonUtils;
import com.torsarex.www.widget.ShapeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * The favourites: pull to refresh; in edit mode (the title bar's right text) choose goods, all at once with the
 * select box, and remove them; each goods' spec dialog adds to the cart, whose icon shows the cart's count.
 */
public class MyCollectionActivity extends BaseActivity {
    ImageView imgBack;
    ImageView iv_gouwuche;
    TextView title;
    RecyclerView rlCollected;
    CheckBox ivSelect;
    TextView tvCollectedNum;
    ShapeTextView tvDelete;
    LinearLayout llCollectionSelect;
    TextView tv_cartTotal;
    SmartRefreshLayout smartrefreshlayout;

    final List<GoodsListBean.Item> goodsList = new ArrayList<>();
    private GoodsAdapter goodsAdapter;
    /**
     * Each initDialogDetail replaces this field, and the two add methods always act on the latest
     * dialog.
     */
    GoodsSpecDialog specDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        setBackBtn();
        setTitle("我的收藏");
        setTvRightClickListener("编辑", v -> {
            // Both entering and leaving edit mode clear every selection.
            goodsAdapter.editMode = !goodsAdapter.editMode;
            tvRight.setText(goodsAdapter.editMode ? "完成" : "编辑");
            llCollectionSelect.setVisibility(goodsAdapter.editMode ? View.VISIBLE : View.GONE);
            for (GoodsListBean.Item item : goodsList) item.setSelected(false);
            updateSelected();
        });
        goodsAdapter = new GoodsAdapter(goodsList, goods -> GoodsSpecDialog.request(this, goods.getGoodsId(),
                specs -> initDialogDetail(goods, specs)));
        // A selection change inside the adapter recounts the total and updates the select-all box.
        goodsAdapter.onSelect = this::updateSelected;
        rlCollected.setLayoutManager(new LinearLayoutManager(this));
        rlCollected.setAdapter(goodsAdapter);
        // Load more is off, so one request returns the whole list.
        smartrefreshlayout.setEnableLoadMore(false);
        smartrefreshlayout.setOnRefreshListener(refreshLayout -> requestList());
        iv_gouwuche.setOnClickListener(v -> startActivity(GouwucheActivity.class, null));
        requestList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestCartCount();
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_select) {
            // The select-all box's checked state is copied onto every item.
            for (GoodsListBean.Item item : goodsList) item.setSelected(ivSelect.isChecked());
            updateSelected();
        } else if (view.getId() == R.id.tv_delete) {
            List<String> goodsIds = new ArrayList<>();
            for (GoodsListBean.Item item : goodsList) {
                if (item.isSelected()) goodsIds.add(item.getGoodsId());
            }
            // With nothing selected, only a toast shows and no request is sent.
            if (goodsIds.isEmpty()) {
                T("请选择要删除的商品");
                return;
            }
            HashMap<String, Object> map = new HashMap<>();
            // The ids go as a JSON array under goodsIds.
            map.put("goodsIds", goodsIds);
            post(UrlContent.DELETE_COLLECTION, map, new DialogCallback(this, true) {
                @Override
                public void onSuccess(Response<String> response) {
                    comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                        T("删除成功");
                        // The list is fetched again so the removed goods disappear.
                        requestList();
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    T("网络开小差，请稍后重试 ~");
                }
            });
        }
    }

    private void updateSelected() {
        int n = 0;
        for (GoodsListBean.Item item : goodsList) {
            if (item.isSelected()) n++;
        }
        tvCollectedNum.setText("已选" + n + "件");
        // The box is checked only when the list is not empty and every item is selected: 3 of 3
        // checks it, 2 of 3 or 0 of 0 does not.
        ivSelect.setChecked(n > 0 && n == goodsList.size());
        goodsAdapter.notifyDataSetChanged();
    }

    private void post(String url, HashMap<String, Object> map, DialogCallback callback) {
        // Every request of this screen goes through here: the map is sent as a JSON body, tagged
        // with this activity.
        OkGo.<String>post(url).tag(this).upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map))).execute(callback);
    }

    private void requestList() {
        post(UrlContent.COLLECTION_LIST, new HashMap<>(), new DialogCallback(this, false) {
            @Override
            public void onSuccess(Response<String> response) {
                comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                    goodsList.clear();
                    // The rows are replaced in place because the adapter holds this same list.
                    goodsList.addAll(JsonUtils.parse(response.body(), GoodsListBean.class).getData().getList());
                    updateSelected();
                });
            }

            @Override
            public void onError(Response<String> response) {
                T("网络开小差，请稍后重试 ~");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Done in onFinish, so the refresh spinner stops after a success and after an
                // error alike.
                smartrefreshlayout.finishRefresh();
            }
        });
    }

    private void requestCartCount() {
        post(UrlContent.CART_COUNT, new HashMap<>(), new DialogCallback(this, false) {
            @Override
            public void onSuccess(Response<String> response) {
                CountBean bean = JsonUtils.parse(response.body(), CountBean.class);
                if (bean.getData() != null) {
                    // The full count is shown, with no upper cap.
                    tv_cartTotal.setText(String.valueOf(bean.getData().getCount()));
                    tv_cartTotal.setVisibility(bean.getData().getCount() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /** The spec dialog of a goods: specs sold loose too call back through LooseSpecClickListener, the others through WholeSpecClickListener. */
    private void initDialogDetail(GoodsListBean.Item goods, List<GoodsSpecDetail.Item> specs) {
        specDialog = new GoodsSpecDialog(this, goods.getGoodsName(), goods.getGoodsImg(), specs);
        // All buttons of one dialog share this single map holding goodsId.
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsId", goods.getGoodsId());
        for (int i = 0; i < specs.size(); i++) {
            GoodsSpecDetail.Item item = specs.get(i);
            // Only an isWhole of exactly "0" takes the loose path; any other value, null included,
            // is treated as whole.
            if ("0".equals(item.getIsWhole())) {
                specDialog.addButton(i).setOnClickListener(new LooseSpecClickListener(this, item.getSpecRatio(), item, i,
                        item.getGoodsPrice(), item.getGoodsBasicsSpecPrice(), params, GoodsSpecDialog.limited(item)));
            } else {
                specDialog.addButton(i).setOnClickListener(new WholeSpecClickListener(this, item.getGoodsPrice(), i, item, params,
                        GoodsSpecDialog.limited(item)));
            }
        }
        specDialog.show();
    }

    void addWholeSpecToCart(double price, int index, GoodsSpecDetail.Item item, HashMap params, boolean limited, View v) {
        // For a whole spec the ratio is read from the item, the base price is 0 and the loose flag
        // is false.
        specDialog.addToCart(index, item, item.getSpecRatio(), price, 0, params, false, limited, this::requestCartCount);
    }

    void addLooseSpecToCart(double ratio, GoodsSpecDetail.Item item, int index, double price, double basePrice, HashMap params, boolean limited, View v) {
        // For a loose spec the ratio and base price captured at build time are passed, with the
        // loose flag true.
        specDialog.addToCart(index, item, ratio, price, basePrice, params, true, limited, this::requestCartCount);
    }
}
