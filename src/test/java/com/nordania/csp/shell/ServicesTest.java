/*
 * Robolectric tests of the app's background services, driven against the stub server. Robolectric
 * only records a service start, so each test takes the intent the app asked for and drives the
 * service's create and start command itself. The heartbeat tests then poll the server's statistics
 * until the expected record arrives. The alarm test fakes which package is in front through
 * ActivityManager, and the push test checks the extras and the receiver the push service
 * registers.
 */
package com.nordania.csp.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.WelcomeActivity;
import com.nordania.csp.app.activity.zhjj.ZjPlayerActivity;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.service.AlarmService;
import com.nordania.csp.app.service.UserHeartBeatService;
import com.nordania.csp.app.service.WatchLiveBeatService;
import com.raltafen.cetcpush.PushReceiver;
import com.raltafen.cetcpush.PushService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

/** The background parts: statistics heartbeat, live-watching heartbeat, anti-hijack alarm, cetcpush client, account provider. */
public class ServicesTest extends ShellBase {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The intent of the last start of this service, as the app asked Android for it. */
    static Intent started(Class<? extends Service> cls) {
        // getNextStartedService removes each intent it returns, so the loop drains the whole queue
        // and keeps the last match. For a queue of [AlarmService, UserHeartBeatService,
        // AlarmService], started(AlarmService.class) returns the third intent and leaves the queue
        // empty, so a later call sees only starts made after this one.
        Intent found = null;
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            if (cls.getName().equals(i.getComponent().getClassName())) found = i;
        }
        assertNotNull(cls.getSimpleName() + " not started", found);
        return found;
    }

    /**
     * Polls through waitFor until any statistics entry has both this type and this extInfo,
     * compared as strings; "" matches only an entry whose extInfo is the empty string.
     */
    static void waitForRecord(final String type, final String extInfo) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (JsonElement e : server.statistics()) {
                    JsonObject o = e.getAsJsonObject();
                    if (type.equals(o.get("type").getAsString()) && extInfo.equals(o.get("extInfo").getAsString())) return true;
                }
                return false;
            }
        });
    }

    @Test
    public void mainScreenStartsTheHeartbeatWhichSendsTheStartRecord() {
        notFirstRun();
        WelcomeActivity welcome = start(WelcomeActivity.class);
        pass(5000);
        next(welcome, TabNewActvity.class);
        // The intent comes from the welcome-to-main path above, so this fails if the main screen
        // never asked for the heartbeat.
        ServiceController<UserHeartBeatService> beat = Robolectric.buildService(UserHeartBeatService.class, started(UserHeartBeatService.class));
        // Flags 0 and start id 1 stand for a single ordinary start.
        beat.create().startCommand(0, 1);
        waitForRecord("start", "");
        beat.destroy();
    }

    @Test
    public void playerSendsTheWatchingHeartbeatWithItsId() {
        loggedIn(1, "13800000001");
        ActivityController<ZjPlayerActivity> player = Robolectric.buildActivity(ZjPlayerActivity.class,
                new Intent(app(), ZjPlayerActivity.class).putExtra("title", "培训").putExtra("viewflow", server.url() + "/v.mp4").putExtra("id", "L7")).setup();
        ServiceController<WatchLiveBeatService> beat = Robolectric.buildService(WatchLiveBeatService.class, started(WatchLiveBeatService.class));
        beat.create().startCommand(0, 1);
        waitForRecord("watchlive", "L7");
        beat.destroy();
        player.pause().stop().destroy();
    }

    @Test
    public void screenCoveredByAnotherAppExitsTheAppButNotByItsOwn() throws Exception {
        notFirstRun();
        ActivityController<TabNewActvity> main = Robolectric.buildActivity(TabNewActvity.class).setup();
        idle();
        // The front app is set before the pause, so the alarm service sees the app's own package
        // in front and must do nothing.
        foreground(app().getPackageName());
        main.pause(); // the screen is left
        // Each pause starts the alarm service again; because started() drains the queue, the later
        // call below finds the intent from the second pause.
        Robolectric.buildService(AlarmService.class, started(AlarmService.class)).create().startCommand(0, 1);
        // Lets delayed posts run, so an absent toast means none was scheduled within that time.
        pass(100);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(main.get().isFinishing());

        main.resume();
        // Now another package is in front when the screen is left, which must raise the toast and
        // finish the activity.
        foreground("com.example.overlay");
        main.pause();
        Robolectric.buildService(AlarmService.class, started(AlarmService.class)).create().startCommand(0, 1);
        pass(100);
        assertEquals("当前页面已被覆盖劫持，已为你退出应用！", ShadowToast.getTextOfLatestToast());
        assertTrue(main.get().isFinishing());
    }

    /** The app whose screen is in front, as ActivityManager reports it. */
    static void foreground(String pkg) throws Exception {
        // Fakes both the running-task list and the process list, each with one entry for pkg, so
        // either way of asking ActivityManager reports pkg in front.
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, pkg + ".Main");
        shadowOf(am).setTasks(Collections.singletonList(task));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(pkg, 1, new String[]{pkg});
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ActivityManager.RunningAppProcessInfo.class.getField("processState").setInt(process, 2);
        shadowOf(am).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void deviceTokenGoesToTheCetcpushClientWhichListensForPushes() {
        notFirstRun();
        start(TabNewActvity.class);
        Intent push = started(PushService.class);
        assertEquals(app().getPackageName(), push.getStringExtra("applicationSn"));
        assertEquals(SystemPreferences.getString(MyConfig.KEY_RECEIVER_TOKEN), push.getStringExtra("deviceToken"));
        // Only created: its registration goes to the address the code keeps hidden, and retries forever.
        ServiceController<PushService> service = Robolectric.buildService(PushService.class, push).create();
        boolean listening = false;
        for (ShadowApplication.Wrapper w : shadowOf(app()).getRegisteredReceivers()) {
            // The |= keeps listening true once any registered receiver is a PushReceiver whose
            // filter has the push action.
            listening |= w.getBroadcastReceiver() instanceof PushReceiver && w.getIntentFilter().hasAction("android.intent.action.PUSH");
        }
        assertTrue(listening);
        service.destroy();
        // the account provider is there for the account type's sync
        assertNotNull(app().getContentResolver().acquireContentProviderClient("com.nordania.csp.account_provider"));
    }
}
