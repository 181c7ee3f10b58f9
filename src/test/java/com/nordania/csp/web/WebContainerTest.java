/*
 * Tests of an H5 page in the web container. They check the address it is opened with, how its
 * links are routed, and each bridge call that opens an app screen. They also check the login and
 * verification gates for a guest and for an unverified user. Results are read from the activities
 * the page starts, through opened(), or from the next screen.
 */
package com.nordania.csp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebViewClient;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.activity.ZhiNanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** An H5 service page in the web container: what it is told, its links, and its calls into the app. */
public class WebContainerTest extends WebBase {

    private static String opened(WebPublicActivity web) {
        Intent i = shadowOf(web).getNextStartedActivity();
        // An explicit intent gives the short class name, such as ".app.activity.LoginAllActivity".
        // An implicit one gives action and data, such as "android.intent.action.DIAL
        // tel:0755-83000000".
        return i.getComponent() != null ? i.getComponent().getShortClassName() : i.getAction() + " " + i.getDataString();
    }

    @Test
    public void pageKnowsTheUserAndHandsLinksOn() throws Exception {
        WebPublicActivity web = hall(1, "13800000001");
        String url = url(web);
        // The user's data is passed as request_data, followed by user_loc, usertype=1, isverify=0,
        // version and finally source=az.
        assertTrue(url, url.startsWith(server.url() + "/api/h5hall?request_data=") && url.contains("&user_loc=")
                && url.contains("&usertype=1&isverify=0&version=") && url.endsWith("&source=az"));
        assertTrue(html(url).contains("您好，小王（已实名认证）"));   // the server read the token in request_data

        WebViewClient client = shadowOf(web(web)).getWebViewClient();
        // true means the app handled the link itself, here by opening the dialer.
        assertTrue(client.shouldOverrideUrlLoading(web(web), "tel:0755-83000000"));
        assertEquals(Intent.ACTION_DIAL + " tel:0755-83000000", opened(web));
        client.shouldOverrideUrlLoading(web(web), "weixin://dl/business");
        assertEquals(Intent.ACTION_VIEW + " weixin://dl/business", opened(web));
        // A page on the app's own server returns false, so it loads inside the web view.
        assertFalse(client.shouldOverrideUrlLoading(web(web), server.url() + "/h5/woyou.html"));
        assertTrue(client.shouldOverrideUrlLoading(web(web), "https://example.com/news.html"));   // another site: the browser
        assertEquals(Intent.ACTION_VIEW + " https://example.com/news.html", opened(web));
        // A download is passed to the system viewer as an ACTION_VIEW of its URL.
        shadowOf(web(web)).getDownloadListener().onDownloadStart(server.url() + "/upload/h5/guide.pdf", "", "", "application/pdf", 20);
        assertEquals(Intent.ACTION_VIEW + " " + server.url() + "/upload/h5/guide.pdf", opened(web));
        assertTrue(html(server.url() + "/upload/h5/guide.pdf").startsWith("%PDF"));
    }

    @Test
    public void pageOpensAppScreens() {
        WebPublicActivity web = hall(1, "13800000001");
        js(web, "appLogin");
        assertEquals(".app.activity.LoginAllActivity", opened(web));
        js(web, "appSMRZ");
        assertEquals(".app.activity.AutoVerfityOneActivity", opened(web));
        js(web, "appPage", "com.nordania.csp.app.activity.ZhiNanActivity", "SX1001", "出生登记");
        assertEquals("出生登记", text(next(web, ZhiNanActivity.class).getWindow().getDecorView(), R.id.tvTitle));
        js(web, "h5Use", "com.nordania.csp.app.activity.ShiXiang_NewActivity", "{\"itemid\":\"p,,SX1003,SX1003-01,户口迁入\"}");
        // This item first asks for confirmation; the screen opens only after the positive button.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(".app.activity.ShiXiang_NewActivity", opened(web));
        js(web, "h5Use", "openWebView", "{\"url\":\"" + server.url() + "/h5/woyou.html\"}");
        // Pages on the app's server get a token appended; another site at 807 gets user_loc first
        // and no token.
        assertTrue(url(next(web, WebPublicActivity.class)).startsWith(server.url() + "/h5/woyou.html?token="));
        js(web, "h5Use", "openWebView", "{\"url\":\"https://example.com/news.html\"}");
        assertTrue(url(next(web, WebPublicActivity.class)).startsWith("https://example.com/news.html?user_loc="));   // no token
        js(web, "h5Use", "openURL", "{\"url\":\"" + server.url() + "/h5/minyi.html\"}");
        assertEquals(Intent.ACTION_VIEW + " " + server.url() + "/h5/minyi.html", opened(web));
        js(web, "h5Use", "wtsb", "");
        assertEquals(".app.activity.BaoLiaoEditActivity", opened(web));
        js(web, "h5Use", "NTaxInf", "");
        assertEquals(".app.activity.feishui.FeiShuiCheckActivity", opened(web));
        js(web, "h5Use", "wygl", "");
        assertEquals(".app.activity.zhjj.MainActivity", opened(web));
        js(web, "h5Use", "noticeback", "{\"itemid\":\"N1\",\"itemname\":\"notice\"}");
        assertEquals(".app.activity.zhjj.FanKuiActivity", opened(web));
        js(web, "h5Use", "toggleNavigationBar", "");
        // toggleNavigationBar hides the title bar.
        assertEquals(View.GONE, web.findViewById(R.id.layout_title_bar).getVisibility());
        js(web, "h5Use", "close", "");
        assertTrue(web.isFinishing());
    }

    @Test
    public void loginAndVerifyGates() throws Exception {
        // Usertype 0 with no phone is a guest, and the page greets a 游客.
        WebPublicActivity web = hall(0, null);
        assertTrue(html(url(web)).contains("游客"));
        js(web, "h5Use", "wygl", "");
        assertEquals("请用项目负责人账号登录", toast());
        assertEquals(".app.activity.LoginAllActivity", opened(web));
        js(web, "h5Use", "NTaxInf", "");
        // For a guest, NTaxInf opens nothing.
        assertNull(shadowOf(web).getNextStartedActivity());

        // This user is logged in but must verify first, so the service is refused and the
        // verification screen opens.
        web = hall(1, "13800000002");
        js(web, "appPage", "com.nordania.csp.app.activity.ShiXiang_NewActivity", "p,,SX1003,SX1003-01,户口迁入", "");
        assertEquals("请先认证", toast());
        assertEquals(".app.activity.AutoVerfityOneActivity", opened(web));
        // The page stays open after sending the user to verification.
        assertFalse(web.isFinishing());
    }
}
