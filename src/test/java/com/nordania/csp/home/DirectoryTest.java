/*
 * Checks the 发现福田 directory's routing. Each service, once tapped, opens its own screen: an
 * activity page, a web page whose address carries the user's token, or nothing when the app it
 * needs is missing. A second test checks the gates: a logged-out user and a user who is not an
 * enterprise user are both sent to ThreeLoginActivity for 通告公示, and an unverified user is sent to
 * EditUserInfoActivity for 高龄津贴.
 */
package com.nordania.csp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.nordania.csp.app.activity.EditUserInfoActivity;
import com.nordania.csp.app.activity.FtActiveActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.ThreeLoginActivity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.fragment.FindFTNewFragment;

import org.junit.Test;

/** The 发现福田 directory; each kind of service opens its way, behind its login and verify gates. */
public class DirectoryTest extends HomeBase {

    /**
     * The directory is the page of tab 2; page() is needed because tab pages can share view ids.
     */
    private static View directory(TabNewActvity main) {
        tab(main, 2);
        return page(main, FindFTNewFragment.class);
    }

    @Test
    public void groupsExpandAndServicesOpenTheirPages() {
        TabNewActvity main = main(1, "13800000001");
        View dir = directory(main);
        tapText(dir, "活动专区");
        next(main, FtActiveActivity.class);
        // 13 services: 11 shown and 更多, which shows the rest
        assertFalse(shows(dir, "政务专网服务"));
        // 更多 expands the group so that 政务专网服务, hidden until now, can be tapped later.
        tapText(dir, "更多");
        tapText(dir, "社保查询");
        String url = url(next(main, WebPublicActivity.class));
        // The social-insurance page is loaded with the user's token as a query parameter.
        assertTrue(url, url.startsWith(server.url() + "/h5/service/shebao.html?token="));
        tapText(dir, "公积金查询");   // a WeChat mini-program: WeChat is not on this phone, nothing opens
        assertNull(shadowOf(main).getNextStartedActivity());
        tapText(dir, "政务专网服务");
        assertTrue(url(next(main, WebPublicActivity.class)).startsWith(server.url() + "/h5/service/vpn.html"));
    }

    @Test
    public void loginAndVerifyGates() {
        // usertype 0 with no phone opens the main screen logged out.
        View dir = directory(main(0, null));
        // The directory view belongs to the main activity, so its context gives back the screen
        // the later next() calls watch.
        TabNewActvity main = (TabNewActvity) ((android.app.Activity) dir.getContext());
        tapText(dir, "通告公示");
        // A logged-out user is told to log in as an enterprise user and sent to the login screen.
        assertEquals("请用企业用户登录", toast());
        next(main, ThreeLoginActivity.class);

        main = main(1, "13800000002");
        dir = directory(main);
        tapText(dir, "通告公示");
        // A logged-in user of type 1 is still sent to login for 通告公示.
        next(main, ThreeLoginActivity.class);
        tapText(dir, "高龄津贴");
        // 高龄津贴 requires a verified user; this one is not verified, so it is sent to fill in its
        // details.
        assertEquals("该服务需要认证，前往中", toast());
        next(main, EditUserInfoActivity.class);
    }
}
