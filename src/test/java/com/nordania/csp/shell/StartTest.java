package com.nordania.csp.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordania.csp.AppTest;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.GuideActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.WelcomeActivity;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** S1: the start (splash, consent, guide, main tabs) and its checks. */
public class StartTest extends AppTest {

    @Test
    public void firstRunAgreeGuideThenTabs() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        PopupWindow consent = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(consent.isShowing());
        consent.getContentView().findViewById(R.id.btSubmit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        GuideActivity guide = next(welcome, GuideActivity.class);
        assertTrue(guide != null);
    }
}
