/*
 * Tests the store's address screens against the test server's address records: the list with its
 * default and audit marks, editing, deleting, changing the default, and choosing an order's
 * address. mine() logs in, opens the list, and waits for a given count of rows. row() lays the
 * list out so view holders exist, and address() reads a record straight from the server data so
 * each test can check what was stored. The last test checks what the select screen saves to the
 * torsarex shared preferences.
 */
package com.torsarex.www.activity.newaddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsarex.www.LoggedIn;
import com.torsarex.www.R;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    /** "我的地址" of the logged-in store, once it lists that many addresses. */
    static EditAddressListActivity mine(int count) {
        // Logging in first makes the list load the shop01 store's addresses; count lets callers
        // wait until the expected rows have arrived.
        LoggedIn.shop01();
        EditAddressListActivity list = Ui.open(EditAddressListActivity.class);
        Ui.waitFor(() -> rv(list).getAdapter().getItemCount() == count);
        return list;
    }

    static RecyclerView rv(Activity activity) {
        return activity.findViewById(R.id.selectAddressRV);
    }

    /**
     * Measuring and laying out first is needed because findViewHolderForAdapterPosition returns
     * null until the RecyclerView has created its holders.
     */
    static View row(Activity activity, int position) {
        rv(activity).measure(0, 0);
        rv(activity).layout(0, 0, 1000, 2000);
        return rv(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Searches the server's address records by id and returns null when none matches, which the
     * delete test relies on.
     */
    static JsonObject address(String id) {
        for (JsonElement e : TestAppApplication.server.data.getAsJsonArray("addresses")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void listShowsDefaultAndAuditThenRefreshesToEmpty() {
        EditAddressListActivity list = mine(2);
        View first = row(list, 0);
        View second = row(list, 1);
        assertEquals("张三", ((TextView) first.findViewById(R.id.tv_address_name)).getText().toString());
        assertEquals("广东省广州市天河区体育西路 101 号", ((TextView) first.findViewById(R.id.tv_address)).getText().toString());
        // The default address shows the default mark and hides its set-default control; the other
        // row shows that control.
        assertEquals(View.VISIBLE, first.findViewById(R.id.morenimg).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.line_moren).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.line_moren).getVisibility());
        // The audit mark is checked by the resource it was created from: an approved icon for the
        // first row and an under-review icon for the second.
        assertEquals(R.mipmap.icon_pass, shadowOf(first.findViewById(R.id.statue).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_oncheckstatue, shadowOf(second.findViewById(R.id.statue).getBackground()).getCreatedFromResId());

        // Both records are removed straight from the server data, so only a refresh can bring the
        // empty state, with the empty layout shown and the list gone.
        TestAppApplication.server.data.getAsJsonArray("addresses").remove(address("A001"));
        TestAppApplication.server.data.getAsJsonArray("addresses").remove(address("A002"));
        ((SmartRefreshLayout) list.findViewById(R.id.smartrefreshlayout)).autoRefresh();
        Ui.waitFor(() -> list.findViewById(R.id.layoutEmpty1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv(list).getVisibility());
    }

    @Test
    public void editAnAddress() {
        EditAddressListActivity list = mine(2);
        // Row 1 is A002, so the edit screen opens pre-filled with that record's consignee and
        // region.
        Ui.tap(row(list, 1).findViewById(R.id.ll_edit));
        NewAddressActivity edit = Ui.next(list, NewAddressActivity.class);
        assertEquals("王五", edit.etConsignee.getText().toString());
        assertEquals("广东省深圳市南山区", edit.tvSelect.getText().toString());
        edit.tvDetailAddress.setText("科技园 9 栋");
        Ui.tap(edit.tvAddAddress);
        Ui.waitFor(edit::isFinishing);
        JsonObject a = address("A002");
        // The edited record is checked in one string: the new detail line, the unchanged district
        // and its id, then the audit status the server now holds.
        assertEquals("科技园 9 栋 南山区 440305 0", a.get("detailAddress").getAsString() + " " + a.get("district").getAsString()
                + " " + a.get("districtId").getAsString() + " " + a.get("auditStatus").getAsString());
    }

    @Test
    public void deleteAnAddressAfterConfirming() {
        EditAddressListActivity list = mine(2);
        // Deleting asks first; only the dialog's submit removes A002, which then leaves both the
        // list and the server.
        Ui.tap(row(list, 1).findViewById(R.id.ll_del));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.commom_dialog_submit));
        Ui.waitFor(() -> rv(list).getAdapter().getItemCount() == 1);
        assertEquals(null, address("A002"));
    }

    @Test
    public void setAnotherDefault() {
        EditAddressListActivity list = mine(2);
        // Setting row 1 as default moves the mark to it and clears it from row 0, on screen and in
        // the stored isDefault flags.
        Ui.tap(row(list, 1).findViewById(R.id.line_moren));
        Ui.waitFor(() -> row(list, 1).findViewById(R.id.morenimg).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.morenimg).getVisibility());
        assertEquals(1, address("A002").get("isDefault").getAsInt());
        assertEquals(0, address("A001").get("isDefault").getAsInt());
    }

    @Test
    public void chooseTheOrdersAddress() {
        LoggedIn.shop01();
        // The addressId extra makes the screen open with A001, row 0, already selected.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAddressListActivity.class).putExtra("addressId", "A001");
        SelectAddressListActivity select = Robolectric.buildActivity(SelectAddressListActivity.class, intent).setup().get();
        Ui.waitFor(() -> rv(select).getAdapter().getItemCount() == 2);
        assertTrue(row(select, 0).findViewById(R.id.goodsCheckStatus).isSelected());
        // Selection is single: choosing row 1 clears row 0.
        Ui.tap(row(select, 1).findViewById(R.id.itemLine));
        assertTrue(row(select, 1).findViewById(R.id.goodsCheckStatus).isSelected());
        assertFalse(row(select, 0).findViewById(R.id.goodsCheckStatus).isSelected());
        // Confirming finishes the screen and saves the chosen id, full address text, mobile and
        // consignee, which are joined here into one string to check.
        Ui.tap(select.findViewById(R.id.tv_add_address));
        assertTrue(select.isFinishing());
        assertEquals("A002 广东省深圳市南山区科技园 8 栋 13900000003 王五", String.join(" ", saved("addressId"), saved("addressText"),
                saved("addMobile"), saved("addConsignee")));
    }

    static String saved(String key) {
        // Reads the torsarex shared preferences and returns an empty string when the key was never
        // saved.
        return RuntimeEnvironment.getApplication().getSharedPreferences("torsarex", Context.MODE_PRIVATE).getString(key, "");
    }
}
