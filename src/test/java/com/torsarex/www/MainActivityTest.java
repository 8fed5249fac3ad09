/*
 * Drives the main screen after a shop01 login: it checks that only the first tab's fragment shows
 * at the start, that tapping the second tab shows the cart fragment and hides the others, and that
 * the cart badge follows the server's cart after a MainEvent.
 */
package com.torsarex.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.torsarex.www.activityfragment.BGouWuCarFragment;
import com.torsarex.www.eventbus.MainEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsShowTheirFragmentsAndTheBadgeCountsTheCart() {
        LoggedIn.shop01();
        MainActivity main = Ui.open(MainActivity.class);
        // The badge is filled from the server's answer, so the looper runs until the badge reads
        // 3.
        Ui.waitFor(() -> "3".equals(main.tvShopCarBageNum.getText().toString()));
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        assertFalse(tabs.get(0).isHidden());
        assertTrue(tabs.get(1).isHidden());
        Ui.tap(main.llTwo);
        assertTrue(tabs.get(1) instanceof BGouWuCarFragment);
        assertFalse(tabs.get(1).isHidden());
        assertTrue(tabs.get(0).isHidden() && tabs.get(2).isHidden());
        assertTrue(main.tvTwo.isSelected());
        // The cart is keyed by phone and store, as LoggedIn saves them. After one entry is removed
        // from the server's data, MainEvent(0) should make the screen fetch the count again, so 3
        // becomes 2.
        TestAppApplication.server.data.getAsJsonObject("carts").getAsJsonArray("13800000001/C001").remove(0);
        EventBus.getDefault().post(new MainEvent(0));
        Ui.waitFor(() -> "2".equals(main.tvShopCarBageNum.getText().toString()));
        // 0 is View.VISIBLE, so the badge stays shown for a count of 2.
        assertEquals(0, main.tvShopCarBageNum.getVisibility());
    }
}
