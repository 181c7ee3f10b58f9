/*
 * Tests the ledger feature for an enterprise account and its refusal for a citizen. answerALedger
 * opens the ledger list from Me, and the first ledger opens a web page. submit fills in that
 * page's HTML form as a browser would, and the page is fetched again to see the entry. A second
 * ledger, opened directly with ledger(), is answered in the edit screen after an empty submit is
 * refused. Its answer has text and one gallery photo, and on reopening, the status screen shows
 * both. submit and read talk to the test server over HTTP with UTF-8 text.
 */
package com.nordania.csp.affairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.TaiZhangActivity;
import com.nordania.csp.app.activity.TaiZhangEditActivity;
import com.nordania.csp.app.activity.TaiZhangInfoActivity;
import com.nordania.csp.app.activity.TaiZhangStatusInfoActivity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.fragment.MeFragment;
import com.nordania.csp.app.fragment.TaiZhangFragment;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 我的台账 (enterprise): a ledger filled on its page's form; another answered with a photo, read back as done. */
public class TaiZhangTest extends AffairsBase {

    /** The ledger's screen: no Java code opens it; its web page does, with the ledger's id. */
    private static TaiZhangInfoActivity ledger(String standuserid) {
        // standuserid is the one extra this screen is given; the test starts the screen itself
        // with that id.
        TaiZhangInfoActivity info = start(TaiZhangInfoActivity.class, new Intent().putExtra("standuserid", standuserid));
        pageLoaded(info.findViewById(R.id.web));
        return info;
    }

    @Test
    public void answerALedger() throws Exception {
        TabNewActvity main = meTab(2, "13900000001");
        tap(page(main, MeFragment.class).findViewById(R.id.llayTaiZhang));
        TaiZhangActivity ledgers = next(main, TaiZhangActivity.class);
        View first = row(page(ledgers, TaiZhangFragment.class).findViewById(R.id.rv), 2, 0);
        assertEquals("2024年第二季度消防检查台账", text(first, R.id.tvTitle));
        tap(first);
        WebPublicActivity form = next(ledgers, WebPublicActivity.class);
        // The web view's address is kept so its form can be used directly over HttpURLConnection
        // instead of through the view.
        String page = url(form.findViewById(R.id.web_txt_img));
        assertTrue(page.contains("/api/standpage?standuserid=SU02"));
        assertTrue(submit(page, "灭火器已全部年检").contains("提交成功"));
        assertTrue(read(new URL(page).openStream()).contains("填报内容：灭火器已全部年检"));

        TaiZhangInfoActivity info = ledger("SU01");
        tap(info.findViewById(R.id.llayBottom));
        TaiZhangEditActivity edit = next(info, TaiZhangEditActivity.class);
        tap(edit.findViewById(R.id.tvRight));
        waitForToast("请输入回复内容");
        GridView photos = edit.findViewById(R.id.gv);
        // Cell 0 of the photo grid starts the picture dialog; after one pick the grid counts two
        // cells, while the status page later shows the single photo.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        tap(inDialog(R.id.btTakePicture));
        galleryPick(edit);
        waitForCount(photos, 2);
        type(edit, R.id.etInfo, "消防栓、灭火器均已检查，状态良好");
        tap(edit.findViewById(R.id.tvRight));
        waitForToast("提交成功");

        // A fresh screen is started for the answered ledger; its bottom bar now opens the status
        // screen instead of the edit screen.
        info = ledger("SU01");
        tap(info.findViewById(R.id.llayBottom));
        TaiZhangStatusInfoActivity done = next(info, TaiZhangStatusInfoActivity.class);
        assertEquals("消防栓、灭火器均已检查，状态良好", text(done, R.id.tvBaoLiaoInfo));
        assertEquals(1, ((GridView) done.findViewById(R.id.gv)).getAdapter().getCount());
    }

    /** What the browser sends when a person types content into the page's form and submits it; the server's answer. */
    private static String submit(String url, String content) throws Exception {
        String page = read(new URL(url).openStream());
        // Only a form written with exactly this markup is matched; if none is found, the assert
        // fails and shows the page text.
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\">").matcher(page);
        assertTrue(page, form.find());
        // The body puts content first, then each hidden input as name=value, all URL-encoded; for
        // example, "a b" becomes "a+b".
        StringBuilder body = new StringBuilder("content=" + URLEncoder.encode(content, "UTF-8"));
        Matcher in = Pattern.compile("<input type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\">").matcher(page);
        while (in.find()) body.append('&').append(in.group(1)).append('=').append(URLEncoder.encode(in.group(2), "UTF-8"));
        // The action is resolved against the page's URL, so a relative action such as "save" posts
        // to an address next to the page.
        HttpURLConnection post = (HttpURLConnection) new URL(new URL(url), form.group(1)).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // setDoOutput turns the request into a POST, and the body is written as UTF-8, the same
        // charset used when encoding the values.
        post.getOutputStream().write(body.toString().getBytes("UTF-8"));
        return read(post.getInputStream());
    }

    private static String read(InputStream in) {
        // The \A delimiter makes next() return the whole stream in one piece; an empty stream
        // would throw NoSuchElementException instead.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void citizensAreSentToTheEnterpriseLogin() {
        TabNewActvity main = meTab(1, "13800000001");
        tap(page(main, MeFragment.class).findViewById(R.id.llayTaiZhang));
        // With a citizen account (kind 1), the ledger entry only shows a login toast.
        waitForToast("请先登录");
    }
}
