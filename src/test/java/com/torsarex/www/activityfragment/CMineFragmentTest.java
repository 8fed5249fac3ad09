/*
 * Tests the mine tab of MainActivity, and provides the mineTab helpers that other tests use to
 * reach it. The checks cover the profile and balance shown for the logged-in store, the entries
 * that open other screens, and switching to another store through the store picker.
 */
package com.torsarex.www.activityfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torsarex.www.LoggedIn;
import com.torsarex.www.MainActivity;
import com.torsarex.www.R;
import com.torsarex.www.Ui;
import com.torsarex.www.activity.MyBankCardActivity;
import com.torsarex.www.activity.collection.MyCollectionActivity;
import com.torsarex.www.activity.login.LoginCheckStoreActivity;
import com.torsarex.www.activity.mine.MineAccountActivity;
import com.torsarex.www.activity.newaddress.EditAddressListActivity;
import com.torsarex.www.sp.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CMineFragmentTest {

    /** The main screen's mine tab, tapped. */
    public static CMineFragment mineTab(MainActivity main) {
        // ll_four is the tab button, and the mine tab is the main activity's third fragment.
        Ui.tap(main.findViewById(R.id.ll_four));
        CMineFragment mine = (CMineFragment) main.getSupportFragmentManager().getFragments().get(2);
        // Fails at once if the tab did not become visible.
        assertTrue(mine.isVisible());
        return mine;
    }

    /** Logged in as shop01 with store C001, on the mine tab. */
    public static CMineFragment mineTab() {
        LoggedIn.shop01();
        // Logs in before opening the main screen, so callers start from a logged-in state.
        return mineTab(Ui.open(MainActivity.class));
    }

    private static Intent opened(CMineFragment mine, int id, Class<?> screen) {
        Ui.tap(mine.getView().findViewById(id));
        // Robolectric only records the start request, so the test checks the captured intent.
        Intent intent = Ui.started(mine.getActivity());
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void profileShownAndEntriesOpenTheirScreens() {
        CMineFragment mine = mineTab();
        Ui.waitFor(() -> "张三".equals(mine.tvName.getText().toString()));
        assertEquals("13800000001", mine.tvPhone.getText().toString());
        assertEquals("广州市天河区体育西路 101 号", mine.tvAddress.getText().toString());
        assertEquals("展会时间：2026-12-01 至 2027-01-15", mine.tvDate.getText().toString());
        assertEquals("¥500.00", mine.tvMyaccount.getText().toString());
        opened(mine, R.id.ll_myaccount, MineAccountActivity.class);
        opened(mine, R.id.ll_myaddress, EditAddressListActivity.class);
        opened(mine, R.id.ll_mycollection, MyCollectionActivity.class);
        // Both bank-card entries open the same screen and differ only by the "key" extra, 0 or 1.
        assertEquals(0, opened(mine, R.id.ll_my_bank_card, MyBankCardActivity.class).getIntExtra("key", -1));
        assertEquals(1, opened(mine, R.id.ll_my_bank_card2, MyBankCardActivity.class).getIntExtra("key", -1));
    }

    @Test
    public void switchStore() {
        CMineFragment mine = mineTab();
        Ui.tap(mine.getView().findViewById(R.id.iv_check_store));
        Intent intent = Ui.started(mine.getActivity());
        // The picker receives the current login token, with no new login.
        assertEquals(PreferenceManager.instance().getToken(), intent.getStringExtra("token"));
        LoginCheckStoreActivity picker = Robolectric.buildActivity(LoginCheckStoreActivity.class, intent).setup().get();
        Ui.waitFor(() -> picker.list.size() == 3);
        RecyclerView stores = picker.findViewById(R.id.rv_store);
        // Measuring and laying out the list creates its view holders; without this
        // findViewHolderForAdapterPosition returns null.
        stores.measure(0, 0);
        stores.layout(0, 0, 1000, 2000);
        Ui.tap(stores.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_checkstore_name));
        // Picking the second store reopens the main screen, and the new balance, address and
        // stored customer id show the switch.
        CMineFragment other = mineTab(Ui.next(picker, MainActivity.class));
        Ui.waitFor(() -> "¥50.00".equals(other.tvMyaccount.getText().toString()));
        assertEquals("广州市越秀区中山五路 20 号", other.tvAddress.getText().toString());
        assertEquals("C002", PreferenceManager.instance().getCusId());
    }
}
