/*
 * Tests the forgotten login password flow: sending an SMS code to a phone number and checking the
 * code on the first screen. A new password is then set on SetNewPwdActivity. A successful reset
 * closes both screens and allows a login with the new password. A wrong code goes no further, and
 * mismatched passwords leave the stored password as it was.
 */
package com.torsarex.www.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForGetPwdActivityTest {

    /**
     * Shared start: the code is sent and the send button is disabled, which the toast and the
     * isEnabled check confirm.
     */
    private static ForGetPwdActivity codeSent() {
        ForGetPwdActivity forget = Ui.open(ForGetPwdActivity.class);
        forget.editPhone.setText("13800000001");
        Ui.tap(forget.tvGetCode);
        Ui.toast("验证码已发送");
        assertFalse(forget.tvGetCode.isEnabled());
        return forget;
    }

    @Test
    public void resetPasswordThenLogInWithIt() {
        ForGetPwdActivity forget = codeSent();
        forget.editSmscode.setText(TestAppApplication.server.smsCodes.get("13800000001"));
        Ui.tap(forget.tvConfirm);
        SetNewPwdActivity set = Ui.next(forget, SetNewPwdActivity.class);
        set.editPwdOne.setText("abc888");
        set.editPwdTwo.setText("abc888");
        // The eye toggle marks itself selected when tapped.
        Ui.tap(set.ivPwdOneEye);
        assertTrue(set.ivPwdOneEye.isSelected());
        Ui.tap(set.tvConfirm);
        Ui.toast("密码修改成功，请重新登录");
        assertTrue(set.isFinishing());
        // Both screens finish, so the user goes back to login.
        assertTrue(forget.isFinishing());

        LoginActivity login = LoginActivityTest.fillIn("13800000001", "abc888", true);
        Ui.tap(login.tvLogin);
        // A login with the new password proceeds to the store picker.
        assertEquals(LoginCheckStoreActivity.class.getName(), Ui.started(login).getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefused() {
        ForGetPwdActivity forget = codeSent();
        String sent = TestAppApplication.server.smsCodes.get("13800000001");
        // Picks whichever of two six-digit values differs from the sent code, so the entry is
        // always wrong.
        forget.editSmscode.setText(sent.equals("000000") ? "111111" : "000000");
        Ui.tap(forget.tvConfirm);
        Ui.toast("验证码错误");
        assertNull(shadowOf(forget).getNextStartedActivity());
    }

    @Test
    public void mismatchedPasswordsAreRefused() {
        ForGetPwdActivity forget = codeSent();
        forget.editSmscode.setText(TestAppApplication.server.smsCodes.get("13800000001"));
        Ui.tap(forget.tvConfirm);
        SetNewPwdActivity set = Ui.next(forget, SetNewPwdActivity.class);
        set.editPwdOne.setText("abc888");
        set.editPwdTwo.setText("abc889");
        Ui.tap(set.tvConfirm);
        Ui.toast("两次输入的密码不一致");
        // Pending work is run before the check, so a late finish would show up here.
        Ui.settle();
        assertFalse(set.isFinishing());
        // The first user's password stays at its initial value.
        assertEquals("123456", TestAppApplication.server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString());
    }
}
