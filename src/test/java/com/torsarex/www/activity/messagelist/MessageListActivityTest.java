/*
 * Tests the message list: opening each kind of message marks it read and starts the right order
 * screen, marking all as read clears every red dot, and the list loads ten at a time. opened()
 * taps a row's detail area, checks which screen the row started, and returns the id the row passed
 * to it. allRead() checks the server's own message records rather than the screen. The first test
 * builds an order's whole path, from creation to a difference order, so the list holds one message
 * of each kind.
 */
package com.torsarex.www.activity.messagelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.torsarex.www.Lists;
import com.torsarex.www.LoggedIn;
import com.torsarex.www.MainActivity;
import com.torsarex.www.Ordered;
import com.torsarex.www.R;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;
import com.torsarex.www.activity.order.orderdeclare.DeclareOrderDetailActivity;
import com.torsarex.www.activity.order.orderdiff.DiffOrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    /** Opens the message of the row, which is read then: the screen it shows, with the number it names. */
    private static String opened(MessageListActivity list, int row, Class<?> screen, String key) {
        // The returned value is the intent extra named by key, so each kind of message can be
        // checked against the order number it should carry.
        Ui.tap(Lists.row(list.recycleview, row).findViewById(R.id.rel_detail));
        Intent intent = Ui.started(list);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(key);
    }

    /**
     * Every stored message must have status "1"; one other status makes it false, and an empty
     * list counts as all read.
     */
    private static boolean allRead() {
        for (JsonElement m : TestAppApplication.server.data.getAsJsonArray("messages")) {
            if (!"1".equals(m.getAsJsonObject().get("status").getAsString())) return false;
        }
        return true;
    }

    @Test
    public void theOrdersMessagesOpenTheirOrdersAndAreReadAllAtOnce() {
        LoggedIn.shop01();
        String orderSn = Ordered.shipped(Ordered.paid(Ordered.created()), 0);
        // Receiving the order returns the number of the difference order it created, which the
        // newest message must open.
        String diffSn = Ordered.received(orderSn, 24);
        MainActivity main = Ui.open(MainActivity.class);
        // The red dot on Main shows there are unread messages before the list is opened.
        Ui.waitFor(() -> main.findViewById(R.id.iv_reddot).getVisibility() == View.VISIBLE);
        Ui.tap(main.findViewById(R.id.rel_message));
        MessageListActivity list = Ui.next(main, MessageListActivity.class);
        Ui.waitFor(() -> list.mDatas.size() == 5);
        View newest = Lists.row(list.recycleview, 0);
        assertEquals("差异单已生成", ((TextView) newest.findViewById(R.id.tv_item_order_type)).getText().toString());
        assertEquals(View.VISIBLE, newest.findViewById(R.id.iv_reddot).getVisibility());
        // The newest message is the difference order's, and it opens the difference detail with
        // its number.
        assertEquals(diffSn, opened(list, 0, DiffOrderDetailActivity.class, "diffSn"));
        // Opening a message marks it read, which shows up in the row's data as status "1".
        Ui.waitFor(() -> "1".equals(list.mDatas.get(0).getStatus()));
        // Row 2 is about a sub-order and passes orderSn-1 as orderSonSn; row 4 is about the whole
        // order and passes orderSn.
        assertEquals(orderSn + "-1", opened(list, 2, DeclareOrderDetailActivity.class, "orderSonSn"));
        assertEquals(orderSn, opened(list, 4, DeclareOrderDetailActivity.class, "orderSn"));
        // The button marks every message read on the server, and the list then hides each red dot.
        Ui.tap(list.tvRight);
        Ui.waitFor(MessageListActivityTest::allRead);
        Ui.waitFor(() -> Lists.row(list.recycleview, 1).findViewById(R.id.iv_reddot).getVisibility() == View.GONE);

        // A long press opens a popup whose root, rl_root, is attached to the window.
        Lists.row(list.recycleview, 1).findViewById(R.id.ll_click).performLongClick();
        assertNotNull(list.getWindow().getDecorView().findViewById(R.id.rl_root));
    }

    @Test
    public void theMessagesPageByTenToTheEnd() {
        LoggedIn.shop01();
        // Six orders, each created and then paid, give the twelve messages that are expected
        // below: one full page of ten and two more.
        for (int i = 0; i < 6; i++) Ordered.paid(Ordered.created());
        MessageListActivity list = Ui.open(MessageListActivity.class);
        Ui.waitFor(() -> list.mDatas.size() == 10);
        list.messageListSrl.autoLoadMore();
        Ui.waitFor(() -> list.mDatas.size() == 12);
        // Past the last page one more pull finds there is no more, without asking the server.
        Ui.waitFor(() -> list.messageListSrl.getState() == RefreshState.None);
        // This pull still starts, since the list does not yet know it has reached the end; only
        // after it is the next pull refused, and the count stays at 12.
        assertTrue(list.messageListSrl.autoLoadMore());
        Ui.waitFor(() -> list.messageListSrl.getState() == RefreshState.None);
        assertFalse(list.messageListSrl.autoLoadMore());
        assertEquals(12, list.mDatas.size());
    }
}
