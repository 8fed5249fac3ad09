/*
 * Tests the favourites screen after a shop01 login: edit mode deletes the chosen goods on the
 * server, and the spec dialog adds goods to the cart.
 */
package com.torsarex.www.activity.collection;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.torsarex.www.Lists;
import com.torsarex.www.LoggedIn;
import com.torsarex.www.R;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    private static MyCollectionActivity open() {
        LoggedIn.shop01();
        MyCollectionActivity c = Ui.open(MyCollectionActivity.class);
        // Two favourites are stored for this phone, so the list has loaded once goodsList holds
        // two.
        Ui.waitFor(() -> c.goodsList.size() == 2);
        return c;
    }

    @Test
    public void editModeRemovesTheChosenFavourites() {
        MyCollectionActivity c = open();
        Ui.tap(c.tvRight);
        assertEquals(View.VISIBLE, c.llCollectionSelect.getVisibility());
        Ui.tap(c.tvDelete);
        // Deleting with nothing chosen only shows a toast.
        Ui.toast("请选择要删除的商品");
        // In edit mode, tapping a row chooses it, and ivSelect then chooses the rest, so the count
        // goes from 1 to 2.
        Ui.tap(Lists.row(c.rlCollected, 0));
        assertEquals("已选1件", c.tvCollectedNum.getText().toString());
        Ui.tap(c.ivSelect);
        assertEquals("已选2件", c.tvCollectedNum.getText().toString());
        Ui.tap(c.tvDelete);
        Ui.waitFor(() -> c.goodsList.isEmpty());
        // The server keys favourites by phone, and none are left for this one.
        assertEquals(0, TestAppApplication.server.data.getAsJsonObject("favourites").getAsJsonArray("13800000001").size());
    }

    @Test
    public void specDialogAddsToTheCart() {
        MyCollectionActivity c = open();
        Ui.tap(Lists.row(c.rlCollected, 0).findViewById(R.id.iv_add_cart));
        Ui.waitFor(() -> c.specDialog != null && c.specDialog.isShowing());
        // addButton(0) adds the dialog's first spec; the toast shows its price, and the cart total
        // goes up to 4.
        Ui.tap(c.specDialog.addButton(0));
        Ui.toast("已加入购物车，¥96.00");
        Ui.waitFor(() -> "4".equals(c.tv_cartTotal.getText().toString()));
    }
}
