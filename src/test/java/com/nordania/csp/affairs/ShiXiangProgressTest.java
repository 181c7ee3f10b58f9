/*
 * Tests 我的事项, reached through myItems from the Me page's progress entry, and the separate 办事进度
 * lookup on tab 2. The list holds two items, the second an approved birth registration. Tapping it
 * expands its body, its detail's third step reads approved, and its rating button reads 去评价. A
 * rating needs an overall score and text; after 评价成功 and going back, the same button reads 查看评价记录
 * and opens the saved rating. The lookup's first row opens a web page for that record's id.
 */
package com.nordania.csp.affairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.QueryProgressActivity;
import com.nordania.csp.app.activity.ShiXiangPJEditActivity;
import com.nordania.csp.app.activity.ShiXiangPJInfoActivity;
import com.nordania.csp.app.activity.ShiXiangProgressActivity;
import com.nordania.csp.app.activity.ShiXiangProgressInfoActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.fragment.MeFragment;

import org.junit.Test;

/** 我的事项 and an item's progress; rating a finished one, then its rating; 办事进度. */
public class ShiXiangProgressTest extends AffairsBase {

    private static ShiXiangProgressActivity myItems(TabNewActvity main) {
        tap(page(main, MeFragment.class).findViewById(R.id.tvProgress));
        return next(main, ShiXiangProgressActivity.class);
    }

    @Test
    public void myItemsAndProgress() {
        ShiXiangProgressActivity mine = myItems(meTab(1, "13800000001"));
        RecyclerView rv = mine.findViewById(R.id.rv);
        assertEquals("户口迁入", text(row(rv, 2, 0), R.id.tvBSTitle));
        View birth = row(rv, 2, 1);
        assertEquals("已批准", text(birth, R.id.tvStatus));
        tap(birth);
        // The row is looked up again rather than reusing birth, since a RecyclerView can bind a
        // different view after its data changes.
        assertEquals(View.VISIBLE, row(rv, 2, 1).findViewById(R.id.rlayBody).getVisibility());
        tap(row(rv, 2, 1).findViewById(R.id.tvCheckInfo));
        ShiXiangProgressInfoActivity info = next(mine, ShiXiangProgressInfoActivity.class);
        assertTrue(text(row(info.findViewById(R.id.rv), 3, 2), R.id.tvTitle).contains("已批准"));
    }

    @Test
    public void rateAFinishedItem() {
        ShiXiangProgressActivity mine = myItems(meTab(1, "13800000001"));
        RecyclerView rv = mine.findViewById(R.id.rv);
        View birth = row(rv, 2, 1);
        assertEquals("去评价", text(birth, R.id.tvCheckPJ));
        tap(birth.findViewById(R.id.tvCheckPJ));
        ShiXiangPJEditActivity edit = next(mine, ShiXiangPJEditActivity.class);
        final ListView tags = edit.findViewById(R.id.lv);
        // Waits for the tag list to fill before rating, so the submit runs on a loaded screen.
        waitFor(() -> tags.getAdapter().getCount() > 0);
        RatingBar overall = edit.findViewById(R.id.ratingBarZT);
        // Setting 0 and then 5 makes the change register even if the bar already showed 5, because
        // a RatingBar only notifies its listener when the value actually changes.
        overall.setRating(0f);
        overall.setRating(5f);
        tap(edit.findViewById(R.id.tvBtn));
        waitForToast("请输入评价内容");
        type(edit, R.id.et, "材料一次讲清，办得很快");
        tap(edit.findViewById(R.id.tvBtn));
        waitForToast("评价成功");
        back(edit, mine);
        // Waits for the list to refresh after returning: the button's text switches once a rating
        // exists.
        waitForText(row(rv, 2, 1).findViewById(R.id.tvCheckPJ), "查看评价记录");
        tap(row(rv, 2, 1).findViewById(R.id.tvCheckPJ));
        ShiXiangPJInfoActivity rating = next(mine, ShiXiangPJInfoActivity.class);
        waitForText(rating.findViewById(R.id.tvInfo), "材料一次讲清，办得很快");
    }

    @Test
    public void handlingProgressLookup() {
        TabNewActvity main = meTab(1, "13800000001");
        tab(main, 2);
        tapText(main, "办事进度");
        QueryProgressActivity query = next(main, QueryProgressActivity.class);
        View first = row(query.findViewById(R.id.rv), 2, 0);
        assertEquals("人才引进落户", text(first, R.id.tvTitle));
        assertEquals("已办结", text(first, R.id.tvStatus));
        tap(first);
        WebPublicActivity web = next(query, WebPublicActivity.class);
        // The web page is the server's schedule page for this record, whose id is RC02.
        assertTrue(url(web.findViewById(R.id.web_txt_img)).contains("/api/rcschedulepage?id=RC02"));
    }
}
