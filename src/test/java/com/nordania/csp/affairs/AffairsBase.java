package com.nordania.csp.affairs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.nordania.csp.AppTest;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.activity.CameraActivity;
import com.nordania.csp.app.activity.TabNewActvity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** What the affairs jobs share: the Me tab, lists, dialogs and toasts as a person meets them. */
abstract class AffairsBase extends AppTest {

    /** The main screen on the 我的 tab, logged in as the user who has given the app its permissions. */
    static TabNewActvity meTab(int usertype, String phone) {
        notFirstRun();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        loggedIn(usertype, phone);
        TabNewActvity main = start(TabNewActvity.class);
        tab(main, 4);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BaseApplication.getInstance().userInfo != null;
            }
        });
        return main;
    }

    /** Taps a tab of the main screen (2 = 发现福田, 4 = 我的). */
    static void tab(TabNewActvity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tabMainIndicator)).getChildAt(index).performClick();
        idle();
    }

    /** The view of the app's fragment of that class (the tab pages keep views with the same ids). */
    static View page(android.support.v4.app.FragmentActivity a, Class<?> cls) {
        return page(a, cls, 0);
    }

    /** The view of the index-th fragment of that class, once it has one. */
    static View page(final android.support.v4.app.FragmentActivity a, final Class<?> cls, final int index) {
        final View[] found = new View[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int n = 0;
                for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
                    if (cls.isInstance(f) && f.getView() != null && n++ == index) found[0] = f.getView();
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** The web page the screen loads has finished loading (the WebView reports full progress to the app). */
    static void pageLoaded(final android.webkit.WebView web) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return url(web) != null;
            }
        });
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        idle();
    }

    static String url(android.webkit.WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    static void waitForChildren(final ViewGroup g, final int count) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return g.getChildCount() == count;
            }
        });
    }

    /** Starts the screen the given one starts next, once it has started one (after a server reply, say). */
    protected static <T extends Activity> T next(final Activity from, Class<T> expected) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return AppTest.next(from, expected);
    }

    /** The gallery the activity opened hands back a picture a person picks. */
    static void galleryPick(Activity a) throws Exception {
        Intent pick = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg())));
        idle();
    }

    private static File jpg() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + System.nanoTime() + ".jpg");
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        out.close();
        return f;
    }

    /** Confirms the question dialog shown last. */
    static void alertOk() {
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** The camera screen the activity opened takes a photo (the picture a person shoots) and hands it back. */
    static void photo(Activity from) throws Exception {
        Intent open = shadowOf(from).getNextStartedActivity();
        CameraActivity camera = start(CameraActivity.class, open);
        tapText(camera, "拍照");
        Intent capture = shadowOf(camera).getNextStartedActivity();
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg())));
        shadowOf(from).receiveResult(open, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
    }

    static void waitForGone(final View v) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return v.getVisibility() == View.GONE;
            }
        });
    }

    static void waitForFinish(final Activity a) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    static void waitForCount(final android.widget.AdapterView<?> list, final int count) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }

    /** The finished screen hands its result back to the one that opened it. */
    static void back(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** A finger drags the list's row from right to left (opens its swipe menu). */
    static void swipeLeft(View list, View row) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f, x0 = list.getWidth() * 0.9f, x1 = list.getWidth() * 0.1f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y, 0));
        for (int i = 1; i <= 8; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 8, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 90, android.view.MotionEvent.ACTION_UP, x1, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
    }
}
