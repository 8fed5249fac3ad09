/*
 * Covers the complaints tab of the after-sales screen and the complaint detail screen, with shared
 * helpers for the other tests. The filed helper posts complaints straight to the server, so the
 * list has data before the tab opens. One test checks paging by ten, the row collapse of goods,
 * and cancel then delete within the list. The other opens a complaint with two attachments and
 * checks the detail and the media viewer. It then cancels from the detail and files the complaint
 * again from the list.
 */
package com.torsarex.www.activity.kese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.torsarex.www.Lists;
import com.torsarex.www.LoggedIn;
import com.torsarex.www.Ordered;
import com.torsarex.www.R;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;
import com.torsarex.www.activity.order.orderdiff.DiffOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class KesuFragmentTest {

    /** Files a complaint about a completed order through the server: its goods (cola, 4 bottles each) and files. */
    static void filed(String orderSn, int goods, String... urls) {
        JsonObject c = new JsonObject();
        c.addProperty("orderSn", orderSn);
        c.add("complaintType", array(1));
        c.add("complaintDetailedType", array(2));
        c.addProperty("complaintContent", "少了4瓶");
        c.addProperty("isPaid", 0);
        c.addProperty("paidMoney", 0);
        JsonArray files = new JsonArray();
        for (String url : urls) files.add(url);
        c.add("communiImgList", files);
        JsonArray lines = new JsonArray();
        for (int i = 0; i < goods; i++) {
            lines.add(JsonParser.parseString("{\"materielNo\":\"1001\",\"materielName\":\"可口可乐 330ml\",\"goodsImg\":\"img/1001.png\",\"spec\":\"330ml×24\","
                    + "\"specNo\":\"1001-1\",\"unit\":\"瓶\",\"price\":2.5,\"complaintNum\":4,\"totalMoney\":10}"));
        }
        c.add("omsComplaintGoodsList", lines);
        Ordered.post("app/complaint/create", c.toString());
    }

    /**
     * Wraps one code in a single-element JSON array, the form in which the type fields are posted.
     */
    private static JsonArray array(int code) {
        JsonArray a = new JsonArray();
        a.add(code);
        return a;
    }

    /**
     * Logs in as shop01 and returns the number of an order received with 30.
     */
    static String completed() {
        LoggedIn.shop01();
        String orderSn = Ordered.shipped(Ordered.paid(Ordered.created()), 0);
        Ordered.received(orderSn, 30);
        return orderSn;
    }

    /** The after-sales screen's complaints tab. */
    static KesuFragment tab() {
        DiffOrderListActivity afterSales = Ui.open(DiffOrderListActivity.class);
        // The tab strip is the first child of the tab layout; its child 1 is the complaints tab,
        // which is fragment 1.
        Ui.tap(((ViewGroup) ((ViewGroup) afterSales.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(1));
        return (KesuFragment) afterSales.getSupportFragmentManager().getFragments().get(1);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Index i is the stored order of filing, so 0 is the oldest complaint.
     */
    static JsonObject complaint(int i) {
        return TestAppApplication.server.data.getAsJsonArray("complaints").get(i).getAsJsonObject();
    }

    static void confirmed(View button) {
        Ui.tap(button);
        // Tapping the button opens a confirm dialog, and its submit button carries out the action.
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.commom_dialog_submit));
    }

    @Test
    public void complaintsPageByTenAndAreCancelledAndDeletedInTheList() {
        String orderSn = completed();
        for (int i = 0; i < 10; i++) filed(orderSn, 1);
        filed(orderSn, 4);
        KesuFragment kesu = tab();
        RecyclerView list = kesu.getView().findViewById(R.id.keseOrderRV);
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 10);
        View row = Lists.row(list, 0);
        // The first row is the complaint filed last (index 10), the one with four goods lines.
        assertEquals("客诉单编号：" + complaint(10).get("complId").getAsString(), text(row, R.id.orderNum));
        assertEquals("共4种商品", text(row, R.id.item_diff_order_rv_group_tv_goods_count));
        assertEquals("审批中", text(row, R.id.orderStatus));
        RecyclerView goods = row.findViewById(R.id.orderRV);
        // Only three of the four goods are shown until upOrDown expands the row.
        assertEquals(3, goods.getAdapter().getItemCount());
        Ui.tap(row.findViewById(R.id.upOrDown));
        assertEquals(4, goods.getAdapter().getItemCount());
        SmartRefreshLayout srl = kesu.getView().findViewById(R.id.smartrefreshlayout);
        srl.autoLoadMore();
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 11);
        Ui.waitFor(() -> srl.getState() == RefreshState.None);
        assertTrue(srl.autoLoadMore());
        Ui.waitFor(() -> srl.getState() == RefreshState.None);
        assertFalse(srl.autoLoadMore());
        confirmed(Lists.row(list, 0).findViewById(R.id.left_click));
        Ui.waitFor(() -> "已撤销".equals(text(Lists.row(list, 0), R.id.orderStatus)));
        // Cancelling stores status 11, shown as "已撤销", and the left button becomes the file-again
        // action.
        assertEquals(11, complaint(10).get("status").getAsInt());
        assertEquals("再次发起", text(Lists.row(list, 0), R.id.left_click));
        confirmed(Lists.row(list, 0).findViewById(R.id.right_click));
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Deleting a cancelled complaint removes it from the server's list, leaving ten.
        assertEquals(10, TestAppApplication.server.data.getAsJsonArray("complaints").size());
    }

    @Test
    public void theDetailShowsTheAttachmentsCancelsAndTheListFilesItAgain() {
        filed(completed(), 1, "http://localhost/files/F1.jpg", "http://localhost/files/F2.mp4");
        KesuFragment kesu = tab();
        RecyclerView list = kesu.getView().findViewById(R.id.keseOrderRV);
        Ui.waitFor(() -> list.getAdapter().getItemCount() == 1);
        Ui.tap(Lists.row(list, 0).findViewById(R.id.root));
        KesuOrderDetailActivity detail = Ui.next(kesu.getActivity(), KesuOrderDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        Ui.waitFor(() -> "审批中".equals(text(page, R.id.imgTypeText)));
        assertEquals("城东便利店", text(page, R.id.company));
        assertEquals("商品质量", text(page, R.id.kesuFenlei));
        assertEquals("少货", text(page, R.id.kesuLeixing));
        assertTrue(text(page, R.id.beizhu).startsWith("售后客服正在审批中"));
        // The quantity is shown with a full-width "ｘ", so the expected text uses the same
        // character.
        assertEquals("ｘ4", text(Lists.row(detail.findViewById(R.id.kesuDataRv), 0), R.id.newNum));
        assertEquals("审批中", text(Lists.row(detail.findViewById(R.id.checkRv), 0), R.id.checkResult));
        // Row 1 of the attachment grid is the second file, so the viewer opens on page 2 of 2.
        Ui.tap(Lists.row(detail.findViewById(R.id.imgPhone), 1).findViewById(R.id.ll_colection_item));
        ImageVideoShowActivity show = Ui.next(detail, ImageVideoShowActivity.class);
        Ui.waitFor(() -> "2/2".equals(text(show.getWindow().getDecorView(), R.id.tv_page)));
        confirmed(detail.findViewById(R.id.tvBottomLeft));
        // A cancel from the detail finishes the detail, and the list row is updated to the
        // cancelled state.
        Ui.waitFor(detail::isFinishing);
        Ui.waitFor(() -> "已撤销".equals(text(Lists.row(list, 0), R.id.orderStatus)));
        Ui.tap(Lists.row(list, 0).findViewById(R.id.left_click));
        KesuActivity again = Ui.next(kesu.getActivity(), KesuActivity.class);
        // The file-again form is prefilled with the old content and category, so a plain submit is
        // accepted.
        assertEquals("少了4瓶", KesuActivityTest.text(again, R.id.pfEditet));
        Ui.waitFor(() -> "商品质量".equals(KesuActivityTest.text(again, R.id.classifyText)));
        Ui.tap(again.findViewById(R.id.submit));
        Ui.toast("提交成功");
        assertEquals(1, complaint(0).get("status").getAsInt());
        // The re-filed complaint is back at status 1, and its log holds two entries.
        assertEquals(2, complaint(0).getAsJsonArray("log").size());
    }
}
