/*
 * Tests resetting a forgotten password from the login screen and changing it from settings, then
 * proves each new password by logging in with it through `passwordLogin`. Getting an SMS code goes
 * through a dialog filled with the picture code the test server drew; the SMS code the server sent
 * is then typed into the form. The check tests tap submit after each field, so each toast answers
 * the first check still failing, and only the last step reaches the server and is waited for.
 */
package com.nordania.csp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.ChangePassWordActivity;
import com.nordania.csp.app.activity.ForgetPwdActivity;
import com.nordania.csp.app.activity.LoginAllActivity;
import com.nordania.csp.app.activity.SettingActivity;
import com.nordania.csp.app.activity.TabNewActvity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Reset a forgotten password, change the password, and the checks they make. */
public class PasswordTest extends AccountBase {

    /** Logs in with account and password on the login screen, as a person does. */
    private void passwordLogin(LoginAllActivity login, String account, String password) throws Exception {
        // Switches the screen to password mode before any field is filled.
        click(login, R.id.tvChangeLogin);
        type(login, R.id.etAccount, account);
        type(login, R.id.etPwd, password);
        type(login, R.id.etVcode, picture(login.findViewById(R.id.webVcode)));
        waitForMark(login.findViewById(R.id.ivVCodeFlag), true);
        // The box toggles on each click, so it is clicked only when unticked; a login screen
        // reused after `back` may keep it ticked.
        if (!((android.widget.CheckBox) login.findViewById(R.id.cbXy)).isChecked()) {
            click(login, R.id.cbXy);
        }
        click(login, R.id.tvSubmit);
    }

    /**
     * The login screen must be in front, since the forgot-password link is tapped on it.
     */
    private ActivityController<ForgetPwdActivity> forgetScreen(ActivityController<LoginAllActivity> login) {
        click(login.get(), R.id.tvForgetPwd);
        return open(login, ForgetPwdActivity.class);
    }

    /**
     * No user is logged in here, so the Me tab shows the login button.
     */
    private ActivityController<LoginAllActivity> loginScreen() {
        ActivityController<TabNewActvity> tabs = meTab();
        click(tabs.get(), R.id.tvLogin);
        return open(tabs, LoginAllActivity.class);
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        ActivityController<LoginAllActivity> login = loginScreen();
        ActivityController<ForgetPwdActivity> forget = forgetScreen(login);
        ForgetPwdActivity f = forget.get();
        type(f, R.id.etAccount, "13800000002");
        click(f, R.id.tvGetVerCode);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.etVCode)).setText(picture(d.findViewById(R.id.webVCode)));
        waitForMark(d.findViewById(R.id.ivVCodeFlag), true);
        d.findViewById(R.id.btSubmit).performClick();
        waitForToast("验证码已发送");
        type(f, R.id.etCode, server.lastSmsCode("13800000002"));
        type(f, R.id.ceNewPassWord, "Reset5678");
        click(f, R.id.tvSure);
        waitForToast("密码重置成功");
        // The reset screen closes itself after success; `back` delivers its result and brings the
        // same login screen back to the front.
        back(login, forget);
        // The reused login screen must accept the new password.
        passwordLogin(login.get(), "13800000002", "Reset5678");
        waitForToast("登录成功");
    }

    @Test
    public void changePassword() throws Exception {
        loggedIn(1, "13800000001");
        ActivityController<TabNewActvity> tabs = meTab();
        waitForText(tabs.get().findViewById(R.id.tvName), "小王");
        click(tabs.get(), R.id.rlaySetting);
        ActivityController<SettingActivity> setting = open(tabs, SettingActivity.class);
        click(setting.get(), R.id.rlChangePassWord);
        ActivityController<ChangePassWordActivity> change = open(setting, ChangePassWordActivity.class);
        ChangePassWordActivity c = change.get();
        type(c, R.id.ceInputYuanShi, "Test1234");
        type(c, R.id.ceInputNewPassWord, "Change5678");
        type(c, R.id.ceInputAgain, "Change5678");
        type(c, R.id.etVcode, picture(c.findViewById(R.id.webVcode)));
        waitForMark(c.findViewById(R.id.ivVCodeFlag), true);
        click(c, R.id.tvSure);
        waitForToast("密码修改成功");
        back(setting, change);
        // Each screen is handed back in order, child first, so `tabs` ends in front.
        back(tabs, setting);
        assertTrue(shown(tabs.get(), R.id.llayNoneLogin));
        // No tap comes before this `open`: after the change, the main screen itself must start the
        // login screen, and `open` waits for it.
        passwordLogin(open(tabs, LoginAllActivity.class).get(), "13800000001", "Change5678");
        waitForToast("登录成功");
    }

    @Test
    public void resetChecks() throws Exception {
        ForgetPwdActivity f = forgetScreen(loginScreen()).get();
        click(f, R.id.tvSure);
        // Checks run in field order: phone, SMS code, new password, then length.
        assertEquals("请输入手机号", toast());
        type(f, R.id.etAccount, "13800000009");
        click(f, R.id.tvSure);
        assertEquals("请输入验证码", toast());
        type(f, R.id.etCode, "123456");
        click(f, R.id.tvSure);
        assertEquals("请输入新密码", toast());
        // "Short1" has 6 characters, under the 8-character minimum.
        type(f, R.id.ceNewPassWord, "Short1");
        click(f, R.id.tvSure);
        assertEquals("密码长度不能少于8位", toast());
        click(f, R.id.tvGetVerCode);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.etVCode)).setText(picture(d.findViewById(R.id.webVCode)));
        waitForMark(d.findViewById(R.id.ivVCodeFlag), true);
        d.findViewById(R.id.btSubmit).performClick();
        // That number is not registered, so the server refuses to send a code after the picture
        // code passes.
        waitForToast("该手机号码未注册");
    }

    @Test
    public void changeChecks() throws Exception {
        loggedIn(1, "13800000002");
        // Opened directly, without going through settings, because only the form's checks are
        // tested.
        ChangePassWordActivity c = start(ChangePassWordActivity.class);
        click(c, R.id.tvSure);
        assertEquals("请输入原密码", toast());
        // The wrong old password passes every check made on the screen and is refused only by the
        // server at the last step.
        type(c, R.id.ceInputYuanShi, "Wrong0000");
        type(c, R.id.ceInputNewPassWord, "Short1");
        click(c, R.id.tvSure);
        assertEquals("密码长度不能少于8位", toast());
        type(c, R.id.ceInputNewPassWord, "Change5678");
        // Differs from the new password only in its last digit, which is enough for the mismatch
        // check.
        type(c, R.id.ceInputAgain, "Change5679");
        click(c, R.id.tvSure);
        assertEquals("两次输入的新密码不一致", toast());
        type(c, R.id.ceInputAgain, "Change5678");
        click(c, R.id.tvSure);
        assertEquals("请输入验证码", toast());
        type(c, R.id.etVcode, picture(c.findViewById(R.id.webVcode)));
        waitForMark(c.findViewById(R.id.ivVCodeFlag), true);
        click(c, R.id.tvSure);
        waitForToast("原密码错误");
    }
}
