/*
 * Reaches information screens from the directory tab or the home page, and checks their lists and
 * where their items lead. directory() starts main, switches to tab 2 and taps a service by its
 * label. It returns main so that the caller can take the activity the tap opened. Each test then
 * walks one screen and ends on a web page URL or a table value.
 */
package com.nordania.csp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.EconomicsTypeActivity;
import com.nordania.csp.app.activity.EconomicsTypeInfoDataActivity;
import com.nordania.csp.app.activity.FTMVListActivity;
import com.nordania.csp.app.activity.FTTransportationActivity;
import com.nordania.csp.app.activity.FtActiveActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.fragment.FindFTNewFragment;

import org.junit.Test;

/** Activities, road conditions, the films, economic data. */
public class InfoTest extends HomeBase {

    /**
     * Three tests share this helper, and the caller must call next() on the result to get the
     * screen that was opened.
     */
    private static TabNewActvity directory(String service) {
        TabNewActvity main = main(0, null);
        tab(main, 2);
        tapText(page(main, FindFTNewFragment.class), service);
        return main;
    }

    @Test
    public void activitiesByTypeOpenTheirPage() {
        TabNewActvity main = directory("活动专区");
        FtActiveActivity a = next(main, FtActiveActivity.class);
        waitShows(a.getWindow().getDecorView(), "体育活动");
        tapText(a, "亲子阅读周末");
        assertTrue(url(next(a, WebPublicActivity.class)).startsWith(server.url() + "/h5/active/A01.html"));
    }

    @Test
    public void roadConditionsByName() {
        FTTransportationActivity t = next(directory("路况查询"), FTTransportationActivity.class);
        RecyclerView rv = t.findViewById(R.id.rv);
        assertEquals("滨河大道", text(row(rv, 6, 2), R.id.tvTitle));   // all roads at first
        type(t, R.id.etSearch, "深南");
        click(t, R.id.tvSearch);
        // Searching 深南 narrows the six rows to two, and that answer arrives later, hence the wait
        // on the adapter count.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("缓行", text(row(rv, 2, 1), R.id.tvStatus));
    }

    @Test
    public void filmsFromTheHomePicture() {
        TabNewActvity main = main(0, null);
        click(main, R.id.ivFuTian);
        FTMVListActivity films = next(main, FTMVListActivity.class);
        // The head text is filled when the film list loads, so it is waited on before a film is
        // tapped.
        waitForText(films.findViewById(R.id.tvHead), "福田宣传片：湾区之心");
        tapText(films.findViewById(R.id.gv), "政务服务一网通办");
        assertTrue(url(next(films, WebPublicActivity.class)).startsWith(server.url() + "/h5/film/F03.html"));
    }

    @Test
    public void economicDataByType() {
        EconomicsTypeActivity types = next(directory("经济数据"), EconomicsTypeActivity.class);
        tapText(types, "社会消费品零售总额");
        EconomicsTypeInfoDataActivity data = next(types, EconomicsTypeInfoDataActivity.class);
        // Row 1 of the table holds a year and its own nested list, rvData, whose row 0 carries the
        // value.
        View table = row(data.findViewById(R.id.rvTable), 2, 1);
        assertEquals("2023", text(table, R.id.tvYear));
        assertEquals("24500000", text(row(table.findViewById(R.id.rvData), 2, 0), R.id.tvJDValue));
    }
}
