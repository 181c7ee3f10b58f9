/*
 * Drives the global search screen by typing, by the question filter and by voice, then restarts it
 * to check that searches are kept as history and can be cleared. The first test builds the search
 * activity through its own controller from the intent main started, so that it can be paused,
 * stopped and destroyed before a fresh start reads the history. Voice results pass from
 * YuYinActivity back to the search screen by hand. The second test also checks the permission
 * request and a service that needs a login.
 */
package com.nordania.csp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.HomeSearchActivity;
import com.nordania.csp.app.activity.LoginAllActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.YuYinActivity;
import com.nordania.csp.app.fragment.HomePageNewFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The global search, typed or spoken, with its history. */
public class SearchTest extends HomeBase {

    @Test
    public void typedAndSpokenSearchKeepsHistory() {
        TabNewActvity main = main(0, null);
        click(main, R.id.tvSearch);
        // The started intent is replayed into a controller kept in c, so that this same instance
        // can be closed later.
        Intent open = shadowOf(main).getNextStartedActivity();
        ActivityController<HomeSearchActivity> c = Robolectric.buildActivity(HomeSearchActivity.class, open).setup();
        HomeSearchActivity s = c.get();
        View root = s.getWindow().getDecorView();

        type(s, R.id.etSearch, "社保");
        waitShows(root, "社保查询");
        assertTrue(shows(root, "社保卡补办"));
        assertTrue(shows(root, "落户需要社保吗？"));
        // tvKeyWenTi toggles the filter. With it on, the service list is hidden and only the
        // question stays.
        click(s, R.id.tvKeyWenTi);          // only questions
        type(s, R.id.etSearch, "社保");
        waitFor(() -> s.findViewById(R.id.llayServiceList).getVisibility() == View.GONE);
        assertTrue(shows(root, "落户需要社保吗？"));
        ((TextView) s.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        click(s, R.id.tvKeyWenTi);          // filter off

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(s, R.id.ivVoice);
        YuYinActivity voice = next(s, YuYinActivity.class);
        // The spoken text ends in a full stop, yet the field then reads 出生登记 without it.
        speak("出生登记。");
        // The recognizer's result is handed to the search screen by hand, and idle() then lets it
        // run.
        shadowOf(s).receiveResult(voice.getIntent(), shadowOf(voice).getResultCode(), shadowOf(voice).getResultIntent());
        idle();
        assertEquals("出生登记", ((TextView) s.findViewById(R.id.etSearch)).getText().toString());
        waitShows(root, "区公安分局");

        c.pause().stop().destroy();   // history is kept when the screen closes
        HomeSearchActivity again = start(HomeSearchActivity.class);
        View his = again.findViewById(R.id.flowLayoutHis);
        assertTrue(shows(his, "出生登记") && shows(his, "社保"));
        click(again, R.id.ivDel);
        // Confirming the dialog clears the history and hides ivDel.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(shows(his, "社保"));
        assertEquals(View.GONE, again.findViewById(R.id.ivDel).getVisibility());
    }

    @Test
    public void spokenFromHomeNothingFoundAndAServiceOpensThroughTheRouter() {
        TabNewActvity main = main(0, null);
        tap(page(main, HomePageNewFragment.class).findViewById(R.id.ivYuYin));   // the mic asks first
        // Without RECORD_AUDIO, the first tap on the mic only requests the permission. The second
        // tap, after granting it, opens YuYinActivity.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(page(main, HomePageNewFragment.class).findViewById(R.id.ivYuYin));
        YuYinActivity voice = next(main, YuYinActivity.class);
        speak("火星");
        HomeSearchActivity s = next(voice, HomeSearchActivity.class);
        waitForText(s.findViewById(R.id.tvNoneHint), "没有找到与“火星”相关的内容");
        type(s, R.id.etSearch, "社保查询");
        tapText(s.findViewById(R.id.lvService), "社保查询");   // needs a login
        next(s, LoginAllActivity.class);
    }
}
