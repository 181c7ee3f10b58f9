package com.nordania.csp.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordania.csp.AppTest;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

/** What the account jobs share: the Me tab, moving between screens as Android does, codes a person reads. */
abstract class AccountBase extends AppTest {

    /** The main screen, on the 我的 tab. */
    protected static ActivityController<TabNewActvity> meTab() {
        notFirstRun();
        ActivityController<TabNewActvity> c = Robolectric.buildActivity(TabNewActvity.class).setup();
        idle();
        ((ViewGroup) c.get().findViewById(R.id.tabMainIndicator)).getChildAt(4).performClick();
        idle();
        return c;
    }

    /** Opens the screen that `from` starts (waiting for it), as Android does: `from` goes to the background. */
    protected static <T extends Activity> ActivityController<T> open(final ActivityController<?> from, Class<T> cls) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent i = shadowOf(from.get()).peekNextStartedActivity();
                if (i != null && i.getComponent() == null) {
                    shadowOf(from.get()).getNextStartedActivity(); // a permission prompt, not a screen of the app
                    return false;
                }
                return i != null;
            }
        });
        Intent i = shadowOf(from.get()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        from.pause().stop();
        ActivityController<T> c = Robolectric.buildActivity(cls, i).setup();
        idle();
        return c;
    }

    /** `child` has closed: `parent` gets its result and comes back to the front. */
    protected static void back(ActivityController<?> parent, ActivityController<?> child) {
        assertTrue(child.get().isFinishing());
        child.pause().stop().destroy();
        shadowOf(parent.get()).receiveResult(child.getIntent(),
                shadowOf(child.get()).getResultCode(), shadowOf(child.get()).getResultIntent());
        parent.restart().resume();
        idle();
    }

    /** The picture code the WebView shows for this install: loading its page is what makes the server draw one. */
    protected static String picture(WebView web) throws Exception {
        InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream();
        while (in.read() >= 0) {
        }
        in.close();
        String facility = SystemPreferences.getString(MyConfig.KEY_FACILITY);   // this install's own code
        assertFalse(facility.isEmpty());
        return server.lastCaptcha(facility);
    }

    /** The page a WebView shows, as its server sends it. */
    protected static String page(WebView web) throws Exception {
        InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream();
        java.util.Scanner sc = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
        String body = sc.hasNext() ? sc.next() : "";
        in.close();
        return body;
    }

    /** A citizen whose real name is not verified yet (tests may verify one). */
    protected static void unverified(String phone) {
        server.user(1, phone).addProperty("isverify", 1);
    }

    /** A picture file a person picks in the gallery. */
    protected static Intent galleryPick(String name) throws Exception {
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        out.close();
        return new Intent().setData(Uri.fromFile(f));
    }

    /** Waits for the picture-code mark to show right (yzm_zq) or wrong (yzm_cw). */
    protected static void waitForMark(final View mark, final boolean right) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Drawable d = ((ImageView) mark).getDrawable();
                return mark.getVisibility() == View.VISIBLE && d != null
                        && shadowOf(d).getCreatedFromResId() == (right ? R.mipmap.yzm_zq : R.mipmap.yzm_cw);
            }
        });
    }

    /** Waits until the screen shows this text (letting frames pass, so lists lay out) and returns its view. */
    protected static TextView see(final Activity a, final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (find(a.getWindow().getDecorView(), text) != null) {
                    return true;
                }
                scrollDown(a.getWindow().getDecorView());
                return false;
            }
        });
        return find(a.getWindow().getDecorView(), text);
    }

    /** Scrolls each list on screen down by half its height (at the end, back to the top), as a person looking for an item. */
    private static void scrollDown(View root) {
        if (root instanceof RecyclerView && root.isShown()) {
            if (root.canScrollVertically(1)) {
                root.scrollBy(0, root.getHeight() / 2);
            } else {
                ((RecyclerView) root).scrollToPosition(0);
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                scrollDown(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** Taps the list item, button or row that shows this text. */
    protected static void tap(Activity a, String text) {
        View v = see(a, text);
        ShadowToast.reset();
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** A tap: toasts shown before it no longer count as its answer. */
    protected static void click(Activity a, int id) {
        ShadowToast.reset();
        AppTest.click(a, id);
    }

    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
