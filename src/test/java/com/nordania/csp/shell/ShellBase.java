package com.nordania.csp.shell;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordania.csp.AppTest;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.SettingActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.backend.Backend;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** What the start and settings jobs share: time passing, popups, swipes, the Me tab, a server with other settings. */
abstract class ShellBase extends AppTest {

    /** Lets time pass on the main thread (animations, delayed posts). */
    static void pass(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The popup shown last (consent, update, shutdown notice). */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p.getContentView() : null;
    }

    /** A finger dragging the view from right to left. */
    static void swipeLeft(View v) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f, x0 = v.getWidth() * 0.9f, x1 = v.getWidth() * 0.1f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 8; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 8, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, x1, y, 0));
        // frames drawn while the page settles (the host draws none by itself)
        Canvas canvas = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            pass(16);
            v.getRootView().draw(canvas);
        }
    }

    /** Taps a tab of the main screen (4 = 我的). */
    static void tab(TabNewActvity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tabMainIndicator)).getChildAt(index).performClick();
        idle();
    }

    /** 设置, from the Me tab. */
    static SettingActivity openSettings(TabNewActvity main) {
        tab(main, 4);
        click(main, R.id.rlaySetting);
        return next(main, SettingActivity.class);
    }

    /** Points the app at a server whose data.json "settings" section has section.key = value; stopped by the caller. */
    static Backend serverWithSetting(String section, String key, String value) throws Exception {
        File src = new File(System.getProperty("csp.backend.dir", "stubs/backend"));
        File dir = Files.createTempDirectory("csp-shell").toFile();
        for (File f : src.listFiles()) {
            if (f.isFile()) Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        File data = new File(dir, "data.json");
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        json.getAsJsonObject("settings").getAsJsonObject(section).addProperty(key, value);
        Files.write(data.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        Backend b = Backend.start(0, dir);
        System.setProperty("csp.server", b.url());
        return b;
    }

    static void restoreServer(Backend other) {
        other.stop();
        System.setProperty("csp.server", server.url());
    }
}
