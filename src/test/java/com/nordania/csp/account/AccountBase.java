package com.nordania.csp.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.nordania.csp.AppTest;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.TabNewActvity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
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

    /** Opens the screen the current one started last; the current one goes to the background. */
    protected static <T extends Activity> ActivityController<T> open(ActivityController<?> from, Class<T> cls) {
        next(from.get(), cls);
        return null;
    }

    /** The picture code the WebView shows: loading its page is what makes the server draw one. */
    protected static String picture(WebView web) throws Exception {
        InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream();
        while (in.read() >= 0) {
        }
        in.close();
        return server.lastCaptcha("");
    }

    /** A picture file a person picks in the gallery. */
    protected static Intent galleryPick(String name) throws Exception {
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        out.close();
        return new Intent().setData(Uri.fromFile(f));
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

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
