/*
 * Tests `LoginAllActivity`, opened from the Me tab's logged-out layout, in its SMS, password and
 * enterprise modes, then log-out and a stale token. `loginScreen` keeps the tab controller in
 * `tabs`, so `loggedInAs` can hand the closed login screen back to it with `back` and check the
 * logged-in layout and name. Password and enterprise modes need the picture code: `picture` makes
 * the test server draw one for this install, and `typeCaptcha` types a code and waits for the
 * mark. The check tests fill one field per submit, so each toast answers the first check still
 * failing.
 */
package com.nordania.csp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.LoginAllActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** SMS login, password login, enterprise login, log out, and the checks they make. */
public class LoginTest extends AccountBase {

    /**
     * Set by `loginScreen` or by the test itself; `loggedInAs` and the layout assertions read it.
     */
    private ActivityController<TabNewActvity> tabs;

    /**
     * No caller logs in first, so the logged-out layout with its login button must be showing.
     */
    private ActivityController<LoginAllActivity> loginScreen() {
        tabs = meTab();
        assertTrue(shown(tabs.get(), R.id.llayNoneLogin));
        click(tabs.get(), R.id.tvLogin);
        return open(tabs, LoginAllActivity.class);
    }

    /**
     * `right` selects which mark to wait for, so a wrong code passed with `false` waits for the
     * wrong-code mark.
     */
    private void typeCaptcha(LoginAllActivity login, String code, boolean right) {
        type(login, R.id.etVcode, code);
        waitForMark(login.findViewById(R.id.ivVCodeFlag), right);
    }

    /**
     * The success toast is awaited first because `back` asserts the login screen is already
     * finishing.
     */
    private void loggedInAs(ActivityController<LoginAllActivity> c, String name) {
        waitForToast("登录成功");
        back(tabs, c);
        waitForText(tabs.get().findViewById(R.id.tvName), name);
        assertTrue(shown(tabs.get(), R.id.llayHadLogin));
    }

    @Test
    public void smsLogin() {
        ActivityController<LoginAllActivity> c = loginScreen();
        LoginAllActivity login = c.get();
        type(login, R.id.etAccount, "13800000002");
        click(login, R.id.tvGetVerCode);
        waitForToast("验证码已发送");
        type(login, R.id.etCode, server.lastSmsCode("13800000002"));
        // The agreement box must be ticked; `smsChecks` shows that submitting is refused while it
        // is not.
        click(login, R.id.cbXy);
        click(login, R.id.tvSubmit);
        loggedInAs(c, "小李");
        assertEquals("未认证", text(tabs.get(), R.id.tvEdit));
    }

    @Test
    public void passwordLogin() throws Exception {
        ActivityController<LoginAllActivity> c = loginScreen();
        LoginAllActivity login = c.get();
        // Switches the screen to password mode before the password and picture-code fields are
        // filled.
        click(login, R.id.tvChangeLogin);
        type(login, R.id.etAccount, "13800000001");
        type(login, R.id.etPwd, "Test1234");
        typeCaptcha(login, picture(login.findViewById(R.id.webVcode)), true);
        click(login, R.id.cbXy);
        click(login, R.id.tvSubmit);
        loggedInAs(c, "小王");
        assertEquals("已认证", text(tabs.get(), R.id.tvEdit));
    }

    @Test
    public void enterpriseLogin() throws Exception {
        ActivityController<LoginAllActivity> c = loginScreen();
        LoginAllActivity login = c.get();
        click(login, R.id.tvLoginEnterprise);
        type(login, R.id.etEnterpriseAccount, "13900000001");
        type(login, R.id.etPwd, "Test1234");
        typeCaptcha(login, picture(login.findViewById(R.id.webVcode)), true);
        click(login, R.id.tvSubmit);
        loggedInAs(c, "13900000001");
        // Enterprise login stores 2 under the user type key; the default 0 would fail the check if
        // nothing were stored.
        assertEquals(2, SystemPreferences.getInt(MyConfig.KEY_USER_TYPE, 0));
    }

    /** The enterprise account saved by an earlier login fills the enterprise tab. */
    @Test
    public void savedEnterpriseAccount() {
        // Saved before the screen opens, so the enterprise tab can fill it in when it is first
        // shown.
        SystemPreferences.save(MyConfig.KEY_ACCOUNT_ENTERPRISE, "13900000001");
        LoginAllActivity login = loginScreen().get();
        click(login, R.id.tvLoginEnterprise);
        assertEquals("13900000001", text(login, R.id.etEnterpriseAccount));
    }

    @Test
    public void logout() {
        loggedIn(1, "13800000001");
        tabs = meTab();
        waitForText(tabs.get().findViewById(R.id.tvName), "小王");
        click(tabs.get(), R.id.llayOut);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The log-out tap asks for confirmation; the positive button confirms it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polled, because the switch to the logged-out layout does not happen within the tap.
        waitFor(() -> shown(tabs.get(), R.id.llayNoneLogin));
        // The default "" means the check passes both when the token was removed and when it was
        // saved empty.
        assertEquals("", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
    }

    @Test
    public void lostTokenShowsLoggedOut() {
        // A token no login produced, stored with user type 1, makes the Me tab load a user; the
        // refusal leads to the expired-login toast and the logged-out layout.
        SystemPreferences.save(MyConfig.KEY_TOKEN, "no-such-token");
        SystemPreferences.save(MyConfig.KEY_USER_TYPE, 1);
        tabs = meTab();
        waitForToast("登录已失效，请重新登录");
        assertTrue(shown(tabs.get(), R.id.llayNoneLogin));
    }

    @Test
    public void smsChecks() {
        // Submit is tapped with one more field filled each time: no phone, no account, no SMS
        // code, box not ticked, and finally a code the server rejects.
        LoginAllActivity login = loginScreen().get();
        click(login, R.id.tvGetVerCode);
        assertEquals("请输入手机号码", toast());
        click(login, R.id.tvSubmit);
        assertEquals("请输入账号", toast());
        type(login, R.id.etAccount, "13800000002");
        click(login, R.id.tvSubmit);
        assertEquals("请输入手机验证码", toast());
        type(login, R.id.etCode, "000000");
        click(login, R.id.tvSubmit);
        assertEquals("请阅读并同意《福务通服务协议》", toast());
        click(login, R.id.cbXy);
        click(login, R.id.tvSubmit);
        waitForToast("短信验证码错误");
    }

    @Test
    public void passwordChecks() throws Exception {
        LoginAllActivity login = loginScreen().get();
        click(login, R.id.tvChangeLogin);
        // Ticked first, so the agreement check cannot stand in the way of the password and
        // picture-code checks.
        click(login, R.id.cbXy);
        type(login, R.id.etAccount, "13800000001");
        click(login, R.id.tvSubmit);
        assertEquals("请输入密码", toast());
        type(login, R.id.etPwd, "Wrong1234");
        click(login, R.id.tvSubmit);
        assertEquals("请输入验证码", toast());
        String code = picture(login.findViewById(R.id.webVcode));
        // A code sure to differ from the real one: if the server drew "AAAA", "BBBB" is typed,
        // otherwise "AAAA".
        typeCaptcha(login, code.equals("AAAA") ? "BBBB" : "AAAA", false);
        click(login, R.id.tvSubmit);
        assertEquals("图形验证码错误", toast());
        typeCaptcha(login, code, true);
        click(login, R.id.tvSubmit);
        waitForToast("账号或密码错误");
        // After the server rejects the password, the picture-code field is empty, so a new code is
        // needed for the next try.
        assertEquals("", text(login, R.id.etVcode));
    }
}
