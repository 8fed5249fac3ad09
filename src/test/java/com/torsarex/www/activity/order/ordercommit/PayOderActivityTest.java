/*
 * Tests the cashier for the one-order cart built by OrderCommitNewActivityTest.cashier(), whose
 * amount is 60.00. The tests cover paying from the balance with the payment password, paying with
 * a bound bank card, refusing a balance that is too short, WeChat failing to open, and the offline
 * transfer form. password() answers the password dialog each paying method opens. order() reads
 * the resulting order from the server data, so each test checks the stored status, pay type and
 * amounts, as well as the screen.
 */
package com.torsarex.www.activity.order.ordercommit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torsarex.www.Lists;
import com.torsarex.www.R;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;
import com.torsarex.www.activity.AddBankCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PayOderActivityTest {

    private static JsonObject order() {
        // The cashier flow creates a single order, so the first stored order is the one being
        // paid.
        return TestAppApplication.server.data.getAsJsonArray("orders").get(0).getAsJsonObject();
    }

    private static void password(String password) {
        // The dialog opens asynchronously, so the password is typed only once it is showing; its
        // custom view is the EditText.
        Ui.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        Ui.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void aShortBalanceIsRefused() {
        // A balance of 10 below the 60.00 order shows the shortfall tip as soon as the cashier
        // loads.
        TestAppApplication.server.data.getAsJsonObject("storeAccounts").getAsJsonObject("C001").addProperty("balance", 10);
        PayOderActivity pay = OrderCommitNewActivityTest.cashier();
        Ui.waitFor(() -> pay.tvTipYuEBuzu.getVisibility() == View.VISIBLE);
        assertEquals("¥60.00", pay.tvOrderMoney.getText().toString());
        // Paying before choosing a method is refused; choosing the balance is then refused too,
        // since it is too short.
        Ui.tap(pay.stv_jiesuan);
        Ui.toast("请选择支付方式");
        Ui.tap(pay.ll_yue_pay);
        Ui.toast("余额不足");
    }

    @Test
    public void theBalancePaysWithThePaymentPassword() {
        PayOderActivity pay = OrderCommitNewActivityTest.cashier();
        Ui.waitFor(() -> "余额：¥500.00".equals(pay.tvYuE.getText().toString()));
        Ui.tap(pay.ll_yue_pay);
        Ui.tap(pay.stv_jiesuan);
        // A wrong password is refused with a toast, and paying can be tried again.
        password("111111");
        Ui.toast("支付密码错误");
        Ui.tap(pay.stv_jiesuan);
        password("123456");
        assertEquals(PayResultActivity.class.getName(), Ui.started(pay).getComponent().getClassName());
        // The cashier returns 200 with position 0, the result the confirmation screen handles when
        // the user comes back.
        assertEquals(200, shadowOf(pay).getResultCode());
        assertEquals(0, shadowOf(pay).getResultIntent().getIntExtra("position", -1));
        assertEquals(1, order().get("orderStatus").getAsInt());
        // The 60.00 order is taken from the 500.00 balance, leaving 440.
        assertEquals(440, TestAppApplication.server.data.getAsJsonObject("storeAccounts").getAsJsonObject("C001").get("balance").getAsInt());
    }

    @Test
    public void aBoundBankCardPays() {
        PayOderActivity pay = OrderCommitNewActivityTest.cashier();
        Ui.waitFor(() -> pay.rvOnlinePayment.getAdapter().getItemCount() == 4);
        // Row 3 of the online methods opens the add-card screen, and row 2 is the bound card K002.
        Ui.tap(Lists.row(pay.rvOnlinePayment, 3).findViewById(R.id.ll_yue_pay));
        assertEquals(AddBankCardActivity.class.getName(), Ui.started(pay).getComponent().getClassName());
        Ui.tap(Lists.row(pay.rvOnlinePayment, 2).findViewById(R.id.ll_yue_pay));
        Ui.tap(pay.stv_jiesuan);
        password("123456");
        Ui.waitFor(() -> order().get("orderStatus").getAsInt() == 1);
        assertEquals("K002", order().get("bankCardId").getAsString());
        // The card payment is stored with card K002 and pay type "2" once the order turns paid.
        assertEquals("2", order().get("payType").getAsString());
    }

    @Test
    public void anOfflineTransferIsToldAndWeChatLeavesItUnpaid() {
        PayOderActivity pay = OrderCommitNewActivityTest.cashier();
        Ui.tap(pay.ll_wx_pay);
        Ui.tap(pay.stv_jiesuan);
        // WeChat cannot be opened, so a toast says the order is unpaid.
        Ui.toast("无法打开微信，订单未支付");
        Ui.tap(pay.ll_xxzz_pay);
        Ui.tap(pay.stv_jiesuan);
        PayOderXxzzActivity transfer = Ui.next(pay, PayOderXxzzActivity.class);
        // The transfer form lists one account; submitting it records a 60 offline payment, and the
        // order stays unpaid with status 0.
        Ui.waitFor(() -> transfer.rvPayOrderXxzz.getAdapter().getItemCount() == 1);
        Ui.tap(transfer.stvJiesuan);
        Ui.waitFor(transfer::isFinishing);
        assertEquals(60, order().getAsJsonArray("offlinePays").get(0).getAsJsonObject().get("amount").getAsInt());
        assertEquals(0, order().get("orderStatus").getAsInt());
    }
}
