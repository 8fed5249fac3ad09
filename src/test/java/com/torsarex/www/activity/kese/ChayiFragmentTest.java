/*
 * Checks the difference-order tab of the after-sales screen: paging by ten, and cancel and delete
 * both from the list and from the detail screen. Eleven received orders give eleven applications.
 * A first page of ten is shown, one more row arrives on load-more, and a further load finds the
 * end. Each action goes through the common confirm dialog in KesuFragmentTest.confirmed. The
 * result is checked both in the fragment's mDatas and in the server's diffOrders entries.
 */
package com.torsarex.www.activity.kese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.torsarex.www.Lists;
import com.torsarex.www.LoggedIn;
import com.torsarex.www.Ordered;
import com.torsarex.www.R;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;
import com.torsarex.www.activity.order.orderdiff.DiffOrderDetailActivity;
import com.torsarex.www.activity.order.orderdiff.DiffOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChayiFragmentTest {

    /**
     * Looks up the stored application with the given number by a linear scan; an AssertionError
     * that names the number is thrown if none matches.
     */
    private static JsonObject diff(String diffSn) {
        for (JsonElement e : TestAppApplication.server.data.getAsJsonArray("diffOrders")) {
            if (e.getAsJsonObject().get("diffSn").getAsString().equals(diffSn)) return e.getAsJsonObject();
        }
        throw new AssertionError(diffSn);
    }

    @Test
    public void applicationsPageByTenAndAreCancelledAndDeletedInTheListAndFromTheirDetail() {
        LoggedIn.shop01();
        // The store account gets a balance of 10000 before the orders are placed.
        TestAppApplication.server.data.getAsJsonObject("storeAccounts").getAsJsonObject("C001").addProperty("balance", 10000);
        // Eleven orders received with 24 each, one more than a page of ten.
        for (int i = 0; i < 11; i++) Ordered.received(Ordered.shipped(Ordered.paid(Ordered.created()), 0), 24);
        DiffOrderListActivity afterSales = Ui.open(DiffOrderListActivity.class);
        ChayiFragment chayi = (ChayiFragment) afterSales.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = chayi.getView().findViewById(R.id.diff_order_list_rv_list);
        Ui.waitFor(() -> chayi.mDatas.size() == 10);
        SmartRefreshLayout srl = chayi.getView().findViewById(R.id.diff_order_list_srl);
        // Loads the second page, which holds the one remaining application.
        srl.autoLoadMore();
        Ui.waitFor(() -> chayi.mDatas.size() == 11);
        Ui.waitFor(() -> srl.getState() == RefreshState.None);
        // One more load still starts once the layout is idle; after it returns nothing, load-more
        // is refused, since no data is left.
        assertTrue(srl.autoLoadMore());
        Ui.waitFor(() -> srl.getState() == RefreshState.None);
        assertFalse(srl.autoLoadMore());

        String first = chayi.mDatas.get(0).getDiffSn();
        KesuFragmentTest.confirmed(Lists.row(list, 0).findViewById(R.id.item_declare_order_rv_group_tv_click_left));
        // Cancelling sets the state to "4" both in the row's data and on the server.
        Ui.waitFor(() -> "4".equals(chayi.mDatas.get(0).getOrderState()));
        assertEquals("4", diff(first).get("orderState").getAsString());
        assertEquals("删除订单", KesuFragmentTest.text(Lists.row(list, 0), R.id.item_declare_order_rv_group_tv_click_left));
        KesuFragmentTest.confirmed(Lists.row(list, 0).findViewById(R.id.item_declare_order_rv_group_tv_click_left));
        Ui.waitFor(() -> chayi.mDatas.size() == 10);
        // Deleting drops the row from mDatas; the server keeps the entry and marks it with a
        // "deleted" field.
        assertTrue(diff(first).has("deleted"));

        // The detail's cancel and delete reach the row it was opened from (DiffOrderDetailEvent), the list not reloaded.
        String second = chayi.mDatas.get(0).getDiffSn();
        // The goods row nested inside the first application row is tapped, which opens that
        // application's detail.
        View goods = Lists.row(Lists.row(list, 0).findViewById(R.id.item_declare_order_rv_group_rv_list), 0);
        Ui.tap(goods);
        DiffOrderDetailActivity detail = Ui.next(afterSales, DiffOrderDetailActivity.class);
        View bottomLeft = detail.findViewById(R.id.diff_order_detail_tv_click_left);
        Ui.waitFor(() -> "取消申请".equals(KesuFragmentTest.text(detail.getWindow().getDecorView(), R.id.diff_order_detail_tv_click_left)));
        KesuFragmentTest.confirmed(bottomLeft);
        Ui.waitFor(() -> "4".equals(chayi.mDatas.get(0).getOrderState()));
        Ui.waitFor(() -> "删除订单".equals(KesuFragmentTest.text(detail.getWindow().getDecorView(), R.id.diff_order_detail_tv_click_left)));
        KesuFragmentTest.confirmed(bottomLeft);
        // The delete from the detail also removes the row, leaving nine, and the next application
        // moves to the top.
        Ui.waitFor(() -> chayi.mDatas.size() == 9);
        assertFalse(second.equals(chayi.mDatas.get(0).getDiffSn()));
    }
}
