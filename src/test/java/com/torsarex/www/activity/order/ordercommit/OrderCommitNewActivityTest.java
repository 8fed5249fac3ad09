/*
 * Tests the confirmation screen that the cart opens for its selected lines, one group per shipping
 * source. settle() opens the cart, settles, and waits for the expected number of groups. cashier()
 * changes the server cart to a single selected line of goods 1004 and orders it, giving the other
 * tests a one-order cashier. The tests cover the default address, the address picker, ordering one
 * group at a time, the return from the cashier, remarks, and the refusal when there is no address.
 */
package com.torsarex.www.activity.order.ordercommit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torsarex.www.Lists;
import com.torsarex.www.LoggedIn;
import com.torsarex.www.R;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;
import com.torsarex.www.activity.addresslist.AddressListActivity;
import com.torsarex.www.activity.gouwuche.GouwucheActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderCommitNewActivityTest {

    /** The settlement of the cart's chosen lines, as the cart opens it. */
    static OrderCommitNewActivity settle(int groups) {
        // The settle button is tapped only once it is shown, after the cart has loaded; groups is
        // the number of groups the lines split into.
        LoggedIn.shop01();
        GouwucheActivity cart = Ui.open(GouwucheActivity.class);
        View settle = cart.findViewById(R.id.tv_jiesuan);
        Ui.waitFor(settle::isShown);
        Ui.tap(settle);
        OrderCommitNewActivity ocn = Ui.next(cart, OrderCommitNewActivity.class);
        Ui.waitFor(() -> ocn.mRealDatas.size() == groups);
        return ocn;
    }

    /** The cashier of an order of the brewery's beer (distribution type "2", no address needed). */
    static PayOderActivity cashier() {
        // Every seeded line is deselected, and a selected line c9 for goods 1004 is added, so
        // settling yields one group.
        JsonArray lines = TestAppApplication.server.data.getAsJsonObject("carts").getAsJsonArray("13800000001/C001");
        for (JsonElement line : lines) line.getAsJsonObject().addProperty("isSelect", 0);
        lines.add(JsonParser.parseString("{\"cartId\": \"c9\", \"goodsId\": \"1004\", \"specId\": \"1004-1\", \"goodsNum\": 12, \"isSelect\": 1}"));
        OrderCommitNewActivity ocn = settle(1);
        Ui.tap(Lists.row(ocn.recyclerView, 0).findViewById(R.id.tv_jiesuan));
        PayOderActivity pay = Ui.next(ocn, PayOderActivity.class);
        // Once the group is ordered, the server cart is expected to hold three lines.
        assertEquals(3, lines.size());
        return pay;
    }

    @Test
    public void aGroupIsOrderedToTheDefaultAddressAndLeavesTheListOnce() {
        OrderCommitNewActivity ocn = settle(2);
        Ui.waitFor(() -> "张三".equals(ocn.tvReceiverName.getText().toString()));
        // Tapping the receiver opens the address list, tagged with pageTag OrderCommitActivity.
        Ui.tap(ocn.rlShouhuoInfo);
        Intent address = Ui.started(ocn);
        assertEquals(AddressListActivity.class.getName(), address.getComponent().getClassName());
        assertEquals("OrderCommitActivity", address.getStringExtra("pageTag"));
        // Ordering group 0 uses the default address, A001, starts the cashier with 73.00, removes
        // that group's cart lines, and leaves one group on screen.
        Ui.tap(Lists.row(ocn.recyclerView, 0).findViewById(R.id.tv_jiesuan));
        Intent pay = Ui.started(ocn);
        assertEquals(PayOderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("73.00", pay.getStringExtra("totalAmount"));
        JsonObject order = TestAppApplication.server.data.getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals("A001", order.getAsJsonObject("address").get("id").getAsString());
        assertEquals("c2", TestAppApplication.server.data.getAsJsonObject("carts").getAsJsonArray("13800000001/C001")
                .get(0).getAsJsonObject().get("cartId").getAsString());
        assertEquals(1, ocn.mRealDatas.size());
        // A cashier result of 200 with position 0 brings the reminder that an order is still
        // unpaid, and the remaining group is still listed.
        shadowOf(ocn).receiveResult(pay, 200, new Intent().putExtra("position", 0));
        Ui.toast("您还有未支付订单,请继续支付");
        assertEquals("城西仓", ocn.mRealDatas.get(0).getName());
    }

    @Test
    public void groupsTakeRemarksAndNeedAnAddress() {
        // With no default address, the screen shows no receiver, so settling must be refused.
        for (JsonElement a : TestAppApplication.server.data.getAsJsonArray("addresses")) a.getAsJsonObject().addProperty("isDefault", 0);
        OrderCommitNewActivity ocn = settle(2);
        assertEquals(View.VISIBLE, ocn.tv_note.getVisibility());
        Ui.tap(Lists.row(ocn.recyclerView, 1).findViewById(R.id.item_commit_goods_tv_remark));
        OrderRemarkActivity remark = Ui.next(ocn, OrderRemarkActivity.class);
        Ui.waitFor(() -> remark.mDatas.size() == 4);
        // Labels 0 and 2 are tapped; the saved remark is the two labels joined by a comma,
        // followed by the typed ?, and it goes to group 1 only.
        Ui.tap(Lists.row(remark.rvSign, 0).findViewById(R.id.tv_order_remark_lable));
        Ui.tap(Lists.row(remark.rvSign, 2).findViewById(R.id.tv_order_remark_lable));
        remark.etRemarkContent.getText().append("?");
        Ui.tap(remark.tvRight);
        assertEquals("请尽快发货,周末送货?", ocn.mRealDatas.get(1).getOrderRemark());
        Ui.tap(Lists.row(ocn.recyclerView, 0).findViewById(R.id.tv_jiesuan));
        // Without an address, settling shows a toast and starts no cashier.
        Ui.toast("请先添加收货地址");
    }
}
