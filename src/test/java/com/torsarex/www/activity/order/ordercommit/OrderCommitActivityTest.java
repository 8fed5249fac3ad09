/*
 * Tests buying a goods item at once from its detail screen. The detail opens the order
 * confirmation for that item alone, with the payable amount, freight and receiver loaded. Settling
 * starts the cashier with the amount, and the server cart is left as it was.
 */
package com.torsarex.www.activity.order.ordercommit;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.torsarex.www.LoggedIn;
import com.torsarex.www.R;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;
import com.torsarex.www.activity.goods.GoodsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderCommitActivityTest {

    @Test
    public void buyNowSettlesTheGoodsAndOrdersThemAtOnce() {
        LoggedIn.shop01();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goods_id", "1003")).setup().get();
        TextView name = detail.findViewById(R.id.tv_goods_name);
        // Buy-now is only tapped after the detail has loaded the goods, shown by a non-empty name.
        Ui.waitFor(() -> name.length() > 0);
        Ui.tap(detail.findViewById(R.id.tv_buy_now));
        OrderCommitActivity commit = Ui.next(detail, OrderCommitActivity.class);
        // Both the amount and the default receiver load asynchronously, so the wait needs both
        // before settling.
        Ui.waitFor(() -> "¥106.00".equals(commit.tvShouldPayPrice.getText().toString())
                && "张三".equals(commit.tvReceiverName.getText().toString()));
        assertEquals("¥10.00", commit.tvGoodsTotalYunFei.getText().toString());
        Ui.tap(commit.tv_jiesuan);
        Intent pay = Ui.started(commit);
        assertEquals(PayOderActivity.class.getName(), pay.getComponent().getClassName());
        // The cashier gets the amount as plain text with two decimals and without the currency
        // sign shown on screen.
        assertEquals("106.00", pay.getStringExtra("totalAmount"));
        // The cart under key 13800000001/C001 still holds its three lines, so buying at once
        // leaves the cart alone.
        assertEquals(3, TestAppApplication.server.data.getAsJsonObject("carts").getAsJsonArray("13800000001/C001").size());
    }
}
