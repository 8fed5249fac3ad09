/*
 * Resets the payment password of the logged-in shop with an SMS code. The phone number is shown
 * masked, and a mismatched confirmation is refused with a toast. A matching pair is stored in the
 * server's payPasswords under the phone number.
 */
package com.torsarex.www.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torsarex.www.LoggedIn;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForGetPassActivityTest {

    @Test
    public void anSmsCodeSetsANewPaymentPassword() {
        LoggedIn.shop01();
        ForGetPassActivity reset = Ui.open(ForGetPassActivity.class);
        // Only the first three and last four digits of the phone number are shown.
        assertEquals("138****0001", reset.tvPhonenum.getText().toString());
        Ui.tap(reset.tvGetCode);
        // The code is read from the server's sent codes once it appears, then typed in.
        Ui.waitFor(() -> TestAppApplication.server.smsCodes.containsKey("13800000001"));
        reset.etInputCode.setText(TestAppApplication.server.smsCodes.get("13800000001"));
        reset.etPayPsw.setText("654321");
        reset.etConfirmPayPsw.setText("654322");
        Ui.tap(reset.btnCommit);
        Ui.toast("两次输入的密码不一致");
        reset.etConfirmPayPsw.setText("654321");
        Ui.tap(reset.btnCommit);
        Ui.toast("支付密码已重置");
        assertTrue(reset.isFinishing());
        // The new payment password is stored under the phone number.
        assertEquals("654321", TestAppApplication.server.data.getAsJsonObject("payPasswords").get("13800000001").getAsString());
    }
}
