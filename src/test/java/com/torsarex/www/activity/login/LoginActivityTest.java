/*
 * Tests the login screen: a successful login, a wrong password, the checks on empty fields and on
 * the agreement box, and the two policy links. fillIn opens the screen and sets the account,
 * password and agreement box, which several tests and ForGetPwdActivityTest use. A successful
 * login starts the store picker with a token and stores the phone number in the preferences.
 */
package com.torsarex.www.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torsarex.www.R;
import com.torsarex.www.Ui;
import com.torsarex.www.activity.webview.WebViewActivity;
import com.torsarex.www.sp.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    static LoginActivity fillIn(String name, String pwd, boolean agree) {
        LoginActivity login = Ui.open(LoginActivity.class);
        login.editUsername.setText(name);
        login.editPwd.setText(pwd);
        login.cbAgree.setChecked(agree);
        return login;
    }

    @Test
    public void loginOpensStorePickerWithToken() {
        // The account name shop01 is accepted, and the stored phone number is the account's
        // 13800000001.
        LoginActivity login = fillIn("shop01", "123456", true);
        Ui.tap(login.tvLogin);
        Intent intent = Ui.started(login);
        assertEquals(LoginCheckStoreActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.getStringExtra("token").isEmpty());
        assertEquals("13800000001", PreferenceManager.instance().getPhoneNum());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = fillIn("13800000001", "000000", true);
        Ui.tap(login.tvLogin);
        Ui.toast("账号或密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAndUntickedBoxSayWhy() {
        // Each missing input gives its own toast; the checks run as account, then password, then
        // agreement.
        LoginActivity login = fillIn("", "123456", true);
        Ui.tap(login.tvLogin);
        assertEquals("请输入手机号/账号", ShadowToast.getTextOfLatestToast());
        login.editUsername.setText("shop01");
        login.editPwd.setText("");
        Ui.tap(login.tvLogin);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login.editPwd.setText("123456");
        login.cbAgree.setChecked(false);
        Ui.tap(login.tvLogin);
        assertEquals("请先阅读并同意《隐私政策》和《服务协议》", ShadowToast.getTextOfLatestToast());
        // No activity was started, even after pending work has run.
        Ui.settle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void policiesOpenTheirPages() {
        LoginActivity login = Ui.open(LoginActivity.class);
        Ui.tap(login.yszc);
        WebViewActivity page = Ui.next(login, WebViewActivity.class);
        // The privacy link opens a WebViewActivity that loads the bundled yszc.html page and sets
        // its title.
        assertEquals("file:///android_asset/yszc.html", shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_web_view)).getLastLoadedUrl());
        assertEquals("隐私政策", ((android.widget.TextView) page.findViewById(R.id.title)).getText().toString());
        Ui.tap(login.fwxy);
        // The service agreement link is checked only through the url extra of the started intent.
        assertEquals("file:///android_asset/fwxy.html", Ui.started(login).getStringExtra("url"));
    }
}
