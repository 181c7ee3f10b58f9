/*
 * Starts the main screen on its home page with the phone placed at a fixed spot, then checks what
 * the page loads and where its entries lead. The hot list and the marquee are read right away,
 * while the weather line fills in later and is waited on. After each tap, next() takes from main
 * the activity that the tap started.
 */
package com.nordania.csp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.HomeSearchActivity;
import com.nordania.csp.app.activity.NewsListActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.fragment.FindFTNewFragment;
import com.nordania.csp.app.fragment.HomePageNewFragment;
import com.sunfusheng.marqueeview.MarqueeView;

import org.junit.Test;

/** The home tab shows fnewindex/findex, the weather where the phone is, and leads on. */
public class HomeTabTest extends HomeBase {

    @Test
    public void homeShowsWeatherNewsHotItemsAndLeadsOn() {
        // Set before main() so that the home page's weather lookup uses this position.
        phoneAt(22.54, 114.06);
        final TabNewActvity main = main(0, null);
        final android.view.View home = page(main, HomePageNewFragment.class);
        RecyclerView hot = home.findViewById(R.id.rvHot);
        assertEquals("社保卡补办", text(row(hot, 4, 0), R.id.tvContent));
        assertEquals("区人力资源局", text(row(hot, 4, 0), R.id.tvTitle));
        ViewGroup news = (ViewGroup) ((MarqueeView) home.findViewById(R.id.marqueeView)).getCurrentView();
        assertEquals("福中路片区周三停水通知", ((TextView) news.getChildAt(0)).getText().toString());

        final TextView weather = home.findViewById(R.id.tvWeather);
        // The weather text arrives asynchronously, so asserting before it is non-empty would read
        // an empty view.
        waitFor(() -> weather.getText().length() > 0);
        assertEquals("深圳市福田区  多云  26℃", weather.getText().toString());

        news.performClick();
        next(main, NewsListActivity.class);
        row(hot, 4, 0).performClick();
        // A hot item opens the search screen with the item's content passed as the strSearch
        // extra.
        assertEquals("社保卡补办", next(main, HomeSearchActivity.class).getIntent().getStringExtra("strSearch"));
        click(main, R.id.tvWoYou);
        assertTrue(url(next(main, WebPublicActivity.class)).startsWith(server.url() + "/h5/woyou.html"));

        // a service group on the home page opens 发现福田 at that group
        row(home.findViewById(R.id.rvService), 3, 2).performClick();
        waitShows(page(main, FindFTNewFragment.class), "企业服务");
    }
}
