/*
 * Tests the store picker that follows a successful login, on its three paths: choosing a store
 * with an exhibition, choosing one without, and leaving with two back presses. The picker() helper
 * builds the picker from the intent the login screen started, so the picker gets the same extras a
 * real login would pass. It then waits for the asynchronous store list before any test reads rows.
 * Each test checks both the screen and the stored session values, the preferences and the OkGo
 * common headers, that a choice writes or leaves alone.
 */
package com.torsarex.www.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.torsarex.www.MainActivity;
import com.torsarex.www.R;
import com.torsarex.www.Ui;
import com.torsarex.www.sp.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginCheckStoreActivityTest {

    /** Logs in as shop01 and opens the store picker as the login screen does. */
    static LoginCheckStoreActivity picker() {
        // The login screen's helper fills in the form; tapping login makes the activity start the
        // picker, and that started intent is reused below.
        LoginActivity login = LoginActivityTest.fillIn("shop01", "123456", true);
        Ui.tap(login.tvLogin);
        Intent intent = Ui.started(login);
        LoginCheckStoreActivity picker = Robolectric.buildActivity(LoginCheckStoreActivity.class, intent).setup().get();
        // The store list arrives asynchronously, so rows 0 and 2 exist only once all three stores
        // are loaded.
        Ui.waitFor(() -> picker.list.size() == 3);
        return picker;
    }

    private static TextView row(LoginCheckStoreActivity picker, int position) {
        // RecyclerView creates no view holders until it is measured and laid out, so without these
        // two calls findViewHolderForAdapterPosition returns null.
        picker.rvStore.measure(0, 0);
        picker.rvStore.layout(0, 0, 1000, 2000);
        return picker.rvStore.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_checkstore_name);
    }

    @Test
    public void choosingAStoreOpensMainAndShowsItsHint() {
        LoginCheckStoreActivity picker = picker();
        assertEquals("城东便利店", row(picker, 0).getText().toString());
        Ui.tap(row(picker, 0));
        MainActivity main = Ui.next(picker, MainActivity.class);
        // One choice writes the same store id, C001, to both the preferences and the exhibitionId
        // common header, and keeps the token the picker was started with.
        assertEquals("C001", PreferenceManager.instance().getCusId());
        assertEquals(picker.getIntent().getStringExtra("token"), PreferenceManager.instance().getToken());
        assertEquals("C001", OkGo.getInstance().getCommonHeaders().headersMap.get("exhibitionId"));
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The picker finishes once Main is started, while the store's hint dialog is still up.
        assertTrue(picker.isFinishing());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("春季订货会进行中，满 3000 元包邮",
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
        // Main is finished so it does not stay open after the test.
        main.finish();
    }

    @Test
    public void aStoreWithoutExhibitionOnlyExplains() {
        LoginCheckStoreActivity picker = picker();
        // Row 2 is the store without an exhibition; tapping it shows only a dialog with the next
        // exhibition's dates.
        Ui.tap(row(picker, 2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("暂无展会", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("下一场展会时间：2027-03-01 至 2027-03-15", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // After settling, no store id has been saved and the picker stays open, so the user can
        // pick again.
        Ui.settle();
        assertEquals("", PreferenceManager.instance().getCusId());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void backTwiceExits() {
        LoginCheckStoreActivity picker = picker();
        // The first back press only arms the exit and the second finishes the picker.
        picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(picker.isFinishing());
        picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(picker.isFinishing());
    }
}
