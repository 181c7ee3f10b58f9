/*
 * Tests of how the app starts: the first-run path through the consent popup, the agreement page,
 * the splash and guide to the five main tabs, and a later start that goes straight to the tabs.
 * They also check that declining consent closes the app and that the server's stop switch leads to
 * a shutdown notice that ends the app.
 */
package com.nordania.csp.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.GuideActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.activity.WelcomeActivity;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.backend.Backend;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/** The start (splash, consent, guide, main tabs) with its checks; the agreement from the consent popup. */
public class StartTest extends ShellBase {

    @Test
    public void firstRunReadAgreeGuideThenTabsLaterStraightToTabs() throws Exception {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        View consent = popup();
        // The agreement's address is hidden (MyConfig.H5_FWXY): the web screen opens on its parameters alone
        consent.findViewById(R.id.tvXY).performClick();
        WebPublicActivity web = next(welcome, WebPublicActivity.class);
        // The loaded URL starts with the query alone, so the agreement's parameters are sent under
        // request_data.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_txt_img)).getLastLoadedUrl().startsWith("?request_data="));
        web.finish();

        consent.findViewById(R.id.btSubmit).performClick();
        pass(5000); // the splash animation ends
        GuideActivity guide = next(welcome, GuideActivity.class);
        View pager = guide.findViewById(R.id.guide_viewPager);
        // Four left swipes page through the guide until it opens the main screen.
        for (int i = 0; i < 4; i++) {
            swipeLeft(pager);
        }
        TabNewActvity main = next(guide, TabNewActvity.class);
        ViewGroup tabs = main.findViewById(R.id.tabMainIndicator);
        // Five tabs, index 4 being 我的.
        assertEquals(5, tabs.getChildCount());
        assertEquals("我的", text(tabs.getChildAt(4), R.id.tab_text));

        // the next start: no consent to wait for, no guide
        welcome = start(WelcomeActivity.class);
        // With consent given earlier, only the splash time has to pass.
        pass(5000);
        next(welcome, TabNewActvity.class);
    }

    @Test
    public void decliningTheConsentClosesTheApp() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        popup().findViewById(R.id.btCancel).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("如果您不接受《福务通用户服务协议》，将无法使用福务通APP", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(welcome.isFinishing());
        // Default true means the check passes whether the flag is unset or true; declining must
        // not mark the first run as done.
        assertTrue(SystemPreferences.getBoolean(MyConfig.KEY_IS_FIRST, true));
    }

    @Test
    public void serverStopSwitchShowsTheShutdownNoticeAndExits() throws Exception {
        // The server reports settings.zhuti.stopapp = "0"; the finally block stops it and points
        // csp.server back even if an assertion fails.
        Backend stopped = serverWithSetting("zhuti", "stopapp", "0");
        try {
            notFirstRun();
            WelcomeActivity welcome = start(WelcomeActivity.class);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // "" is the default for a flag not yet stored; waiting for "0" ensures the
                    // welcome screen saved it before the main screen opens.
                    return "0".equals(SystemPreferences.getString(MyConfig.KEY_IS_STOPAPP, ""));
                }
            });
            pass(5000);
            TabNewActvity main = next(welcome, TabNewActvity.class);
            View notice = popup();
            assertEquals("福务通APP关停通知", text(notice, R.id.tvTitle));
            assertEquals("我知道了", text(notice, R.id.tvSubmit));
            notice.findViewById(R.id.tvSubmit).performClick();
            idle();
            assertTrue(main.isFinishing());
        } finally {
            restoreServer(stopped);
        }
    }
}
