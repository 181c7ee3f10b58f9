package com.nordania.csp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.backend.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Base of the job tests: the app runs in Robolectric, its server is the stand-in backend, started
 * in-process on a free port, and MyConfig's server setting (system property csp.server) points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Backend.start(0);
        System.setProperty("csp.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("csp.server");
    }

    /** FileProvider keeps the folders of the first app it served in a static cache; each test has its own app folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Starts a screen as the app does (created, started, resumed, laid out). */
    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return c.get();
    }

    /** Starts the screen that the given one started last, the way Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || i.getComponent() == null || !expected.getName().equals(i.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + i);
        }
        return start(expected, i);
    }

    /** Runs what is queued on the main thread. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the network threads and the main thread run until the condition holds (10 s at most). */
    protected static void waitFor(Callable<Boolean> condition) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        try {
            while (true) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.nanoTime() > deadline) {
                    fail("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the view shows the text. */
    protected static void waitForText(final TextView view, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getText().toString().contains(text);
            }
        });
    }

    protected static void tap(View v) {
        v.performClick();
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The TextView under root that shows exactly this text; null if none. */
    protected static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The first view of the class under root. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T first(View root, Class<T> cls) {
        if (cls.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T f = first(((ViewGroup) root).getChildAt(i), cls);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The list's row at position, once the list has at least count rows. */
    protected static View row(final RecyclerView rv, final int count, int position) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() >= count;
            }
        });
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The dialog shown last (the app's own Dialogs and AlertDialogs). */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The view with the id in the dialog shown last, once such a dialog shows. */
    protected static <T extends View> T inDialog(final int id) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialog() != null && dialog().isShowing() && dialog().findViewById(id) != null;
            }
        });
        return dialog().findViewById(id);
    }

    /** Taps what shows the text (the first such view, or its nearest clickable parent), once it shows. */
    protected static void tapText(final Activity a, final String text) {
        tapText(a.getWindow().getDecorView(), text);
    }

    protected static void tapText(final View root, final String text) {
        final View[] found = new View[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (root.getParent() == null || root.getRootView() == root) {
                    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
                    root.layout(0, 0, 1080, root.getMeasuredHeight());
                }
                found[0] = find(root, text);
                return found[0] != null;
            }
        });
        View v = found[0];
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The device knows where it is (a GPS fix naming the place): what the location stand-in reports. */
    protected static void located(double lat, double lng, String address) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        android.os.Bundle place = new android.os.Bundle();
        place.putString("address", address);
        place.putString("city", "深圳市");
        place.putString("district", "福田区");
        fix.setExtras(place);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
    }

    /** Past the first run: consent given and the guide seen, as the app stores it. */
    protected static void notFirstRun() {
        SystemPreferences.save(MyConfig.KEY_IS_FIRST, false);
    }

    /** Logs in as the app stores a login (token, type, flag), with a token the server issues for the user. */
    protected static void loggedIn(int usertype, String phone) {
        String token = server.login(usertype, phone);
        SystemPreferences.save(MyConfig.KEY_TOKEN, token);
        SystemPreferences.save(MyConfig.KEY_USER_TYPE, usertype);
        SystemPreferences.save(MyConfig.KEY_USER_TYPE_FLAG, usertype);
    }
}
