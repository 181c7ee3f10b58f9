/*
 * Checks how citizen and enterprise items are found: by theme or department on tabs 1 and 3, by
 * typed or spoken keyword, and in H5 mode. Each lookup opens FindBusinessActivity, whose list rv
 * is read through title(). The fragment view stays usable for further taps after a result screen
 * opens. The H5 test sets KEY_ITEM_IS_TYPE before main() so that the citizen tab holds
 * CitizenEnterpriseH5Fragment rather than CitizenFragment.
 */
package com.nordania.csp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.FindBusinessActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.fragment.CitizenEnterpriseH5Fragment;
import com.nordania.csp.app.fragment.CitizenFragment;
import com.nordania.csp.app.fragment.EnterpriseFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Items by theme or department on the 市民 and 企业 tabs (or their H5 pages); by keyword or voice. */
public class ItemsTest extends HomeBase {

    /**
     * Reads tvTitle of the row at index at, and passes count on to row() as the list size the test
     * expects.
     */
    private static String title(RecyclerView rv, int count, int at) {
        return text(row(rv, count, at), R.id.tvTitle);
    }

    @Test
    public void itemsByThemeAndDepartment() {
        TabNewActvity main = main(0, null);
        tab(main, 1);
        View citizen = page(main, CitizenFragment.class);
        tapText(citizen, "社会保障");
        FindBusinessActivity f = next(main, FindBusinessActivity.class);
        RecyclerView rv = f.findViewById(R.id.rv);
        assertEquals("社保卡补办", title(rv, 3, 0));
        assertEquals("区人力资源局", text(row(rv, 3, 0), R.id.tvBuMen));
        assertEquals("高龄津贴申请", title(rv, 3, 2));
        // The citizen fragment's view is tapped again while the first result screen is still open,
        // and a new FindBusinessActivity is taken for the department.
        tapText(citizen, "区公安分局");
        rv = next(main, FindBusinessActivity.class).findViewById(R.id.rv);
        assertEquals("居住证办理", title(rv, 3, 2));

        tab(main, 3);
        tapText(page(main, EnterpriseFragment.class), "区市场监管局");   // enterprise items only
        rv = next(main, FindBusinessActivity.class).findViewById(R.id.rv);
        assertEquals("企业设立登记", title(rv, 3, 0));
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void itemsByKeywordOrVoice() {
        TabNewActvity main = main(0, null);
        tab(main, 1);
        View citizen = page(main, CitizenFragment.class);
        tap(citizen.findViewById(R.id.tvSearch));
        // Searching while the field is still empty shows this toast.
        assertEquals("请输入事项名称", toast());
        ((TextView) citizen.findViewById(R.id.etSearch)).setText("登记");
        tap(citizen.findViewById(R.id.tvSearch));
        FindBusinessActivity f = next(main, FindBusinessActivity.class);
        RecyclerView rv = f.findViewById(R.id.rv);
        assertEquals("生育服务登记", title(rv, 2, 1));

        // Voice input needs RECORD_AUDIO granted first. speak() then supplies the recognized
        // words, and the list is waited on because the new answer comes later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(f, R.id.ivYuYin);
        speak("户口");
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("户口迁入", title(rv, 1, 0));
        type(f, R.id.etSearch, "火星");
        click(f, R.id.tvSearch);
        waitFor(() -> f.findViewById(R.id.llayNoneData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void h5ModeWithoutTheServersPageHasNoAddress() {
        SystemPreferences.save(MyConfig.KEY_ITEM_IS_TYPE, "1");
        TabNewActvity main = main(0, null);
        tab(main, 1);
        // When KEY_ITEM_IS_TYPE is 1, fragment slot 1 holds the H5 fragment for the citizen tab;
        // otherwise this cast fails.
        WebView web = ((CitizenEnterpriseH5Fragment) main.getSupportFragmentManager().getFragments().get(1)).webTxtImg;
        // no page from the server (KEY_PERSONAL) and MyConfig.H5_PERSONAL is hidden: the parameters alone load
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("?user_loc="));
    }
}
