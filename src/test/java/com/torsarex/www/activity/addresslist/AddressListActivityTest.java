/*
 * Tests the address list as the order settlement opens it. Choosing a row makes that address the
 * default on the server and closes the list. Adding an address is refused while fields are empty,
 * until a region is chosen through three dialog steps. The controller is kept in a static field so
 * a test can pause and resume the list after the add screen finishes, and the server's address
 * array is read directly to check what was stored.
 */
package com.torsarex.www.activity.addresslist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torsarex.www.LoggedIn;
import com.torsarex.www.R;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;
import com.torsarex.www.activity.newaddress.NewAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {
    /**
     * fromOrder sets this for each test, so the test can drive the list's lifecycle later.
     */
    static ActivityController<AddressListActivity> controller;

    /** The address list as the order settlement opens it. */
    static AddressListActivity fromOrder() {
        LoggedIn.shop01();
        // The pageTag extra marks the list as opened from the settlement, where tapping a row
        // chooses that address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class).putExtra("pageTag", "OrderCommitActivity");
        controller = Robolectric.buildActivity(AddressListActivity.class, intent).setup();
        AddressListActivity list = controller.get();
        // The logged-in store has two addresses, so a count of 2 means the list has loaded.
        Ui.waitFor(() -> list.recycleview.getAdapter().getItemCount() == 2);
        // Laying the list out makes its row holders exist for findViewHolderForAdapterPosition.
        list.recycleview.measure(0, 0);
        list.recycleview.layout(0, 0, 1000, 2000);
        return list;
    }

    static int isDefault(String id) {
        for (JsonElement e : TestAppApplication.server.data.getAsJsonArray("addresses")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().get("isDefault").getAsInt();
        }
        // -1 means no address has that id.
        return -1;
    }

    @Test
    public void choosingAnAddressMakesItTheOrdersDefault() {
        AddressListActivity list = fromOrder();
        View row = list.recycleview.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("王五", ((TextView) row.findViewById(R.id.tv_address_name)).getText().toString());
        // The default mark is hidden on the second row, so that address is not the default before
        // the tap.
        assertEquals(View.GONE, row.findViewById(R.id.morenimg).getVisibility());
        Ui.tap(row.findViewById(R.id.itemLine));
        Ui.waitFor(list::isFinishing);
        // Choosing A002 moves the server's default from A001 to A002.
        assertEquals(1, isDefault("A002"));
        assertEquals(0, isDefault("A001"));
    }

    /** Chooses the i-th entry of the region list that is up now. */
    static void pick(int i) {
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(shown).clickOnItem(i);
        // A chosen item either closes the dialog or brings up the next level's list. Waiting for
        // either keeps the next pick from landing on the old dialog.
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != shown || !shown.isShowing());
    }

    @Test
    public void addAnAddressRefusingEmptyFields() {
        AddressListActivity list = fromOrder();
        Ui.tap(list.tvAddAddress);
        NewAddressActivity add = Ui.next(list, NewAddressActivity.class);
        Ui.tap(add.findViewById(R.id.tv_add_address));
        // The name is the first field checked, so its toast comes first.
        Ui.toast("请输入收货人姓名");
        ((EditText) add.findViewById(R.id.et_consignee)).setText("赵六");
        ((EditText) add.findViewById(R.id.et_phonenum)).setText("13700000000");
        ((EditText) add.findViewById(R.id.tv_detail_address)).setText("天河路 1 号");
        Ui.tap(add.findViewById(R.id.tv_add_address));
        // With the text fields filled in, the missing region is the next refusal.
        Ui.toast("请选择所在地区");
        Ui.tap(add.findViewById(R.id.tv_select));
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The three picks choose the province at index 0, the city at index 0 and the district at
        // index 1.
        pick(0);
        pick(0);
        pick(1);
        assertEquals("广东省广州市天河区", ((TextView) add.findViewById(R.id.tv_select)).getText().toString());
        Ui.tap(add.findViewById(R.id.tv_add_address));
        Ui.waitFor(add::isFinishing);
        // The server already holds three addresses, so the new one is at index 3.
        JsonObject added = TestAppApplication.server.data.getAsJsonArray("addresses").get(3).getAsJsonObject();
        // The stored record carries the name, the store chosen at login, the chosen district's id
        // and an auditStatus of 0.
        assertEquals("赵六 C001 440106 0", added.get("linkName").getAsString() + " " + added.get("cusId").getAsString() + " "
                + added.get("districtId").getAsString() + " " + added.get("auditStatus").getAsString());
        // Pausing and resuming stands in for coming back from the add screen; the list then shows
        // three rows.
        controller.pause().resume();
        Ui.waitFor(() -> list.recycleview.getAdapter().getItemCount() == 3);
    }
}
