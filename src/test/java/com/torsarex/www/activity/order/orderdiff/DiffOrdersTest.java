/*
 * Robolectric tests for difference orders, which the server makes when a receipt quantity differs
 * from what was shipped. Receiving 36 creates an amount the shop owes, and receiving 24 creates a
 * refund application. The tests follow the after-sales entry on the mine tab to the cashier,
 * paying either from the balance or by offline transfer, and open the detail screen directly. Each
 * check compares the screens with the first record in the server's "diffOrders" array.
 */
package com.torsarex.www.activity.order.orderdiff;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torsarex.www.Lists;
import com.torsarex.www.LoggedIn;
import com.torsarex.www.Ordered;
import com.torsarex.www.R;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;
import com.torsarex.www.activity.kese.ChayiFragment;
import com.torsarex.www.activity.order.ordercommit.PayOderActivity;
import com.torsarex.www.activity.order.ordercommit.PayOderXxzzActivity;
import com.torsarex.www.activity.order.orderdeclare.DeclareOrderDetailActivity;
import com.torsarex.www.activityfragment.CMineFragment;
import com.torsarex.www.activityfragment.CMineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DiffOrdersTest {

    private static JsonObject diff() {
        // Each test makes exactly one difference order, so index 0 is always that order.
        return TestAppApplication.server.data.getAsJsonArray("diffOrders").get(0).getAsJsonObject();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void goodsReceivedOverAreOwedAndPaidAtTheCashierFromTheAfterSalesList() {
        LoggedIn.shop01();
        Ordered.received(Ordered.shipped(Ordered.paid(Ordered.created()), 0), 36);
        CMineFragment mine = CMineFragmentTest.mineTab();
        // The after-sales badge reading 1 shows the mine tab has counted the new difference order.
        Ui.waitFor(() -> "1".equals(text(mine.getView(), R.id.tv_shouhou_num)));
        Ui.tap(mine.getView().findViewById(R.id.ll_shouhou));
        DiffOrderListActivity list = Ui.next(mine.getActivity(), DiffOrderListActivity.class);
        // The list lives in the activity's first fragment, and mDatas is its loaded data, read
        // directly so the test can wait for the load to finish.
        ChayiFragment chayi = (ChayiFragment) list.getSupportFragmentManager().getFragments().get(0);
        Ui.waitFor(() -> chayi.mDatas.size() == 1);
        View row = Lists.row(chayi.getView().findViewById(R.id.diff_order_list_rv_list), 0);
        assertEquals("待付款", text(row, R.id.item_declare_order_rv_group_tv_order_type));
        // Over-receipt shows a pay-extra label and the difference amount of 15.00 on the row.
        assertEquals("多货补款：", text(row, R.id.item_declare_order_rv_group_tv_pay_status));
        assertEquals("¥15.00", text(row, R.id.item_declare_order_rv_group_tv_amount));
        Ui.tap(row.findViewById(R.id.item_declare_order_rv_group_tv_click_right));
        PayOderActivity pay = Ui.next(list, PayOderActivity.class);
        // The cashier shows the difference order's own number, not the number of the original
        // order.
        assertEquals("订单编号：" + diff().get("diffSn").getAsString(), text(pay.getWindow().getDecorView(), R.id.pay_order_tv_number));
        // The balance text loads asynchronously; 427 matches the 500.00 shown on the mine tab less
        // the 73.00 order paid earlier.
        Ui.waitFor(() -> text(pay.getWindow().getDecorView(), R.id.pay_order_tv_yuE).startsWith("余额：¥427"));
        Ui.tap(pay.findViewById(R.id.ll_yue_pay));
        Ui.tap(pay.findViewById(R.id.stv_jiesuan));
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(password).getView()).setText("123456");
        Ui.tap(password.getButton(AlertDialog.BUTTON_POSITIVE));
        // Payment moves the difference order to state "2", and the balance drops from 427 to 427 −
        // 15 = 412.
        Ui.waitFor(() -> "2".equals(diff().get("orderState").getAsString()));
        assertEquals(412, TestAppApplication.server.data.getAsJsonObject("storeAccounts").getAsJsonObject("C001").get("balance").getAsInt());
        // The list reloads after payment, so its own copy also reaches state "2".
        Ui.waitFor(() -> "2".equals(chayi.mDatas.get(0).getOrderState()));
    }

    @Test
    public void anOfflineTransferForADifferenceOrderIsToldWithItsNumber() {
        LoggedIn.shop01();
        Ordered.received(Ordered.shipped(Ordered.paid(Ordered.created()), 0), 36);
        DiffOrderListActivity list = Ui.open(DiffOrderListActivity.class);
        ChayiFragment chayi = (ChayiFragment) list.getSupportFragmentManager().getFragments().get(0);
        Ui.waitFor(() -> chayi.mDatas.size() == 1);
        Ui.tap(Lists.row(chayi.getView().findViewById(R.id.diff_order_list_rv_list), 0).findViewById(R.id.item_declare_order_rv_group_tv_click_right));
        PayOderActivity pay = Ui.next(list, PayOderActivity.class);
        // Choosing offline transfer makes settle open the transfer screen instead of asking for a
        // password.
        Ui.tap(pay.findViewById(R.id.ll_xxzz_pay));
        Ui.tap(pay.findViewById(R.id.stv_jiesuan));
        PayOderXxzzActivity transfer = Ui.next(pay, PayOderXxzzActivity.class);
        assertEquals("订单编号：" + diff().get("diffSn").getAsString(), text(transfer.getWindow().getDecorView(), R.id.pay_order_tv_number));
        // Waits for the receiving-account list to load its single entry before submitting.
        Ui.waitFor(() -> ((RecyclerView) transfer.findViewById(R.id.rv_pay_order_xxzz)).getAdapter().getItemCount() == 1);
        Ui.tap(transfer.findViewById(R.id.stv_jiesuan));
        Ui.waitFor(transfer::isFinishing);
        // The server stores the transfer against the difference order, with the full 15 as its
        // amount.
        assertEquals(15, diff().getAsJsonArray("offlinePays").get(0).getAsJsonObject().get("amount").getAsInt());
    }

    @Test
    public void anApplicationForFewerGoodsShowsItsGoodsAndOrderInItsDetail() {
        LoggedIn.shop01();
        String orderSn = Ordered.shipped(Ordered.paid(Ordered.created()), 0);
        // For a receipt that differs from the shipped quantity, received returns the number of the
        // difference order it created.
        String diffSn = Ordered.received(orderSn, 24);
        DiffOrderDetailActivity detail = Robolectric.buildActivity(DiffOrderDetailActivity.class, new Intent().putExtra("diffSn", diffSn)).setup().get();
        Ui.waitFor(() -> "申请中".equals(detail.tvDiffType.getText().toString()));
        assertEquals("少货退款", detail.tvDiffPayType.getText().toString());
        assertEquals("¥15.00", detail.tvDiffPrice.getText().toString());
        // The adapter holds one item beyond the goods rows, so this asserts a single goods line.
        assertEquals(1, detail.rvList.getAdapter().getItemCount() - 1);
        // The shortfall of 30 shipped minus 24 received appears on the goods row as six short.
        assertEquals("少收6瓶", text(Lists.row(detail.rvList, 0), R.id.item_order_rv_child_common_tv_count));
        // Tapping the linked-order block opens the original order's detail with its "orderSn".
        Ui.tap(detail.findViewById(R.id.fram_lake_order));
        Intent order = Ui.started(detail);
        assertEquals(DeclareOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(orderSn, order.getStringExtra("orderSn"));
    }
}
