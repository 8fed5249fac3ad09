/*
 * Tests the cart fragment hosted by GouwucheActivity: goods grouped by warehouse plus a group of
 * invalid goods, the totals, selection, quantity buttons, edit-mode deletion and the stock check
 * before settling. The helpers log in and wait for the cart to load, read the server's cart lines,
 * and find a goods row through the group's inner list. Each action is checked on both the total
 * label and the server data.
 */
package com.torsarex.www.activityfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torsarex.www.Lists;
import com.torsarex.www.LoggedIn;
import com.torsarex.www.R;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;
import com.torsarex.www.activity.goods.GoodsDetailActivity;
import com.torsarex.www.activity.gouwuche.GouwucheActivity;
import com.torsarex.www.activity.order.ordercommit.OrderCommitNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BGouWuCarFragmentTest {
    /**
     * Set by cart(), so tests can read start requests from the hosting activity.
     */
    private GouwucheActivity host;

    private BGouWuCarFragment cart() {
        LoggedIn.shop01();
        host = Ui.open(GouwucheActivity.class);
        BGouWuCarFragment cart = (BGouWuCarFragment) host.getSupportFragmentManager().getFragments().get(0);
        // The count label reading two goods shows the cart has loaded before any other check.
        Ui.waitFor(() -> "共2件商品".equals(cart.tvGoodsTotalCount.getText().toString()));
        return cart;
    }

    private static JsonObject line(int i) {
        // The server's cart lines for this user and store, in stored order.
        return TestAppApplication.server.data.getAsJsonObject("carts").getAsJsonArray("13800000001/C001").get(i).getAsJsonObject();
    }

    /** A goods row of a group. */
    private static View goods(BGouWuCarFragment cart, int group, int row) {
        // Each outer row is a group with an inner list, so a goods row needs both the group index
        // and the row index.
        return Lists.row((RecyclerView) Lists.row(cart.recycleView, group).findViewById(R.id.recycleViewInner), row);
    }

    private static void total(BGouWuCarFragment cart, String text) {
        Ui.waitFor(() -> text.equals(cart.tvAllPrice.getText().toString()));
    }

    @Test
    public void groupsTotalsSelectionAndQuantities() {
        BGouWuCarFragment cart = cart();
        // With every line selected the total is 223.
        total(cart, "合计：¥223");
        assertEquals("共2种3.25件商品", cart.tvAllDetail.getText().toString());
        // The third outer row is the group of invalid goods.
        assertEquals("已失效", ((TextView) Lists.row(cart.recycleView, 2).findViewById(R.id.warehouse_tv_name)).getText().toString());
        // Unchecking the first line drops the total to 160, so that line costs 223 − 160 = 63, and
        // the server stores isSelect 0.
        Ui.tap(goods(cart, 0, 0).findViewById(R.id.goods_iv_check_status));
        total(cart, "合计：¥160");
        assertEquals(0, line(0).get("isSelect").getAsInt());
        // Select-all restores the full total.
        Ui.tap(cart.llChecked);
        total(cart, "合计：¥223");
        // The plus on the second group's goods takes its line to 60 and the total to 303, adding
        // 80.
        Ui.tap(goods(cart, 1, 0).findViewById(R.id.goods_num_iv_jia));
        Ui.waitFor(() -> line(1).get("goodsNum").getAsDouble() == 60);
        total(cart, "合计：¥303");
        // This plus raises the first line to 36, and the next one adds another 6, to 42.
        Ui.tap(goods(cart, 0, 0).findViewById(R.id.iv_jia));
        Ui.waitFor(() -> line(0).get("goodsNum").getAsDouble() == 36);
        ((TextView) goods(cart, 0, 0).findViewById(R.id.et_baseNum)).setText("");
        // A blanked loose-unit field does not stop the increment.
        Ui.tap(goods(cart, 0, 0).findViewById(R.id.iv_jia));
        Ui.waitFor(() -> line(0).get("goodsNum").getAsDouble() == 42);
        // Tapping the goods name opens its detail with the goods id.
        Ui.tap(goods(cart, 0, 0).findViewById(R.id.goods_tv_name));
        Intent detail = Ui.started(host);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("goods_id"));
    }

    @Test
    public void editModeDeletesAndInvalidGoodsAreCleared() {
        BGouWuCarFragment cart = cart();
        // Edit mode swaps the settle button for delete.
        Ui.tap(cart.tvEdit);
        Ui.waitFor(() -> cart.tvDelete.getVisibility() == View.VISIBLE && cart.tvJiesuan.getVisibility() == View.GONE);
        Ui.tap(goods(cart, 0, 0).findViewById(R.id.goods_iv_check_status));
        total(cart, "合计：¥160");
        // Delete removes the selected lines and keeps the unchecked first line, which is why c1 is
        // the line left afterwards.
        Ui.tap(cart.tvDelete);
        Ui.waitFor(() -> "共1件商品".equals(cart.tvGoodsTotalCount.getText().toString()));
        // After the deletion the invalid group has moved to outer row 1, and clearing it leaves a
        // single group.
        Ui.tap(Lists.row(cart.recycleView, 1).findViewById(R.id.tv_clean));
        Ui.waitFor(() -> cart.recycleView.getAdapter().getItemCount() == 1);
        JsonArray lines = TestAppApplication.server.data.getAsJsonObject("carts").getAsJsonArray("13800000001/C001");
        assertEquals(1, lines.size());
        assertEquals("c1", lines.get(0).getAsJsonObject().get("cartId").getAsString());
    }

    @Test
    public void settlingChecksStockFirst() {
        BGouWuCarFragment cart = cart();
        JsonObject spec = TestAppApplication.server.data.getAsJsonArray("goods").get(0).getAsJsonObject()
                .getAsJsonArray("specs").get(0).getAsJsonObject();
        // Lowering the stock of the first goods' first spec below the cart quantity makes settle
        // show a tip dialog instead of moving on.
        spec.addProperty("storeCount", 1);
        Ui.tap(cart.tvJiesuan);
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("“可口可乐 330ml”报货数量超出库存范围", ((TextView) tips.findViewById(R.id.tv_content)).getText().toString());
        tips.dismiss();
        // Once the stock covers the quantity, settling opens order submission with the selected
        // lines serialized into "data".
        spec.addProperty("storeCount", 50);
        Ui.tap(cart.tvJiesuan);
        Intent settle = Ui.started(host);
        assertEquals(OrderCommitNewActivity.class.getName(), settle.getComponent().getClassName());
        assertTrue(settle.getStringExtra("data").contains("\"cartId\":\"c2\""));
    }
}
