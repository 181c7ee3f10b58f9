/*
 * Drives the account-cancel form, reached from the Me tab through the profile editor, with the
 * AccountBase helpers: each `open` waits for the screen the previous tap started and sends the old
 * one to the background. `cancelScreen` logs a user in, waits for the name on the Me tab and walks
 * to `ZHXAccountActivity`, keeping the tab controller in `tabs` for later. `getSmsCode` passes the
 * picture-code dialog with the code the test server drew, so an SMS code is sent. One test cancels
 * the account and shows the number can no longer log in; the other walks the form's checks in
 * order.
 */
package com.nordania.csp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.EditUserInfoActivity;
import com.nordania.csp.app.activity.LoginAllActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.ZHXAccountActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Cancel the account (Me → my profile → 注销账号), and the checks the form makes. */
public class CancelAccountTest extends AccountBase {

    /**
     * Set by `cancelScreen`; `cancelAccount` hands the home intent to this same main screen
     * instead of building a new one.
     */
    private ActivityController<TabNewActvity> tabs;

    /**
     * Each click must come before its `open`, because `open` waits for the intent that click
     * starts and asserts its class.
     */
    private ZHXAccountActivity cancelScreen(String phone, String name) {
        loggedIn(1, phone);
        tabs = meTab();
        // Waiting for the name means the Me tab has loaded the logged-in user before the head row
        // is tapped.
        waitForText(tabs.get().findViewById(R.id.tvName), name);
        click(tabs.get(), R.id.rlayHead);
        ActivityController<EditUserInfoActivity> edit = open(tabs, EditUserInfoActivity.class);
        click(edit.get(), R.id.rlayZHX);
        return open(edit, ZHXAccountActivity.class).get();
    }

    /**
     * The phone must be typed before the get-code tap; the dialog that tap shows is read back as
     * the latest dialog.
     */
    private void getSmsCode(ZHXAccountActivity z, String phone) throws Exception {
        type(z, R.id.etAccount, phone);
        click(z, R.id.tvGetVerCode);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.etVCode)).setText(picture(d.findViewById(R.id.webVCode)));
        // Submitting only after the right mark shows means the dialog has accepted the picture
        // code.
        waitForMark(d.findViewById(R.id.ivVCodeFlag), true);
        d.findViewById(R.id.btSubmit).performClick();
        waitForToast("验证码已发送");
    }

    @Test
    public void cancelAccount() throws Exception {
        ZHXAccountActivity z = cancelScreen("13800000002", "小李");
        getSmsCode(z, "13800000002");
        type(z, R.id.etCode, server.lastSmsCode("13800000002"));
        type(z, R.id.ceNewPassWord, "Test1234");
        click(z, R.id.tvSure);
        waitForToast("账号已注销");
        // The cancelled account's screen starts `TabNewActvity`; the intent is taken here rather
        // than through `open`, so the existing `tabs` controller receives it.
        Intent home = shadowOf(z).getNextStartedActivity();
        assertEquals(TabNewActvity.class.getName(), home.getComponent().getClassName());
        tabs.newIntent(home).restart().resume();
        ((ViewGroup) tabs.get().findViewById(R.id.tabMainIndicator)).getChildAt(4).performClick();
        idle();
        assertTrue(shown(tabs.get(), R.id.llayNoneLogin));
        click(tabs.get(), R.id.tvLogin);
        LoginAllActivity login = open(tabs, LoginAllActivity.class).get();
        type(login, R.id.etAccount, "13800000002");
        // Asking for a login code for the cancelled number gets the server's not-registered
        // answer, which shows the account is gone.
        click(login, R.id.tvGetVerCode);
        waitForToast("该手机号码未注册");
    }

    @Test
    public void formChecks() throws Exception {
        ZHXAccountActivity z = cancelScreen("13800000001", "小王");
        // Each `click` resets earlier toasts, so `toast()` after it can only see the answer to
        // that tap; fields are filled one at a time so each tap trips the next check.
        type(z, R.id.etAccount, "13800000001");
        type(z, R.id.etCode, "123456");
        click(z, R.id.tvSure);
        assertEquals("请输入密码", toast());
        // "Test123" has 7 characters, one short of the 8 the length check needs.
        type(z, R.id.ceNewPassWord, "Test123");
        click(z, R.id.tvSure);
        assertEquals("密码长度不能少于8位", toast());
        getSmsCode(z, "13800000001");
        type(z, R.id.etCode, server.lastSmsCode("13800000001"));
        type(z, R.id.ceNewPassWord, "Wrong1234");
        click(z, R.id.tvSure);
        // Only this last step reaches the server, so its answer is waited for rather than read at
        // once.
        waitForToast("密码错误");
    }
}
