/*
 * Robolectric tests of the partial-shipment order screens, driven against the backend through the
 * LoggedIn, Ordered and Ui helpers. The first test follows one order from a part shipment through
 * the badge on the mine tab, the owing tab of the list, the detail screen, and, after a second
 * shipment call, into the tab of status 3. The second test checks the list's empty row, and that
 * the screen still works after it is recreated. Tabs are found through the tab host fragment's
 * child fragments, matched by their mOrderType.
 */
package com.torsarex.www.activityfragment.orderpartial;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torsarex.www.Lists;
import com.torsarex.www.LoggedIn;
import com.torsarex.www.Ordered;
import com.torsarex.www.R;
import com.torsarex.www.Ui;
import com.torsarex.www.activity.order.orderpartial.PartialOrderDetailActivity;
import com.torsarex.www.activity.order.orderpartial.PartialOrderListActivity;
import com.torsarex.www.activityfragment.CMineFragment;
import com.torsarex.www.activityfragment.CMineFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PartialOrdersTest {

    /**
     * Looks inside the tab host in the frame layout for the child tab whose mOrderType equals
     * status. If no child matches, the test fails with an AssertionError that names the status.
     */
    private static PartialOrderFragment tab(PartialOrderListActivity list, int status) {
        PartialOrderListFragment tabs = (PartialOrderListFragment) list.getSupportFragmentManager().findFragmentById(R.id.declare_order_list_frame_layout);
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof PartialOrderFragment && ((PartialOrderFragment) f).mOrderType == status) return (PartialOrderFragment) f;
        }
        throw new AssertionError("no tab " + status);
    }

    /**
     * Needs the view of that id to be a TextView, or the cast throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrderShippedInPartIsOwedUntilTheRestFollows() {
        LoggedIn.shop01();
        String orderSn = Ordered.shipped(Ordered.paid(Ordered.created()), 24);
        CMineFragment mine = CMineFragmentTest.mineTab();
        // The badge must read "1", for this one part-shipped order, before the entry can be
        // tapped.
        Ui.waitFor(() -> "1".equals(text(mine.getView(), R.id.tv_fenpifahuo_num)));
        Ui.tap(mine.getView().findViewById(R.id.ll_fenpifahuo));
        Intent intent = Ui.started(mine.getActivity());
        // The intent asks for page index 2, but the tab below is picked by its status, 14, not by
        // its position.
        assertEquals(2, intent.getIntExtra("targetPartialPageIndex", -1));
        PartialOrderListActivity list = Robolectric.buildActivity(PartialOrderListActivity.class, intent).setup().get();
        PartialOrderFragment owing = tab(list, 14);
        Ui.waitFor(() -> owing.mDatas.size() == 1);
        View row = Lists.row(owing.rlvOrderList, 0);
        // The owing number is "QH" followed by orderSn without its first character. For example,
        // an orderSn of X1001 shows as 欠货单号：QH1001.
        assertEquals("欠货单号：QH" + orderSn.substring(1), text(row, R.id.item_declare_order_rv_group_tv_order_no));
        assertEquals("分批发货中", text(row, R.id.item_declare_order_rv_group_tv_order_type));
        assertEquals("¥15", text(row, R.id.item_declare_order_rv_group_tv_amount));
        Ui.tap(row.findViewById(R.id.item_declare_order_rv_group_tv_click_right));
        PartialOrderDetailActivity detail = Ui.next(list, PartialOrderDetailActivity.class);
        Ui.waitFor(() -> detail.tvOrderNo.getText().length() > 0);
        assertEquals(orderSn, detail.tvOrderNo.getText().toString());
        assertEquals("订单分批发货中", detail.tvOrderStatus.getText().toString());
        assertEquals("¥15.00", detail.tvTotalAmountOrdersonMoney.getText().toString());
        View goods = Lists.row(detail.rvList, 0);
        assertEquals("1箱0瓶", text(goods, R.id.item_order_detail_rv_list_group_tv_freight));
        assertEquals("0箱6瓶", text(goods, R.id.item_order_detail_rv_list_group_tv_order_remark));

        // A second shipment call on the same order, after which the owing tab must refresh to an
        // empty list.
        Ordered.shipped(orderSn, 0);
        owing.smartrefreshlayout.autoRefresh();
        Ui.waitFor(() -> owing.mDatas.isEmpty());
        // The tab host is fetched here as the manager's first fragment, not by its frame id as
        // tab() does.
        PartialOrderListFragment tabs = (PartialOrderListFragment) list.getSupportFragmentManager().getFragments().get(0);
        // The indicator's first child holds the tab titles, and the one at index 3 is the fourth
        // tab. Tapping it brings up the tab that tab(list, 3) then finds.
        Ui.tap(((ViewGroup) tabs.magicIndicator.getChildAt(0)).getChildAt(3));
        PartialOrderFragment completed = tab(list, 3);
        completed.smartrefreshlayout.autoRefresh();
        Ui.waitFor(() -> completed.mDatas.size() == 1);
        // Only the first orderSn.length() characters of orderSonSn are compared, so a suffix on
        // the son number still passes.
        assertEquals(orderSn, completed.mDatas.get(0).getOrderSonSn().substring(0, orderSn.length()));
    }

    @Test
    public void withoutOwingOrdersTheListIsEmpty() {
        LoggedIn.shop01();
        // Paid but not shipped, so this order owes nothing and must not appear in any partial
        // list.
        Ordered.paid(Ordered.created());
        ActivityController<PartialOrderListActivity> controller = Robolectric.buildActivity(PartialOrderListActivity.class).setup();
        PartialOrderFragment all = tab(controller.get(), -1);
        // The adapter counts one item because the empty notice is itself a row, not because an
        // order is listed.
        Ui.waitFor(() -> all.rlvOrderList.getAdapter().getItemCount() == 1);
        assertEquals("暂无订单", text(Lists.row(all.rlvOrderList, 0), R.id.tv_empty));
        // Recreated (turned), the screen holds its one tab host again, and searching reaches the shown page.
        PartialOrderListActivity list = controller.recreate().get();
        // A single fragment after recreation shows the tab host was not added a second time.
        assertEquals(1, list.getSupportFragmentManager().getFragments().size());
        PartialOrderListFragment tabs = (PartialOrderListFragment) list.getSupportFragmentManager().getFragments().get(0);
        // Lets pending work finish before the search icon is tapped.
        Ui.settle();
        Ui.tap(tabs.getView().findViewById(R.id.fragment_declare_order_iv_search));
        Ui.waitFor(() -> tab(list, -1).rlvOrderList.getAdapter().getItemCount() == 1);
    }
}
