/*
 * Walks the registration path from the Me tab's register link, through the login screen, to the
 * register screen. It then requests an SMS code through the picture-code dialog and submits the
 * form as a citizen or as an enterprise. The steps must run in order: registerScreen, then
 * getSmsCode, then register. register reads the SMS code from the test server only after the sent
 * toast, and a successful submit leads on to CompleteInfoActivity. The other tests trip each form
 * check in turn, plus the server's refusal of a registered phone and of a wrong picture code.
 */
package com.nordania.csp.account;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.CompleteInfoActivity;
import com.nordania.csp.app.activity.LoginAllActivity;
import com.nordania.csp.app.activity.RegAllActivity;
import com.nordania.csp.app.activity.TabNewActvity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Register a citizen, register an enterprise, and the checks the form makes. */
public class RegisterTest extends AccountBase {

    /** Me tab → 去注册 → the login screen, which opens the register screen. */
    private RegAllActivity registerScreen() {
        ActivityController<TabNewActvity> tabs = meTab();
        click(tabs.get(), R.id.tvRegister);
        ActivityController<LoginAllActivity> login = open(tabs, LoginAllActivity.class);
        return open(login, RegAllActivity.class).get();
    }

    /** 获取验证码 → the picture-code dialog → the code as the picture shows it → 确定. */
    private void getSmsCode(RegAllActivity reg, String phone) throws Exception {
        type(reg, R.id.etAccount, phone);
        click(reg, R.id.tvGetVerCode);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.etVCode)).setText(picture(d.findViewById(R.id.webVCode)));
        // Submitting only after the flag marks the code as correct keeps the click from racing the
        // check.
        waitForMark(d.findViewById(R.id.ivVCodeFlag), true);
        d.findViewById(R.id.btSubmit).performClick();
    }

    private void register(RegAllActivity reg, String phone) {
        waitForToast("验证码已发送");
        // The code is taken from the test server's record of the SMS sent to that phone.
        type(reg, R.id.etRegVerCode, server.lastSmsCode(phone));
        type(reg, R.id.etRegPwd, "Abcd1234");
        // Ticking the agreement box is required; formChecks shows that submit is refused without
        // it.
        click(reg, R.id.cbXy);
        click(reg, R.id.tvSubmitReg);
        waitForToast("注册成功");
        next(reg, CompleteInfoActivity.class);
    }

    /** The app started again: the Me tab shows the new account. */
    private void meTabShows(String name) {
        TabNewActvity tabs = meTab().get();
        waitForText(tabs.findViewById(R.id.tvName), name);
    }

    @Test
    public void citizenRegisters() throws Exception {
        RegAllActivity reg = registerScreen();
        getSmsCode(reg, "13800000003");
        register(reg, "13800000003");
        // A citizen's name defaults to the masked phone: 13800000003 keeps its first three and
        // last four digits, giving 138****0003.
        meTabShows("138****0003");
    }

    @Test
    public void enterpriseRegisters() throws Exception {
        RegAllActivity reg = registerScreen();
        // The enterprise form asks for the company name, which is typed before the code is
        // requested.
        click(reg, R.id.tvEnterpriseReg);
        type(reg, R.id.etRegNickName, "福田测试有限公司");
        getSmsCode(reg, "13900000003");
        register(reg, "13900000003");
        // An enterprise account shows its full phone number, unmasked.
        meTabShows("13900000003");
    }

    @Test
    public void formChecks() throws Exception {
        RegAllActivity reg = registerScreen();
        click(reg, R.id.tvGetVerCode);
        assertEquals("请输入手机号", toast());
        // "1380000" has only seven digits, so it fails the format check.
        type(reg, R.id.etAccount, "1380000");
        click(reg, R.id.tvGetVerCode);
        assertEquals("请输入正确的手机号", toast());
        click(reg, R.id.tvSubmitReg);
        // Submit checks the phone first, so the later messages come in the order phone, SMS code,
        // password length, agreement.
        assertEquals("请输入正确的手机号", toast());
        type(reg, R.id.etAccount, "13800000004");
        click(reg, R.id.tvSubmitReg);
        assertEquals("请输入短信验证码", toast());
        type(reg, R.id.etRegVerCode, "123456");
        // "Abc123" has six characters, below the minimum of eight.
        type(reg, R.id.etRegPwd, "Abc123");
        click(reg, R.id.tvSubmitReg);
        assertEquals("密码长度不能少于8位", toast());
        type(reg, R.id.etRegPwd, "Abcd1234");
        click(reg, R.id.tvSubmitReg);
        assertEquals("请阅读并同意《福务通服务协议》", toast());
        click(reg, R.id.cbXy);
        click(reg, R.id.tvSubmitReg);
        // Every local check now passes, so the refusal comes back from the server as a toast that
        // has to be awaited.
        waitForToast("短信验证码错误");
        click(reg, R.id.tvEnterpriseReg);
        // After switching to the enterprise form with the company name left empty, that name is
        // the first check to fail.
        click(reg, R.id.tvSubmitReg);
        assertEquals("请输入企业名称", toast());
    }

    @Test
    public void registeredPhoneAndWrongPictureCode() throws Exception {
        RegAllActivity reg = registerScreen();
        // 13800000001 already has an account, so the server refuses to send a code.
        getSmsCode(reg, "13800000001");
        waitForToast("该手机号码已注册");
        type(reg, R.id.etAccount, "13800000005");
        click(reg, R.id.tvGetVerCode);
        Dialog d = ShadowDialog.getLatestDialog();
        String code = picture(d.findViewById(R.id.webVCode));
        ((TextView) d.findViewById(R.id.etVCode)).setText(code.equals("AAAA") ? "BBBB" : "AAAA");
        // The flag is expected to mark the code as wrong before submit is tapped.
        waitForMark(d.findViewById(R.id.ivVCodeFlag), false);
        d.findViewById(R.id.btSubmit).performClick();
        assertEquals("图形验证码错误", toast());
    }
}
