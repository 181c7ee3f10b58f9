/*
 * Checks the server switch reached by holding the Me tab's header, which opens a choice of
 * environments. holdHeader() sends a touch down with no release, advances the clock 5 s, then
 * returns the latest dialog. Picking another server stores KEY_IS_RELEASE as false, finishes main
 * and leaves the next start logged out. Picking the server in use only dismisses the dialog and
 * keeps the token.
 */
package com.nordania.csp.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Switch the server environment by holding the Me tab's header for 5 s. */
public class EnvironmentTest extends ShellBase {

    static Dialog holdHeader(TabNewActvity main) {
        tab(main, 4);
        long t = SystemClock.uptimeMillis();
        // The down event uses the current uptime so that the hold is timed from now, and no up
        // event follows.
        main.findViewById(R.id.viewChange).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        pass(5000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void testServerIsChosenTheUserLoggedOutAndTheAppClosed() {
        loggedIn(1, "13800000001");
        notFirstRun();
        final TabNewActvity main = start(TabNewActvity.class);
        tab(main, 4);
        // The logged-in block becomes visible asynchronously, so the test waits for it before
        // holding the header.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.llayHadLogin).getVisibility() == View.VISIBLE;
            }
        });
        Dialog choice = holdHeader(main);
        assertTrue(choice.isShowing());
        choice.findViewById(R.id.btTakePicture).performClick(); // 测试环境
        idle();
        assertTrue(main.isFinishing());
        assertFalse(SystemPreferences.getBoolean(MyConfig.KEY_IS_RELEASE, true));
        // csp.server is cleared so that getWebSite reports the stored choice, and it is restored
        // in finally for later tests.
        String setting = System.getProperty("csp.server");
        System.clearProperty("csp.server");
        try {
            assertEquals("http://127.0.0.1:8090", MyConfig.getWebSite());
        } finally {
            System.setProperty("csp.server", setting);
        }
        // started again: the Me tab asks to log in
        TabNewActvity again = start(TabNewActvity.class);
        tab(again, 4);
        assertEquals(View.VISIBLE, again.findViewById(R.id.llayNoneLogin).getVisibility());
    }

    @Test
    public void choosingTheServerInUseOnlyClosesTheChoice() {
        loggedIn(1, "13800000001");
        notFirstRun();
        TabNewActvity main = start(TabNewActvity.class);
        Dialog choice = holdHeader(main);
        choice.findViewById(R.id.btYuYin).performClick(); // 正式环境, the one in use
        idle();
        assertFalse(choice.isShowing());
        assertFalse(main.isFinishing());
        assertTrue(SystemPreferences.getBoolean(MyConfig.KEY_IS_RELEASE, true));
        // The token is still stored, so the user stays logged in.
        assertFalse(SystemPreferences.getString(MyConfig.KEY_TOKEN).isEmpty());
    }
}
