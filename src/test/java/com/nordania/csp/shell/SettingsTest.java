/*
 * Tests of the settings screen reached from the Me tab: the cache size label and its clearing,
 * switching among the four languages, and the push switches kept on the server. Each call to
 * settings() opens a new main screen and a new settings screen, so a second call shows what was
 * saved rather than what one screen remembers. row() reads laid-out RecyclerView children, which
 * are null until the list is bound. This is why the push test waits for rows before it reads them.
 */
package com.nordania.csp.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.MultiLanguageActivity;
import com.nordania.csp.app.activity.SetPushListActivity;
import com.nordania.csp.app.activity.SettingActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.customview.ShSwitchView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/** Clear the cache, change the language, set the push switches: from the Me tab's 设置. */
public class SettingsTest extends ShellBase {

    static SettingActivity settings() {
        notFirstRun();
        return openSettings(start(TabNewActvity.class));
    }


    static View row(Activity a, int index) {
        // getChildAt returns only rows that are laid out, so this is null until the adapter's data
        // has been bound.
        return ((RecyclerView) a.findViewById(R.id.rv)).getChildAt(index);
    }

    @Test
    public void clearCacheEmptiesItAndSettingsShowItEmpty() throws Exception {
        // Writes 2 × 1024 × 1024 = 2,097,152 bytes into the cache dir, so the size label starts
        // with "2.0".
        FileOutputStream out = new FileOutputStream(new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache"));
        out.write(new byte[2 * 1024 * 1024]);
        out.close();
        SettingActivity settings = settings();
        assertTrue(text(settings.getWindow().getDecorView(), R.id.tvSize).startsWith("2.0"));
        click(settings, R.id.rlayClear);
        assertEquals("0.00MB", text(settings.getWindow().getDecorView(), R.id.tvSize));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        // A fresh settings screen must also show 0.00MB, so the clearing stuck on disk and not
        // only in the label.
        assertEquals("0.00MB", text(settings().getWindow().getDecorView(), R.id.tvSize));
    }

    @Test
    public void eachLanguageIsSavedAndTheMainScreenComesBackInIt() {
        // Index 0 holds the Simplified Chinese strings, 1 Traditional Chinese, 2 English and 3
        // French, matching the row order of the language list.
        String[] home = {"首页", "首頁", "Home", "Accueil"};
        String[] feedback = {"意见反馈", "意見反饋", "Feedback", "Avis et suggestions"};
        String[] languages = {"多语言", "多語言", "Languages", "Langues"};
        notFirstRun();
        TabNewActvity main = start(TabNewActvity.class);
        // Index of the language in use, starting at Simplified Chinese.
        int shown = 0;
        // Each pick differs from the one in use (0→2→1→3→0), because submit stays disabled until
        // another row is clicked; the last pick returns to 0.
        for (int id : new int[]{2, 1, 3, 0}) {
            SettingActivity settings = openSettings(main);
            // a Me-tab row and a settings row are in the language in use
            assertEquals(feedback[shown], text(main, R.id.lbl_crlayFanKui));
            assertEquals(languages[shown], text(settings, R.id.lbl_crlayMultiLanguage));
            click(settings, R.id.rlayMultiLanguage);
            MultiLanguageActivity language = next(settings, MultiLanguageActivity.class);
            View submit = language.findViewById(R.id.tvRight);
            assertFalse(submit.isEnabled());
            row(language, id).performClick();
            assertTrue(submit.isEnabled());
            submit.performClick();
            // Submitting brings the main screen back, and its first tab label must be in the
            // language just picked.
            main = next(language, TabNewActvity.class);
            assertEquals(home[id], text(((ViewGroup) main.findViewById(R.id.tabMainIndicator)).getChildAt(0), R.id.tab_text));
            shown = id;
        }
        // back in 简体中文; the language in use is the one checked, and picking it again leaves nothing to submit
        SettingActivity settings = openSettings(main);
        assertEquals("意见反馈", text(main, R.id.lbl_crlayFanKui));
        assertEquals("多语言", text(settings, R.id.lbl_crlayMultiLanguage));
        click(settings, R.id.rlayMultiLanguage);
        MultiLanguageActivity language = next(settings, MultiLanguageActivity.class);
        // Only the row of the language in use shows its check mark.
        assertEquals(View.VISIBLE, row(language, 0).findViewById(R.id.iv).getVisibility());
        assertEquals(View.GONE, row(language, 2).findViewById(R.id.iv).getVisibility());
        // Moving to another row and back to the one in use disables submit again, so a change is
        // judged against the language in use and not against the last click.
        row(language, 2).performClick();
        row(language, 0).performClick();
        assertFalse(language.findViewById(R.id.tvRight).isEnabled());
    }

    @Test
    public void pushSwitchIsSentAndShownOffWhenOpenedAgain() {
        // Before login the push row is hidden; settings() is called here before loggedIn.
        assertEquals(View.GONE, settings().findViewById(R.id.rlPushSetting).getVisibility());
        loggedIn(1, "13800000001");
        SettingActivity settings = settings();
        click(settings, R.id.rlPushSetting);
        SetPushListActivity push = next(settings, SetPushListActivity.class);
        // The anonymous Callable needs a final variable, so the list is copied into one.
        final SetPushListActivity list = push;
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A third laid-out row means the switch list has arrived from the server.
                return row(list, 2) != null;
            }
        });
        assertEquals("办事进度通知", text(row(push, 0), R.id.tvName));
        ShSwitchView first = row(push, 0).findViewById(R.id.shswitchView);
        assertTrue(first.isOn());
        first.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the user's push object on the server gains the key "1", i.e. the
                // switch change was sent.
                return server.user(1, "13800000001").getAsJsonObject("push").has("1");
            }
        });
        // Reopening loads the list again from the server: the first switch is now off and the
        // second is still on.
        click(settings, R.id.rlPushSetting);
        final SetPushListActivity again = next(settings, SetPushListActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(again, 0) != null;
            }
        });
        assertFalse(((ShSwitchView) row(again, 0).findViewById(R.id.shswitchView)).isOn());
        assertTrue(((ShSwitchView) row(again, 1).findViewById(R.id.shswitchView)).isOn());
    }
}
