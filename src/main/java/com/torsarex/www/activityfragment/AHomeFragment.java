/*
 * Home tab: a three-level category tree above a goods list. initData loads the first level and
 * calls choose(0, 0). choose records the chosen index for a level, rebuilds every lower level from
 * the chosen parent's children, refreshes every level list and reloads page 1 of goods for the
 * deepest chosen category. Each level's strip and its grid panel share one data list and one entry
 * in chosen, so a tap in either marks the same entry. Goods pages, the unread dot and the spec
 * dialog for adding to the cart are separate requests.
 */
package com.torsarex.www.activityfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.torsarex.www.R;
import com.torsarex.www.activity.messagelist.MessageListActivity;
import com.torsarex.www.activity.search.SearchActivity;
import com.torsarex.www.adapter.CommentAdapter;
import com.torsarex.www.adapter.GoodsAdapter;
import com.torsarex.www.base.BaseLazyFragment;
import com.torsarex.www.bean.BaseBean;
import com.torsarex.www.bean.CategoryBean;
import com.torsarex.www.bean.CountBean;
import com.torsarex.www.bean.GoodsListBean;
import com.torsarex.www.bean.GoodsSpecDetail;
import com.torsarex.www.callback.DialogCallback;
import com.torsarex.www.dialog.GoodsSpecDialog;
import com.torsarex.www.eventbus.AHomeEvent;
import com.torsarex.www.http.UrlContent;
import com.torsarex.www.util.JsonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

/**
 * The home tab: the categories in three levels (the first and third with a "more" panel of all of them), the
 * goods of the chosen category page by page, the search bar and the message bell with its unread dot.
 */
public class AHomeFragment extends BaseLazyFragment {
    RecyclerView rv_oneLevel;
    RecyclerView rv_twoLevel;
    RecyclerView rv_threeLevel;
    RecyclerView rv_popOneLevel;
    RecyclerView rv_goods;
    LinearLayout llToSearch;
    LinearLayout ll_none;
    LinearLayout ll_popOneLevel;
    LinearLayout ll_oneLevelClose;
    SmartRefreshLayout smartRefreshLayout;
    RelativeLayout relMessage;
    ImageView ivReddot;
    ImageView iv_oneLevelMore;
    ImageView iv_threeLevelMore;
    LinearLayout ll_popThreeLevel;
    LinearLayout ll_popThreeLevelClose;
    LinearLayout ll_threeLevel;
    RecyclerView rv_popThreeLevel;

    private final List<CategoryBean.Item> oneList = new ArrayList<>();
    private final List<CategoryBean.Item> twoList = new ArrayList<>();
    private final List<CategoryBean.Item> threeList = new ArrayList<>();
    /**
     * Index chosen in each level, 0 being the first entry. An index can point past an empty list,
     * so choose and categoryId check it against the list size.
     */
    private final int[] chosen = new int[3];
    /**
     * levels[i] is the same list object as the named field, so clearing or filling through one
     * changes the other, and the adapters built on it see the change.
     */
    private final List<CategoryBean.Item>[] levels = new List[]{oneList, twoList, threeList};
    /**
     * Filled in initView's order with five adapters; choose refreshes all of them.
     */
    private final List<CommentAdapter<CategoryBean.Item>> levelAdapters = new ArrayList<>();
    final List<GoodsListBean.Item> goodsList = new ArrayList<>();
    private GoodsAdapter goodsAdapter;
    GoodsSpecDialog specDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Levels 0 and 2 each get two views, a strip and its grid panel, built on one list and one
        // chosen index.
        levelList(rv_oneLevel, 0, new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        levelList(rv_popOneLevel, 0, new GridLayoutManager(getContext(), 4));
        levelList(rv_twoLevel, 1, new LinearLayoutManager(getContext()));
        levelList(rv_threeLevel, 2, new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        levelList(rv_popThreeLevel, 2, new GridLayoutManager(getContext(), 3));
        // Tapping a goods row first requests its specs; the dialog is built only once they arrive.
        goodsAdapter = new GoodsAdapter(goodsList, goods -> GoodsSpecDialog.request(getActivity(), goods.getGoodsId(),
                specs -> initDialogDetail(goods, specs)));
        rv_goods.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_goods.setAdapter(goodsAdapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                requestGoods();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage++;
                requestGoods();
            }
        });
        // The panels only toggle visibility; a tap on any category also hides both.
        iv_oneLevelMore.setOnClickListener(v -> ll_popOneLevel.setVisibility(View.VISIBLE));
        ll_oneLevelClose.setOnClickListener(v -> ll_popOneLevel.setVisibility(View.GONE));
        iv_threeLevelMore.setOnClickListener(v -> ll_popThreeLevel.setVisibility(View.VISIBLE));
        ll_popThreeLevelClose.setOnClickListener(v -> ll_popThreeLevel.setVisibility(View.GONE));
        llToSearch.setOnClickListener(v -> startActivity(SearchActivity.class, null));
        relMessage.setOnClickListener(v -> startActivity(MessageListActivity.class, null));
    }

    /** A list of one category level; a tap chooses the category and the levels below follow. */
    private void levelList(RecyclerView rv, int level, RecyclerView.LayoutManager manager) {
        // Each adapter keeps its own level number, so its rows read chosen[level] for the
        // highlight.
        CommentAdapter<CategoryBean.Item> adapter = new CommentAdapter<CategoryBean.Item>(R.layout.item_category, levels[level]) {
            @Override
            public void setViewData(BaseViewHolder holder, CategoryBean.Item item, int position) {
                holder.setText(R.id.tv_name, item.getName());
                holder.getView(R.id.tv_name).setSelected(position == chosen[level]);
            }

            @Override
            public void setEvent(BaseViewHolder holder, CategoryBean.Item item, int position) {
                holder.itemView.setOnClickListener(v -> {
                    ll_popOneLevel.setVisibility(View.GONE);
                    ll_popThreeLevel.setVisibility(View.GONE);
                    choose(level, position);
                });
            }
        };
        levelAdapters.add(adapter);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
    }

    /** Chooses a category of a level, fills the levels below with their first entries and loads its goods. */
    private void choose(int level, int position) {
        chosen[level] = position;
        // Lower levels restart at their first entry. Choosing level 0 index 2 gives chosen [2, 0,
        // 0], fills level 1 with the children of oneList[2] and level 2 with the children of its
        // first child. A parent without children, or an index past its list, leaves the level
        // below empty.
        for (int l = level + 1; l < 3; l++) {
            chosen[l] = 0;
            levels[l].clear();
            List<CategoryBean.Item> parent = levels[l - 1];
            if (parent.size() > chosen[l - 1] && parent.get(chosen[l - 1]).getChildren() != null) {
                levels[l].addAll(parent.get(chosen[l - 1]).getChildren());
            }
        }
        // Every adapter is refreshed, because the highlight of the tapped level moved as well as
        // the lower lists.
        for (CommentAdapter<CategoryBean.Item> adapter : levelAdapters) adapter.notifyDataSetChanged();
        // The third row hides when the chosen second-level entry has no children.
        ll_threeLevel.setVisibility(threeList.isEmpty() ? View.GONE : View.VISIBLE);
        mPage = 1;
        requestGoods();
    }

    /** The deepest category chosen. */
    private String categoryId() {
        // Walks up from level 2 and returns the id at the first level whose chosen index falls
        // inside its list. With an empty third level it returns the chosen second-level id; with
        // no categories at all it returns "".
        for (int l = 2; l >= 0; l--) {
            if (levels[l].size() > chosen[l]) return levels[l].get(chosen[l]).getId();
        }
        return "";
    }

    @Override
    protected void initData() {
        super.initData();
        OkGo.<String>post(UrlContent.CATEGORY_LIST).tag(this).execute(new DialogCallback(getActivity(), true) {
            @Override
            public void onSuccess(Response<String> response) {
                comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                    oneList.clear();
                    // Only the first level comes from this reply; the lower levels are filled from
                    // its children by choose(0, 0).
                    oneList.addAll(JsonUtils.parse(response.body(), CategoryBean.class).getData());
                    choose(0, 0);
                });
            }

            @Override
            public void onError(Response<String> response) {
                T("网络开小差，请稍后重试 ~");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread dot is checked on every resume, so it follows messages read on other screens.
        requestUnread();
    }

    private void requestUnread() {
        OkGo.<String>post(UrlContent.UNREAD_MESSAGE_COUNT).tag(this).execute(new DialogCallback(getActivity(), false) {
            @Override
            public void onSuccess(Response<String> response) {
                CountBean bean = JsonUtils.parse(response.body(), CountBean.class);
                // With no data, or when ivReddot is null, the dot is left as it was.
                if (bean.getData() != null && ivReddot != null) {
                    ivReddot.setVisibility(bean.getData().getCount() > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private void requestGoods() {
        HashMap<String, Object> map = new HashMap<>();
        // Unlike search, only the category, page and a page size of 10 are sent, with no keyword
        // or sort.
        map.put("categoryId", categoryId());
        map.put("pageNum", mPage);
        map.put("pageSize", 10);
        OkGo.<String>post(UrlContent.GOODS_LIST).tag(this)
                .upRequestBody(RequestBody.create(UrlContent.JSON, JsonUtils.toJsonString(map)))
                .execute(new DialogCallback(getActivity(), false) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        comTools.parsingReturnData(JsonUtils.parse(response.body(), BaseBean.class), () -> {
                            GoodsListBean.Data data = JsonUtils.parse(response.body(), GoodsListBean.class).getData();
                            // Page 1 replaces the list and later pages append to it. Load-more
                            // stops once mPage reaches the page count: with pages = 2, it stops
                            // after page 2.
                            if (mPage == 1) goodsList.clear();
                            goodsList.addAll(data.getList());
                            goodsAdapter.notifyDataSetChanged();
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
                        // When smartRefreshLayout is null the whole finish step is skipped,
                        // including the empty-view update.
                        if (smartRefreshLayout == null) return;
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        ll_none.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /** The cart changed elsewhere (705: goods left it): the goods' cart counts are read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AHomeEvent event) {
        mPage = 1;
        // Only page 1 is requested, so the list is replaced and any further pages are dropped.
        requestGoods();
    }

    /** The spec dialog of a goods: specs sold loose too call back through A, the others through B. */
    private void initDialogDetail(GoodsListBean.Item goods, List<GoodsSpecDetail.Item> specs) {
        specDialog = new GoodsSpecDialog(getActivity(), goods.getGoodsName(), goods.getGoodsImg(), specs);
        // This one map, holding only the goods id, is passed to every spec button's listener.
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsId", goods.getGoodsId());
        for (int i = 0; i < specs.size(); i++) {
            GoodsSpecDetail.Item item = specs.get(i);
            // Specs with isWhole "0" get listener A, which carries the ratio and base price; all
            // others get listener B.
            if ("0".equals(item.getIsWhole())) {
                specDialog.addButton(i).setOnClickListener(new DialogDetailClickListenerA(this, item.getSpecRatio(), item, i,
                        item.getGoodsPrice(), item.getGoodsBasicsSpecPrice(), params, GoodsSpecDialog.limited(item)));
            } else {
                specDialog.addButton(i).setOnClickListener(new DialogDetailClickListenerB(this, item.getGoodsPrice(), i, item, params,
                        GoodsSpecDialog.limited(item)));
            }
        }
        specDialog.show();
    }

    public void onDialogDetailClickA(double ratio, GoodsSpecDetail.Item item, int index, double price, double basePrice, HashMap params, boolean limited, View v) {
        // Passes true with the ratio and base price from the listener. The follow-up is empty, so
        // this tab does not reload goods or counts after adding.
        specDialog.addToCart(index, item, ratio, price, basePrice, params, true, limited, () -> {
        });
    }

    public void onDialogDetailClickB(double price, int index, GoodsSpecDetail.Item item, HashMap params, boolean limited, View v) {
        // Uses the spec's own ratio, a base price of 0 and false in the flag position, again with
        // an empty follow-up.
        specDialog.addToCart(index, item, item.getSpecRatio(), price, 0, params, false, limited, () -> {
        });
    }
}
