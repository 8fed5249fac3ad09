/*
 * Searches goods by keyword and pages through the results. A search, typed or tapped from the
 * history, stores the keyword and moves it to the front of the history kept in preferences. It
 * then switches the screen from history to results and calls sort. sort records the sort code,
 * marks the matching sort buttons and reloads page 1 through requestGoods. Refresh resets mPage to
 * 1 and load-more raises it before the same request; page 1 replaces goodsList and later pages
 * append to it. Adding to the cart through the spec dialog, or a SearchEvent, reloads the cart
 * count and the first page.
 */
package com.torsarex.www.activity.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.torsarex.www.R;
import com.torsarex.www.activity.gouwuche.GouwucheActivity;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.adapter.GoodsAdapter;
import com.torsarex.www.base.BaseActivity;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.CountBean;
import com.torsarex.www.bean.GoodsListBean;
import com.torsarex.www.bean.GoodsSpecDetail;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.dialog.GoodsSpecDialog;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.sp.PreferenceManager;
import com.torsarex.www.util.JsonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * Goods search: a keyword (the last ten kept as history), results sorted overall, by price up or down or by
 * newest, page by page; each goods' spec dialog adds to the cart, whose icon shows the cart's count.
 */
public class SearchActivity extends BaseActivity {
    RecyclerView recycleViewResult;
    RecyclerView recycleViewHistory;
    ImageView iv_back;
    ImageView iv_delete_history;
    EditText edit_search;
    LinearLayout ll_history;
    LinearLayout ll_shuaixuan_tiaojian;
    TextView tv_search;
    TextView tv_zonghe_paixu;
    TextView tv_jiage;
    TextView tv_zuixin_shangjia;
    LinearLayout ll_jiage;
    LinearLayout ll_zuixin;
    ImageView iv_jiage_select;
    ImageView iv_zuixin_select;
    SmartRefreshLayout smartRefreshLayout;
    ImageView iv_gouwuche;
    TextView tv_total;
    RelativeLayout rlIconMenu;
    LinearLayout llEmpty;

    /** Posted when the cart opened from here closes, so the count here follows. */
    public static class SearchEvent {
    }

    private final List<String> history = new ArrayList<>();
    private CommentAdapter<String> historyAdapter;
    final List<GoodsListBean.Item> goodsList = new ArrayList<>();
    private GoodsAdapter goodsAdapter;
    private String keyword = "";
    /** 0 overall, 1 price up, 2 price down, 3 newest. */
    private String sort = "0";
    private int mPage = 1;
    GoodsSpecDialog specDialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String kept = PreferenceManager.instance().getSearchHistory();
        // History is saved as one newline-joined string. The emptiness check matters because
        // splitting an empty string yields one empty element, which would otherwise show as a
        // blank history entry.
        if (!kept.isEmpty()) history.addAll(Arrays.asList(kept.split("\n")));
        historyAdapter = new CommentAdapter<String>(R.layout.item_category, history) {
            @Override
            public void setViewData(BaseViewHolder holder, String item, int position) {
                holder.setText(R.id.tv_name, item);
            }

            @Override
            public void setEvent(BaseViewHolder holder, String item, int position) {
                holder.itemView.setOnClickListener(v -> {
                    // A tapped history entry goes through the same search as the button, so it is
                    // also moved to the front of the history.
                    edit_search.setText(item);
                    search();
                });
            }
        };
        recycleViewHistory.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        recycleViewHistory.setAdapter(historyAdapter);
        // Tapping a goods row first requests its specs; the dialog is built only when they arrive,
        // in initDialogDetail.
        goodsAdapter = new GoodsAdapter(goodsList, goods -> GoodsSpecDialog.request(this, goods.getGoodsId(),
                specs -> initDialogDetail(goods, specs)));
        recycleViewResult.setLayoutManager(new LinearLayoutManager(this));
        recycleViewResult.setAdapter(goodsAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                requestGoods();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request and requestGoods appends that page: after
                // pages 1 and 2 are loaded, load-more asks for page 3.
                mPage++;
                requestGoods();
            }
        });
        iv_back.setOnClickListener(v -> finish());
        tv_search.setOnClickListener(v -> search());
        iv_delete_history.setOnClickListener(v -> {
            history.clear();
            // Saving an empty string makes the next initView start with no history, since the
            // empty-string check skips the split.
            PreferenceManager.instance().saveSearchHistory("");
            historyAdapter.notifyDataSetChanged();
        });
        tv_zonghe_paixu.setOnClickListener(v -> sort("0"));
        // The price button toggles. From any other sort it picks "1" (price up); pressed again
        // while "1" it picks "2" (price down), and then "1" again.
        ll_jiage.setOnClickListener(v -> sort("1".equals(sort) ? "2" : "1"));
        ll_zuixin.setOnClickListener(v -> sort("3"));
        iv_gouwuche.setOnClickListener(v -> startActivity(GouwucheActivity.class, null));
        // The cart count is read once on open; later changes arrive through onEvent and onAdded.
        requestCartCount();
    }

    private void search() {
        String text = edit_search.getText().toString().trim();
        // Blank or whitespace-only input only shows a prompt and leaves the keyword, history and
        // results as they were.
        if (TextUtils.isEmpty(text)) {
            T("请输入搜索内容");
            return;
        }
        keyword = text;
        // Removing before inserting keeps each keyword once. Searching "tea" when history is
        // [milk, tea] gives [tea, milk]. Entries beyond the tenth are then dropped, so at most ten
        // are kept.
        history.remove(text);
        history.add(0, text);
        while (history.size() > 10) history.remove(10);
        PreferenceManager.instance().saveSearchHistory(TextUtils.join("\n", history));
        historyAdapter.notifyDataSetChanged();
        ll_history.setVisibility(View.GONE);
        ll_shuaixuan_tiaojian.setVisibility(View.VISIBLE);
        smartRefreshLayout.setVisibility(View.VISIBLE);
        rlIconMenu.setVisibility(View.VISIBLE);
        // Re-applies the current sort, so a new keyword starts at page 1 with the sort already
        // chosen.
        sort(sort);
    }

    private void sort(String sort) {
        this.sort = sort;
        // Only one group shows as selected: "0" marks overall, "1" or "2" mark price, and "3"
        // marks newest. The arrow turns 180 degrees only for "2".
        tv_zonghe_paixu.setSelected("0".equals(sort));
        tv_jiage.setSelected("1".equals(sort) || "2".equals(sort));
        iv_jiage_select.setSelected(tv_jiage.isSelected());
        iv_jiage_select.setRotation("2".equals(sort) ? 180 : 0);
        tv_zuixin_shangjia.setSelected("3".equals(sort));
        iv_zuixin_select.setSelected("3".equals(sort));
        mPage = 1;
        requestGoods();
    }

    /**
     * Posts keyword, sort, page number and a page size of 10 as JSON. The second DialogCallback
     * argument is true only for page 1.
     */
    private void requestGoods() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("sort", sort);
        map.put("pageNum", mPage);
        map.put("pageSize", 10);
        OkGo.<String>post(UrlContent.GOODS_LIST).tag(this)
                .upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map)))
                .execute(new DialogCallback(this, mPage == 1) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                            GoodsListBean.Data data = JsonUtils.parse(response.body(), GoodsListBean.class).getData();
                            // mPage is read when the reply arrives: page 1 replaces the list and
                            // any later page appends to it.
                            if (mPage == 1) goodsList.clear();
                            goodsList.addAll(data.getList());
                            goodsAdapter.notifyDataSetChanged();
                            // Load-more is turned off once the page reached is at or past the page
                            // count. With pages = 3, it stops after page 3; with pages = 0 it
                            // stops at page 1.
                            smartRefreshLayout.setNoMoreData(mPage >= data.getPages());
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        T("网络开小差，请稍后重试 ~");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success or error, so both spinners stop either way,
                        // and the empty view shows whenever no goods are held.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        llEmpty.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private void requestCartCount() {
        OkGo.<String>post(UrlContent.CART_COUNT).tag(this).execute(new DialogCallback(this, false) {
            @Override
            public void onSuccess(Response<String> response) {
                CountBean bean = JsonUtils.parse(response.body(), CountBean.class);
                if (bean.getData() != null) {
                    // A count above 0 shows the badge and 0 hides it. A reply without data leaves
                    // the badge as it was.
                    tv_total.setText(String.valueOf(bean.getData().getCount()));
                    tv_total.setVisibility(bean.getData().getCount() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchEvent event) {
        // The goods are reloaded only after a first search, because keyword stays empty until
        // then.
        requestCartCount();
        mPage = 1;
        if (!keyword.isEmpty()) requestGoods();
    }

    /** The spec dialog of a goods: specs sold loose too call back through the spec listener, the others through the detail one. */
    private void initDialogDetail(GoodsListBean.Item goods, List<GoodsSpecDetail.Item> specs) {
        specDialog = new GoodsSpecDialog(this, goods.getGoodsName(), goods.getGoodsImg(), specs);
        // This one map, holding only the goods id, is passed to every spec button's listener.
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", goods.getGoodsId());
        for (int i = 0; i < specs.size(); i++) {
            GoodsSpecDetail.Item item = specs.get(i);
            // Specs with isWhole "0" get the spec listener, which carries the ratio and base
            // price; all others get the detail listener.
            if ("0".equals(item.getIsWhole())) {
                specDialog.addButton(i).setOnClickListener(new SearchActivitySpecClickListener(this, item.getSpecRatio(), item, i,
                        item.getGoodsPrice(), item.getGoodsBasicsSpecPrice(), map, GoodsSpecDialog.limited(item)));
            } else {
                specDialog.addButton(i).setOnClickListener(new SearchActivityDetailClickListener(this, item.getGoodsPrice(), i, item, map,
                        GoodsSpecDialog.limited(item)));
            }
        }
        specDialog.show();
    }

    public void onDialogDetailClick(double price, int index, GoodsSpecDetail.Item item, HashMap map, boolean limited, View v) {
        // Uses the spec's own ratio and a base price of 0, and passes false where the spec path
        // passes true. onAdded runs after the add.
        specDialog.addToCart(index, item, item.getSpecRatio(), price, 0, map, false, limited, this::onAdded);
    }

    public void onDialogDetailSpecClick(double ratio, GoodsSpecDetail.Item item, int index, double price, double basePrice, HashMap map, boolean limited, View v) {
        // Uses the ratio and base price handed over by the listener, with true in the flag
        // position.
        specDialog.addToCart(index, item, ratio, price, basePrice, map, true, limited, this::onAdded);
    }

    private void onAdded() {
        // The cart badge and page 1 of the results are reloaded; because page 1 replaces the list,
        // any further pages already loaded are dropped.
        requestCartCount();
        mPage = 1;
        requestGoods();
    }
}
