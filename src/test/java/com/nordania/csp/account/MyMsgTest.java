/*
 * Opens the message list from the Me tab and taps three messages, checking what each starts:
 * nothing, `BaoLiaoActivity`, or the web screen with the page the server sends. The storage
 * permission is granted first, and intents already started are drained so that only the taps' own
 * results are checked.
 */
package com.nordania.csp.account;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaoLiaoActivity;
import com.nordania.csp.app.activity.MyMsgActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.WebPublicActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Read my messages (paged), open one with a page, one that leads to my reports, one with nothing. */
public class MyMsgTest extends AccountBase {

    @Test
    public void readMessages() throws Exception {
        // Granted before the list opens; any prompt intent still started is cleared by the loop
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        loggedIn(1, "13800000001");
        ActivityController<TabNewActvity> tabs = meTab();
        waitForText(tabs.get().findViewById(R.id.tvName), "小王");
        click(tabs.get(), R.id.rlayMyMsg);
        ActivityController<MyMsgActivity> msgs = open(tabs, MyMsgActivity.class);
        // Both messages must show before any tap, so the list has loaded its items.
        see(msgs.get(), "停水通知：福中路片区周三停水");
        see(msgs.get(), "欢迎使用本应用");
        // Draining every started intent means the next `getNextStartedActivity` can only return
        // what a later tap starts.
        while (shadowOf(msgs.get()).getNextStartedActivity() != null) {
            // what opened before (the permission prompt) is not this tap's doing
        }
        tap(msgs.get(), "台风预警：请减少外出");
        // This message starts no screen, so nothing is queued after the tap.
        assertNull(shadowOf(msgs.get()).getNextStartedActivity());
        tap(msgs.get(), "您反映的问题已受理，点击查看");
        next(msgs.get(), BaoLiaoActivity.class);
        tap(msgs.get(), "本周末辖区举办亲子阅读活动");
        WebPublicActivity web = open(msgs, WebPublicActivity.class).get();
        // `page` fetches the URL the web view last loaded, so the title comes from the server's
        // page for the tapped message.
        assertTrue(page(web.findViewById(R.id.web_txt_img)).contains("<title>亲子阅读活动</title>"));
    }
}
