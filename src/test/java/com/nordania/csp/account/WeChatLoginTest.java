/*
 * Tests login through the WeChat mini-program without WeChat itself. miniProgramAnswers builds the
 * response WeChat would send and starts WXEntryActivity with it, then checks that the entry screen
 * finishes and restarts the screen that was waiting. That screen then receives the answer as a new
 * intent and resumes. The citizen test logs in from the login screen after its agreement check.
 * The enterprise test starts from a service row that requires an enterprise login. The refused
 * case expects no token to be stored.
 */
package com.nordania.csp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.LoginAllActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.ThreeLoginActivity;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Logging in through the WeChat mini-program, whose answer WeChat hands to WXEntryActivity. */
public class WeChatLoginTest extends AccountBase {

    /** The mini-program answers: WeChat opens the app's entry screen with its answer, which passes it on. */
    private static void miniProgramAnswers(ActivityController<? extends Activity> waiting, String extMsg) {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        // extMsg carries the JSON the mini-program answers with: the phone and, for enterprises,
        // the usertype.
        resp.extMsg = extMsg;
        Bundle b = new Bundle();
        resp.toBundle(b);
        // The extras stand in for the ones WeChat adds when it opens the app, so the entry screen
        // accepts the intent.
        Intent fromWeChat = new Intent().putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 1, "com.tencent.mm"));
        // The waiting screen is paused and stopped, as happens when WeChat comes to the front.
        waiting.pause().stop();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
        // The entry screen passes the answer on and finishes at once.
        assertTrue(entry.isFinishing());
        Intent next = shadowOf(entry).getNextStartedActivity();
        // The intent it starts targets the class of the screen that was waiting.
        assertEquals(waiting.get().getClass().getName(), next.getComponent().getClassName());
        // The waiting screen gets the answer as a new intent, then restarts and resumes, as when
        // the user returns from WeChat.
        waiting.newIntent(next).restart().resume();
        idle();
    }

    @Test
    public void citizenLogsInThroughMiniProgram() {
        ActivityController<TabNewActvity> tabs = meTab();
        click(tabs.get(), R.id.tvLogin);
        ActivityController<LoginAllActivity> login = open(tabs, LoginAllActivity.class);
        click(login.get(), R.id.ivLogin);
        // The mini-program is not launched until the agreement box is ticked.
        assertEquals("请阅读并同意《福务通服务协议》", toast());
        click(login.get(), R.id.cbXy);
        click(login.get(), R.id.ivLogin);
        miniProgramAnswers(login, "{\"phone\":\"13800000002\"}");
        waitFor(() -> login.get().isFinishing());
        back(tabs, login);
        waitForText(tabs.get().findViewById(R.id.tvName), "小李");
    }

    @Test
    public void enterpriseLogsInThroughMiniProgram() {
        ActivityController<TabNewActvity> tabs = meTab();
        ((ViewGroup) tabs.get().findViewById(R.id.tabMainIndicator)).getChildAt(2).performClick();
        see(tabs.get(), "便民服务");
        ((RecyclerView) tabs.get().adapter.getFragments().get(2).getView().findViewById(R.id.rv)).scrollToPosition(2);
        tap(tabs.get(), "通告公示");
        // A user who is not logged in as an enterprise gets this toast, and the enterprise login
        // screen opens.
        assertEquals("请用企业用户登录", toast());
        ActivityController<ThreeLoginActivity> three = open(tabs, ThreeLoginActivity.class);
        click(three.get(), R.id.bt);
        miniProgramAnswers(three, "{\"phone\":\"13900000001\",\"usertype\":2}");
        waitForToast("登录成功");
        assertTrue(three.get().isFinishing());
        // On success the login screen finishes with result code 11 for the screen that opened it.
        assertEquals(11, shadowOf(three.get()).getResultCode());
        assertEquals(2, SystemPreferences.getInt(MyConfig.KEY_USER_TYPE, 0));
    }

    @Test
    public void unknownWeChatUserIsRefused() {
        // The login screen is built on its own, with no screen before it.
        ActivityController<ThreeLoginActivity> three = Robolectric.buildActivity(ThreeLoginActivity.class).setup();
        miniProgramAnswers(three, "{\"phone\":\"13711112222\",\"usertype\":2}");
        waitForToast("该微信绑定的手机号码未注册");
        // getString returns its default, so no login token was saved for the unregistered phone.
        assertEquals("", SystemPreferences.getString(MyConfig.KEY_TOKEN, ""));
    }
}
