/*
 * Opens the goods detail screen for a goods id as the logged-in shop and exercises it end to end.
 * For a package it checks the name, price and package list, and toggles the favourite. The
 * favourite check looks at the server's favourites array for the shop's phone number. It then adds
 * the goods through the spec dialog, buys it and leaves through the cart button. A goods id that
 * is no longer for sale only raises a toast.
 */
package com.torsarex.www.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.torsarex.www.LoggedIn;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;
import com.torsarex.www.activity.order.ordercommit.OrderCommitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    /**
     * Logs in first so the detail's requests carry the shop's session, then builds, creates and
     * resumes the activity with the goods id and a page tag.
     */
    private static GoodsDetailActivity open(String goodsId) {
        LoggedIn.shop01();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("goods_id", goodsId).putExtra("intentPageTag", "gouwuche");
        return Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aPackageIsShownKeptAddedAndBought() {
        GoodsDetailActivity d = open("1006");
        // The detail fields are filled only after the goods request returns, so the field is
        // polled first.
        Ui.waitFor(() -> d.detail != null);
        assertEquals("坚果饼干礼盒", d.tv_goods_name.getText().toString());
        assertEquals("¥168/盒", d.tv_price.getText().toString());
        assertEquals(View.VISIBLE, d.line_taocan.getVisibility());
        assertEquals(2, d.taocanRecycle.getAdapter().getItemCount());
        // The favourites are stored per phone number; this is the number that shop01 maps to.
        JsonArray favourites = TestAppApplication.server.data.getAsJsonObject("favourites").getAsJsonArray("13800000001");
        Ui.tap(d.iv_collect);
        Ui.waitFor(() -> d.iv_collect.isSelected() && favourites.contains(new JsonPrimitive("1006")));
        Ui.tap(d.iv_collect);
        // A second tap clears the selection and removes the id from the stored favourites.
        Ui.waitFor(() -> !d.iv_collect.isSelected() && !favourites.contains(new JsonPrimitive("1006")));
        Ui.tap(d.tv_add_car);
        Ui.tap(d.specDialog.addButton(0));
        // After one add through the spec dialog's first row, the cart badge reads 4.
        Ui.waitFor(() -> "4".equals(d.tvGouwucheBage.getText().toString()));
        Ui.tap(d.tv_buy_now);
        Intent buy = Ui.started(d);
        assertEquals(OrderCommitActivity.class.getName(), buy.getComponent().getClassName());
        // The order form gets the chosen goods as a JSON string in the data extra.
        assertTrue(buy.getStringExtra("data").contains("\"goodsId\":\"1006\""));
        Ui.tap(d.tvGouwuche);
        assertTrue(d.isFinishing());
    }

    @Test
    public void goodsNoLongerSoldAreRefused() {
        open("1008");
        // Goods id 1008 is refused with the off-shelf toast when the screen opens.
        Ui.toast("商品已下架");
    }
}
