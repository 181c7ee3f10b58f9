package com.nordania.csp.care;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.nordania.csp.AppTest;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.activity.MyServiceActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.backend.Backend;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

/** What the care jobs share: the ways in (我的服务, push), lists, grids, dialogs, the camera, toasts. */
abstract class CareBase extends AppTest {

    @Before
    public void permissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Each job starts from the seeded data: a server of its own. */
    @Before
    public void freshServer() throws Exception {
        server.stop();
        server = Backend.start(0);
        System.setProperty("csp.server", server.url());
    }

    /** The main screen on the 我的 tab, logged in as the citizen, the profile loaded. */
    static TabNewActvity meTab(String phone) {
        notFirstRun();
        loggedIn(1, phone);
        TabNewActvity main = start(TabNewActvity.class);
        ((ViewGroup) main.findViewById(R.id.tabMainIndicator)).getChildAt(4).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return BaseApplication.getInstance().userInfo != null;
            }
        });
        return main;
    }

    /** 我的 → 我的服务 → the service of that title (the user has the 老年人 label, which offers it). */
    static <T extends Activity> T service(String phone, String title, Class<T> screen) {
        if (!server.user(1, phone).getAsJsonArray("labels").contains(new JsonPrimitive("L03"))) {
            server.user(1, phone).getAsJsonArray("labels").add("L03");
        }
        TabNewActvity main = meTab(phone);
        tap(main.findViewById(R.id.llayRecommend));
        MyServiceActivity mine = next(main, MyServiceActivity.class);
        tapText(mine, title);
        return await(mine, screen);
    }

    /** The main screen started by a push that names the target screen (js_item, js_expert). */
    static TabNewActvity push(String phone, String target) {
        meTab(phone);
        Intent i = new Intent().putExtra("isReceiverToIntent", true).putExtra("targetActivity", target);
        return start(TabNewActvity.class, i);
    }

    /** The screen the given one starts once its request has come back. */
    static <T extends Activity> T await(final Activity from, Class<T> expected) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return next(from, expected);
    }

    /** The device knows where it is (its last GPS fix). */
    static void at(double lat, double lng) {
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE)).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
    }

    /** Taps the view under root that shows the text (or its nearest clickable parent). */
    static void tapIn(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    static void layout(View v, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** The rows of data the list shows. */
    static int count(RecyclerView rv) {
        return rv.getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter
                ? ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size()
                : rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Taps the grid's item whose text is name, once the grid shows it. */
    static void grid(Activity a, int id, final String name) {
        final AdapterView<?> g = a.findViewById(id);
        final int[] pos = {-1};
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; g.getAdapter() != null && i < g.getAdapter().getCount(); i++) {
                    View v = g.getAdapter().getView(i, null, (ViewGroup) g);
                    if (find(v, name) != null || name.equals(text(v, R.id.tv))) pos[0] = i;
                }
                return pos[0] >= 0;
            }
        });
        g.performItemClick(g.getAdapter().getView(pos[0], null, (ViewGroup) g), pos[0], pos[0]);
        idle();
    }

    /** The camera the screen opened shoots this picture (what it writes to the capture Uri) and hands it back. */
    static void camera(Activity from, byte[] picture) throws Exception {
        Intent capture = shadowOf(from).getNextStartedActivity();
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(from.getContentResolver()).registerInputStream(out, new ByteArrayInputStream(picture));
        shadowOf(from).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
    }

    /** 拍摄 on the photo sheet the screen shows, then the camera shoots this picture. */
    static void shoot(Activity from, byte[] picture) throws Exception {
        tap(inDialog(R.id.llayPaiShe));
        camera(from, picture);
    }

    /** A picture the server holds (an elder's face, an ID card), as a camera would see it. */
    static byte[] fetch(String path) throws Exception {
        InputStream in = new URL(server.url() + path).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        in.close();
        return out.toByteArray();
    }

    /** Hands the result of a screen started for a result back to the one that started it. */
    static void back(Activity from, Activity child) {
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Taps a button (AlertDialog.BUTTON_POSITIVE, ...) of the AlertDialog shown last. */
    static void answer(final int which) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialog() instanceof android.app.AlertDialog && dialog().isShowing();
            }
        });
        tap(((android.app.AlertDialog) dialog()).getButton(which));
    }

    /** The message of the AlertDialog that shows, once one shows with this text in it. */
    static String alert(final String part) {
        final String[] msg = new String[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView m = dialog() != null && dialog().isShowing() ? (TextView) dialog().findViewById(android.R.id.message) : null;
                msg[0] = m == null ? "" : m.getText().toString();
                return msg[0].contains(part);
            }
        });
        return msg[0];
    }
}
