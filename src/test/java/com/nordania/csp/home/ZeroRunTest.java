/*
 * Opens 零跑腿 from the directory tab as a given user, then checks its item list, its keyword and
 * voice search, and leaving a message. zeroRun() starts main with the user type and account, so
 * the list depends on login: a type 1 user gets three items and a user who is not logged in gets
 * five. Counts are read through data() because the displayed rows number one more than the data
 * items, as row(rv, 2, 1) for a single item shows.
 */
package com.nordania.csp.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.LiuYanActivity;
import com.nordania.csp.app.activity.LoginAllActivity;
import com.nordania.csp.app.activity.MyLiuYanActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.ZeroRunActivity;
import com.nordania.csp.app.fragment.FindFTNewFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The 零跑腿 items, by keyword or voice; leaving a message and reading my messages. */
public class ZeroRunTest extends HomeBase {

    /**
     * Counts data items only, and the cast assumes that a BaseQuickAdapter drives the list.
     */
    private static int data(RecyclerView rv) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static ZeroRunActivity zeroRun(int usertype, String phone) {
        TabNewActvity main = main(usertype, phone);
        tab(main, 2);
        tapText(page(main, FindFTNewFragment.class), "零跑腿");
        return next(main, ZeroRunActivity.class);
    }

    @Test
    public void itemsForTheUserByKeywordAndVoice() {
        ZeroRunActivity z = zeroRun(1, "13800000001");
        RecyclerView rv = z.findViewById(R.id.rv);
        waitFor(() -> data(rv) == 3);   // the citizen's three (rows are looked at after the search:
        // laying out the list asks for page 2, whose late answer would then replace the search's)
        type(z, R.id.etSearch2, "社保");
        click(z, R.id.tvSearch2);
        waitFor(() -> data(rv) == 1);
        assertEquals("社保卡补办", text(row(rv, 2, 1), R.id.tvTitle));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(z, R.id.ivYuYin2);
        speak("高龄");
        waitForText(row(rv, 2, 1).findViewById(R.id.tvTitle), "高龄津贴申请");
    }

    @Test
    public void leaveAMessageAndSeeItInMyMessages() {
        ZeroRunActivity z = zeroRun(1, "13800000002");
        click(z, R.id.tvLiuYan);
        LiuYanActivity l = next(z, LiuYanActivity.class);
        click(l, R.id.tvSubmit);
        // Submitting an empty message shows this toast.
        assertEquals("请输入留言内容", toast());
        type(l, R.id.etInfo, "福中路路灯不亮");
        click(l, R.id.tvSubmit);
        waitForToast("留言成功");
        // After a successful submit the screen moves on to MyLiuYanActivity, whose first row is
        // the message just sent.
        RecyclerView rv = next(l, MyLiuYanActivity.class).findViewById(R.id.rv);
        assertEquals("福中路路灯不亮", text(row(rv, 1, 0), R.id.tvContent));
    }

    @Test
    public void allItemsAndNoMessagesWithoutLogin() {
        ZeroRunActivity z = zeroRun(0, null);
        waitFor(() -> data(z.findViewById(R.id.rv)) == 5);
        click(z, R.id.tvLiuYan);
        // Without a login, the message button leads to the login screen.
        next(z, LoginAllActivity.class);
    }
}
