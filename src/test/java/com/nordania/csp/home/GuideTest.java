/*
 * Opens an item's card from a theme list on the 市民 tab and drives its buttons. card() lists a
 * theme's items and opens one card to show them. The first test dials a hotline picked from a
 * dialog, then opens the guide. Choosing the situation 非婚生育 leaves appointment and apply disabled,
 * while 婚内生育 enables both, and each then opens its screen with that item's code. The second test,
 * logged out, takes an item with no windows and no situations: hotline and appointment are
 * disabled, and the guide closes with a toast.
 */
package com.nordania.csp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.FindBusinessActivity;
import com.nordania.csp.app.activity.ShiXiang_NewActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.YuYueActivity;
import com.nordania.csp.app.activity.ZhiNanActivity;
import com.nordania.csp.app.fragment.CitizenFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** An item's guide and its situations; calling the item's hotline. */
public class GuideTest extends HomeBase {

    /** The card of the item at position in a theme's list, opened to show its buttons. */
    private static View card(TabNewActvity main, String theme, int position) {
        // Tab 1 is 市民, the page holding the theme list.
        tab(main, 1);
        tapText(page(main, CitizenFragment.class), theme);
        FindBusinessActivity f = next(main, FindBusinessActivity.class);
        View card = row(f.findViewById(R.id.rv), position + 1, position);
        // Tapping the card's rlayItemChild opens it, showing the hotline, guide and appointment
        // buttons.
        tap(card.findViewById(R.id.rlayItemChild));
        return card;
    }

    @Test
    public void guideSituationsAppointmentApplyAndHotline() {
        TabNewActvity main = main(1, "13800000001");
        View card = card(main, "生育收养", 0);
        // The card sits in the list screen, so its context is that FindBusinessActivity.
        FindBusinessActivity f = (FindBusinessActivity) card.getContext();
        tap(card.findViewById(R.id.tvFHotLine));
        // The hotline first asks which window to call; picking one starts the dial.
        tapInDialog("福田派出所户政窗口");
        Intent dial = shadowOf(f).getNextStartedActivity();
        // ACTION_DIAL only fills in the phone's dialer, so no call is placed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-83001001", dial.getDataString());

        tap(card.findViewById(R.id.tvFZhiNan));
        ZhiNanActivity z = next(f, ZhiNanActivity.class);
        View root = z.getWindow().getDecorView();
        tapInDialog("非婚生育");                    // two situations: the person picks one
        tapText(root, "承诺时限");                   // a guide row opens to show its value
        assertTrue(shows(root, "10个工作日"));
        assertTrue(shows(root, "亲子鉴定证明") && shows(root, "非婚生育可以网上申报吗？"));
        // With the 非婚生育 situation chosen, neither appointment nor apply can be pressed.
        assertFalse(z.findViewById(R.id.tvYuYue).isEnabled());
        assertFalse(z.findViewById(R.id.tvShenBao).isEnabled());

        // tvRight reopens the situation choice so another can be picked.
        click(z, R.id.tvRight);
        tapInDialog("婚内生育");
        click(z, R.id.tvYuYue);
        // The appointment screen gets the item's business id as bizid.
        assertEquals("BZ1001", next(z, YuYueActivity.class).getIntent().getStringExtra("bizid"));
        click(z, R.id.tvShenBao);
        // Applying first asks for confirmation; the positive button goes on to the application
        // screen with the situation's code.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("SX1001-01", next(z, ShiXiang_NewActivity.class).getIntent().getStringExtra("qx_code"));
    }

    @Test
    public void itemWithoutSituationsOrWindows() {
        // Logged out, the second item (index 1) of 教育入学 is one with no windows and no situations.
        View card = card(main(0, null), "教育入学", 1);
        assertFalse(card.findViewById(R.id.tvFHotLine).isEnabled());
        // Appointments are disabled, just as the hotline is, for an item with no windows.
        assertFalse(card.findViewById(R.id.tvFYuYue).isEnabled());
        tap(card.findViewById(R.id.tvFZhiNan));
        ZhiNanActivity z = next((FindBusinessActivity) card.getContext(), ZhiNanActivity.class);
        // With no situation to show, the guide says so with a toast and finishes at once.
        waitForToast("暂无办理情形");
        assertTrue(z.isFinishing());
    }
}
