/*
 * Tests the password-change screen and the about screen, both reached from the settings dialog on
 * the mine tab. A password change needs the old password, a new password typed twice and an SMS
 * code. The tests read that code from the server's smsCodes map, then check both the toasts and
 * the password stored on the server.
 */
package com.torsarex.www.activity.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.torsarex.www.R;
import com.torsarex.www.TestAppApplication;
import com.torsarex.www.Ui;
import com.torsarex.www.activity.mine.WelcomeAboutActivity;
import com.torsarex.www.activityfragment.CMineFragment;
import com.torsarex.www.activityfragment.CMineFragmentTest;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdatePhonePswActivityTest {

    /** Logged in, on the mine tab: taps the settings icon and the dialog's item; the screen that it opens. */
    static <T extends Activity> T settings(int item, Class<T> screen) {
        // Opening the mine tab also logs in, so callers need no separate login.
        CMineFragment mine = CMineFragmentTest.mineTab();
        Ui.tap(mine.getView().findViewById(R.id.iv_setting));
        // Item 0 of the settings dialog opens the password screen and item 1 opens the about
        // screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return Ui.next(mine.getActivity(), screen);
    }

    private static UpdatePhonePswActivity filledIn(String old, String pwd, String confirm) {
        UpdatePhonePswActivity update = settings(0, UpdatePhonePswActivity.class);
        // The phone shown is the logged-in user's own number, so the user cannot enter a different
        // one.
        assertEquals("13800000001", update.tvPhone.getText().toString());
        update.etOldPsw.setText(old);
        update.etNewPsw.setText(pwd);
        update.etConfirmPsw.setText(confirm);
        // The code is read only after the sent toast, because smsCodes holds whatever was last
        // sent to that phone.
        Ui.tap(update.tvGetCodePhonepsw);
        Ui.toast("验证码已发送");
        update.etInputCode.setText(TestAppApplication.server.smsCodes.get("13800000001"));
        return update;
    }

    private static String password() {
        // Reads the first server user's stored password as a plain string, so a change is visible
        // directly.
        return TestAppApplication.server.data.getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString();
    }

    @Test
    public void changePasswordWithCode() {
        UpdatePhonePswActivity update = filledIn("123456", "abc888", "abc888");
        Ui.tap(update.btnCommit);
        Ui.toast("密码修改成功");
        assertTrue(update.isFinishing());
        assertEquals("abc888", password());
    }

    @Test
    public void wrongOldPasswordMismatchAndWrongCodeAreRefused() {
        UpdatePhonePswActivity update = filledIn("000000", "abc888", "abc888");
        Ui.tap(update.btnCommit);
        // The checks run in a fixed order: old password first, then the confirmation match, then
        // the code; each correction exposes the next refusal.
        Ui.toast("原密码错误");
        update.etOldPsw.setText("123456");
        update.etConfirmPsw.setText("abc889");
        Ui.tap(update.btnCommit);
        Ui.toast("两次输入的密码不一致");
        update.etConfirmPsw.setText("abc888");
        String sent = update.etInputCode.getText().toString();
        // Picks a code that is sure to differ from the one sent, whichever value the server
        // produced.
        update.etInputCode.setText(sent.equals("000000") ? "111111" : "000000");
        Ui.tap(update.btnCommit);
        Ui.toast("验证码错误");
        assertFalse(update.isFinishing());
        // After three refusals the screen stays open and the stored password is unchanged.
        assertEquals("123456", password());
    }

    @Test
    public void aboutShowsTheGuidePages() {
        WelcomeAboutActivity about = settings(1, WelcomeAboutActivity.class);
        // The about screen's banner holds three guide pages.
        assertEquals(3, ((BGABanner) about.findViewById(R.id.banner_guide_background)).getItemCount());
    }
}
