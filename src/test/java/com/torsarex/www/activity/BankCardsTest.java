/*
 * Tests the bank card screens against the stub server: the list, the details screen with
 * unbinding, adding a card (plainly or with an SMS code) and changing a card's reserve phone. Each
 * test logs in, opens the list with a key extra, and then follows each screen the app starts
 * through Ui.next. It checks both the views and the cards stored in the server's data. back()
 * hands the list the child's result, after which the tests wait for the list to show the new
 * state.
 */
package com.torsarex.www.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torsarex.www.LoggedIn;
import com.torsarex.www.R;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BankCardsTest {

    /** The card list of the mine tab's entry with this key, once it shows the count. */
    static MyBankCardActivity cards(int key, String sum) {
        LoggedIn.shop01();
        // The key extra picks which cards the list shows: with key 0 it shows two cards, with key
        // 1 it shows one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyBankCardActivity.class).putExtra("key", key);
        MyBankCardActivity list = Robolectric.buildActivity(MyBankCardActivity.class, intent).setup().get();
        // The count text is set only once the server's answer is handled, so waiting for it also
        // means the rows are loaded.
        Ui.waitFor(() -> sum.equals(list.tvSum.getText().toString()));
        return list;
    }

    static View row(MyBankCardActivity list, int position) {
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed layout box then lets the
        // RecyclerView bind rows; without a layout, findViewHolderForAdapterPosition finds no
        // holder.
        list.recyItem.measure(0, 0);
        list.recyItem.layout(0, 0, 1000, 2000);
        return list.recyItem.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A view that a layout wires by android:onClick, found by its text. */
    static View byText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the given string, ignoring case. The
        // first match in tree order is taken, and a missing text throws on get(0).
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** The list gets the child screen's result, as when the user comes back to it. */
    static void back(Activity list, Activity child) {
        Ui.waitFor(child::isFinishing);
        // receiveResult matches the child's intent to the request the list made and delivers
        // RESULT_CANCELED for that request code, with no data.
        shadowOf(list).receiveResult(child.getIntent(), Activity.RESULT_CANCELED, null);
    }

    static JsonObject card(String no) {
        // This reads the stub server's live data, so changes made through the app's requests show
        // up here; it returns null when no card has that number.
        for (JsonElement e : TestAppApplication.server.data.getAsJsonArray("cards")) {
            if (e.getAsJsonObject().get("bankCardNo").getAsString().equals(no)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Fills the add form and leaves the number field, which looks the card up. */
    static void fillIn(Activity add, String idNo) {
        ((EditText) add.findViewById(R.id.illness_ed)).setText("张三");
        ((EditText) add.findViewById(R.id.id_card_ed)).setText(idNo);
        ((EditText) add.findViewById(R.id.number1_ed)).setText("13800000001");
        EditText number = add.findViewById(R.id.number_ed);
        // The field takes focus first, so that clearing the focus later counts as leaving it and
        // starts the lookup.
        number.requestFocus();
        number.setText("6228481234567890");
        // The field groups the digits in fours as they are typed, so the 16 digits show as four
        // groups.
        assertEquals("6228 4812 3456 7890", number.getText().toString());
        number.clearFocus();
        // The lookup is answered asynchronously, and the bank and the card type then appear in
        // tv_start.
        Ui.waitFor(() -> "中国农业银行 借记卡".equals(text(add.getWindow().getDecorView(), R.id.tv_start)));
    }

    @Test
    public void listShowsCountNamesTypesAndBackgrounds() {
        MyBankCardActivity list = cards(0, "(2张)");
        // Row 1 is the second card the server returns for key 0.
        View second = row(list, 1);
        assertEquals("招商银行", text(second, R.id.tv_bank_card_name));
        assertEquals("贷记卡", text(second, R.id.tv_bank_card_type));
        // Only the last four digits of the card number are shown.
        assertEquals("6789", text(second, R.id.tv_bank_card_code));
        // getCreatedFromResId gives the drawable resource behind each row's background: blue for
        // row 0 and yellow for row 1.
        assertEquals(R.drawable.bg_bank_card_blue, shadowOf(row(list, 0).findViewById(R.id.rv_item).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_bank_card_yellow, shadowOf(second.findViewById(R.id.rv_item).getBackground()).getCreatedFromResId());
    }

    @Test
    public void detailsThenUnbindEmptiesTheList() {
        MyBankCardActivity list = cards(1, "(1张)");
        Ui.tap(row(list, 0).findViewById(R.id.rv_item));
        BankCardDetailsActivity details = Ui.next(list, BankCardDetailsActivity.class);
        assertEquals("中国建设银行", details.tvBankCardName.getText().toString());
        assertEquals("借记卡", details.tvBankCardType.getText().toString());
        assertEquals("0123", details.tvBankCardCode.getText().toString());
        Ui.tap(byText(details, "解除绑定"));
        // The confirm button sits in a PopupWindow, and Robolectric records it as the
        // application's latest one.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup drops a tap within a second (of real time) of the app's last one.
        long end = System.currentTimeMillis() + 1100;
        Ui.waitFor(() -> System.currentTimeMillis() > end);
        Ui.tap(pop.getContentView().findViewById(R.id.but_determine));
        // The list reloads only after it gets the details screen's result. With its only card
        // unbound, it hides the RecyclerView and shows the empty view.
        back(list, details);
        Ui.waitFor(() -> list.liNoData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.recyItem.getVisibility());
        // The card is gone from the server's data as well.
        assertEquals(null, card("6217001234567890123"));
    }

    @Test
    public void addCardAfterItsLookUpAndRefusals() {
        MyBankCardActivity list = cards(0, "(2张)");
        Ui.tap(byText(list, "+ 添加银行卡"));
        AddBankCardActivity add = Ui.next(list, AddBankCardActivity.class);
        // Confirming an empty form sends nothing and moves the focus to the first empty field, the
        // name.
        Ui.tap(byText(add, "确定"));
        assertTrue(add.findViewById(R.id.illness_ed).hasFocus());
        fillIn(add, "110105194912310021");
        Ui.tap(byText(add, "确定"));
        // The first ID number is refused: the focus returns to the ID field.
        assertTrue(add.findViewById(R.id.id_card_ed).hasFocus());
        Ui.settle();
        // Even after pending requests have had time to answer, the screen is still open.
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.id_card_ed)).setText("11010519491231002x");
        // Another number, not looked up yet, is not sent with the first one's bank.
        EditText number = add.findViewById(R.id.number_ed);
        number.requestFocus();
        number.setText("6225881234567890");
        Ui.tap(byText(add, "确定"));
        Ui.toast("类型错误，请重新输入银行卡卡号");
        // Putting back the looked-up number and leaving the field runs the lookup again, after
        // which the confirm is accepted.
        number.setText("6228481234567890");
        number.clearFocus();
        Ui.waitFor(() -> "中国农业银行 借记卡".equals(text(add.getWindow().getDecorView(), R.id.tv_start)));
        Ui.tap(byText(add, "确定"));
        back(list, add);
        // Two cards before the add plus the new one make three.
        Ui.waitFor(() -> "(3张)".equals(list.tvSum.getText().toString()));
        assertEquals("中国农业银行", card("6228481234567890").get("bankCardName").getAsString());
    }

    @Test
    public void changeTheReservePhone() {
        MyBankCardActivity list = cards(0, "(2张)");
        Ui.tap(row(list, 0).findViewById(R.id.rv_item));
        BankCardDetailsActivity details = Ui.next(list, BankCardDetailsActivity.class);
        Ui.tap(details.liUpphone);
        AddBankCardActivity edit = Ui.next(details, AddBankCardActivity.class);
        // In edit mode the card number is locked, and the bank text is already filled from the
        // card being edited.
        assertFalse(edit.findViewById(R.id.number_ed).isEnabled());
        assertEquals("中国工商银行 借记卡", text(edit.getWindow().getDecorView(), R.id.tv_start));
        ((EditText) edit.findViewById(R.id.number1_ed)).setText("13912345678");
        Ui.tap(byText(edit, "确定"));
        Ui.waitFor(edit::isFinishing);
        // Saving finishes both the edit screen and the details screen under it.
        assertTrue(details.isFinishing());
        assertEquals("13912345678", card("6222021234567890").get("reservePhone").getAsString());
    }

    @Test
    public void addTlCardWithTheSmsCode() {
        MyBankCardActivity list = cards(1, "(1张)");
        Ui.tap(byText(list, "+ 添加银行卡"));
        AddTlBankCardActivity add = Ui.next(list, AddTlBankCardActivity.class);
        ((Spinner) add.findViewById(R.id.spinner)).setSelection(1);
        fillIn(add, "E12345678");
        TextView getCode = add.findViewById(R.id.tv_get_code);
        Ui.tap(getCode);
        // smsCodes holds the code the server issued for each phone, and the test reads it as a
        // user would read the SMS.
        Ui.waitFor(() -> TestAppApplication.server.smsCodes.containsKey("13800000001"));
        // The get-code button is disabled once the request has gone through.
        Ui.waitFor(() -> !getCode.isEnabled());
        ((EditText) add.findViewById(R.id.et_input_code)).setText(TestAppApplication.server.smsCodes.get("13800000001"));
        Ui.tap(byText(add, "确定"));
        back(list, add);
        Ui.waitFor(() -> "(2张)".equals(list.tvSum.getText().toString()));
        // This screen stores its cards with sourceType 1.
        assertEquals("1", card("6228481234567890").get("sourceType").getAsString());
        assertEquals("2", card("6228481234567890").get("idType").getAsString());
    }
}
