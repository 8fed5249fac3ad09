/*
 * Robolectric tests that drive the declared-order screens end to end against the in-process test
 * server in TestAppApplication.server, checking both what the screens show and what the server
 * stored. Each test logs in with LoggedIn.shop01 and builds orders through the Ordered helpers,
 * which chain as created, paid, shipped and received, each taking and returning an order number.
 * The tests then open a list or detail activity and use Ui.waitFor before every check, because the
 * screens load their data asynchronously. The static helpers locate views, tabs and server
 * records, so the test bodies only describe the user's taps.
 */
package com.torsarex.www.activity.order.orderdeclare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.torsarex.www.Lists;
import com.torsarex.www.LoggedIn;
import com.torsarex.www.Ordered;
import com.torsarex.www.R;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;
import com.torsarex.www.activity.confirmgoods.ConfirmgoodsActivity;
import com.torsarex.www.activity.logisticsdetail.MapActivity;
import com.torsarex.www.activity.order.ordercommit.PayOderActivity;
import com.torsarex.www.activityfragment.CMineFragment;
import com.torsarex.www.activityfragment.CMineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeclareOrdersTest {

    /**
     * Casts the found view to TextView, so an id that names another kind of view throws
     * ClassCastException, and an id missing from the parent throws NullPointerException.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static JsonObject order(int index) {
        // Reads the server's own stored order, not the screen's copy; the tests read index 0 right
        // after making their single order.
        return TestAppApplication.server.data.getAsJsonArray("orders").get(index).getAsJsonObject();
    }

    /** The list of the tab showing orders of this status (-1 all). */
    private static RecyclerView page(DeclareOrderListActivity list, int status) {
        // The activity's first fragment hosts one child fragment per tab, and each tab's
        // "orderType" argument is the status it filters, so 0 finds the unpaid tab and -1 the tab
        // showing every order.
        for (Fragment f : list.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("orderType") == status) return f.getView().findViewById(R.id.fragment_declare_order_rv_list);
        }
        // Fails the test at once rather than returning null when no tab carries that status.
        throw new AssertionError("no tab " + status);
    }

    static DeclareOrderDetailActivity detail(String orderSn, String status) {
        // Opens the detail directly with the order number as the "orderSn" extra, skipping the
        // list screen.
        DeclareOrderDetailActivity detail = Robolectric.buildActivity(DeclareOrderDetailActivity.class,
                new Intent().putExtra("orderSn", orderSn)).setup().get();
        // Waiting for the expected status text proves the detail request has finished, so callers
        // can read the other fields straight away.
        Ui.waitFor(() -> status.equals(detail.tvOrderStatus.getText().toString()));
        return detail;
    }

    private static void confirmDialog() {
        // Uses whichever dialog was shown last, so this must follow directly after the tap that
        // opens the confirmation.
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.commom_dialog_submit));
    }

    @Test
    public void anUnpaidOrderFromTheMineTabIsPaidCancelledAndDeleted() {
        LoggedIn.shop01();
        String orderSn = Ordered.created();
        CMineFragment mine = CMineFragmentTest.mineTab();
        // The unpaid badge must read 1 before the tap, which shows the mine tab has loaded counts
        // that include the new order.
        Ui.waitFor(() -> "1".equals(text(mine.getView(), R.id.tv_daifukuan_num)));
        Ui.tap(mine.getView().findViewById(R.id.ll_daifukuan));
        DeclareOrderListActivity list = Ui.next(mine.getActivity(), DeclareOrderListActivity.class);
        RecyclerView toPay = page(list, 0);
        // Checks for the order-number view as well as the item count, because an item can be
        // counted before its row views are bound.
        Ui.waitFor(() -> toPay.getAdapter().getItemCount() == 1 && Lists.row(toPay, 0).findViewById(R.id.item_declare_order_rv_group_tv_order_no) != null);
        View row = Lists.row(toPay, 0);
        assertEquals("订单编号：" + orderSn, text(row, R.id.item_declare_order_rv_group_tv_order_no));
        assertEquals("¥73.00", text(row, R.id.item_declare_order_rv_group_tv_amount));
        Ui.tap(row.findViewById(R.id.item_declare_order_rv_group_tv_click_right));
        Intent pay = Ui.started(list);
        assertEquals(PayOderActivity.class.getName(), pay.getComponent().getClassName());
        // The cashier receives the amount as plain two-decimal text without the currency sign,
        // matching the row's 73.00.
        assertEquals("73.00", pay.getStringExtra("surplusMoney"));

        // Tapping the goods list nested in the row opens the detail, while the row's right button
        // opened payment.
        Ui.tap(Lists.row(row.findViewById(R.id.item_declare_order_rv_group_rv_list), 0));
        DeclareOrderDetailActivity detail = Ui.next(list, DeclareOrderDetailActivity.class);
        Ui.waitFor(() -> "订单待付款".equals(detail.tvOrderStatus.getText().toString()));
        assertEquals("¥73.00", detail.tvTotalAmount.getText().toString());
        assertEquals("张三", detail.tvReceiverName.getText().toString());
        // On an unpaid order the left bottom button cancels after confirmation, and the server
        // then stores orderStatus 11.
        Ui.tap(detail.tvBottomClickLeft);
        confirmDialog();
        Ui.waitFor(() -> "订单已取消".equals(detail.tvOrderStatus.getText().toString()));
        assertEquals(11, order(0).get("orderStatus").getAsInt());
        // The same left button is relabelled to delete once the order is cancelled.
        assertEquals("删除订单", detail.tvBottomClickLeft.getText().toString());
        Ui.tap(detail.tvBottomClickLeft);
        confirmDialog();
        // Deleting closes the detail screen, and the server only marks the order with a "deleted"
        // field, which is why order(0) can still be read.
        Ui.waitFor(detail::isFinishing);
        assertTrue(order(0).has("deleted"));
    }

    @Test
    public void receiptWithFewerGoodsNeedsAReasonAndMakesADifferenceOrder() {
        LoggedIn.shop01();
        // The order is created, paid and shipped before the detail opens, so it is awaiting
        // receipt.
        DeclareOrderDetailActivity detail = detail(Ordered.shipped(Ordered.paid(Ordered.created()), 0), "订单待收货");
        Ui.tap(detail.tvBottomClickLeft);
        Intent map = Ui.started(detail);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The left button opens the logistics map with the outbound number, which here ends in -1.
        assertTrue(map.getStringExtra("omsOutSn").endsWith("-1"));
        Ui.tap(detail.tvBottomClickRight);
        ConfirmgoodsActivity confirm = Ui.next(detail, ConfirmgoodsActivity.class);
        RecyclerView goods = confirm.findViewById(R.id.recycleView);
        Ui.waitFor(() -> goods.getAdapter().getItemCount() == 1);
        ((EditText) Lists.row(goods, 0).findViewById(R.id.et_received)).setText("24");
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_modify_content).getVisibility());
        assertEquals("少货退款", text(confirm.getWindow().getDecorView(), R.id.confirm_goods_tv_diff_type));
        assertEquals("¥15.00", text(confirm.getWindow().getDecorView(), R.id.confirm_goods_tv_diff_price));
        // A first commit without a difference reason is refused with a toast.
        Ui.tap(confirm.findViewById(R.id.btn_commit));
        Ui.toast("请选择差异原因");
        Ui.tap(confirm.findViewById(R.id.ll_chayireason));
        // Picks the first reason in the list dialog, which the server stores as the reason
        // asserted below.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Ui.tap(confirm.findViewById(R.id.btn_commit));
        Ui.toast("确认收货成功，已生成差异单");
        Ui.waitFor(() -> "订单已完成".equals(detail.tvOrderStatus.getText().toString()));
        JsonObject diff = TestAppApplication.server.data.getAsJsonArray("diffOrders").get(0).getAsJsonObject();
        // A new difference order starts at orderState "1"; DiffOrdersTest shows payment moving it
        // to "2".
        assertEquals("1", diff.get("orderState").getAsString());
        assertEquals(15.0, diff.get("totalAmount").getAsDouble(), 0);
        assertEquals("少发", diff.get("reason").getAsString());
    }

    @Test
    public void aCompletedOrderTakesAComplaintAndIsOrderedAgain() {
        LoggedIn.shop01();
        String orderSn = Ordered.shipped(Ordered.paid(Ordered.created()), 0);
        // Records the receipt directly on the server, so the order is already complete when the
        // detail opens.
        Ordered.received(orderSn, 30);
        DeclareOrderDetailActivity detail = detail(orderSn, "订单已完成");
        Ui.tap(detail.tvBottomClickLeft);
        Intent complaint = Ui.started(detail);
        assertEquals("com.torsarex.www.activity.kese.KesuActivity", complaint.getComponent().getClassName());
        assertEquals(orderSn, complaint.getStringExtra("orderSn"));
        // The complaint screen gets the order's goods as JSON, with the spec id as a string.
        assertTrue(complaint.getStringExtra("dataJson").contains("\"goodsSpecId\":\"1001-1\""));
        Ui.tap(detail.tvBottomClickRight);
        DecOneMoreOrderActivity again = Ui.next(detail, DecOneMoreOrderActivity.class);
        RecyclerView goods = again.findViewById(R.id.dec_one_more_order_rv_list);
        Ui.waitFor(() -> goods.getAdapter().getItemCount() == 1);
        Ui.tap(again.findViewById(R.id.dec_one_more_order_tv_add));
        Ui.toast("已加入购物车");
        JsonObject line = TestAppApplication.server.data.getAsJsonObject("carts").getAsJsonArray("13800000001/C001").get(0).getAsJsonObject();
        // Adding from the one-more-order screen puts a line with 60 goods into the cart array kept
        // for this user and store.
        assertEquals(60, line.get("goodsNum").getAsInt());
    }

    @Test
    public void theListPagesByTenToItsEnd() {
        LoggedIn.shop01();
        // Eleven orders are one more than the page size of 10, so the second page holds exactly
        // one.
        for (int i = 0; i < 11; i++) Ordered.created();
        DeclareOrderListActivity list = Ui.open(DeclareOrderListActivity.class);
        RecyclerView all = page(list, -1);
        // The list's direct parent is the refresh layout; the cast fails if the layout nesting
        // changes.
        SmartRefreshLayout srl = (SmartRefreshLayout) all.getParent();
        Ui.waitFor(() -> all.getAdapter().getItemCount() == 10);
        srl.autoLoadMore();
        Ui.waitFor(() -> all.getAdapter().getItemCount() == 11);
        // Past the last page one more pull finds there is no more, without asking the server.
        Ui.waitFor(() -> srl.getState() == RefreshState.None);
        // True means the layout still starts one more load after the short page, and that load
        // brings no items.
        assertTrue(srl.autoLoadMore());
        Ui.waitFor(() -> srl.getState() == RefreshState.None);
        // False means the layout has switched to its no-more-data state, so the item count stays
        // at 11.
        assertFalse(srl.autoLoadMore());
        assertEquals(11, all.getAdapter().getItemCount());
    }
}
