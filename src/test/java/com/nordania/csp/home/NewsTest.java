/*
 * Follows news from the home marquee and from the directory into paged lists and web pages, and
 * checks sharing from a news page. The marquee's view exists only after news loads, so the test
 * waits for it. List rows open WebPublicActivity, whose share dialog reacts to which apps the
 * package manager reports as installed. A page started from a push intent leads to the news
 * category list when it is closed.
 */
package com.nordania.csp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.NewestNewListActivity;
import com.nordania.csp.app.activity.NewestNewTypeActivity;
import com.nordania.csp.app.activity.NewsListActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.fragment.FindFTNewFragment;
import com.nordania.csp.app.fragment.HomePageNewFragment;
import com.sunfusheng.marqueeview.MarqueeView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** News by category, paged, opened as a web page; sharing the page. */
public class NewsTest extends HomeBase {

    @Test
    public void newsPagedOpenedAndShared() {
        TabNewActvity main = main(0, null);
        MarqueeView marquee = page(main, HomePageNewFragment.class).findViewById(R.id.marqueeView);
        waitFor(() -> marquee.getCurrentView() != null);
        marquee.getCurrentView().performClick();
        NewsListActivity list = next(main, NewsListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        assertEquals("福田区召开2024年优化营商环境大会", text(row(rv, 10, 0), R.id.tvTitle));
        assertEquals("福田区启动夏季治水提质行动", text(row(rv, 12, 11), R.id.tvTitle));   // page 2 loads on scrolling down
        row(rv, 12, 0).performClick();
        WebPublicActivity web = next(list, WebPublicActivity.class);
        assertTrue(url(web).startsWith(server.url() + "/h5/news/n1/fnewsdetail.html"));
        assertEquals(View.VISIBLE, web.findViewById(R.id.tvYW).getVisibility());

        click(web, R.id.tvRight);
        // No share app is installed yet, so tapping the first target gives this toast.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvWechat));
        assertEquals("请先安装微信", toast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Only the second target's package is installed. Tapping it closes the dialog, while
        // toast() still returns the message shown before.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        click(web, R.id.tvRight);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvQq));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请先安装微信", toast());
    }

    @Test
    public void latestNewsFromTheDirectoryAndFromAPushedPage() {
        TabNewActvity main = main(0, null);
        tab(main, 2);
        tapText(page(main, FindFTNewFragment.class), "福田新闻");
        // The directory's news entry lists the same first item as the list reached from the
        // marquee.
        RecyclerView rv = next(main, NewestNewListActivity.class).findViewById(R.id.rv);
        assertEquals("福田区召开2024年优化营商环境大会", text(row(rv, 10, 0), R.id.tvTitle));

        // isReceiver marks the page as opened from a push, and pressing back then leads to
        // NewestNewTypeActivity.
        Intent push = new Intent().putExtra("isReceiver", true).putExtra("url", server.url() + "/h5/news/n13/fnewsdetail.html");
        WebPublicActivity web = start(WebPublicActivity.class, push);
        web.onBackPressed();
        NewestNewTypeActivity types = next(web, NewestNewTypeActivity.class);
        tapText(types, "通知公告");
        rv = next(types, NewestNewListActivity.class).findViewById(R.id.rv);
        // The 通知公告 category holds two rows, and index 1 is the second.
        assertEquals("关于开展2024年高龄津贴年审的公告", text(row(rv, 2, 1), R.id.tvTitle));
    }
}
