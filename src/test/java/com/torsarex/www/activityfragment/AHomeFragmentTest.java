/*
 * Tests the home tab of MainActivity: moving through three levels of goods categories, the search
 * bar, the message bell with its unread dot, and the spec dialog that adds goods to the cart. The
 * home helper logs in, opens the main screen and waits for the first category's two goods. The
 * shows helper waits for a new category's goods to replace them.
 */
package com.torsarex.www.activityfragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonParser;
import com.torsarex.www.Lists;
import com.torsarex.www.LoggedIn;
import com.torsarex.www.MainActivity;
import com.torsarex.www.R;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;
import com.torsarex.www.activity.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AHomeFragmentTest {
    /**
     * Set by home(), so tests can read start requests from the main activity.
     */
    private MainActivity main;

    private AHomeFragment home() {
        LoggedIn.shop01();
        main = Ui.open(MainActivity.class);
        // The home tab is the first fragment of the main activity.
        AHomeFragment home = (AHomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        Ui.waitFor(() -> home.goodsList.size() == 2);
        return home;
    }

    private static void shows(AHomeFragment home, String... goodsIds) {
        // Compares only the list size and the first id, which is enough to tell these category
        // lists apart.
        Ui.waitFor(() -> home.goodsList.size() == goodsIds.length && home.goodsList.get(0).getGoodsId().equals(goodsIds[0]));
    }

    @Test
    public void theChosenCategoryListsItsGoods() {
        AHomeFragment home = home();
        assertEquals("可口可乐 330ml", home.goodsList.get(0).getGoodsName());
        assertEquals(View.VISIBLE, home.ll_threeLevel.getVisibility());
        // Choosing the second third-level category lists goods 1003.
        Ui.tap(Lists.row(home.rv_threeLevel, 1));
        shows(home, "1003");
        Ui.tap(Lists.row(home.rv_twoLevel, 1));
        shows(home, "1004");
        // A second-level category with no third level hides the third-level row entirely.
        assertEquals(View.GONE, home.ll_threeLevel.getVisibility());
        Ui.tap(home.iv_oneLevelMore);
        assertEquals(View.VISIBLE, home.ll_popOneLevel.getVisibility());
        // The popup is for picking a first-level category, and a pick also closes it.
        Ui.tap(Lists.row(home.rv_popOneLevel, 2));
        assertEquals(View.GONE, home.ll_popOneLevel.getVisibility());
        shows(home, "1007");
        Ui.tap(Lists.row(home.rv_twoLevel, 1));
        // A category without goods shows the empty view.
        Ui.waitFor(() -> home.ll_none.getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchBarAndMessageBell() {
        // Adds an unread message (status "0") for this user before the screen opens, so the bell's
        // red dot appears.
        TestAppApplication.server.data.add("messages", JsonParser.parseString("[{\"phone\": \"13800000001\", \"status\": \"0\"}]"));
        AHomeFragment home = home();
        Ui.waitFor(() -> home.ivReddot.getVisibility() == View.VISIBLE);
        Ui.tap(home.llToSearch);
        assertEquals(SearchActivity.class.getName(), Ui.started(main).getComponent().getClassName());
        Ui.tap(home.relMessage);
        Intent message = Ui.started(main);
        assertEquals("com.torsarex.www.activity.messagelist.MessageListActivity", message.getComponent().getClassName());
    }

    @Test
    public void specDialogAddsWholeAndLooseUnitsUnlessSoldOut() {
        AHomeFragment home = home();
        Ui.tap(Lists.row(home.rv_goods, 0).findViewById(R.id.iv_add_cart));
        Ui.waitFor(() -> home.specDialog != null && home.specDialog.isShowing());
        View row = ((ViewGroup) home.specDialog.findViewById(R.id.ll_specs)).getChildAt(0);
        // Adds loose units with the plus button: the cart line stores 60 units against a cart
        // count of 2.5, so 60 / 2.5 = 24 units make one whole.
        Ui.tap(row.findViewById(R.id.iv_base_plus));
        Ui.tap(home.specDialog.addButton(0));
        Ui.toast("已加入购物车，¥63.00");
        assertEquals(60, TestAppApplication.server.data.getAsJsonObject("carts").getAsJsonArray("13800000001/C001")
                .get(0).getAsJsonObject().get("goodsNum").getAsInt());
        Ui.waitFor(() -> home.goodsList.get(0).getCartNum() == 2.5);
        Ui.tap(Lists.row(home.rv_goods, 1).findViewById(R.id.iv_add_cart));
        // For the sold-out goods the dialog hides its loose-unit section and refuses the add.
        Ui.waitFor(() -> home.specDialog.isShowing() && home.specDialog.findViewById(R.id.ll_base).getVisibility() == View.GONE);
        Ui.tap(home.specDialog.addButton(0));
        Ui.toast("商品已售罄");
    }
}
