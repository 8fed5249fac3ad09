/*
 * Tests the goods search screen: refusing an empty keyword, sorting by price and by newest,
 * keeping the search history in PreferenceManager, and adding to the cart through the spec dialog.
 * The search helper logs in, types a keyword and searches. The shows helper waits until the loaded
 * goods list matches an exact order of ids.
 */
package com.torsarex.www.activity.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torsarex.www.Lists;
import com.torsarex.www.LoggedIn;
import com.torsarex.www.R;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;
import com.torsarex.www.activity.gouwuche.GouwucheActivity;
import com.torsarex.www.sp.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * An empty keyword is passed through unchanged so that a test can check the refusal.
     */
    private static SearchActivity search(String keyword) {
        LoggedIn.shop01();
        SearchActivity s = Ui.open(SearchActivity.class);
        s.edit_search.setText(keyword);
        Ui.tap(s.tv_search);
        return s;
    }

    private static void shows(SearchActivity s, String goodsIds) {
        Ui.waitFor(() -> {
            StringBuilder ids = new StringBuilder();
            // Joins the goods ids with commas in list order, so one string comparison checks both
            // the contents and the sort.
            for (int i = 0; i < s.goodsList.size(); i++) ids.append(i == 0 ? "" : ",").append(s.goodsList.get(i).getGoodsId());
            return ids.toString().equals(goodsIds);
        });
    }

    @Test
    public void searchSortsKeepsHistoryAndRefusesAnEmptyKeyword() {
        SearchActivity s = search("");
        Ui.toast("请输入搜索内容");
        s.edit_search.setText("麦");
        Ui.tap(s.tv_search);
        shows(s, "1004,1005,1006");
        // The second tap on price reverses the sort, which gives the descending order checked
        // next.
        Ui.tap(s.ll_jiage);
        Ui.tap(s.ll_jiage);
        shows(s, "1006,1005,1004");
        Ui.tap(s.ll_zuixin);
        shows(s, "1006,1004,1005");
        s.edit_search.setText("咖啡");
        Ui.tap(s.tv_search);
        Ui.waitFor(() -> s.llEmpty.getVisibility() == View.VISIBLE);
        // The history lists the newest keyword first, one per line, and a search with no results
        // is still recorded.
        assertEquals("咖啡\n麦", PreferenceManager.instance().getSearchHistory());
        Ui.tap(s.iv_delete_history);
        assertEquals("", PreferenceManager.instance().getSearchHistory());
    }

    @Test
    public void specDialogKeepsToStockAndTheCartOpensOnItsOwn() {
        SearchActivity s = search("橙汁");
        shows(s, "1003");
        Ui.tap(Lists.row(s.recycleViewResult, 0).findViewById(R.id.iv_add_cart));
        Ui.waitFor(() -> s.specDialog != null && s.specDialog.isShowing());
        EditText number = s.specDialog.findViewById(R.id.et_number);
        // Six exceeds this spec's stock, so the add is refused with a stock toast.
        number.setText("6");
        Ui.tap(s.specDialog.addButton(0));
        Ui.toast("库存不足");
        number.setText("2");
        Ui.tap(s.specDialog.addButton(0));
        Ui.toast("已加入购物车，¥192.00");
        Ui.waitFor(() -> "4".equals(s.tv_total.getText().toString()));
        Ui.tap(s.iv_gouwuche);
        Intent intent = Ui.started(s);
        // Robolectric records the start request without launching it, so the cart is built from
        // the captured intent.
        GouwucheActivity cart = Robolectric.buildActivity(GouwucheActivity.class, intent).setup().get();
        // Removes a cart line on the server behind the screen; the count can only drop if the
        // search screen reloads it on return.
        TestAppApplication.server.data.getAsJsonObject("carts").getAsJsonArray("13800000001/C001").remove(0);
        Ui.tap(cart.findViewById(R.id.gouwuche_iv_return));
        Ui.waitFor(() -> cart.isFinishing() && "3".equals(s.tv_total.getText().toString()));
    }
}
