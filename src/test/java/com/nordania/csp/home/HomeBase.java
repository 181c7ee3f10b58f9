package com.nordania.csp.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.nordania.csp.AppTest;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.activity.TabNewActvity;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** What the home, directory and web jobs share: the main tabs, lists, the place the phone reports. */
public abstract class HomeBase extends AppTest {

    /** The main screen; with a phone, logged in as that user, whose profile the 我的 tab has fetched. */
    protected static TabNewActvity main(int usertype, String phone) {
        notFirstRun();
        grantLocation();
        if (phone != null) loggedIn(usertype, phone);
        TabNewActvity main = start(TabNewActvity.class);
        if (phone != null) {
            tab(main, 4);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return BaseApplication.getInstance().userInfo != null;
                }
            });
        }
        return main;
    }

    /** Taps a tab of the main screen (0 首页, 1 市民, 2 发现福田, 3 企业, 4 我的). */
    protected static void tab(TabNewActvity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tabMainIndicator)).getChildAt(index).performClick();
        idle();
    }

    /** The view of the app's fragment of that class (tab pages keep views with the same ids). */
    protected static View page(android.support.v4.app.FragmentActivity a, Class<?> cls) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Taps what shows the text under root (or its nearest clickable parent), once it shows. */
    protected static void tapText(final View root, final String text) {
        final View[] found = new View[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                layout(root);
                found[0] = findVisible(root, text);
                return found[0] != null;
            }
        });
        View v = found[0];
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int at = list.getPositionForView(v);
                list.performItemClick(v, at, list.getItemIdAtPosition(at));
                idle();
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** Taps what shows the text in the dialog shown last. */
    protected static void tapInDialog(String text) {
        tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Says the words into the speech dialog shown last (its box takes what a person says). */
    protected static void speak(String words) {
        View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        first(root, android.widget.EditText.class).setText(words);
        tapText(root, "说完了");
    }

    /** The first view of the class on the screen. */
    protected static View find(Activity a, Class<? extends View> cls) {
        return first(a.getWindow().getDecorView(), cls);
    }

    protected static void tapText(Activity a, String text) {
        tapText(a.getWindow().getDecorView(), text);
    }

    /** Whether a view under root shows exactly the text. */
    protected static boolean shows(View root, String text) {
        layout(root);
        return findVisible(root, text) != null;
    }

    /** Waits until a view under root shows exactly the text. */
    protected static void waitShows(final View root, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shows(root, text);
            }
        });
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        root.layout(root.getLeft(), root.getTop(), root.getLeft() + 1080, root.getTop() + root.getMeasuredHeight());
    }

    private static View findVisible(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.getVisibility() == View.VISIBLE) return v;
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findVisible(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The address the screen's web view loaded last. */
    protected static String url(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.web_txt_img)).getLastLoadedUrl();
    }

    /** Where the phone is: its last known GPS fix, which the location client reads when a screen asks. */
    protected static void phoneAt(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    protected static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
